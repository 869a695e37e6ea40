/*
 * Holds the state the bullet classes share: the bullet data that supplies level and attack speed,
 * the firing tower, the game scene, and the collision rectangle that each subclass builds and
 * tests against enemies during updates.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.bussiness.handler.ITdUpdateHandler;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;

public abstract class BaseBulletGroup extends PackerGroup implements ITdUpdateHandler, IBullet {

	protected Vo_Bullet mVo_Bullet;// 子弹信息数据类 目前等级与拥有类型

	protected ITower mTower;// 炮塔类
	protected GameScene mGameScene;// 游戏场景类

	/**
	 * Stays null until a subclass assigns it, so getCollisionRect returns null before then.
	 */
	protected Rectangle mCollisionRect;// 攻击碰撞框

	public BaseBulletGroup(final float pX, final float pY, final float pWidth,
			float pHeight, Vo_Bullet pVo_Bullet, ITower pTower,
			GameScene pGameScene) {
		super(pX, pY, pWidth, pHeight, pGameScene);

		mVo_Bullet = pVo_Bullet;

		mTower = pTower;
		mGameScene = pGameScene;
	}

	@Override
	public GameScene getScene() {
		return mGameScene;
	}

	public Rectangle getCollisionRect() {
		return mCollisionRect;
	}

	public Vo_Bullet getVo_Bullet() {
		return mVo_Bullet;
	}
}
