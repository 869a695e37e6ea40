/*
 * A straight-flying bullet that looks different at each level. shootBullet picks the sprite for
 * the current level, rebuilds the collision box, places the bullet 15 units out from the tower
 * centre along the firing angle and fixes its velocity. Each onTdUpdate then moves it by velocity
 * times elapsed seconds and tests it against every monster and barrier in the scene's fight group.
 * At any level other than 4 the first enemy touched consumes the bullet and it detaches. At level
 * 4 it passes through, hits each enemy once as tracked in hasHitEnemys, and detaches only after
 * leaving the parent's bounds.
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

public class BulletBingGongJian extends BaseBulletGroup
{
	private PackerAnimatedSpineSprite mBullet_s;// 等级1子弹
	private PackerAnimatedSpineSprite mBullet_m;// 等级2子弹
	private PackerAnimatedSpineSprite mBullet_b;// 等级3子弹
	private PackerAnimatedSpineSprite mBullet_r;// 等级4子弹

	/**
	 * Points to the sprite for the current level and is null until onUpdateLevel gets a level from
	 * 1 to 4. Its size sets the collision box.
	 */
	private PackerAnimatedSpineSprite mCurrentBullet;

	/**
	 * Velocity in units per second: attack speed times the cosine and sine of the firing angle.
	 */
	private float shootOffsetX;
	private float shootOffsetY;

	private boolean isShoot = false;
	private int mLevel;

	/**
	 * Enemies already damaged by a level-4 bullet, so a piercing shot hits each one only once.
	 */
	private SmartList<IEnemy> hasHitEnemys = new SmartList<IEnemy>();

	public BulletBingGongJian(float pX, float pY, Vo_Bullet pVo_Bullet,
			ITower pTower, GameScene pGameScene)
	{
		super(pX, pY, 10, 10, pVo_Bullet, pTower, pGameScene);

		initView();
	}

	/**
	 * All four level sprites are created and attached up front, centred on this 10 by 10 group.
	 * onUpdateLevel only switches which one is visible.
	 */
	private void initView()
	{
		mBullet_s = new PackerAnimatedSpineSprite(0, 0,
				"binggongjian_1_zidan_animation", mVertexBufferObjectManager);
		mBullet_s.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_s);

		mBullet_m = new PackerAnimatedSpineSprite(0, 0,
				"binggongjian_2_zidan_animation", mVertexBufferObjectManager);
		mBullet_m.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_m);

		mBullet_b = new PackerAnimatedSpineSprite(0, 0,
				"binggongjian_3_zidan_animation", mVertexBufferObjectManager);
		mBullet_b.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_b);

		mBullet_r = new PackerAnimatedSpineSprite(0, 0,
				"binggongjian_4_zidan_zidan", mVertexBufferObjectManager);
		mBullet_r.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mBullet_r);
	}

	/**
	 * 碰撞体，用来检测子弹与敌人碰撞
	 */
	@Override
	public void updateCollisionRect()
	{
		// The box is the current sprite's full width and half its height, centred on the group.
		// Each onUpdateLevel call creates and attaches a new rectangle and replaces the field's
		// reference.
		mCollisionRect = new Rectangle(0, 0, mCurrentBullet.getWidth(),
				mCurrentBullet.getHeight() * 0.5f, mVertexBufferObjectManager);
		mCollisionRect.setCentrePosition(getCentreX(), getCentreY());
		mCollisionRect.setAlpha(0.5f);
		mCollisionRect.setColor(Color.RED);
		attachChild(mCollisionRect);

		// Kept invisible, since only its bounds matter to collidesWith.
		mCollisionRect.setVisible(false);
	}

	@Override
	public void onUpdateLevel(int pLevel)
	{
		mLevel = pLevel;
		// Levels 1 to 4 each pick one sprite. Any other value leaves visibility and mCurrentBullet
		// as they were.
		switch (pLevel)
		{
		case 1:
			whichDisplay(true, false, false, false);
			mCurrentBullet = mBullet_s;
			break;
		case 2:
			whichDisplay(false, true, false, false);
			mCurrentBullet = mBullet_m;
			break;
		case 3:
			whichDisplay(false, false, true, false);
			mCurrentBullet = mBullet_b;
			break;
		case 4:
			whichDisplay(false, false, false, true);
			mCurrentBullet = mBullet_r;
			break;
		default:
			break;
		}

		mCurrentBullet.animate(true);
		updateCollisionRect();
	}

	private void whichDisplay(boolean pDisplay_s, boolean pDisplay_m,
			boolean pDisplay_b, boolean pDisplay_r)
	{
		mBullet_s.setVisible(pDisplay_s);
		mBullet_m.setVisible(pDisplay_m);
		mBullet_b.setVisible(pDisplay_b);
		mBullet_r.setVisible(pDisplay_r);
	}

	@Override
	public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack)
	{
		// The level is read again on each shot, so a change to the bullet data shows on the next
		// shot.
		onUpdateLevel(mVo_Bullet.getLevel());
		float offsetX = (float) Math.cos(shootRadian);
		float offsetY = (float) Math.sin(shootRadian);
		// The spawn point is 15 units from the tower centre along the firing direction. For
		// example, radian 0 gives tower centre x + 15 at the same y.
		float dealt = 15;
		float aCenterX = mTower.getCentreX() + offsetX * dealt;
		float aCenterY = mTower.getCentreY() + offsetY * dealt;
		this.setCentrePosition(aCenterX, aCenterY);
		// Example: attack speed 300 at radian 0 gives velocity (300, 0), so a 0.02 s frame moves
		// the bullet 6 units along x.
		this.shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
		this.shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
		setRotation((float) Math.toDegrees(shootRadian) + 90);
		isShoot = true;
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed)
	{
		// Nothing moves or collides until shootBullet sets isShoot.
		if (isShoot)
		{
			onUpdateShoot(pSecondsElapsed);
		}
	}

	public void onUpdateShoot(float pSecondsElapsed)
	{
		// The bounds test that follows compares the group's top-left x and y with the parent's
		// width and height, so reaching 0 or the far edge detaches the bullet.
		setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
		setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
		// 子弹飞出范围直接移除
		if (getX() > 0 && getX() < getParent().getWidth() && getY() > 0
				&& getY() < getParent().getHeight())
		{
			// Monsters are checked before barriers, each list from its last index to its first. A
			// null or empty list is skipped.
			SmartList<IMonster> aMonsters = getScene().getFightGroup()
					.getMonsters();
			SmartList<IBarrier> aBarriers = getScene().getFightGroup()
					.getBarriers();
			if (aMonsters != null && !aMonsters.isEmpty())
			{
				for (int i = aMonsters.size() - 1; i >= 0; i--)
				{
					checkIfHit(aMonsters.get(i));
				}
			}
			if (aBarriers != null && !aBarriers.isEmpty())
			{
				for (int i = aBarriers.size() - 1; i >= 0; i--)
				{
					checkIfHit(aBarriers.get(i));
				}
			}
		}
		else
		{
			detachSelf();
			LogKlw.d(" 飞出范围直接移除 子弹---> "
					+ this.getClass().getSimpleName());
		}
	}

	private void checkIfHit(IEnemy pEnemy)
	{
		// At any level other than 4, one hit consumes the bullet. isShoot is checked so that after
		// a hit, no other enemy in the same loop is damaged.
		if (mLevel != 4)
		{
			CollisionRect collisionRect = pEnemy.getCollisionRect();
			if (isShoot && mCollisionRect.collidesWith(collisionRect))
			{
				pEnemy.onHitByBullet(mVo_Bullet);
				// After detaching, the remaining enemies checked by onUpdateShoot this frame are
				// skipped.
				isShoot = false;
				detachSelf();
			}
		}else {
			// Level 4 pierces: there is no isShoot check, and each colliding enemy is recorded and
			// hit once while the bullet keeps flying.
			if (!hasHitEnemys.contains(pEnemy))
			{
				CollisionRect collisionRect = pEnemy.getCollisionRect();
				if (mCollisionRect.collidesWith(collisionRect))
				{
					hasHitEnemys.add(pEnemy);
					pEnemy.onHitByBullet(mVo_Bullet);
				}
			}
		}
	}

	@Override
	public void onDetached()
	{
		super.onDetached();
		// Releases the hit list once the bullet leaves the scene graph.
		hasHitEnemys = null;
	}
}
