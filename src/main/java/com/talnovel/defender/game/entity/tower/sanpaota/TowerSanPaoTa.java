/*
 * Runs a three-barrel tower that picks a target each frame, turns its turret toward it at a
 * per-level rate, and fires a fan of three bullets once it is lined up and its attack interval has
 * passed. onTdUpdate drives everything. It locks an enemy, and once a lock is held it calls
 * attackLogic, which checks range and calls aimedThenAttack, which calls startAttack. The locked
 * enemy and the shot timer are the state carried between frames, and the turret group holds the
 * current rotation.
 */
package com.talnovel.defender.game.entity.tower.sanpaota;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletSanPaoTa;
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
 * 三炮塔
 */

public class TowerSanPaoTa extends BaseTower{
    /**
     * Turret sprite group, created in initView; aimedThenAttack reads and sets its rotation, and
     * onUpdateLevel updates it, so it must exist before the first level update.
     */
    private TowerGroupSanPaoTa mTowerSanPaoTa;
    //每秒旋转角度
    protected float rotationOffset = 0;
    /**
     * Seconds counted toward the next volley. It grows on every frame the locked enemy is in
     * range, even while the turret is still turning, and resets to 0 only when a volley fires.
     */
    private float mTimerSecondsElapsed = 0;


    /**
     * 攻击时 锁定的敌人
     */
    private IEnemy mEnemyLockAttack;
    /**
     * 场上所有怪物的引用
     */
    private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();

    /**
     * 场上所有障碍物的引用
     */
    private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();


    /**
     * Field initializers such as mMonsters and mBarriers run after super returns, so they depend
     * on BaseTower's constructor having set mFightGroup. initView must come before
     * onUpdateLevel(1), because the level update calls into the turret group that initView
     * creates.
     */
    public TowerSanPaoTa(float pX, float pY, Vo_Tower pVo_Tower,
                         GridSprite pGridSprite,GameScene pGameScene) {
        super(pX, pY, pVo_Tower,pGridSprite,pGameScene);
        initView();
        onUpdateLevel(1);
    }

