/*
 * A homing bullet that chases one locked enemy. shootBullet stores the target, shows the sprite
 * for the current level, places the bullet 18 units out from the tower and starts it. Each
 * onTdUpdate re-aims the velocity straight at the target's centre before moving, and only that
 * target is tested for collision. A hit, a target that has left the scene, or leaving the parent's
 * bounds all call resetBullet. That method hides the bullet and parks it at the origin instead of
 * detaching it.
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

public class BulletBottle extends BaseBulletGroup {

	/**
	 * The locked target, set on each shot and cleared when it is found without a parent.
	 */
	private IEnemy mEnemyBulletAttack;

	private PackerAnimatedSpineSprite mBullet_s;// 等级1子弹
	private PackerAnimatedSpineSprite mBullet_m;// 等级2子弹
	private PackerAnimatedSpineSprite mBullet_b;// 等级3子弹
	private PackerAnimatedSpineSprite mBullet_r;// 等级4子弹

	private float shootOffsetX;
	private float shootOffsetY;

	// 子弹是否射出
	public boolean isShoot = false;

	public BulletBottle(float pX, float pY, Vo_Bullet pVo_Bullet,
			ITower pTower, GameScene pGameScene) {
		super(pX, pY, 10, 10, pVo_Bullet, pTower, pGameScene);

		initView();
		// The collision box is built once here and covers the whole 10 by 10 group at every level.
		updateCollisionRect();
	}

	// 初始化view
	private void initView() {
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,
				"qingtongpao_1_zidan_zidan", mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);

		mBullet_m = new PackerAnimatedSpineSprite(0, 0,
				"qingtongpao_2_zidan_zidan", mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);

		mBullet_b = new PackerAnimatedSpineSprite(0, 0,
				"qingtongpao_3_zidan_zidan", mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);

		mBullet_r = new PackerAnimatedSpineSprite(0, 0,
				"qingtongpao_4_zidan_zidan", mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}

	/**
	 * 碰撞体，用来检测子弹与敌人碰撞
	 */
	@Override
	public void updateCollisionRect() {
		mCollisionRect = new Rectangle(0, 0, getWidth(), getHeight(),
				mVertexBufferObjectManager);
		// It is never hidden, so it draws as a faint yellow square over the bullet.
		mCollisionRect.setAlpha(0.2f);
		mCollisionRect.setColor(Color.YELLOW);
		attachChild(mCollisionRect);
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// Only visibility changes here, and no sprite is animated. A level outside 1 to 4 keeps
		// the previous choice.
		switch (pLevel) {
		case 1:
			whichDisplay(true, false, false, false);
			break;
		case 2:
			whichDisplay(false, true, false, false);
			break;
		case 3:
			whichDisplay(false, false, true, false);
			break;
		case 4:
			whichDisplay(false, false, false, true);
			break;
		default:
			break;
		}
	}

	private void whichDisplay(boolean pDisplay_s, boolean pDisplay_m,
			boolean pDisplay_b, boolean pDisplay_r) {
		mBullet_s.setVisible(pDisplay_s);
		mBullet_m.setVisible(pDisplay_m);
		mBullet_b.setVisible(pDisplay_b);
		mBullet_r.setVisible(pDisplay_r);
	}

	@Override
	public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack) {
		mEnemyBulletAttack = pEnemyLockAttack;
		onUpdateLevel(mVo_Bullet.getLevel());
		float offsetX = (float) Math.cos(shootRadian);
		float offsetY = (float) Math.sin(shootRadian);
		// The bullet spawns 18 units from the tower centre along the firing angle. The velocity
		// set below lasts only until the first onTdUpdate re-aims it.
		float dealt = 18;
		float aCenterX = mTower.getCentreX() + offsetX * dealt;
		float aCenterY = mTower.getCentreY() + offsetY * dealt;
		this.setCentrePosition(aCenterX, aCenterY);
		this.shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
		this.shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
		setRotation((float) Math.toDegrees(shootRadian) + 90);
		isShoot = true;
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		if (isShoot) {
			// 重新计算偏移量
			float dx = mEnemyBulletAttack.getCentreX() - getCentreX();
			float dy = mEnemyBulletAttack.getCentreY() - getCentreY();

			float radians = (float) Math.atan2(dy, dx);
			float offsetX = (float) Math.cos(radians);
			float offsetY = (float) Math.sin(radians);
			shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
			shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;

			onUpdateShoot(pSecondsElapsed);
		}
	}

	public void onUpdateShoot(float pSecondsElapsed) {
		// Moves by velocity times elapsed seconds, then tests the top-left corner against the
		// parent's width and height.
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		// 子弹飞出范围直接移除
		if (getX() > 0 && getX() < getParent().getWidth() && getY() > 0
				&& getY() < getParent().getHeight()) {
			checkIfHit();
		} else {
			resetBullet();
			LogKlw.v(" 飞出范围直接移除 子弹---> "
					+ this.getClass().getSimpleName());
		}
	}

	private void checkIfHit() {
		// Only the locked target is tested. A target with no parent counts as gone, and the bullet
		// resets without dealing damage.
		if (mEnemyBulletAttack != null && mEnemyBulletAttack.hasParent()) {
			CollisionRect collisionRect = mEnemyBulletAttack.getCollisionRect();
			if (mCollisionRect.collidesWith(collisionRect)) {
				mEnemyBulletAttack.onHitByBullet(mVo_Bullet);
				resetBullet();
			}
		} else {
			// 怪物不在场景可能完成移除
			mEnemyBulletAttack = null;
			resetBullet();
		}
	}

	private void resetBullet() {
		// The bullet stays attached: it is moved to the origin, stopped and hidden.
		setPosition(0, 0);
		isShoot = false;
		setDisplay(false);
	}
}
