/*
 * Runs a tower that locks onto a single enemy and fires a bullet at it on a timer. On each
 * onTdUpdate, the fight group's selected enemy is locked if it is in range. Otherwise, when
 * nothing is locked, the monster list is scanned and the first monster in range is locked. When a
 * lock exists, attackLogic fires at the target and measures time against the attack frequency. It
 * drops the lock when the target leaves range or is no longer in the monster or barrier lists. The
 * mEnemyLockAttack field carries the target between ticks and can also be cleared from outside
 * through the unLock methods.
 */
package com.talnovel.defender.game.entity.tower.shengbota;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.game.entity.bullet.BulletShengBoTa;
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

/**
 * @Description: 圣波塔
 */
public class TowerShengBoTa extends BaseTower {

	/**
	 * The current target, or null when unlocked; it is the only state that decides between
	 * scanning and attacking.
	 */
	private IEnemy mEnemyLockAttack;

	private TowerGroupShengBoTa mTowerGroupShengBoTa;
	/**
	 * Seconds counted toward the next shot. It grows only on ticks where the target is in range
	 * and is not reset when the lock changes.
	 */
	private float mTimerSecondsElapsed = 0;

	private AnimationState.AnimationStateListener shootAnimateListener = new AnimationState.AnimationStateListener() {
		@Override
		public void start(int trackIndex) {

		}

		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameIndexChanged(int trackIndex, int loopCount,
				int frameIndex) {
		}

		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {

		}

		@Override
		public void event(int trackIndex, Event event) {
		}

		@Override
		public void end(int trackIndex) {
		}
	};

	/**
	 * Field initializers run after the BaseTower constructor returns, so mFightGroup must already
	 * be set by then; these references are captured once.
	 */
	private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
	private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();

	/**
	 * Never set back to true, so only the first shot in the tower's lifetime skips the frequency
	 * wait.
	 */
	private boolean mFirstShoot = true;// 标识如果第一枪要求立即发射

	public TowerShengBoTa(float pX, float pY, Vo_Tower pVo_Tower,
			GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, pVo_Tower, pGridSprite, pGameScene);

