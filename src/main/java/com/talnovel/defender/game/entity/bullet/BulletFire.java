/*
 * A bullet that homes in on one locked enemy. shootBullet launches it 18 units from the tower
 * centre. Each onTdUpdate re-aims the velocity at the enemy's current centre, moves the bullet,
 * and either tests for a hit or detaches outside the parent's bounds. On contact it deals one hit
 * and removes itself. At level 4 it first places an effect sprite where the enemy's hit box sits
 * in scene space.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.HitEfAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**@Description:火壶塔子弹
 * 
 */
public class BulletFire extends BaseBulletGroup {

	// 动画
	private  PackerAnimatedSpineSprite mBullet_s,mBullet_m,mBullet_b,mBullet_r;// 子弹动画
	
	// 锁定敌人攻击
	private IEnemy mEnemyBulletAttack;
	private float shootOffsetX,shootOffsetY;
	private boolean isShoot = false;

	public BulletFire(final float pX, final float pY, final Vo_Bullet pVo_Bullet, ITower pTower, GameScene pGameScene) {
		// Fixed 10 by 10 size, which the collision box built in updateCollisionRect copies.
		super(pX, pY,10,10 , pVo_Bullet,pTower,pGameScene);
		initView();
		updateCollisionRect();
	}
	
	private void initView(){
		
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,"huohulu_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);
		
		mBullet_m = new PackerAnimatedSpineSprite(0, 0,"huohulu_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);
		
		mBullet_b = new PackerAnimatedSpineSprite(0, 0,"huohulu_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);
		
		mBullet_r = new PackerAnimatedSpineSprite(0, 0,"huohulu_3_zidan_zidan",
				mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}
	
	// 碰撞盒
	@Override
	public void updateCollisionRect(){
		mCollisionRect = new Rectangle(0, 0,getWidth(),
				getHeight(), mVertexBufferObjectManager);// 创建自己的专属矩形
		mCollisionRect.setAlpha(0.2f);
		mCollisionRect.setColor(Color.YELLOW);
		attachChild(mCollisionRect);// 添加到子弹自身
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// Levels outside 1 to 4 leave all sprite visibility untouched.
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
		
		final float offsetX = (float) Math.cos(shootRadian);
		final float offsetY = (float) Math.sin(shootRadian);
		// At shootRadian pi the offsets are (-1, 0), so the bullet starts 18 units to the negative
		// x of the tower centre.
		final float dealt = 18;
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
		// The position advances by velocity times elapsed seconds: (-30, 40) over 0.1 seconds
		// moves (-3, 4).
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		// Strict bounds: reaching an edge exactly already counts as leaving, and the bullet is
		// removed.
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
		// The bullet only tracks a target that is set and still attached. Otherwise it clears the
		// reference and removes itself without dealing damage.
		if(mEnemyBulletAttack != null && mEnemyBulletAttack.hasParent()){
			final CollisionRect collisionRect = mEnemyBulletAttack.getCollisionRect();
			if(mCollisionRect.collidesWith(collisionRect)){
				// Levels 1 to 3 skip the effect and only deal the hit.
				if(getVo_Bullet().getLevel()==4){// 4级时在命中处播放爆炸特效
					// The centre of the enemy's hit box is converted to scene coordinates so the
					// effect lines up wherever the enemy sits in the tree.
					final float[] aCentersCoordinatesInScene = collisionRect.convertLocalToSceneCoordinates(collisionRect.getWidthHalf(), collisionRect.getHeightHalf());
					final HitEfAnimatedSpineSprite aHitEfFire_BZ = new HitEfAnimatedSpineSprite(0,0,"huohulu_4_gjtx_gjtx",mGameScene);
					aHitEfFire_BZ.setCentrePositionX(aCentersCoordinatesInScene[0]);
					// The effect is centred on the hit box in x, with its bottom edge 33 units
					// past the box centre along y.
					aHitEfFire_BZ.setBottomPositionY(aCentersCoordinatesInScene[1]+33);
					aHitEfFire_BZ.play();
					// The effect goes to the fight group's barrier-tower group rather than the
					// bullet, so it is not removed when the bullet detaches.
					mGameScene.getFightGroup().getBarrierTowerGroup().attachChild(aHitEfFire_BZ);
				}
				// Damage is applied after the effect position is read, so the effect uses the
				// enemy's place at the moment of contact.
				mEnemyBulletAttack.onHitByBullet(mVo_Bullet);
				detachSelf();
			}
		}else{
			mEnemyBulletAttack = null;
			detachSelf();
		}
	}

}
