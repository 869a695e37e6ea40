/*
 * Runs a tower that locks onto one enemy and fires a bullet at it at a fixed interval while that
 * enemy stays in range. Each tick enters onTdUpdate. The fight group's selected enemy takes the
 * lock if it is inside the attack circle; otherwise the first monster in range is locked. On later
 * ticks attackLogic measures range and angle again, fires through attackAction when the timer
 * reaches the attack frequency, and drops the lock once the target leaves range or both enemy
 * lists. The single lock field is exposed to other code through the overridden lock methods.
 */
package com.talnovel.defender.game.entity.tower.duguta;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.entity.bullet.BulletDuGuTa;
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
 * 毒蛊塔
 * 
 */
public class TowerDuGuTa extends BaseTower {
	private TowerGroupDuGuTa mTowerGroupFengChe;
	/**
	 * Seconds gathered toward the next shot; it grows only while the target is in range and is
	 * zeroed on each shot, not when the lock changes.
	 */
	private float mTimerSecondsElapsed = 0f;

	/**
	 * Current target; null means no lock.
	 */
	private IEnemy mEnemyLockAttack;

	/**
	 * Instance field initializers run after the BaseTower constructor returns, so mFightGroup has
	 * to be set by then.
	 */
	private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
	private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();

	public TowerDuGuTa(float pX, float pY, Vo_Tower pVo_Tower,
			GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, pVo_Tower, pGridSprite, pGameScene);

		// initView has to run before onUpdateLevel, which uses the turret group it creates.
		this.initView();
		this.onUpdateLevel(1);
	}

	@Override
	public void initView() {
		mTowerGroupFengChe = new TowerGroupDuGuTa(0, 0, this, mGameScene);
		this.attachChild(mTowerGroupFengChe);

		super.initView();
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		super.onUpdateLevel(pLevel);

		mTowerGroupFengChe.onUpdateLevel(pLevel);

		mVo_Tower.updateTowerLevel(pLevel);

		// Runs last, so it sees the stats already moved to pLevel.
		mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);

		IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
		// An in-range selected enemy replaces any current lock; if it is out of range, the
		// existing lock stays.
		if (aSelectAttackEnemy != null) {
			Vo_Aimed aCheckAimed = checkIfInAttackRange(this,
					aSelectAttackEnemy);
			if (aCheckAimed.isInAttackRange())
				lockEnemyAttack(aSelectAttackEnemy);
		}

		// Only monsters are scanned, so a barrier becomes the target only as the selected enemy.
		// The first in-range monster in list order wins, and the early return means firing starts
		// on the next tick.
		if (!isLockEnemyAttack()) {
			for (IMonster aMonster : mMonsters) {
				Vo_Aimed aCheckAimed = checkIfInAttackRange(this, aMonster);
				if (aCheckAimed.isInAttackRange()) {
					lockEnemyAttack(aMonster);
					return;
				}
			}
		} else {
			attackLogic(pSecondsElapsed);
		}
	}

	/**
	 * The enemy is a circle of half its collision rect width, centred at its parent's position
	 * plus the rect's centre offset. The tower is a circle of its attack radius. Both centres are
	 * returned so callers can aim without recomputing them.
	 */
	private Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
		Vo_Aimed aVo_Aimed = new Vo_Aimed();

		CollisionRect aCollisionRect = pEnemy.getCollisionRect();
		IEntity aMonsterParent = aCollisionRect.getParent();
		float aMonster_centerX = aMonsterParent.getX()
				+ aCollisionRect.getCentreX();
		float aMonster_centerY = aMonsterParent.getY()
				+ aCollisionRect.getCentreY();
		float aTower_centerX = pTower.getCentreX();
		float aTower_centerY = pTower.getCentreY();
		aVo_Aimed.setMonster_centerX(aMonster_centerX);
		aVo_Aimed.setMonster_centerY(aMonster_centerY);
		aVo_Aimed.setTower_centerX(aTower_centerX);
		aVo_Aimed.setTower_centerY(aTower_centerY);

		// 利用圆形碰撞检测怪物和防御塔
		boolean isCollision = CollisionUtil.isCollisionWithCircle(
				aMonster_centerX, aMonster_centerY, aTower_centerX,
				aTower_centerY, aCollisionRect.getWidthHalf(), pTower
						.getVo_Tower().getAttackRadius());

		if (isCollision) {
			aVo_Aimed.setInAttackRange(true);
		}
		return aVo_Aimed;
	}

	private void attackLogic(float pSecondsElapsed) {
		Vo_Aimed aCheckAimed = checkIfInAttackRange(this, mEnemyLockAttack);
		float aDx = aCheckAimed.getMonster_centerX()
				- aCheckAimed.getTower_centerX();
		float aDy = aCheckAimed.getMonster_centerY()
				- aCheckAimed.getTower_centerY();
		// atan2 gives the tower-to-enemy angle in radians, from -π to π; dx = 0, dy = 10 gives
		// π/2.
		float aObtainRadians = (float) Math.atan2(aDy, aDx);

		if (aCheckAimed.isInAttackRange()) {
			mTimerSecondsElapsed += pSecondsElapsed;

			// The attack frequency acts as an interval in seconds. With 1.0 and 0.4 s ticks, the
			// timer reads 0.4, 0.8, 1.2, fires on the third tick and restarts at zero, dropping
			// the extra 0.2.
			if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
				mTimerSecondsElapsed = 0;
				attackAction(aObtainRadians);
			}

			// Checked after firing: the lock is dropped once the target is in neither enemy list.
			if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
				unLockEnemyAttack();
			}
		} else {
			unLockEnemyAttack();
		}
	}

	/**
	 * Every shot builds a new Vo_Bullet from the current tower stats, so shots after a level
	 * change carry the new values. The bullet is attached to the fight group's barrier-tower
	 * layer, not to the tower.
	 */
	public void attackAction(float pShootRadian) {
		AudRes.playSound("mfx/Towers_Fan.mp3");
		mTowerGroupFengChe.shoot();
		Vo_Bullet vo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(),
				mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
				mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
				mVo_Tower.getBuffDuration());
		BulletDuGuTa aBullet = new BulletDuGuTa(0, 0, vo_Bullet, this,
				mGameScene);
		mFightGroup.getBarrierTowerGroup().attachChild(aBullet);
		aBullet.shootBullet(pShootRadian, mEnemyLockAttack);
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

	/**
	 * Compares references, so a call naming a different enemy leaves the current target locked.
	 */
	@Override
	public void unLockEnemyAttack(IEnemy pTargetEnemy) {
		if (mEnemyLockAttack == pTargetEnemy) {
			mEnemyLockAttack = null;
		}
	}

	@Override
	public boolean isLockEnemyAttack() {
		return mEnemyLockAttack != null;
	}

	/**
	 * Returns true when the target is found in neither list by reference, which includes both
	 * lists being empty.
	 */
	protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters,
			SmartList<IBarrier> pBarriers) {
		// 检查是否怪物或者障碍物碰撞移除
		for (IMonster aMonster : pMonsters) {
			if (mEnemyLockAttack == aMonster) {
				return false;
			}
		}

		for (IBarrier aBarrier : pBarriers) {
			if (mEnemyLockAttack == aBarrier) {
				return false;
			}
		}
		return true;
	}

}
