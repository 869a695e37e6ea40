/*
 * Drives a turning tower that locks onto one enemy, rotates toward it at a rate set by its level,
 * and fires one reused bullet once it is aligned and its cooldown has passed. Each onTdUpdate
 * first locks the fight group's selected enemy if that enemy is in range. Otherwise, if nothing is
 * locked, it takes the first monster in range. Once a target is locked, attackLogic aims through
 * the child TowerGroupBottle's rotation and calls startAttack. The lock is dropped when the target
 * leaves range or is no longer in the monster or barrier lists.
 */
package com.talnovel.defender.game.entity.tower.bottle;

import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletBottle;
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

public class TowerBottle extends BaseTower {
    
    /**
     * The one bullet reused for every shot; startAttack does nothing while its isShoot flag is
     * set, so each tower has at most one bottle bullet in flight.
     */
    private BulletBottle mBulletBottle = null;
    /**
     * Turn rate, multiplied by the frame's seconds in aimedThenAttack and reloaded from the tower
     * data on each level change.
     */
    protected float rotationOffset = 0;
    /**
     * Seconds added on every aiming frame, including frames spent turning, and reset only when a
     * shot fires, so a tower that has already waited long enough fires as soon as it lines up.
     */
    private float mTimerSecondsElapsed = 0;
    
	private IEnemy mEnemyLockAttack = null;
	
	/**
	 * Field initialisers run after the BaseTower constructor returns, so mFightGroup must already
	 * be set by then; these lists are read live each frame.
	 */
	private SmartList<IMonster> mMonsters = mFightGroup.getMonsters();
	private SmartList<IBarrier> mBarriers = mFightGroup.getBarriers();
	
	private TowerGroupBottle mTowerGroupBottle = null;


    public TowerBottle(float pX, float pY, Vo_Tower pVo_Tower, GridSprite pGridSprite, GameScene pGameScene) {
        super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
        // initView has to come first because onUpdateLevel calls into mTowerGroupBottle, which
        // initView creates.
        initView();
        onUpdateLevel(1);
    }
    
    @Override
    public void initView() {
    	
    	mTowerGroupBottle = new TowerGroupBottle(0,0, this, mGameScene);
		attachChild(mTowerGroupBottle);
    	super.initView();
        initBullet();
    }
    
    private void initBullet() {
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
        mBulletBottle = new BulletBottle(0, 0,aVo_Bullet, this, mGameScene);
        // The bullet is attached to the fight group's barrier tower group rather than to this
        // tower, which is why onDetached detaches it explicitly.
        mFightGroup.getBarrierTowerGroup().attachChild(mBulletBottle);
        mBulletBottle.setDisplay(false);
    }

