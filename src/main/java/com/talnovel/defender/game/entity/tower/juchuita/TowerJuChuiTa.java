/*
 * Runs a tower that locks onto one enemy and strikes on a fixed period. Each update prefers the
 * fight group's selected enemy when it is in range, and otherwise locks the first monster in
 * range. While locked, attackLogic accumulates time and fires a sound and an animation. The
 * animation's end callback launches a bullet at the locked enemy and hits every monster and
 * barrier inside the attack radius. The lock is dropped once its target leaves range or is gone
 * from both fight-group lists.
 */
package com.talnovel.defender.game.entity.tower.juchuita;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.game.entity.bullet.BulletJuChuiTa;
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

import java.util.Iterator;

public class TowerJuChuiTa extends BaseTower {
	
	/** 锁定的攻击怪物 */
	private IEnemy mEnemyLockAttack;

	/** 记录塔的Group */
	private TowerGroupJuChuiTa mTowerGroupJuChuiTa;

	/** 射击次数 */

	private int mShotTime;

	/** 攻击周期 */
	private float mTimerSecondsElapsed = 0f;

	/** monster */
	private SmartList<IMonster> mMonsters;

	/** barrier */
	private SmartList<IBarrier> mBarriers;

	/**
	 * initView must run before onUpdateLevel(1), because onUpdateLevel uses the group that
	 * initView creates. The monster and barrier lists are fetched once here and read on every
	 * update.
	 */
	public TowerJuChuiTa(float pX, float pY, Vo_Tower pVo_Tower, GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
		mMonsters = mFightGroup.getMonsters();
		mBarriers = mFightGroup.getBarriers();
		initView();
		onUpdateLevel(1);
	}

	@Override
	public void initView() {
		mTowerGroupJuChuiTa = new TowerGroupJuChuiTa(0, 0, this, mGameScene);
		attachChild(mTowerGroupJuChuiTa);
		super.initView();
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// A level change goes to the base tower, the sprite group and the stats object in turn.
		// Then the tower manager is asked to check the selected attack enemy with this tower.
		super.onUpdateLevel(pLevel);
		mTowerGroupJuChuiTa.onUpdateLevel(pLevel);
		mVo_Tower.updateTowerLevel(pLevel);
		mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
	}

