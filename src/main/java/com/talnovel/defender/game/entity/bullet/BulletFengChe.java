/*
 * A piercing bullet that flies in a straight line from its launch angle without re-aiming. It
 * starts 15 units from the tower centre. Each frame it moves, then tests its thin hit box against
 * every monster and barrier in the fight group. Each enemy is damaged at most once, tracked in
 * hasHitEnemys. The bullet is not removed on a hit, only when it leaves its parent's bounds.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.adt.list.SmartList;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**@Description:风车塔子弹 穿透伤害
 * 
 */
public class BulletFengChe extends BaseBulletGroup {

	// 动画
	private  PackerAnimatedSpineSprite mBullet_s,mBullet_m,mBullet_b,mBullet_r;// 子弹动画
	
	// 锁定敌人攻击
	private IEnemy mEnemyBulletAttack;
	private float shootOffsetX,shootOffsetY;
	private boolean isShoot = false;
	/**
	 * Enemies already damaged by this bullet; checkIfHit adds an enemy on its first collision and
	 * skips it from then on.
	 */
	private SmartList<IEnemy> hasHitEnemys = new SmartList<IEnemy>();

	public BulletFengChe(final float pX, final float pY, final Vo_Bullet pVo_Bullet, ITower pTower, GameScene pGameScene) {
		// A 60 by 10 bullet; its width sets the length of the collision box.
		super(pX, pY,60,10 , pVo_Bullet,pTower,pGameScene);
		initView();
		updateCollisionRect();
	}
	
	private void initView(){
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,"fengche_1_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);
		
		mBullet_m = new PackerAnimatedSpineSprite(0, 0,"fengche_2_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);
		
		mBullet_b = new PackerAnimatedSpineSprite(0, 0,"fengche_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);
		
		mBullet_r = new PackerAnimatedSpineSprite(0, 0,"fengche_4_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}
	
	// 碰撞盒
	@Override
	public void updateCollisionRect(){
		// The box is the bullet's full 60 width but only 5 high and centred on it. It is hidden,
		// so it only serves collision tests.
		mCollisionRect = new Rectangle(0, 0,getWidth(),
				5, mVertexBufferObjectManager);// 创建自己的专属矩形
		mCollisionRect.setAlpha(0.6f);
		mCollisionRect.setColor(Color.BLUE);
		mCollisionRect.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mCollisionRect);// 添加到子弹自身
		mCollisionRect.setVisible(false);
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// Only the sprite chosen for the level is made visible and set animating; the other three
		// stay hidden.
		switch(pLevel){
		case 1:
			whichDisplay(true, false,false,false);
			mBullet_s.animate(true);
			break;
		case 2:
			whichDisplay(false, true,false,false);
			mBullet_m.animate(true);
			break;
		case 3:
			whichDisplay(false, false,true,false);
			mBullet_b.animate(true);
			break;
		case 4:
			whichDisplay(false, false,false,true);
			mBullet_r.animate(true);
			break;
		}
	}
	
	private void whichDisplay(boolean pDisplay_s,boolean pDisplay_m,boolean pDisplay_b,boolean pDisplay_r){
		mBullet_s.setVisible(pDisplay_s);
		mBullet_m.setVisible(pDisplay_m);
		mBullet_b.setVisible(pDisplay_b);
		mBullet_r.setVisible(pDisplay_r);
	}
	
	@Override
	public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack) {
		mEnemyBulletAttack = pEnemyLockAttack;
		onUpdateLevel(mVo_Bullet.getLevel());
		
		final float offsetX = (float) Math.cos(shootRadian);
		final float offsetY = (float) Math.sin(shootRadian);
		// Launch offset is 15 units: at shootRadian pi/2 the start is tower centre plus (0, 15).
		final float dealt = 15;
		final float aCenterX = mTower.getCentreX() + offsetX*dealt;
		final float aCenterY = mTower.getCentreY() + offsetY*dealt;
		setCentrePosition(aCenterX, aCenterY);
		shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
		shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
		setRotation(((float)Math.toDegrees(shootRadian))+90);
		
		isShoot = true;
	}
	
	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		// Unlike homing bullets, the velocity set in shootBullet is never changed, so the path is
		// a straight line.
		if(isShoot){
			onUpdateShoot(pSecondsElapsed);
		}
	}

	public void onUpdateShoot(float pSecondsElapsed) {
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		if (getX() >0 && getX() < getParent().getWidth() && getY() > 0
				&& getY() < getParent().getHeight()) {
			// 检测多个敌人
			final SmartList<IMonster> aMonsters = getScene().getFightGroup().getMonsters();
			final SmartList<IBarrier> aBarriers = getScene().getFightGroup().getBarriers();
			if(aMonsters!=null && !aMonsters.isEmpty()){
				// Walking from the last index down means an entry removed at or after the current
				// index does not shift the entries still to visit.
				for(int i=aMonsters.size()-1;i>=0;i--){
					checkIfHit(aMonsters.get(i));
				}
			}
			if(aBarriers!=null && !aBarriers.isEmpty()){
				for(int i=aBarriers.size()-1;i>=0;i--){
					checkIfHit(aBarriers.get(i));
				}
			}
			
		} else {
			detachSelf(); // 直接移除子弹自己
			 LogKlw.i(" 飞出范围直接移除 子弹---> " + this.getClass().getSimpleName());
		}
	}
	
	// 碰撞检测
	private void checkIfHit(IEnemy pEnemy){
		// Without this check an enemy overlapping the box over several frames would be damaged
		// each frame. With it, damage is dealt once per enemy.
		if(!hasHitEnemys.contains(pEnemy)){//已经碰撞过的不算
			final CollisionRect collisionRect = pEnemy.getCollisionRect();
			// The hit is recorded before onHitByBullet so the enemy is marked even if that call
			// changes its state.
			if(mCollisionRect.collidesWith(collisionRect)){
				hasHitEnemys.add(pEnemy);
				pEnemy.onHitByBullet(mVo_Bullet);
			}
		}
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
		// The hit record is emptied and released once the bullet is detached from the scene.
		hasHitEnemys.clear();
		hasHitEnemys = null;
	}

}
