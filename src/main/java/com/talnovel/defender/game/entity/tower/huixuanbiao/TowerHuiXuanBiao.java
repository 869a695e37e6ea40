/*
 * Runs a boomerang tower that owns one reusable bullet. The bullet is built once in initView, kept
 * in the fight group's boomerang group, refreshed with current stats on each throw, and removed
 * when the tower detaches. Targeting works like the fire tower: onTdUpdate locks the selected
 * enemy or the first monster in range, attackLogic keeps or drops that lock, and aimedThenAttack
 * turns the turret sprite and the bullet together. A throw needs the turret aimed, the interval
 * passed, and the bullet's isShoot flag false.
 */
package com.talnovel.defender.game.entity.tower.huixuanbiao;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletHuiXuanBiao;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Aimed;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.game.vo.Vo_Tower;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.CollisionUtil;

/**
 * Title:TowerHuiXuanBiao<br>
 * Description:回旋镖体<br>
 */
public class TowerHuiXuanBiao extends BaseTower {

    /**
     * Seconds gathered while aiming; reset whenever a throw is attempted, even if the bullet is
     * still out and nothing is thrown.
     */
    private float mTimerSecondsElapsed = 0;
    /**
     * 子弹
     */
    private BulletHuiXuanBiao mBulleHuiXuanBiao;
    /**
     * 塔旋转的锁定敌人
     */
    private IEnemy mEnemyLockAttack;
    /**
     * 塔当前的旋转角度
     */
    private float mCurrentRotation;
    /**
     * Fetched once, right after the BaseTower constructor returns, and reused on every update.
     */
    private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
    private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();
    /**
     * Kept for initBullet, which runs from the constructor through initView and places the bullet
     * on the grid cell's centre.
     */
    private GridSprite mGridSprite;
    public TowerGroupHuiXuanBiao mTowerGroupHuiXuanBiao;
    public boolean isShootBack;
    /**
     * 炮塔旋转每秒的速度
     */
    protected float rotationOffset = 0;

    public TowerHuiXuanBiao(float pX, float pY, Vo_Tower pVo_Tower, GridSprite pGridSprite, GameScene pGameScene) {
        super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
        // Must be set before initView, because initBullet reads it to place the bullet.
        mGridSprite = pGridSprite;
        initView();
        // onUpdateLevel(1) needs both the turret group and the bullet, and initView creates both.
        onUpdateLevel(1);
    }

    @Override
    public void initView() {
        mTowerGroupHuiXuanBiao = new TowerGroupHuiXuanBiao(0, 0, this, mGameScene);
        this.attachChild(mTowerGroupHuiXuanBiao);
        super.initView();
        // Runs after super.initView and takes the bullet's starting stats from mVo_Tower.
        initBullet();
    }

    private void initBullet() {
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
                mVo_Tower.getBuffDuration());
        mBulleHuiXuanBiao = new BulletHuiXuanBiao(0, 0, aVo_Bullet, this, mGameScene);
        // The bullet starts centred on the grid cell and is attached to the fight group's
        // boomerang group, not to this tower, so onDetached has to remove it separately.
        mBulleHuiXuanBiao.setCentrePosition(mGridSprite.getCentreX(), mGridSprite.getCentreY());
        mFightGroup.getHuiXuanBiaoTowerGroup().attachChild(mBulleHuiXuanBiao);
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
        mVo_Tower.updateTowerLevel(pLevel);
        rotationOffset = mVo_Tower.getRotationOffset();
        mTowerGroupHuiXuanBiao.onUpdateLevel(pLevel);
        // The single bullet is not rebuilt for each shot, so it is upgraded together with the
        // tower here.
        mBulleHuiXuanBiao.updateBulletByLevel(pLevel);
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        // A selected enemy in range replaces any current lock.
        if (aSelectAttackEnemy != null && checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange()) {
            this.lockEnemyAttack(aSelectAttackEnemy);
        }