	@Override
	public void onTdUpdate(final int pId, final float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);
		// A selected enemy in range replaces any current lock, even one on a different target.
		// Because the lock is then set, the same update goes on to attackLogic.
		IEnemy aMonster = mFightGroup.getSelectAttackEnemy();
		if (aMonster != null) {
			Vo_Aimed aVo_Aimed = checkIfInAttackRange(this, aMonster);
			if (aVo_Aimed.isInAttackRange()) {
				lockEnemyAttack(aMonster);
			}
		}
		// Only monsters are scanned here, not barriers, and the first one in range wins. A lock
		// made by this scan starts attacking on the next update, because attackLogic sits in the
		// else branch.
		if (!isLockEnemyAttack()) {
			for (IMonster monster : mMonsters) {
				Vo_Aimed aVo_Aimed = checkIfInAttackRange(this, monster);
				if (aVo_Aimed.isInAttackRange()) {
					lockEnemyAttack(monster);
					break;
				}
			}
		}else{
            attackLogic(pSecondsElapsed);
        }
	}

	/**
	 * The enemy centre is the collision rect's parent position plus the rect's centre offset. The
	 * rect's half width and the tower's attack radius go to the circle test, and both centres are
	 * returned for aiming.
	 */
	private Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
		Vo_Aimed aVo_Aimed = new Vo_Aimed();
		CollisionRect aCollisionRect = pEnemy.getCollisionRect();
		IEntity aMonsterParent = aCollisionRect.getParent();
		float aMonster_centerX = aMonsterParent.getX() + aCollisionRect.getCentreX();
		float aMonster_centerY = aMonsterParent.getY() + aCollisionRect.getCentreY();
		float aTower_centerX = pTower.getCentreX();
		float aTower_centerY = pTower.getCentreY();
		aVo_Aimed.setMonster_centerX(aMonster_centerX);
		aVo_Aimed.setMonster_centerY(aMonster_centerY);
		aVo_Aimed.setTower_centerX(aTower_centerX);
		aVo_Aimed.setTower_centerY(aTower_centerY);
		if (CollisionUtil.isCollisionWithCircle(aMonster_centerX, aMonster_centerY, aTower_centerX, aTower_centerY,
				aCollisionRect.getWidthHalf(), pTower.getVo_Tower().getAttackRadius())) {
			aVo_Aimed.setInAttackRange(true);
		}
		return aVo_Aimed;
	}

	private void attackLogic(float pSecondsElapsed){
        Vo_Aimed aVo_Aimed = checkIfInAttackRange(this,this.mEnemyLockAttack);
        float aDx = aVo_Aimed.getMonster_centerX() - aVo_Aimed.getTower_centerX();
        float aDy = aVo_Aimed.getMonster_centerY() - aVo_Aimed.getTower_centerY();
        float aShootRadian = (float)Math.atan2(aDy, aDx);
		if( aVo_Aimed.isInAttackRange() ){
			// The timer grows only while the target is in range and is set to zero on firing, so
			// any overshoot is dropped. With a frequency of 1 and steps of 0.4, it fires at 1.2
			// and restarts from 0. The timer is not reset on unlock, so progress carries over to
			// the next target.
			mTimerSecondsElapsed += pSecondsElapsed;
			if( mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency() ){
				mTimerSecondsElapsed = 0;
                attackAction( aShootRadian );
			}
			// A target missing from both fight-group lists is released even though its last
			// position is in range.
			if (isShouldUnLockEnemy(mMonsters,mBarriers)) {
				unLockEnemyAttack();
			}
		}else{
			unLockEnemyAttack();
		}

    }

    public void attackAction( float pShootRadian ){
        AudRes.playSound("mfx/audio_juchui.ogg");
        // The bullet and the area damage come from the listener's end callback, so they follow the
        // animation's end rather than this call.
        mTowerGroupJuChuiTa.mCurrentTowerSprite.animate( false, null, shootAnimateListener );
    }

    private AnimationState.AnimationStateListener shootAnimateListener = new AnimationState.AnimationStateListener() {
        public void start(int pIndex) {}
        public void frameStarted(int pIndex, int pLoopCount) {}
        public void frameIndexChanged(int pIndex, int pLoopCount, int pFrameIndex) {}
        public void frameCompleted(int pIndex, int pLoopCount) {}
        public void frameChanged(int pIndex, int pLoopCount, float pCurrentFrameTime) {}
        public void event(int pIndex, Event pEvent) {}

        @Override
        public void end(int pIndex) {
            Vo_Bullet aVo_Bullet = new Vo_Bullet(
                    mVo_Tower.getTowerLevel(),
                    mVo_Tower.getAttackSpeed(),
                    mVo_Tower.getAttackForce(),
                    mVo_Tower.getHurtRadius(),
                    mVo_Tower.getTowerType(),
                    mVo_Tower.getBuffDuration()
            );
            BulletJuChuiTa aBulletJuChuiTa = new BulletJuChuiTa(0, 0,aVo_Bullet,TowerJuChuiTa.this,mGameScene);
            aBulletJuChuiTa.setCentrePosition( getCentreX(), getCentreY() );
            mFightGroup.getBarrierTowerGroup().attachChild(aBulletJuChuiTa);
            aBulletJuChuiTa.shootBullet(0, mEnemyLockAttack);
            if (mEnemyLockAttack!=null&&aVo_Bullet!=null){
            	SmartList<IMonster>monsters=mGameScene.getFightGroup().getMonsters();
            	for(int i=0;i<monsters.size();i++){
            		Vo_Aimed aVo_Aimed = checkIfInAttackRange(TowerJuChuiTa.this,monsters.get(i));
            		if(aVo_Aimed.isInAttackRange()){
            			monsters.get(i).onHitByBullet(aVo_Bullet);
            		}
            	}
            	SmartList<IBarrier>barrier=mGameScene.getFightGroup().getBarriers();
            	for(int j=0;j<barrier.size();j++){
            		Vo_Aimed aVo_Aimed = checkIfInAttackRange(TowerJuChuiTa.this,barrier.get(j));
            		if(aVo_Aimed.isInAttackRange()){
            			barrier.get(j).onHitByBullet(aVo_Bullet);
            		}
            	}
            }
        }


    };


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
	public void unLockEnemyAttack(IEnemy pTargetNpc) {
		// This is an identity comparison: the lock is cleared only when it holds this exact enemy.
		if (mEnemyLockAttack == pTargetNpc) {
			mEnemyLockAttack = null;
		}
	}

	@Override
	public boolean isLockEnemyAttack() {
		return mEnemyLockAttack != null;
	}

	/**
	 * Returns false as soon as the locked enemy is found by identity in either list, and true when
	 * neither list holds it.
	 */
	protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters, SmartList<IBarrier> pBarriers) {
		for (IMonster monster : pMonsters) {
			if (mEnemyLockAttack == monster) {
				return false;
			}
		}
		for (IBarrier barrier : pBarriers) {
			if (mEnemyLockAttack == barrier) {
				return false;
			}
		}
		return true;
	}

}