	@Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
        mVo_Tower.updateTowerLevel(pLevel);
        // Read after updateTowerLevel, so the turn rate matches the new level.
        rotationOffset = mVo_Tower.getRotationOffset();
        mTowerGroupBottle.onUpdateLevel(pLevel);
        // Runs last, after the level data and visuals have been updated.
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }
    
    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
    	super.onTdUpdate(pId, pSecondsElapsed);
    	
    	IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
    	if (aSelectAttackEnemy != null) {
    		// Any lock is replaced on each frame that the selected enemy is in range, so the
    		// selection takes priority over a lock found by scanning.
    		if (checkIfInAttackRange(this, aSelectAttackEnemy).isInAttackRange()) {
    			lockEnemyAttack(aSelectAttackEnemy);
			}
    	}
        
        
        // A lock found by the scan below is acted on only from the next frame, while a
        // selected-enemy lock above attacks in the same frame. The scan covers monsters only, so
        // barriers are reached only through selection.
        if (!isLockEnemyAttack()) {
	    	//搜敌，没得锁定再搜索
			for (IMonster aMonster: mMonsters) {
				if (checkIfInAttackRange(this, aMonster).isInAttackRange()) {
					lockEnemyAttack(aMonster);
					break;
				}
			}
			
        }
        else {
        	attackLogic(pSecondsElapsed);
		}
        
    }


	
	
	/**
	 * The enemy centre is its collision rect centre offset by the rect parent's position. The
	 * enemy is in range when a circle of half the rect width around that centre meets a circle of
	 * the tower's attack radius around the tower centre. Both centres are filled in even when out
	 * of range, and only a hit sets the flag to true.
	 */
	public Vo_Aimed checkIfInAttackRange(ITower pTower, IEnemy pEnemy) {
		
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
		
		//2.塔的攻击距离，碰撞检测判断，是否可中
		if (CollisionUtil.isCollisionWithCircle(aMonster_centerX, aMonster_centerY,
		        aTower_centerX, aTower_centerY,
		        aCollisionRect.getWidthHalf(), pTower.getVo_Tower().getAttackRadius())) {
			aVo_Aimed.setInAttackRange(true);
		} 

		return aVo_Aimed;
	}

	private void attackLogic(float pSecondsElapsed) {
		
		// The lock is non-null here because onTdUpdate calls this only while locked.
		Vo_Aimed aVo_Aimed = checkIfInAttackRange(this, mEnemyLockAttack);

		if (aVo_Aimed.isInAttackRange()) {//在攻击区内
			//1.如果有锁定敌人，执行锁定动画，并攻击
			aimedThenAttack(pSecondsElapsed,
					aVo_Aimed.getTower_centerX(), aVo_Aimed.getTower_centerY(),
					aVo_Aimed.getMonster_centerX(), aVo_Aimed.getMonster_centerY());
			
			// Checked after aiming, so a target already gone from both lists still gets one aiming
			// step this frame before its lock is cleared.
			if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
				unLockEnemyAttack();
			}
		}else {
			unLockEnemyAttack();
		}
	}
	private void aimedThenAttack(float pSecondsElapsed, float pTowerCenterX, float pTowerCenterY,
			float pMonsterCenterX, float pMonsterCenterY) {
		
		float deltaNum = 10; //允许误差角度
		
		//前者-后者
		float dx = pMonsterCenterX - pTowerCenterX;
        float dy = pMonsterCenterY - pTowerCenterY;
        // Direction from tower to enemy in radians, handed to the bullet; it is separate from the
        // degree angle used for turning.
        float shootRadian = (float) Math.atan2(dy ,dx); //子弹投射的弧度
        
        
        float aTargetAngle = (float) MathUtils.getAngleForTwelve((float) pTowerCenterX, (float) pTowerCenterY, 
                (float) pMonsterCenterX, (float) pMonsterCenterY); //获取当前攻击角度
        
		// Normalised into 0 to 360 by getTowerRotation so it can be compared with aTargetAngle.
		float aCurrentRotation = mTowerGroupBottle.getTowerRotation(); //当前角度

		float deltaAngle;
		//开始计算旋转方向，顺时针还是逆时针
		if (aTargetAngle > aCurrentRotation) { 
			deltaAngle = aTargetAngle - aCurrentRotation;//得出0-360区间内的差
			if (deltaAngle < 180) {
				aCurrentRotation+=(rotationOffset * pSecondsElapsed);
			}else{
				aCurrentRotation-=(rotationOffset * pSecondsElapsed);
			}
		}else{
			deltaAngle = aCurrentRotation - aTargetAngle;
			if (deltaAngle < 180) {
				aCurrentRotation-=(rotationOffset * pSecondsElapsed);
			}else{
				aCurrentRotation+=(rotationOffset * pSecondsElapsed);
			}
		}

		mTowerGroupBottle.setTowerRotation(aCurrentRotation);
		mTimerSecondsElapsed += pSecondsElapsed;

		// deltaAngle is measured before this frame's turn, so the snap to the exact target happens
		// once the gap was within 10 degrees at the start of the frame.
		if(deltaAngle <= deltaNum){//允许误差10度
			
			mTowerGroupBottle.setTowerRotation(aTargetAngle);//直接设置为匹配的角度
			
			// The attack frequency acts as the minimum number of seconds between shots.
			if (mTimerSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
				mTimerSecondsElapsed = 0;
				//执行攻击逻辑
				startAttack(shootRadian);
			}
			
		}
	
	}
	
	public void startAttack(float shootRadian) {
	   if (!mBulletBottle.isShoot) {
	       mTowerGroupBottle.shoot();
	       AudRes.playSound("mfx/Towers_Bottle.mp3");
	       // Bullet data is refreshed before each shot so that level changes made since initBullet
	       // apply.
	       mBulletBottle.getVo_Bullet().updateData(mVo_Tower.getTowerLevel(), mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(), mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(), mVo_Tower.getBuffDuration());
	       mBulletBottle.shootBullet(shootRadian,mEnemyLockAttack);
	       mBulletBottle.setDisplay(true);
	   }
    }
	
    @Override
    public void onDetached() {
        super.onDetached();
        if (mBulletBottle != null) {
            mBulletBottle.detachSelf();
            mBulletBottle = null;
        }
    }

	@Override
	public IEnemy getEnemyLockAttack() {
		return mEnemyLockAttack;
	}

	@Override
	public void lockEnemyAttack(IEnemy pTargetEnemy) {
		this.mEnemyLockAttack = pTargetEnemy;
	}

	@Override
	public void unLockEnemyAttack() {
		mEnemyLockAttack = null;
	}

	@Override
	public void unLockEnemyAttack(IEnemy pTargetEnemy) {
		// Compares by identity, so only a lock on this exact enemy is cleared.
		if (mEnemyLockAttack == pTargetEnemy) {
			mEnemyLockAttack = null;
		}
	}
	
	

	@Override
	public boolean isLockEnemyAttack() {
		if (mEnemyLockAttack != null) {
			return true;
		}
		return false;
	}

	/**
	 * 是否应该解锁敌人：锁定的敌人已不在怪物和障碍物列表中时返回true
	 */
	protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters, SmartList<IBarrier> pObstacles) {
		// Scans both lists by identity, so each frame with a lock costs time in proportion to how
		// many monsters and barriers there are.
		for (IMonster aMonsterFighting : pMonsters) {
			if (this.mEnemyLockAttack == aMonsterFighting) {
				return false;
			}
		}

		for (IBarrier iObstacle : pObstacles) {
			if (this.mEnemyLockAttack == iObstacle) {
				return false;
			}
		}
		
		return true;
	}

    
}
