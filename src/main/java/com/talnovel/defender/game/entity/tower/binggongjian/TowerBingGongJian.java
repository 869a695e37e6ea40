/*
 * A tower that, on each update, chooses a target, turns its turret toward it and fires one, two or
 * three bullets depending on tower level. onTdUpdate gives priority to a player-selected enemy
 * that is within range. Otherwise it locks the first monster in range. Once a target is locked,
 * attackLogic re-checks the range, turns and fires through aimedThenAttack, and drops the lock
 * when the target leaves range or is in neither the monster list nor the barrier list. The turret
 * angle is held by the TowerGroupBingGongJian child, and mTimerSecondsElapsed measures time
 * between shots.
 */
package com.talnovel.defender.game.entity.tower.binggongjian;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletBingGongJian;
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
 * 冰攻箭
 *
 */
public class TowerBingGongJian extends BaseTower {

    // ###################################### VIEW ######################################

    private TowerGroupBingGongJian mTowerGroupBingGongJian;

    // ###################################### DATA ######################################

    protected float rotationOffset = 0;
    /**
     * Seconds gathered since the last volley. It grows only while aimedThenAttack runs, that is,
     * while a target is locked and in range, and turning time counts too. It goes back to 0 only
     * when a volley is fired.
     */
    private float mTimerSecondsElapsed = 0;

    /**
     * Current target. Null means no lock; isLockEnemyAttack depends on this.
     */
    private IEnemy mEnemyLockAttack;

    /**
     * The monster and barrier lists are fetched once from the fight group in the constructor and
     * are then walked on every update for targeting and for unlock checks.
     */
    private SmartList<IMonster> mMonsters;

    private SmartList<IBarrier> mBarriers;

    public TowerBingGongJian(float pX, float pY, Vo_Tower pVo_Tower, GridSprite pGridSprite, GameScene pGameScene) {
        super(pX, pY, pVo_Tower, pGridSprite, pGameScene);

        mMonsters = mFightGroup.getMonsters();
        mBarriers = mFightGroup.getBarriers();

        // Must come before onUpdateLevel(1), because onUpdateLevel calls into
        // mTowerGroupBingGongJian, which initView creates.
        initView();

        onUpdateLevel(1); // 上防禦塔後，初試動作
    }

    @Override
    public void initView() {
        // 创建塔Group 用于组和防禦塔动画
        mTowerGroupBingGongJian = new TowerGroupBingGongJian(0, 0, this, mGameScene);
        attachChild(mTowerGroupBingGongJian);

        super.initView();
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);

        // 更新防塔数据
        mVo_Tower.updateTowerLevel(pLevel);

        rotationOffset = mVo_Tower.getRotationOffset(); // 防禦塔的炮塔旋转速度，根據不同的塔的等級，來决定旋转速度

