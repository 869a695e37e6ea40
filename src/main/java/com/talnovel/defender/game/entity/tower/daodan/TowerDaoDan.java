/*
 * Missile tower that picks a target each frame, turns toward it and fires a bullet at a set
 * interval. onTdUpdate first takes the enemy the player selected if it is in range; with no lock,
 * it locks the first monster in range and returns without attacking that frame. Once a target is
 * locked, attackLogic checks the range again, turns the turret group through aimedThenAttack, and
 * drops the lock when the target leaves range or is no longer in the fight group's monster or
 * barrier lists. The lock lives in mEnemyLockAttack and is read and changed by other code through
 * the lock and unlock overrides.
 */
package com.talnovel.defender.game.entity.tower.daodan;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletDaoDan;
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

public class TowerDaoDan extends BaseTower {
	
	private TowerGroupDaoDan mTowerGroupDaoDan;
	/**
	 * Turn speed in degrees per second, read from the tower data on every level change.
	 */
	protected float rotationOffset = 0;
	/**
	 * Seconds gathered since the last shot; set back to 0 when a shot fires.
	 */
	private float mTimerSecondsElapsed = 0.0f;
	/**
	 * Lists owned by the fight group, fetched once in the constructor and walked every frame.
	 */
	private SmartList<IMonster> mMonsters;
	private SmartList<IBarrier> mBarriers;
	private IEnemy mEnemyLockAttack;

	public TowerDaoDan(float pX, float pY, Vo_Tower pVo_Tower,
			GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
		mMonsters = mFightGroup.getMonsters();
		mBarriers = mFightGroup.getBarriers();
		// initView must run before onUpdateLevel(1), because onUpdateLevel passes the level on to
		// mTowerGroupDaoDan, which initView creates.
		initView();
		onUpdateLevel(1);
	}

	@Override
	public void initView() {
		mTowerGroupDaoDan = new TowerGroupDaoDan(0,0,this, mGameScene);
		attachChild(mTowerGroupDaoDan);
		super.initView();
	}
	
