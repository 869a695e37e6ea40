/*
 * A piercing bullet that flies in a straight line from its firing angle and can damage many
 * enemies. shootBullet shows and animates the sprite for the current level, places the bullet 15
 * units out from the tower and fixes its velocity. Each onTdUpdate then moves it and tests it
 * against every monster and barrier in the scene's fight group. Each enemy it touches is hit once,
 * as tracked in hasHitEnemys. The bullet keeps going until it leaves the parent's bounds, where it
 * detaches itself.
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

public class BulletDaoDan extends BaseBulletGroup {

	private IEnemy mEnemyBulletAttack;

	private PackerAnimatedSpineSprite mBullet_s;// 等级1子弹
	private PackerAnimatedSpineSprite mBullet_m;// 等级2子弹
	private PackerAnimatedSpineSprite mBullet_b;// 等级3子弹
	private PackerAnimatedSpineSprite mBullet_r;// 等级4子弹

	/**
	 * Velocity in units per second, derived from attack speed and the firing angle.
	 */
	private float shootOffsetX;
	private float shootOffsetY;

	private boolean isShoot = false;

	/**
	 * Enemies already hit by this shot. Checking it before each collision test keeps one enemy
	 * from taking two hits from the same bullet.
	 */
	private SmartList<IEnemy> hasHitEnemys = new SmartList<IEnemy>();

	public BulletDaoDan(float pX, float pY, Vo_Bullet pVo_Bullet,
			ITower pTower, GameScene pGameScene) {
		super(pX, pY, 60, 10, pVo_Bullet, pTower, pGameScene);

		initView();
		updateCollisionRect();
	}

	// 初始化view
	private void initView() {
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,
				"daodan_1_zidan_zidan", mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);

		mBullet_m = new PackerAnimatedSpineSprite(0, 0,
				"daodan_2_zidan_zidan", mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);

		mBullet_b = new PackerAnimatedSpineSprite(0, 0,
				"daodan_3_zidan_zidan", mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);

		mBullet_r = new PackerAnimatedSpineSprite(0, 0,
				"daodan_4_zidan_zidan", mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}

	/**
	 * 碰撞体，用来检测子弹与敌人碰撞
	 */
	@Override
	public void updateCollisionRect() {
		// The box spans the group's full 60-unit width at a height of 5, centred on the group. It
		// is built once in the constructor and does not change with level.
		mCollisionRect = new Rectangle(0, 0, getWidth(), 5,
				mVertexBufferObjectManager);
		mCollisionRect.setAlpha(0.6f);
		mCollisionRect.setColor(Color.BLUE);
		mCollisionRect.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mCollisionRect);

		// Hidden, since only its bounds are used for collision.
		mCollisionRect.setVisible(false);
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		// Each level shows its own sprite and starts its animation. Values outside 1 to 4 change
		// nothing.
		switch (pLevel) {
		case 1:
			whichDisplay(true, false, false, false);
			mBullet_s.animate(true);
			break;
		case 2:
			whichDisplay(false, true, false, false);
			mBullet_m.animate(true);
			break;
		case 3:
			whichDisplay(false, false, true, false);
			mBullet_b.animate(true);
			break;
		case 4:
			whichDisplay(false, false, false, true);
			mBullet_r.animate(true);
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
		// Example: radian π/2 places the bullet at the tower's centre x and centre y + 15, with
		// rotation 90 + 90 = 180 degrees.
		float dealt = 15;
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
		// Until shootBullet sets isShoot, the bullet neither moves nor collides.
		if (isShoot) {
			onUpdateShoot(pSecondsElapsed);
		}
	}

	public void onUpdateShoot(float pSecondsElapsed) {
		// Moves by velocity times elapsed seconds, then tests the group's top-left x and y against
		// the parent's width and height.
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		// 子弹飞出范围直接移除
		if (getX() > 0 && getX() < getParent().getWidth() && getY() > 0
				&& getY() < getParent().getHeight()) {
			// Monsters come first, then barriers, each from last index to first. A hit does not
			// stop the loop, so one frame can damage several overlapping enemies.
			SmartList<IMonster> aMonsters = getScene().getFightGroup()
					.getMonsters();
			SmartList<IBarrier> aBarriers = getScene().getFightGroup()
					.getBarriers();
			if (aMonsters != null && !aMonsters.isEmpty()) {
				for (int i = aMonsters.size() - 1; i >= 0; i--) {
					checkIfHit(aMonsters.get(i));
				}
			}
			if (aBarriers != null && !aBarriers.isEmpty()) {
				for (int i = aBarriers.size() - 1; i >= 0; i--) {
					checkIfHit(aBarriers.get(i));
				}
			}
		} else {
			detachSelf();
			LogKlw.i(" 飞出范围直接移除 子弹---> "
					+ this.getClass().getSimpleName());
		}
	}

	private void checkIfHit(IEnemy pEnemy) {
		// An enemy already in the list is skipped before its collision rectangle is even fetched.
		if (!hasHitEnemys.contains(pEnemy)) {
			CollisionRect collisionRect = pEnemy.getCollisionRect();
			if (mCollisionRect.collidesWith(collisionRect)) {
				hasHitEnemys.add(pEnemy);
				pEnemy.onHitByBullet(mVo_Bullet);
			}
		}
	}

	@Override
	public void onDetached() {
		super.onDetached();
		// Once the bullet is detached, the hit list is emptied and then dropped.
		hasHitEnemys.clear();
		hasHitEnemys = null;
	}
}