        mTowerGroupBingGongJian.onUpdateLevel(pLevel);


        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);

        // A selected enemy in range replaces any current lock on every update. Because a lock then
        // exists, attackLogic runs in the same update.
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        if (aSelectAttackEnemy != null) {
            if (checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange()) {
                // 如果点击了怪物，準備射箭
                lockEnemyAttack(aSelectAttackEnemy);
            }
        }

        if (!isLockEnemyAttack()) {
            // Only monsters are locked automatically, and the first in-range one in list order
            // wins. Barriers are attacked only when selected. The return ends the update, so
            // aiming starts on the next one.
            for (IMonster pMonster : mMonsters) {
                Vo_Aimed pInAttackRange = checkIfInAttackRange(this, pMonster);
                if (pInAttackRange.isInAttackRange()) {
                    lockEnemyAttack(pMonster);
                    return; // 走到這 就return 中斷for迴圈
                }
            }
        } else {
            attackLogic(pSecondsElapsed);
        }
    }

    /**
     * 判斷是否在攻擊範圍內，返回怪物位置
     *
     * @param pTower
     * @param pEnemy
     * @return
     */
    private Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
        // Fills both centres into the result whether or not the target is in range. The in-range
        // flag is set only when CollisionUtil.isCollisionWithCircle, given half the collision
        // rect's width and the tower's attack radius, returns true; otherwise it stays false.
        Vo_Aimed voAimed = new Vo_Aimed();

        CollisionRect aCollisionRect = pEnemy.getCollisionRect();

        IEntity mEntity = aCollisionRect.getParent();
        // The rect's centre is relative to its parent, so the parent's position is added to place
        // the enemy in the same space as the tower's centre.
        float monster_centerX = mEntity.getX() + aCollisionRect.getCentreX();
        float monster_centerY = mEntity.getY() + aCollisionRect.getCentreY();

        float tower_centerX = pTower.getCentreX();
        float tower_centerY = pTower.getCentreY();

        voAimed.setMonster_centerX(monster_centerX);
        voAimed.setMonster_centerY(monster_centerY);
        voAimed.setTower_centerX(tower_centerX);
        voAimed.setTower_centerY(tower_centerY);

        if (CollisionUtil.isCollisionWithCircle(monster_centerX, monster_centerY, tower_centerX, tower_centerY, aCollisionRect.getWidthHalf(), pTower.getVo_Tower().getAttackRadius())) {
            voAimed.setInAttackRange(true);
        }

        return voAimed;
    }

    /**
     * 鎖定怪物攻擊
     *
     * @param pSecondsElapsed
     */
    private void attackLogic(float pSecondsElapsed) {
        Vo_Aimed pVo_Aimed = checkIfInAttackRange(this, mEnemyLockAttack);

        if (pVo_Aimed.isInAttackRange()) {
            aimedThenAttack(pSecondsElapsed, pVo_Aimed.getTower_centerX(), pVo_Aimed.getTower_centerY(), pVo_Aimed.getMonster_centerX(),pVo_Aimed.getMonster_centerY());

            // This is checked after aiming, so a target missing from both lists still gets this
            // update's turn and possibly a shot before its lock is dropped.
            if (isShouldUnLockEnemy(mMonsters, mBarriers)) { // 解開鎖定
                unLockEnemyAttack();
            }
        } else {
            unLockEnemyAttack();
        }
    }

    /**
     * 瞄準 並攻擊
     *
     * @param pSecondsElapsed
     * @param pTowerCenterX
     * @param pTowerCenterY
     * @param pMonsterCenterX
     * @param pMonsterCenterY
     */
    private void aimedThenAttack(float pSecondsElapsed, float pTowerCenterX, float pTowerCenterY, float pMonsterCenterX, float pMonsterCenterY) {
        //++ 在怪物範圍內
        float deltaX = pMonsterCenterX - pTowerCenterX;
        float deltaY = pMonsterCenterY - pTowerCenterY;
        // Direction in radians, passed to the bullets. The turret itself is turned using the
        // degree angle below.
        float deltaR = (float) Math.atan2(deltaY, deltaX); // 弧度
        // Largest angle gap, in degrees, at which the turret snaps onto the target and may fire.
        float deltaNum = 10;

        //++ 小於某一個角度 開始攻擊
        float aTargetAngle = (float) MathUtils.getAngleForTwelve(pTowerCenterX, pTowerCenterY, pMonsterCenterX, pMonsterCenterY); // 角度

        // The group normalises this into the 0..360 range before returning it.
        float aCurrentRotation = mTowerGroupBingGongJian.getTowerRotation();// 當前角度

        float deltaRotation;
        // Picks the shorter way round. Example: target 350 and current 10 give a gap of 340, which
        // is not under 180, so the rotation decreases. With rotationOffset 180 and an update of
        // 0.02 s, it moves by 3.6 degrees per update. deltaRotation keeps the gap measured before
        // this step.
        if (aTargetAngle > aCurrentRotation) {
            deltaRotation = aTargetAngle - aCurrentRotation;
            if (deltaRotation < 180) {
                // 順時針
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            } else {
                // 逆時針
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            }
        } else {
            deltaRotation = aCurrentRotation - aTargetAngle;
            if (deltaRotation < 180) {
                // 逆時針
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            } else {
                // 順時針
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            }
        }
        mTowerGroupBingGongJian.setTowerRotation(aCurrentRotation);

        // 攻擊间隔
        mTimerSecondsElapsed += pSecondsElapsed;

        // Example: target 100 and current 95 give a gap of 5, so the turret is set straight to
        // 100.
        if (deltaRotation <= deltaNum) { // 角度差足夠小時直接對準目標
            mTowerGroupBingGongJian.setTowerRotation(aTargetAngle);

            // 如果在攻击范围内，进行攻击
            if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) { // 攻擊間隔 單位 s
                mTimerSecondsElapsed = 0;
                startAttack(deltaR);
            }
        }
    }

    /**
     * Each bullet gets its own Vo_Bullet built from the current tower data. It is attached to the
     * barrier tower group and then launched at the locked enemy. Levels 1 and 4 fire one bullet.
     * Level 2 fires two bullets at ±0.1 rad. Level 3 fires three bullets at 0 and ±0.2 rad. Any
     * other level plays the sound and the animation but fires nothing.
     */
    public void startAttack(float shootRadian) {
        AudRes.playSound("mfx/Towers_Arrow.mp3");

        mTowerGroupBingGongJian.shoot();

        if (mVo_Tower.getTowerLevel() == 1 || mVo_Tower.getTowerLevel() == 4) {
            Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian = new BulletBingGongJian(0, 0, aVo_Bullet, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian);
            aBulletBingGongJian.shootBullet(shootRadian, mEnemyLockAttack);
        } else if (mVo_Tower.getTowerLevel() == 2) {
            // double_arrow

            float aRadianOffset = 0.1f;

            Vo_Bullet aVo_Bullet_1 = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian_1 = new BulletBingGongJian(0, 0, aVo_Bullet_1, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian_1);
            // Example: shootRadian 1.0 sends the two arrows along 0.9 and 1.1 rad.
            aBulletBingGongJian_1.shootBullet((shootRadian - aRadianOffset), mEnemyLockAttack);

            Vo_Bullet aVo_Bullet_2 = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian_2 = new BulletBingGongJian(0, 0, aVo_Bullet_2, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian_2);
            aBulletBingGongJian_2.shootBullet((shootRadian + aRadianOffset), mEnemyLockAttack);

        } else if (mVo_Tower.getTowerLevel() == 3) {
            // triple_arrow

            float bRadianOffset = 0.2f;

            Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian = new BulletBingGongJian(0, 0, aVo_Bullet, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian);
            aBulletBingGongJian.shootBullet(shootRadian, mEnemyLockAttack);

            Vo_Bullet aVo_Bullet_1 = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian_1 = new BulletBingGongJian(0, 0, aVo_Bullet_1, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian_1);
            // Example: shootRadian 1.0 gives side arrows along 0.8 and 1.2 rad, plus the centre
            // one along 1.0.
            aBulletBingGongJian_1.shootBullet((shootRadian - bRadianOffset), mEnemyLockAttack);

            Vo_Bullet aVo_Bullet_2 = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(),mVo_Tower.getTowerType() , mVo_Tower.getBuffDuration());
            BulletBingGongJian aBulletBingGongJian_2 = new BulletBingGongJian(0, 0, aVo_Bullet_2, this, mGameScene);
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletBingGongJian_2);
            aBulletBingGongJian_2.shootBullet((shootRadian + bRadianOffset), mEnemyLockAttack);

        }
    }

    // ###################################### GET SET ######################################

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
        // Compared by reference: the lock is cleared only when the given enemy is the current
        // target. Releasing a different enemy leaves this tower's lock in place.
        if (mEnemyLockAttack == pTargetEnemy) {
            mEnemyLockAttack = null;
        }
    }

    @Override
    public boolean isLockEnemyAttack() {
        return (mEnemyLockAttack != null);
    }

    /**
     * Checks both lists by reference. Returns true when the target is in neither, including when
     * both lists are empty.
     */
    protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters, SmartList<IBarrier> pBarriers) {
        //++ 鎖定的目標已不在怪物和障礙物列表中時必須解鎖
        for (IMonster pMonster : pMonsters) {
            if (mEnemyLockAttack == pMonster) {
                return false;
            }
        }

        for (IBarrier pBarrier : pBarriers) {
            if (mEnemyLockAttack == pBarrier) {
                return false;
            }
        }
        return true;
    }

}