		// initView must come before onUpdateLevel, because onUpdateLevel dereferences
		// mTowerGroupShengBoTa.
		initView();
		onUpdateLevel(1);

	}

	@Override
	public void initView() {
		mTowerGroupShengBoTa = new TowerGroupShengBoTa(0, 0, this, mGameScene);
		attachChild(mTowerGroupShengBoTa);
		super.initView();
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		super.onUpdateLevel(pLevel);

		mTowerGroupShengBoTa.onUpdateLevel(pLevel);

		mVo_Tower.updateTowerLevel(pLevel);
		// 更新可能已经超出攻击范围的敌人
		mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {

		super.onTdUpdate(pId, pSecondsElapsed);

		// The selected enemy is checked every tick and overrides any existing lock while it stays
		// in range; in that case the same tick goes on to attackLogic.
		IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();

		// 先判断上次选择的敌人是否在攻击范围，在则优先锁定，不在则寻找攻击范围内的敌人
		if (aSelectAttackEnemy != null) {
			Vo_Aimed aInAttackRange = checkIfInAttackRange(this,
					aSelectAttackEnemy);
			if (aInAttackRange.isInAttackRange()) {
				// 锁定选中的敌人
				lockEnemyAttack(aSelectAttackEnemy);

			}
		}

		if (!isLockEnemyAttack()) {
			// 判断怪兽是否在攻击范围内
			for (IMonster aMonster : mMonsters) {
				Vo_Aimed aVo_Aimed = checkIfInAttackRange(this, aMonster);
				if (aVo_Aimed.isInAttackRange()) {
					// 在攻击范围内//锁定怪兽
					lockEnemyAttack(aMonster);
					// A tick that locks a monster from the scan returns without firing; attacking
					// starts on the next tick.
					return;
				}
			}
		} else {
			attackLogic(pSecondsElapsed);
		}
	}

	/**
	 * The enemy centre is the collision rect's centre offset by its parent's position. The test is
	 * circle-based, using the enemy's half width and the tower's attack radius. The in-range flag
	 * is only ever set to true here.
	 */
	public Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {

		Vo_Aimed aVo_Aimed = new Vo_Aimed();

		CollisionRect aCollisionRect = pEnemy.getCollisionRect();
		IEntity aMonsterParent = aCollisionRect.getParent();

		float monster_centerX = aMonsterParent.getX()
				+ aCollisionRect.getCentreX();
		float monster_centerY = aMonsterParent.getY()
				+ aCollisionRect.getCentreY();

		float tower_centerX = pTower.getCentreX();
		float tower_centerY = pTower.getCentreY();

		aVo_Aimed.setMonster_centerX(monster_centerX);
		aVo_Aimed.setMonster_centerY(monster_centerY);
		aVo_Aimed.setTower_centerX(tower_centerX);
		aVo_Aimed.setTower_centerY(tower_centerY);

		boolean collisionWithCircle = CollisionUtil.isCollisionWithCircle(
				monster_centerX, monster_centerY, tower_centerX, tower_centerY,
				aCollisionRect.getWidthHalf(), pTower.getVo_Tower()
						.getAttackRadius());

		if (collisionWithCircle) {
			aVo_Aimed.setInAttackRange(true);
		}

		return aVo_Aimed;
	}

	private void attackLogic(float pSecondsElapsed) {

		// mEnemyLockAttack is non-null here, because attackLogic is reached only through the
		// locked branch of onTdUpdate.
		Vo_Aimed aVo_Aimed = checkIfInAttackRange(this, mEnemyLockAttack);

		// 求炮弹发射角度
		float shootDeltaX = aVo_Aimed.getMonster_centerX()
				- aVo_Aimed.getTower_centerX();
		float shootDeltaY = aVo_Aimed.getMonster_centerY()
				- aVo_Aimed.getTower_centerY();
		// For example, a target 10 units straight along +y gives atan2(10, 0) = π/2.
		float shootRadian = (float) Math.atan2(shootDeltaY, shootDeltaX);

		if (aVo_Aimed.isInAttackRange()) {
			if (mFirstShoot) {
				// 第一枪立即发射
				attackAction(shootRadian);
				mFirstShoot = false;
			} else {
				// Example: with an attack frequency of 1.0 and ticks of 0.4, the timer reads 0.4,
				// 0.8, then 1.2 and fires on the third tick; the 0.2 overshoot is discarded by the
				// reset.
				mTimerSecondsElapsed += pSecondsElapsed;

				if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
					mTimerSecondsElapsed = 0;

					attackAction(shootRadian);
				}
			}

			// Membership is tested after any shot, so a target removed from both lists is still
			// fired at on that tick before being released.
			if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
				// 检查死亡怪物，取消目标锁定
				unLockEnemyAttack();
			}
		} else {
			// 取消目标锁定
			unLockEnemyAttack();
		}

	}

	/**
	 * @Description: 发射炮弹
	 * @param shootRadian
	 */
	public void attackAction(float shootRadian) {
		AudRes.playSound("mfx/audio_shengbo.ogg");

		Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(),
				mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
				mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
				mVo_Tower.getBuffDuration());
		// The bullet starts at the tower centre and is attached to the barrier tower group. It is
		// aimed at the locked enemy, and then the current turret sprite's animation is triggered.
		BulletShengBoTa aBulletShengBoTa = new BulletShengBoTa(0, 0, aVo_Bullet,
				this, mGameScene);
		aBulletShengBoTa.setCentrePosition(getCentreX(), getCentreY());
		mFightGroup.getBarrierTowerGroup().attachChild(aBulletShengBoTa);
		aBulletShengBoTa.shootBullet(0f, mEnemyLockAttack);
		mTowerGroupShengBoTa.mCurrentTowerSprite.animate(false);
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
		// The lock is released only if it is this exact instance, so releasing a different enemy
		// leaves the current lock alone.
		if (mEnemyLockAttack == pTargetEnemy) {
			mEnemyLockAttack = null;
		}
	}

	@Override
	public boolean isLockEnemyAttack() {
		return mEnemyLockAttack != null ? true : false;
	}

	/**
	 * @Description: 是否应该取消目标锁定
	 * @param pMonsters
	 * @param pBarriers
	 * @return
	 */
	protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters,
			SmartList<IBarrier> pBarriers) {

		// Matching is by reference identity, not equals; barriers are checked as well, since a
		// lock may also come from the selected enemy.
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