        // Only monsters are scanned, first in range wins, and no attack happens on the frame a
        // lock is made this way.
        if (!isLockEnemyAttack()) {
            for (IMonster aMonster : mMonsters) {
                Vo_Aimed mVo_Aimed = checkIfInAttackRange(this, aMonster);
                if (mVo_Aimed.isInAttackRange()) {
                    this.lockEnemyAttack(aMonster);
                    return;
                }
            }
        } else {
            attackLogic(pSecondsElapsed);
        }
    }

    /**
     * 判断攻击对象是否在射程内
     *
     * @param pTower 塔
     * @param pEnemy 敌人
     * @return 攻击范围内 True
     */
    private Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
        // Centres are stored even when the enemy is out of range; the enemy centre is the rect
        // centre offset by the position of the rect's parent.
        Vo_Aimed mVo_Aimed = new Vo_Aimed();
        CollisionRect aCollisionRect = pEnemy.getCollisionRect();
        IEntity aMonsterParent = aCollisionRect.getParent();
        float monster_centerX = aMonsterParent.getX() + aCollisionRect.getCentreX();
        float monster_centerY = aMonsterParent.getY() + aCollisionRect.getCentreY();

        float tower_centerX = pTower.getCentreX();
        float tower_centerY = pTower.getCentreY();
        mVo_Aimed.setMonster_centerX(monster_centerX);
        mVo_Aimed.setMonster_centerY(monster_centerY);
        mVo_Aimed.setTower_centerX(tower_centerX);
        mVo_Aimed.setTower_centerY(tower_centerY);
        // In range only when CollisionUtil.isCollisionWithCircle accepts the enemy's half-width
        // and the tower's attack radius.
        if (CollisionUtil.isCollisionWithCircle(monster_centerX, monster_centerY, tower_centerX,
                tower_centerY, aCollisionRect.getWidthHalf(), pTower.getVo_Tower().getAttackRadius())) {

            mVo_Aimed.setInAttackRange(true);
        }

        return mVo_Aimed;
    }

    private void attackLogic(float pSecondsElapsed) {
        Vo_Aimed mVo_Aimed = checkIfInAttackRange(this, this.mEnemyLockAttack);
        if (mVo_Aimed.isInAttackRange()) {
            aimedThenAttack(pSecondsElapsed, mVo_Aimed.getTower_centerX(), mVo_Aimed.getTower_centerY(),
                    mVo_Aimed.getMonster_centerX(), mVo_Aimed.getMonster_centerY());
            // Checked after aiming, so an enemy gone from both lists still gets this frame's aim
            // and possible throw.
            if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
                this.unLockEnemyAttack();
            }
        } else {
            // Out of range: the lock is dropped so a new target can be chosen.
            this.unLockEnemyAttack();
        }
    }

    /**
     * 瞄准后开火
     *
     * @param pMonsterCenterX 怪物中心点X
     * @param pMonsterCenterY 怪物中心点Y
     * @param pTowerCenterX   塔的中心点X
     * @param pTowerCenterY   塔的中心点Y
     */
    private void aimedThenAttack(float pSecondsElapsed, float pTowerCenterX, float pTowerCenterY,
                                 float pMonsterCenterX, float pMonsterCenterY) {
        // Gap in degrees within which the turret snaps to the target and may throw.
        float deltaNum = 10.0f;
        float dx = pMonsterCenterX - pTowerCenterX;
        float dy = pMonsterCenterY - pTowerCenterY;
        final float radians = (float) Math.atan2(dy, dx);
        final float aTargetAngle = (float) MathUtils.getAngleForTwelve(pTowerCenterX, pTowerCenterY, pMonsterCenterX,
                pMonsterCenterY);
        float aCurrentRotation = mTowerGroupHuiXuanBiao.getTowerRotation();
        float deltaAngle;
        // Turns toward the smaller gap. For example, current 350 and target 10 give 340, which is
        // not under 180, so the rotation increases past 360 instead of turning back.
        if (aTargetAngle > aCurrentRotation) {
            deltaAngle = aTargetAngle - aCurrentRotation;
            if (deltaAngle < 180) {
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            } else {
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            }
        } else {
            deltaAngle = aCurrentRotation - aTargetAngle;
            if (deltaAngle < 180) {
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            } else {
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            }
        }
        // Stores the stepped rotation before any snap, so getmCurrentRotation can differ from the
        // snapped angle and can lie outside 0..360, for example 359 + 9 = 368.
        mCurrentRotation = aCurrentRotation;
        mTowerGroupHuiXuanBiao.setTowerRotation(aCurrentRotation);
        //回旋镖贴图的角度偏移
        mBulleHuiXuanBiao.setRotation(aCurrentRotation - 65);
        // Time spent turning counts toward the next throw.
        mTimerSecondsElapsed += pSecondsElapsed;

        // The gap is measured before this frame's step; for example, current 85 and target 90 give
        // 5, which snaps straight to 90.
        if (deltaAngle <= deltaNum) {
            mTowerGroupHuiXuanBiao.setTowerRotation(aTargetAngle);
            if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
                mTimerSecondsElapsed = 0;
                this.startAttack(radians);
            }
        }
    }

    /**
     * 开始攻击
     */
    public void startAttack(float shootRadian) {
        // With one bullet, no new throw starts while isShoot is true; the caller has already reset
        // the timer, so the next attempt waits a full interval.
        if (!mBulleHuiXuanBiao.isShoot) {
            mBulleHuiXuanBiao.setDisplay(true);
            mTowerGroupHuiXuanBiao.shoot();
            AudRes.playSound("mfx/audio_feibiao.ogg");
            // Refreshes the reused bullet's stats from the tower, so any level change since the
            // last throw takes effect.
            mBulleHuiXuanBiao.getVo_Bullet().updateData(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                    mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
                    mVo_Tower.getBuffDuration());
            mBulleHuiXuanBiao.shootBullet(shootRadian, mEnemyLockAttack);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // The bullet lives under another parent, so detaching the tower does not remove it;
        // setting it to null stops a repeated call from detaching it again.
        if (mBulleHuiXuanBiao != null) {
            mBulleHuiXuanBiao.detachSelf();
            mBulleHuiXuanBiao = null;
        }
    }

    @Override
    public IEnemy getEnemyLockAttack() {
        return mEnemyLockAttack;
    }

    @Override
    public void lockEnemyAttack(IEnemy pTargetEnemy) {
        mEnemyLockAttack = pTargetEnemy;
    }

    @Override
    public void unLockEnemyAttack() {
        mEnemyLockAttack = null;
    }

    @Override
    public void unLockEnemyAttack(IEnemy pTargetEnemy) {
        // Compares by identity and clears the lock only when it holds this enemy.
        if (mEnemyLockAttack == pTargetEnemy) {
            mEnemyLockAttack = null;
        }
    }

    @Override
    public boolean isLockEnemyAttack() {
        return mEnemyLockAttack != null;
    }

    protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters, SmartList<IBarrier> pBarriers) {
        // Returns true when the locked enemy is in neither the monster list nor the barrier list,
        // and also when nothing is locked.
        for (IMonster mIMonster : pMonsters) {
            if (this.mEnemyLockAttack == mIMonster) {
                return false;
            }
        }
        for (IBarrier mIBarrier : pBarriers) {
            if (this.mEnemyLockAttack == mIBarrier) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the last stepped rotation from aimedThenAttack, without normalization.
     */
    public float getmCurrentRotation() {
        return mCurrentRotation;
    }
}