	@Override
	public void onUpdateLevel(int pLevel) {
		// 更新数值
		super.onUpdateLevel(pLevel);
		// The tower data is updated before rotationOffset is read, so the turn speed matches the
		// new level.
		mVo_Tower.updateTowerLevel(pLevel);
		rotationOffset = mVo_Tower.getRotationOffset();
		// 更新外观
		mTowerGroupDaoDan.onUpdateLevel(pLevel);
		// 如果当前选中塔是升级的塔，进行特殊处理
		mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
	}
	
	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);

		IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
		Vo_Aimed aAim = null;
		// 查看被标记（选中）的敌人是不是在攻击范围之内，如果在攻击范围内，则锁定为攻击目标
		if (aSelectAttackEnemy != null) {
			// If the selected enemy is out of range, no lock is taken from it, and a lock kept
			// from an earlier frame stays until attackLogic checks it.
			aAim = checkIfInAttackRange(this, aSelectAttackEnemy);
			if(aAim.isInAttackRange()){
				// A selected enemy in range replaces any current lock every frame, so the player's
				// choice wins over automatic targeting.
				lockEnemyAttack(aSelectAttackEnemy);
			}
		}
		// 自动攻击的情况下，锁定第一个在攻击范围内的怪物
		if(!isLockEnemyAttack()){
			for (IMonster aMonster : mMonsters) {
				aAim = this.checkIfInAttackRange(this, aMonster);
				if(aAim.isInAttackRange()){
					lockEnemyAttack(aMonster);
					break;
				}
			}
			// Returns after the search whether or not a monster was locked, so the first aiming
			// step comes on the next frame.
			return;
		}
		// 已锁定敌人的情况下会走这一步
		attackLogic(pSecondsElapsed);
	}

	/**
	 * 计算敌人与塔的中心点，并判断敌人是否在塔的攻击范围内
	 * 
	 * @param pTower
	 * @param pEnemy
	 * @return
	 */
	private Vo_Aimed checkIfInAttackRange(ITower pTower,
			IEnemy pEnemy) {
		// A new result is built on each call, and its in-range flag is set only when the circle
		// test passes; both centres are stored so attackLogic can aim without working them out
		// again.
		Vo_Aimed aVo_Aimed = new Vo_Aimed();
		// 获取敌人的碰撞区域
		CollisionRect aCollisionRect = pEnemy.getCollisionRect();
		// 获取碰撞区域的父实体，用于换算敌人的绝对坐标
		IEntity aMonsterParent = aCollisionRect.getParent();
		// 敌人碰撞区域的绝对坐标
		float monster_centerX = aMonsterParent.getX() + aCollisionRect.getCentreX();
		float monster_centerY = aMonsterParent.getY() + aCollisionRect.getCentreY();
		float tower_centerX = pTower.getCentreX();
		float tower_centerY = pTower.getCentreY();
		
		// 记录本次判定时敌人与塔的中心点
		aVo_Aimed.setMonster_centerX(monster_centerX);
		aVo_Aimed.setMonster_centerY(monster_centerY);
		aVo_Aimed.setTower_centerX(tower_centerX);
		aVo_Aimed.setTower_centerY(tower_centerY);

		// 敌人在攻击半径内的话
		if (CollisionUtil.isCollisionWithCircle(monster_centerX,
				monster_centerY, tower_centerX, tower_centerY,
				aCollisionRect.getWidthHalf(), pTower
						.getVo_Tower().getAttackRadius())) {
			aVo_Aimed.setInAttackRange(true);
		}
		return aVo_Aimed;
	}
	
	/**
	 * 攻击判定逻辑
	 * 
	 * @param pSecondsElapsed
	 */
	private void attackLogic(float pSecondsElapsed) {
		//查看当前塔攻击的敌人是不是能继续攻击
		Vo_Aimed voAimed = checkIfInAttackRange(this,mEnemyLockAttack);
		if (voAimed.isInAttackRange()) {
			// 在攻击范围内则塔转向瞄准，角度差大于deltaNum时不发射子弹
			aimedThenAttack(pSecondsElapsed,
						voAimed.getTower_centerX(),
						voAimed.getTower_centerY(),
						voAimed.getMonster_centerX(),
						voAimed.getMonster_centerY());
			// 锁定的敌人已不在场上时解除锁定
			if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
				unLockEnemyAttack();
			}
		} else {
			// 超出攻击范围
			unLockEnemyAttack();
		}
	}

	/**
	 * 攻击判定，然后实行转向
	 * 
	 * @param pSecondsElapsed
	 * @param pTowerCenterX
	 * @param pTowerCenterY
	 * @param pMonsterCenterX
	 * @param pMonsterCenterY
	 */
	private void aimedThenAttack(float pSecondsElapsed, float pTowerCenterX,
			float pTowerCenterY, float pMonsterCenterX, float pMonsterCenterY) {
		// Tolerance in degrees within which the turret snaps onto the target and may fire.
		float deltaNum = 10;
		float dx = pMonsterCenterX - pTowerCenterX;
		float dy = pMonsterCenterY - pTowerCenterY;
		// 获得子弹的发射方向
		float radians = (float) Math.atan2(dy, dx);
		// 以塔为参照中心点，敌人的角度
		float aTargetAngle = (float) MathUtils.getAngleForTwelve(
				pTowerCenterX, pTowerCenterY, pMonsterCenterX, pMonsterCenterY);
		// 塔当前旋转角度
		float aCurrentRotation = mTowerGroupDaoDan.getTowerRotation();
		// 按角度差较小的方向转向目标角度
		float deltaAngle ;
		// Turns the shorter way. E.g. with target 350 and current 10, the gap of 340 is not below
		// 180, so rotation goes down past 0 and reaches 350 in 20 degrees; getTowerRotation wraps
		// the negative value back into 0–360 on the next frame.
		if (aTargetAngle > aCurrentRotation) {
			deltaAngle = aTargetAngle - aCurrentRotation;
			if (deltaAngle < 180) {
				aCurrentRotation += rotationOffset * pSecondsElapsed;
			}
			else {
				aCurrentRotation -= rotationOffset * pSecondsElapsed;
			}
		}
		else {
			deltaAngle = aCurrentRotation - aTargetAngle;
			if (deltaAngle < 180) {
				aCurrentRotation -= rotationOffset * pSecondsElapsed;
			}
			else {
				aCurrentRotation += rotationOffset * pSecondsElapsed;
			}
		}
		// 当前旋转值覆盖
		mTowerGroupDaoDan.setTowerRotation(aCurrentRotation);
		// 攻击时间判定
		mTimerSecondsElapsed += pSecondsElapsed;
		// 角度差小于deltaNum时，进行
		if (deltaAngle <= deltaNum) {
			// 强制塔的角度等于目标角度，补齐角度的精确度
			mTowerGroupDaoDan.setTowerRotation(aTargetAngle);
			// The attack frequency is compared with seconds, so it works as the interval between
			// shots; deltaAngle was measured before this frame's turn step.
			if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
				mTimerSecondsElapsed = 0;
				startAttack(radians);
			}
		}
	}
	
	/**
	 * 炮弹攻击开始
	 * 
	 * @param shootRadian
	 */
	public void startAttack(float shootRadian) {
		// The bullet takes its level, speed, force, hurt radius, type and buff duration from the
		// tower data at firing time, and it is attached to the fight group's barrier-tower layer,
		// not to the tower.
		mTowerGroupDaoDan.shoot();
		// 发射出一个子弹
		Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(),
				mVo_Tower.getAttackSpeed(),
				mVo_Tower.getAttackForce(),
				mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
				mVo_Tower.getBuffDuration());
		BulletDaoDan aBulleDaoDan = new BulletDaoDan(0,0,aVo_Bullet,
				this, mGameScene);
		mFightGroup.getBarrierTowerGroup().attachChild(aBulleDaoDan);
		AudRes.playSound("mfx/audio_daodan.ogg");
		// The bullet is launched after it has been attached, along shootRadian and at the locked
		// enemy.
		aBulleDaoDan.shootBullet(shootRadian, mEnemyLockAttack);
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
		this.mEnemyLockAttack = null;
	}

	@Override
	public void unLockEnemyAttack(IEnemy pTargetEnemy) {
		// A different target stays locked; only a match clears it.
		if (mEnemyLockAttack == pTargetEnemy) {
			this.mEnemyLockAttack = null;
		}
	}

	@Override
	public boolean isLockEnemyAttack() {
		return mEnemyLockAttack == null ? false : true;
	}

	/**
	 * Returns true when the locked enemy is in neither list, comparing by identity; it returns
	 * false at the first match.
	 */
	protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters,
			SmartList<IBarrier> pBarriers) {
		boolean result = false;
		for (IMonster aWalkEnemy : pMonsters) {
			// 如果锁定的敌人仍在场上
			if (mEnemyLockAttack == aWalkEnemy) {
				return result;
			}
		}
		for (IBarrier aSelectBooster : pBarriers) {
			if (mEnemyLockAttack == aSelectBooster) {
				return result;
			}
		}
		return true;
	}
}
