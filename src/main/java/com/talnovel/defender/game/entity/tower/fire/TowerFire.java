/*
 * Runs a rotating fire tower that picks a target on each update, turns its turret group toward it
 * at a level-dependent speed, and fires a new BulletFire once it is aimed and the attack interval
 * has passed. onTdUpdate drives the flow. checkIfInAttackRange returns both the range verdict and
 * the centre points that the aiming step reuses. The locked enemy field is the state kept between
 * frames. The turret group must exist before onUpdateLevel runs, so the constructor calls initView
 * first.
 */
package com.talnovel.defender.game.entity.tower.fire;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletFire;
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

public class TowerFire extends BaseTower {

    /**
     * 炮塔旋转每秒的速度
     */
    protected float rotationOffset = 0;
    /**
     * Turret sprite group that turns and plays the shot; initView creates it, and onUpdateLevel
     * and aimedThenAttack both rely on it.
     */
    private TowerGroupFire mTowerGroupFire;
    /**
     * Current target, or null when there is none; set by lockEnemyAttack and cleared when it
     * leaves range or is no longer in the fight group's monster or barrier lists.
     */
    private IEnemy mEnemyLockAttack;
    /**
     * Seconds gathered while aiming at a locked target; it resets to 0 only when a shot fires, so
     * it carries over between targets and does not advance while nothing is locked.
     */
    private float mTimerSecondsElapsed = 0;
    /**
     * Field initializers run after the BaseTower constructor returns, so these read mFightGroup as
     * that constructor left it; they are fetched once and reused by every update.
     */
    private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
    private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();

    public TowerFire(float pX, float pY, Vo_Tower pVo_Tower, GridSprite pGridSprite, GameScene pGameScene) {
        super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
        // initView must run before onUpdateLevel(1), because that method calls into
        // mTowerGroupFire, which stays null until initView creates it.
        initView();
        onUpdateLevel(1);
    }

    @Override
    public void initView() {
        mTowerGroupFire = new TowerGroupFire(0, 0, this, mGameScene);
        this.attachChild(mTowerGroupFire);
        super.initView();
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
        // Level stats are reloaded into mVo_Tower before the turn speed is read from it, so
        // rotationOffset always matches the new level.
        mVo_Tower.updateTowerLevel(pLevel);
        rotationOffset = mVo_Tower.getRotationOffset();
        mTowerGroupFire.onUpdateLevel(pLevel);
        // Runs after the stats are updated, so the tower manager sees the new level's values.
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);
        // A selected attack enemy that is in range replaces any current lock, so it wins over a
        // monster chosen automatically.
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        if (aSelectAttackEnemy != null && checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange()) {
            this.lockEnemyAttack(aSelectAttackEnemy);
        }

        // With no lock, only monsters are scanned, in list order, and the first one in range is
        // locked; the return skips attacking until the next update, and barriers are never picked
        // here.
        if (!isLockEnemyAttack()) {
            for (IMonster aMonster : mMonsters) {
                Vo_Aimed mVo_Aimed = checkIfInAttackRange(this, aMonster);
                if (mVo_Aimed.isInAttackRange()) {
                    this.lockEnemyAttack(aMonster);
                    return;
                }
            }
        } else {
            // Also reached on the frame a selected enemy was just locked, so that enemy is aimed
            // at straight away.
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
        // The enemy centre is its collision rect's centre offset by the position of the rect's
        // parent. Both centres are stored even when the enemy is out of range, so attackLogic can
        // aim without working them out again.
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

        // The enemy's half-width and the tower's attack radius go to
        // CollisionUtil.isCollisionWithCircle, and the in-range flag is set only when that returns
        // true.
        if (CollisionUtil.isCollisionWithCircle(monster_centerX, monster_centerY, tower_centerX,
                tower_centerY, aCollisionRect.getWidthHalf(), pTower.getVo_Tower().getAttackRadius())) {
            mVo_Aimed.setInAttackRange(true);
        }

        return mVo_Aimed;
    }

    private void attackLogic(float pSecondsElapsed) {
        // mEnemyLockAttack is not null here, because onTdUpdate only calls this method while a
        // target is locked.
        Vo_Aimed mVo_Aimed = checkIfInAttackRange(this, this.mEnemyLockAttack);
        if (mVo_Aimed.isInAttackRange()) {
            aimedThenAttack(pSecondsElapsed, mVo_Aimed.getTower_centerX(), mVo_Aimed.getTower_centerY(),
                    mVo_Aimed.getMonster_centerX(), mVo_Aimed.getMonster_centerY());
            // This check comes after aiming, so a locked enemy that has left both fight-group
            // lists still gets this frame's aim and possible shot before the lock is cleared.
            if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
                this.unLockEnemyAttack();
            }
        } else {
            // Out of range: the lock is dropped so a later update can choose a new target.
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
        // Once the gap is within this many degrees, the turret snaps onto the target and may fire.
        float deltaNum = 10.0f;
        float dx = pMonsterCenterX - pTowerCenterX;
        float dy = pMonsterCenterY - pTowerCenterY;
        // atan2 gives the shot direction in radians from the tower to the enemy; the angle used
        // for turning comes separately from MathUtils.getAngleForTwelve.
        final float radians = (float) Math.atan2(dy, dx);
        final float aTargetAngle = (float) MathUtils.getAngleForTwelve(pTowerCenterX, pTowerCenterY, pMonsterCenterX,
                pMonsterCenterY);
        // The value is read back normalized by TowerGroupFire.getTowerRotation, so a stored 368
        // reads as 8.
        float aCurrentRotation = mTowerGroupFire.getTowerRotation();
        float deltaAngle;
        // The turret turns by rotationOffset times elapsed seconds toward the smaller gap. For
        // example, current 350 and target 10 give a delta of 340, which is not under 180, so the
        // rotation increases: at 90 per second over 0.1 s it reaches 359 and then crosses 360
        // rather than swinging back.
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

        mTowerGroupFire.setTowerRotation(aCurrentRotation);
        // The timer grows on every aiming frame, aligned or not, so time spent turning counts
        // toward the next shot.
        mTimerSecondsElapsed += pSecondsElapsed;
        // deltaAngle is the gap measured before this frame's step. For example, current 85 and
        // target 90 give 5, so the turret is set straight to 90.
        if (deltaAngle <= deltaNum) {
            mTowerGroupFire.setTowerRotation(aTargetAngle);

            // getAttackFrequency is compared with the accumulated seconds, so it acts as the
            // minimum time between shots.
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
        // Each shot builds a new bullet from the tower's current level stats and attaches it to
        // the fight group's barrier tower group rather than to this tower.
        mTowerGroupFire.shoot();
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
                mVo_Tower.getBuffDuration());
        BulletFire aBulleFire = new BulletFire(0, 0, aVo_Bullet, this, mGameScene);
        mFightGroup.getBarrierTowerGroup().attachChild(aBulleFire);

        AudRes.playSound("mfx/audio_huohulu.ogg");
        // The bullet gets the atan2 direction and the enemy that is locked right now.
        aBulleFire.shootBullet(shootRadian, mEnemyLockAttack);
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
        // Compares by identity and clears the lock only when it holds this enemy, leaving any
        // other target alone.
        if (mEnemyLockAttack == pTargetEnemy) {
            mEnemyLockAttack = null;
        }
    }

    @Override
    public boolean isLockEnemyAttack() {
        return mEnemyLockAttack != null;
    }

    protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters, SmartList<IBarrier> pBarriers) {
        // Searches monsters and then barriers by identity; returns true when the locked enemy is
        // in neither list, and also when nothing is locked.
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
}
