/*
 * A bullet that homes in on one locked enemy. shootBullet places it 18 units from the tower centre
 * along the firing angle, sets its velocity and rotation, and turns on updates. After that, each
 * onTdUpdate points the velocity at the enemy's current centre and moves the bullet by velocity
 * times elapsed seconds. It then either runs the hit test or detaches once it leaves its parent's
 * bounds. The bullet level picks which of four attached sprites is visible.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**@Description:毒弩塔子弹
 * 
 */
public class BulletDuGuTa extends BaseBulletGroup {

	// 动画
	private  PackerAnimatedSpineSprite mBullet_s,mBullet_m,mBullet_b,mBullet_r;// 子弹动画
	
	// 锁定敌人攻击
	private IEnemy mEnemyBulletAttack;
	/**
	 * Velocity in units per second: attack speed times the cosine and sine of the heading, scaled
	 * by elapsed seconds in onUpdateShoot.
	 */
	private float shootOffsetX,shootOffsetY;
	/**
	 * Stays false until shootBullet, so a bullet that has been created but not fired neither moves
	 * nor tests for hits.
	 */
	private boolean isShoot = false;

	public BulletDuGuTa(final float pX, final float pY, final Vo_Bullet pVo_Bullet, ITower pTower, GameScene pGameScene) {
		// Fixed 10 by 10 size; updateCollisionRect runs after initView and sizes the hit box from
		// it.
		super(pX, pY,10,10 , pVo_Bullet,pTower,pGameScene);
		initView();
		updateCollisionRect();
	}
	
	private void initView(){
		
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,"duqita_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);
		
		mBullet_m = new PackerAnimatedSpineSprite(0, 0,"duqita_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);
		
		mBullet_b = new PackerAnimatedSpineSprite(0, 0,"duqita_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);
		
		mBullet_r = new PackerAnimatedSpineSprite(0, 0,"duqita_4_zidan_paotai",
				mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}
	
	// 碰撞盒
	@Override
	public void updateCollisionRect(){
		// The box spans the whole bullet from its local origin, and being a child it moves with
		// the bullet.
		mCollisionRect = new Rectangle(0, 0,getWidth(),
				getHeight(), mVertexBufferObjectManager);// 创建自己的专属矩形
		mCollisionRect.setAlpha(0.2f);
		mCollisionRect.setColor(Color.YELLOW);
		attachChild(mCollisionRect);// 添加到子弹自身
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// A level outside 1 to 4 matches no case, so sprite visibility is left as it was.
		switch(pLevel){
		case 1:
			whichDisplay(true, false,false,false);
			break;
		case 2:
			whichDisplay(false, true,false,false);
			break;
		case 3:
			whichDisplay(false, false,true,false);
			break;
		case 4:
			whichDisplay(false, false,false,true);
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
		
		// Example: shootRadian 0 gives offsets (1, 0), so the bullet starts at tower centre plus
		// (18, 0).
		final float offsetX = (float) Math.cos(shootRadian);
		final float offsetY = (float) Math.sin(shootRadian);
		final float dealt = 18;
		final float aCenterX = mTower.getCentreX() + offsetX*dealt;
		final float aCenterY = mTower.getCentreY() + offsetY*dealt;
		setCentrePosition(aCenterX, aCenterY);
		shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
		shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
		// The +90 degrees turns the sprite to face along the firing angle; at 0 radians the
		// rotation is 90.
		setRotation(((float)Math.toDegrees(shootRadian))+90);
		
		isShoot = true;
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		if(isShoot){
			// 每帧朝锁定的敌人重新调整方向
			float dx = mEnemyBulletAttack.getCentreX()-getCentreX();
			float dy = mEnemyBulletAttack.getCentreY()-getCentreY();
			final float radians = (float) Math.atan2(dy, dx);

			final float offsetX = (float) Math.cos(radians);
			final float offsetY = (float) Math.sin(radians);
			
			shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
			shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
			onUpdateShoot(pSecondsElapsed);
		}
	}

	public void onUpdateShoot(float pSecondsElapsed) {
		// At velocity (60, 80) and 0.02 seconds elapsed, the bullet moves (1.2, 1.6) this frame.
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		// The bounds test is strict, so a position of exactly 0 or exactly the parent's size
		// counts as outside and removes the bullet.
		if (getX() >0 && getX() < getParent().getWidth() && getY() > 0
				&& getY() < getParent().getHeight()) {
			checkIfHit();
		} else {
			detachSelf(); // 直接移除子弹自己
			LogKlw.v(" 飞出范围直接移除 子弹---> " + this.getClass().getSimpleName());
		}
	}
	
	// 碰撞检测
	private void checkIfHit(){
		// A missing or detached target makes the bullet drop its reference and remove itself. A
		// collision deals one hit and then removes the bullet.
		if(mEnemyBulletAttack != null && mEnemyBulletAttack.hasParent()){
			final CollisionRect collisionRect = mEnemyBulletAttack.getCollisionRect();
			if(mCollisionRect.collidesWith(collisionRect)){
				mEnemyBulletAttack.onHitByBullet(mVo_Bullet);
				detachSelf();
			}
		}else{
			mEnemyBulletAttack = null;
			detachSelf();
		}
	}

}
