/*
 * Runs a lightning tower that locks onto an enemy and, without turning, fires one reusable bullet
 * at it each time its attack interval elapses. Each frame, onTdUpdate locks the fight group's
 * selected enemy if it is in range, otherwise the first monster in range. Once a lock is held it
 * calls attackLogic, which fires through attackAction and drops the lock when the enemy is out of
 * range or gone from the field. The locked enemy, the shot timer and the single bullet are kept
 * between frames.
 */
package com.talnovel.defender.game.entity.tower.shandianta;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.entity.bullet.BulletShanDianTa;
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
 * 闪电塔
 */

public class TowerShanDianTa extends BaseTower{
    private TowerGroupShanDianTa mTowerGroupShanDianTa;
    /**
     * Seconds since the last shot. It grows only on frames where the locked enemy is in range, and
     * resets to 0 when a shot fires.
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
     * 单例子弹
     */
    private BulletShanDianTa aBulletShanDianTa;


    /**
     * mMonsters and mBarriers are set by field initializers after super returns, so they rely on
     * BaseTower's constructor having set mFightGroup. initView must come before onUpdateLevel(1),
     * which updates the group that initView creates.
     */
    public TowerShanDianTa(float pX, float pY, Vo_Tower pVo_Tower,
                           GridSprite pGridSprite,GameScene pGameScene){
        super(pX, pY, pVo_Tower, pGridSprite,pGameScene);
        initView();
        onUpdateLevel(1);
        // The one bullet is built with level 1 stats here; attackAction refreshes them before each
        // shot.
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        aBulletShanDianTa = new BulletShanDianTa(0,0,aVo_Bullet,this,mGameScene);
    }

    @Override
    public void initView() {
        mTowerGroupShanDianTa = new TowerGroupShanDianTa(0, 0, this,mGameScene);
        attachChild(mTowerGroupShanDianTa);
        super.initView();
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);

        // The turret group receives the level number before the tower data moves to that level;
        // the tower manager check runs last, after both.
        mTowerGroupShanDianTa.onUpdateLevel(pLevel);
        mVo_Tower.updateTowerLevel(pLevel);
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);

        //攻击逻辑
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        // An in-range selected enemy replaces any existing lock on every frame.
        if(aSelectAttackEnemy != null
                && checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange())
        {
            lockEnemyAttack(aSelectAttackEnemy);
        }
        // Only monsters are scanned when nothing is locked. Locking one returns at once, so the
        // first timer step happens on a later frame.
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
        // The enemy centre is the collision rect's parent position plus the rect's centre offset.
        // The range test passes the rect's half width with the tower's attack radius, and both
        // centres are always stored.
        float monster_centerX = aMonsterParent.getX() + aCollisionRect.getCentreX();
        float monster_centerY = aMonsterParent.getY() + aCollisionRect.getCentreY();
        float tower_centerX = pTower.getCentreX();
        float tower_centerY = pTower.getCentreY();
        voAimed.setMonster_centerX(monster_centerX);
        voAimed.setMonster_centerY(monster_centerY);
        voAimed.setTower_centerX(tower_centerX);
        voAimed.setTower_centerY(tower_centerY);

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
        Vo_Aimed voAimed = checkIfInAttackRange(this, mEnemyLockAttack);
        //弧度
        float dx = voAimed.getMonster_centerX() - voAimed.getTower_centerX();
        float dy = voAimed.getMonster_centerY() - voAimed.getTower_centerY();
        float radians = (float)Math.atan2(dy,dx);
        if (voAimed.isInAttackRange()) {
            mTimerSecondsElapsed += pSecondsElapsed;
            // The tower fires once the accumulated time reaches the attack frequency, and any
            // surplus is dropped. For example, a frequency of 1.0 first reached at 1.05 resets the
            // timer to 0, not to 0.05.
            if (mTimerSecondsElapsed >=mVo_Tower.getAttackFrequency() ) {
                mTimerSecondsElapsed = 0;
                attackAction(radians);
            }
            // Even after firing, the lock is released if the enemy is no longer in the field's
            // monster or barrier lists.
            if(isShouldUnLockEnemy(mMonsters,mBarriers)){
                unLockEnemyAttack();
            }
        } else {
            unLockEnemyAttack();
        }
    }


    /**
     * 攻击表现
     */
    public void attackAction(float shootRadian){
        AudRes.playSound("mfx/Towers_Fan.mp3");
        mTowerGroupShanDianTa.shoot();
        // The single bullet is added to the barrier-tower group only when it has no parent, so
        // later shots reuse it instead of adding copies. Its stats are refreshed from the current
        // level before each shot.
        if(!aBulletShanDianTa.hasParent()){
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletShanDianTa);
        }
        aBulletShanDianTa.getVo_Bullet().updateData(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(),
                mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        aBulletShanDianTa.shootBullet(shootRadian,mEnemyLockAttack);
        mTowerGroupShanDianTa.mCurrentTowerSprite.animate(true);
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
        // Clears only when the given enemy is the same object as the lock, so other enemies
        // leaving the field do not affect it.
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
        // Compares by reference and returns false once the lock is found among the monsters or
        // barriers. It returns true only when the enemy is in neither list.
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