    @Override
    public void initView() {
        mTowerSanPaoTa = new TowerGroupSanPaoTa(0, 0, this,mGameScene);
        attachChild(mTowerSanPaoTa);
        super.initView();
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
        // Order matters here: the tower data moves to the new level first, so that rotationOffset
        // and the turret group read that level's values. The tower manager check runs last, after
        // both are updated.
        mVo_Tower.updateTowerLevel(pLevel);
        rotationOffset = mVo_Tower.getRotationOffset();
        mTowerSanPaoTa.onUpdateLevel(pLevel);
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);
        //攻击逻辑
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        // When the fight group's selected enemy is in range, it replaces any current lock on every
        // frame, so a tower already aiming elsewhere switches to the selection as soon as it is in
        // reach.
        if(aSelectAttackEnemy != null
                && checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange())
        {
            lockEnemyAttack(aSelectAttackEnemy);
        }
        // With no lock, only monsters are scanned, never barriers. The first monster in range is
        // locked and the method returns, so aiming and firing start on the next frame.
        if (!isLockEnemyAttack()) {
            for (IMonster aMonster : mMonsters) {
                if (checkIfInAttackRange(this, aMonster).isInAttackRange()) {
                    lockEnemyAttack(aMonster);
                    return;
                }
            }
        } else {
            attackLogic(pSecondsElapsed);
        }
    }


    /**
     * 是否在攻击范围内
     *
     * @param pEnemy 敌人
     * @param pTower 塔防
     * @return 瞄准信息
     */
    private Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
        Vo_Aimed voAimed = new Vo_Aimed();
        CollisionRect aCollisionRect = pEnemy.getCollisionRect();
        IEntity aMonsterParent = aCollisionRect.getParent();
        // The enemy centre is the collision rect's parent position plus the rect's own centre
        // offset; for example, a parent at (100, 50) with rect centre (20, 30) gives (120, 80).
        float monster_centerX = aMonsterParent.getX() + aCollisionRect.getCentreX();
        float monster_centerY = aMonsterParent.getY() + aCollisionRect.getCentreY();
        float tower_centerX = pTower.getCentreX();
        float tower_centerY = pTower.getCentreY();
        voAimed.setMonster_centerX(monster_centerX);
        voAimed.setMonster_centerY(monster_centerY);
        voAimed.setTower_centerX(tower_centerX);
        voAimed.setTower_centerY(tower_centerY);

        // The range test passes the rect's half width as the enemy's radius and the tower's attack
        // radius as its own. Both centres are stored in the result even when the enemy is out of
        // range.
        if (CollisionUtil.isCollisionWithCircle(monster_centerX, monster_centerY,
                tower_centerX, tower_centerY, aCollisionRect.getWidthHalf(),
                pTower.getVo_Tower().getAttackRadius())) {
            voAimed.setInAttackRange(true);
        }

        return voAimed;

    }


    /**
     * 攻击逻辑
     */
    private void attackLogic(float pSecondsElapsed) {
        // The lock is dropped at once when the enemy leaves range. Otherwise, after aiming and
        // possibly firing this frame, it is dropped if the enemy is no longer in the field's
        // monster or barrier lists.
        Vo_Aimed voAimed = checkIfInAttackRange(this, mEnemyLockAttack);
        if (voAimed.isInAttackRange()) {
            aimedThenAttack(pSecondsElapsed, voAimed.getTower_centerX(), voAimed.getTower_centerY()
                    , voAimed.getMonster_centerX(), voAimed.getMonster_centerY());

            if(isShouldUnLockEnemy(mMonsters,mBarriers)){
                unLockEnemyAttack();
            }

        } else {
            unLockEnemyAttack();
        }
    }

    /**
     * 瞄准 然后攻击
     */
    private void aimedThenAttack(float pSecondsElapsed,float pTowerCenterX, float pTowerCenterY
            , float pMonsterCenterX, float pMonsterCenterY) {
        // Alignment tolerance: when the gap is at most 10, the turret snaps onto the target angle
        // and may fire.
        final float deltaNum = 10;

        float dx = pMonsterCenterX - pTowerCenterX;
        float dy = pMonsterCenterY - pTowerCenterY;
        // Shot direction in radians from atan2, passed to startAttack; the turret angle below is a
        // separate value used only for turning.
        float radians = (float)Math.atan2(dy,dx);
        //角度
        float aTargetAngle = (float) MathUtils.getAngleForTwelve(pTowerCenterX, pTowerCenterY, pMonsterCenterX, pMonsterCenterY);
        //当前旋转
        float aCurrentRotation = mTowerSanPaoTa.getTowerRotation();

        float deltaNumber;
        //旋转
        if (aTargetAngle > aCurrentRotation) {
            deltaNumber = aTargetAngle - aCurrentRotation;
            if (deltaNumber < 180) {
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            } else {
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            }
        } else {
            deltaNumber = aCurrentRotation - aTargetAngle;
            if (deltaNumber < 180) {
                aCurrentRotation -= rotationOffset * pSecondsElapsed;
            } else {
                aCurrentRotation += rotationOffset * pSecondsElapsed;
            }
        }

        //设置角度
        mTowerSanPaoTa.setTowerRotation(aCurrentRotation);
        mTimerSecondsElapsed += pSecondsElapsed;
        //当旋转到一定角度 并且到达了攻速 开始攻击
        if(deltaNumber <= deltaNum) {
            mTowerSanPaoTa.setTowerRotation(aTargetAngle);
            if (mTimerSecondsElapsed >=mVo_Tower.getAttackFrequency() ) {
                mTimerSecondsElapsed = 0;
                startAttack(radians);
            }
        }
    }

    /**
     * 开始攻击
     */
    public void startAttack(float shootRadian) {
        AudRes.playSound("mfx/audio_sanpao.ogg");
        mTowerSanPaoTa.shoot();

        // Spread for the side barrels: 0.15 radians either side of the centre shot, so a shot at
        // 1.0 sends bullets at 0.85, 1.0 and 1.15.
        float radianOffset = .15f;
        // Each bullet gets its own Vo_Bullet built from the current level's stats. The centre
        // bullet starts at x 0 and the side bullets at -5 and 5; all three join the barrier-tower
        // group and are aimed at the same locked enemy.
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        BulletSanPaoTa aBulletSanPaoTa = new BulletSanPaoTa(0,0,aVo_Bullet,this,mGameScene);
        mFightGroup.getBarrierTowerGroup().attachChild(aBulletSanPaoTa);
        aBulletSanPaoTa.shootBullet(shootRadian,mEnemyLockAttack);

        Vo_Bullet aVo_BulletLeft = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        BulletSanPaoTa aBulletSanPaoTaLeft = new BulletSanPaoTa(-5,0,aVo_BulletLeft,this,mGameScene);
        mFightGroup.getBarrierTowerGroup().attachChild(aBulletSanPaoTaLeft);
        aBulletSanPaoTaLeft.shootBullet(shootRadian - radianOffset,mEnemyLockAttack);

        Vo_Bullet aVo_BulletRight = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        BulletSanPaoTa aBulletSanPaoTaRight = new BulletSanPaoTa(5,0,aVo_BulletRight,this,mGameScene);
        mFightGroup.getBarrierTowerGroup().attachChild(aBulletSanPaoTaRight);
        aBulletSanPaoTaRight.shootBullet(shootRadian + radianOffset,mEnemyLockAttack);
    }


    // ===========================================================
    // BUSI-Method
    // ===========================================================
    /**
     * {@inheritDoc}
     */
    @Override
    public IEnemy getEnemyLockAttack() {
        return mEnemyLockAttack;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void lockEnemyAttack(IEnemy pTargetEnemy) {
        this.mEnemyLockAttack = pTargetEnemy;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unLockEnemyAttack() {
        this.mEnemyLockAttack = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unLockEnemyAttack(IEnemy pTargetEnemy) {
        // Clears the lock only when the given enemy is the very object this tower holds (a
        // reference comparison), so removing another enemy leaves the lock intact.
        if(mEnemyLockAttack == pTargetEnemy){
            mEnemyLockAttack = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLockEnemyAttack() {
        return mEnemyLockAttack != null;
    }

    /**
     * 锁定的敌人已不在场上的怪物和障碍物中时 返回true
     */
    protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters
            , SmartList<IBarrier> pBarriers){
        // Checks by reference and returns false as soon as the locked enemy is found among the
        // monsters or the barriers. It returns true only when the enemy is in neither list, for
        // example after it has been taken off the field.
        boolean result = false;
        for(IMonster aMonster : pMonsters){
            if(mEnemyLockAttack == aMonster){
                return result;
            }
        }

        for(IBarrier aBarrier : pBarriers){
            if(mEnemyLockAttack == aBarrier){
                return result;
            }
        }
        return true;
    }
}
