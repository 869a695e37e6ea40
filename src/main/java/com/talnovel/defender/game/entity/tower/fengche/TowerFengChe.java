/*
 * Runs a tower that locks onto one enemy, fires at it on a timer, and at level 4 fires a
 * three-bullet spread. Each tick onTdUpdate either takes a lock, preferring the fight group's
 * selected enemy when it is in range and otherwise the first monster in range, or passes control
 * to attackLogic. attackLogic re-measures range and angle, calls attackAction when the timer
 * reaches the attack frequency, and unlocks once the target is out of range or in neither enemy
 * list. The one lock field is shared with other code through the overridden lock methods.
 */
package com.talnovel.defender.game.entity.tower.fengche;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.entity.bullet.BulletFengChe;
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
 * 风车塔
 * 
 */
public class TowerFengChe extends BaseTower {
	private TowerGroupFengChe mTowerGroupFengChe;
	/**
	 * Seconds toward the next shot; it only grows while the target is in range, and only a shot
	 * zeroes it.
	 */
	private float mTimerSecondsElapsed = 0f;

	/**
	 * Current target; null means unlocked.
	 */
	private IEnemy mEnemyLockAttack;

	/**
	 * Field initializers run after super(...) returns, so mFightGroup must already be set by the
	 * BaseTower constructor.
	 */
	private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
	private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();

	public TowerFengChe(float pX, float pY, Vo_Tower pVo_Tower,
			GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, pVo_Tower, pGridSprite, pGameScene);

		// Order matters: onUpdateLevel uses the turret group that initView creates.
		this.initView();
		this.onUpdateLevel(1);
	}

	@Override
	public void initView() {
		mTowerGroupFengChe = new TowerGroupFengChe(0, 0, this, mGameScene);
		this.attachChild(mTowerGroupFengChe);

		super.initView();
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		super.onUpdateLevel(pLevel);

		mTowerGroupFengChe.onUpdateLevel(pLevel);

		mVo_Tower.updateTowerLevel(pLevel);

		// Runs after the level and stats are updated, so it sees the new values.
		mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);

		IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
		// A selected enemy in range overrides the current lock; out of range, the lock is kept.
		if (aSelectAttackEnemy != null) {
			Vo_Aimed aCheckAimed = checkIfInAttackRange(this,
					aSelectAttackEnemy);
			if (aCheckAimed.isInAttackRange())
				lockEnemyAttack(aSelectAttackEnemy);
		}

		// Barriers are never scanned here, only reached as the selected enemy. The first monster
		// in range is locked and the method returns, so shooting begins next tick.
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
	 * In range means the enemy's circle, sized by half the collision rect width at parent position
	 * plus rect centre, meets the tower's attack-radius circle. Both centres are stored for
	 * aiming.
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
		// Angle from tower to enemy in radians, -π to π; dx = 10, dy = 0 gives 0.
		float aObtainRadians = (float) Math.atan2(aDy, aDx);

		if (aCheckAimed.isInAttackRange()) {
			mTimerSecondsElapsed += pSecondsElapsed;

			// The frequency is a shot interval in seconds: with 0.5 and 0.3 s ticks, the timer
			// reads 0.3 then 0.6, fires, and resets to zero, losing 0.1.
			if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
				mTimerSecondsElapsed = 0;
				attackAction(aObtainRadians);
			}

			// Runs after any shot, so the tick's firing happens before a vanished target is
			// released.
			if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
				unLockEnemyAttack();
			}
		} else {
			unLockEnemyAttack();
		}
	}

	/**
	 * Each bullet gets its own Vo_Bullet built from the current stats and is attached to the fight
	 * group's barrier-tower layer, then aimed along pShootRadian.
	 */
	public void attackAction(float pShootRadian) {
		AudRes.playSound("mfx/audio_fengche.ogg");
		mTowerGroupFengChe.shoot();
		Vo_Bullet vo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(),
				mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
				mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
				mVo_Tower.getBuffDuration());
		BulletFengChe aBulletBottle = new BulletFengChe(0, 0, vo_Bullet, this,
				mGameScene);
		mFightGroup.getBarrierTowerGroup().attachChild(aBulletBottle);
		aBulletBottle.shootBullet(pShootRadian, mEnemyLockAttack);
		// 风车等级为四时额外发射两发，共三发
		if (mVo_Tower.getTowerLevel() == 4) {		
			Vo_Bullet vo_Bullet1 = new Vo_Bullet(mVo_Tower.getTowerLevel(),
					mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
					mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
					mVo_Tower.getBuffDuration());
			BulletFengChe aBulletBottle1 = new BulletFengChe(0, 0, vo_Bullet1, this,
					mGameScene);
			mFightGroup.getBarrierTowerGroup().attachChild(aBulletBottle1);
			aBulletBottle1.shootBullet(pShootRadian-0.5f, mEnemyLockAttack);
			
			Vo_Bullet vo_Bullet2 = new Vo_Bullet(mVo_Tower.getTowerLevel(),
					mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
					mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
					mVo_Tower.getBuffDuration());
			BulletFengChe aBulletBottle2 = new BulletFengChe(0, 0, vo_Bullet2, this,
					mGameScene);
			mFightGroup.getBarrierTowerGroup().attachChild(aBulletBottle2);
			aBulletBottle2.shootBullet(pShootRadian+0.5f, mEnemyLockAttack);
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

	/**
	 * Reference comparison: the lock clears only when pTargetEnemy is the locked instance.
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
	 * Scans monsters, then barriers, by reference; true means the target is in neither list, as
	 * when both are empty.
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
