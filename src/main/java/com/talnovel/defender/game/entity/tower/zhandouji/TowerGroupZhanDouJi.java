/*
 * Draws the ZhanDouJi turret, holding one sprite per level plus a muzzle-flash sprite.
 * onUpdateLevel attaches the sprite for the level and records its y as the muzzle offset.
 * getMuzzleCoordinates turns that point into the barrier tower group's coordinates so shots can
 * start there. startFly and stopFly toggle the animation of all four level sprites together, and
 * shoot plays the flash only at level 4.
 */
package com.talnovel.defender.game.entity.tower.zhandouji;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupZhanDouJi extends PackerGroup {

	protected PackerAnimatedSpineSprite mCurrentTowerSprite;
	public PackerAnimatedSpineSprite mTowerShootAction;
	private PackerAnimatedSpineSprite mTower_s, mTower_m, mTower_b, mTower_r;
	/**
	 * Stays 0 until onUpdateLevel runs, so shoot does nothing before the first level is set.
	 */
	private int mLevel = 0;
	private float mMuzzleOffsetY = 0;

	/**
	 * Guards startFly and stopFly so that repeated calls do not restart or re-stop the animations.
	 */
	private boolean isFlying = false;

	private GameScene mGameScene;
	private FightGroup mFightGroup;

	public TowerGroupZhanDouJi(GameScene pScene, FightGroup pFightGroup) {
		super(0, 0, 60, 60, pScene);
		this.mGameScene = pScene;
		this.mFightGroup = pFightGroup;
		initView();
	}

	private void initView() {

		mTower_s = new PackerAnimatedSpineSprite(0, 0,
				"zhandouji_1_paotai_paotai", mVertexBufferObjectManager);
		mTower_m = new PackerAnimatedSpineSprite(0, 0,
				"zhandouji_2_paotai_paotai", mVertexBufferObjectManager);
		mTower_b = new PackerAnimatedSpineSprite(0, 0,
				"zhandouji_3_paotai_animation", mVertexBufferObjectManager);
		mTower_r = new PackerAnimatedSpineSprite(0, 0,
				"zhandouji_4_paotai_paotai", mVertexBufferObjectManager);
		// The flash is built from getScene() rather than the vertex buffer manager, and it stays
		// attached for the group's lifetime; only its visibility changes.
		mTowerShootAction = new PackerAnimatedSpineSprite(0, 0,
				"zhandouji_4_qianhua_qianhua", getScene());

		mTower_s.setCentrePosition(getCentreX(), getCentreY());
		mTower_m.setCentrePosition(getCentreX(), getCentreY());
		mTower_b.setCentrePosition(getCentreX(), getCentreY());
		// The level-4 turret alone sits 22 units lower in y than the others, which also moves the
		// muzzle offset taken from it.
		mTower_r.setCentrePosition(getCentreX(), getCentreY() + 22);
		// The flash is centred horizontally with its bottom edge at y = 0.
		mTowerShootAction.setCentrePositionX(getWidthHalf());
		mTowerShootAction.setBottomPositionY(0);
		attachChild(mTowerShootAction);
	}

	public float[] getMuzzleCoordinates() {
		// The muzzle point (half width, mMuzzleOffsetY) is mapped to scene space and then into the
		// barrier tower group's local space, where bullets are attached.
		float[] XYs = convertLocalToSceneCoordinates(getWidthHalf(),
				mMuzzleOffsetY);
		float[] aMuzzleICoordinates = mFightGroup.getBarrierTowerGroup()
				.convertSceneToLocalCoordinates(XYs);
		return aMuzzleICoordinates;
	}

	public void onUpdateLevel(int pLevel) {
		mLevel = pLevel;
		if (mCurrentTowerSprite != null && mCurrentTowerSprite.hasParent()) {
			detachChild(mCurrentTowerSprite);
		}

		// Any flash still showing is hidden when the level changes.
		mTowerShootAction.setVisible(false);
		switch (pLevel) {
		case 1:
			mCurrentTowerSprite = mTower_s;
			break;
		case 2:
			mCurrentTowerSprite = mTower_m;
			break;
		case 3:
			mCurrentTowerSprite = mTower_b;
			break;
		case 4:
			mCurrentTowerSprite = mTower_r;
			break;
		}

		if (mCurrentTowerSprite != null) {
			// The muzzle offset follows the selected sprite's y, so it must be read after the
			// switch picks the sprite.
			mMuzzleOffsetY = mCurrentTowerSprite.getY();
			attachChild(mCurrentTowerSprite);
		}

	}

	/**
	 * @Description: 开启飞翔动画
	 */
	public void startFly() {
		if (!isFlying) {
			isFlying = true;
			mTower_s.animate(true);
			mTower_m.animate(true);
			mTower_b.animate(true);
			mTower_r.animate(true);
		}
	}

	/**
	 * @Description: 停止飞翔动画
	 */
	public void stopFly() {
		if (isFlying) {
			isFlying = false;
			mTower_s.stopAnimation();
			mTower_m.stopAnimation();
			mTower_b.stopAnimation();
			mTower_r.stopAnimation();

			mTower_s.setAnimationDelta(0);
			mTower_m.setAnimationDelta(0);
			mTower_b.setAnimationDelta(0);
			mTower_r.setAnimationDelta(0);
		}
	}

	/**
	 * @Description: 开枪
	 */
	public void shoot() {
		// At levels 1 to 3 the flash is not played; the listener shows it at animation start and
		// hides it at the end.
		if (mLevel == 4) {
			mTowerShootAction.animate(false, null, cAnimationStateListener);
		}
	}

	CAnimationStateListener cAnimationStateListener = new CAnimationStateListener() {
		@Override
		public void start(int trackIndex) {
			mTowerShootAction.setVisible(true);
		}

		@Override
		public void end(int trackIndex) {

			mTowerShootAction.setVisible(false);
		}
	};

}
