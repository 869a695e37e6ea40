/*
 * Gives each placed tower its effects and rampage timer: the constructor builds three spine
 * effects on the fight top group, initView adds a level-up tip icon, and onUpdateLevel plays the
 * effect and sound for a level. At level 4, onTdUpdate counts elapsed seconds. Once the rampage
 * duration passes, it returns to the pre-rampage level, shows the update tips again and closes any
 * open attack range.
 */
package com.talnovel.defender.game.entity.tower;

import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.DialogSprite;
import com.talnovel.defender.game.base.TdUpdatePackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.common.IUpdateLevel;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Tower;
import com.talnovel.defender.res.AudRes;

public abstract class BaseTower extends TdUpdatePackerGroup implements
		IUpdateLevel, ITower {
	protected Vo_Tower mVo_Tower;
	protected GridSprite mGridSprite;
	protected GameScene mGameScene;
	protected FightGroup mFightGroup;


	private DialogSprite mUpdateTip;
	private DialogAnimatedSpineSprite mTowerCreateEf, mUpdateLevelEfDefault,
			mUpdateLevelRampage;

	public BaseTower(float pX, float pY, Vo_Tower pVo_Tower,
					 GridSprite pGridSprite, GameScene pGameScene) {
		super(pX, pY, 60, 60, pGameScene);
		this.mVo_Tower = pVo_Tower;
		this.mGridSprite = pGridSprite;
		this.mGameScene = pGameScene;
		mFightGroup = pGameScene.getFightGroup();
		this.setChildrenIgnoreTdUpdate(false);
		// effects
		mTowerCreateEf = new DialogAnimatedSpineSprite(
				"chuangta_chuangta_chuangta", mVertexBufferObjectManager,
				mFightGroup.getFightTopGroup());
		mUpdateLevelEfDefault = new DialogAnimatedSpineSprite(
				"putongshengji_putongshengji_animation",
				mVertexBufferObjectManager, mFightGroup.getFightTopGroup());
		mUpdateLevelRampage = new DialogAnimatedSpineSprite(
				"baozoushengji_baozoushengji_baozoushengji",
				mVertexBufferObjectManager, mFightGroup.getFightTopGroup());
	}

	/**
	 * Must run before showOrCancleUpdateTip, which uses mUpdateTip without a null check. The icon
	 * is a child of this tower, with its bottom at y 0 and centred on the tower's x.
	 */
	public void initView() {
		mUpdateTip = new DialogSprite("game_ico_levelup",
				mVertexBufferObjectManager, this);
		mUpdateTip.setBottomPositionY(0);
		mUpdateTip.setCentrePositionX(this.getCentreX());
	}

	@Override
	public void showOrCancleUpdateTip(boolean isShow) {
		if (isShow) {
			mUpdateTip.show();
			// Checking first keeps repeated show calls from restarting the animation.
			if (!mUpdateTip.isAnimationRunning()) {
				mUpdateTip.animate(100);
			}
		} else {
			mUpdateTip.cancel();
			mUpdateTip.stopAnimation(0);
		}

	}

	@Override
	public void onUpdateLevel(int pLevel) {

		// Level 1 is placement and shows the create effect 5 px right of the grid cell centre.
		// Levels 2 and 3 share the normal upgrade effect 23 px above the tower centre. Level 4
		// plays the rampage effect 25 px above and hides this tower's update tips. Other levels do
		// nothing.
		switch (pLevel) {
		case 1:
			mTowerCreateEf.show(this.getGridSprite().getCentreX() + 5,
					this.getGridSprite().getCentreY());
			break;
		case 2:
		case 3:
			AudRes.playSound("mfx/Items_TowerUpdata.mp3");
			mUpdateLevelEfDefault.show(this.getCentreX(),
					this.getCentreY() - 23);
			break;
		case 4:
			AudRes.playSound("mfx/Items_TowerUpdata.mp3");
			mUpdateLevelRampage.show(this.getCentreX(), this.getCentreY() - 25);
			// hide tips of update
			mFightGroup.hideTipsUpdate(this);
			break;

		default:
			break;
		}
	}

	@Override
	public GridSprite getGridSprite() {
		return mGridSprite;
	}

	@Override
	public Vo_Tower getVo_Tower() {
		return mVo_Tower;
	}

	@Override
	public void onDetached() {
		// The create effect is reused for removal; it was built with the fight top group rather
		// than this tower, so it can still play after the tower detaches.
		mTowerCreateEf.show(this.getGridSprite().getCentreX() + 5,
				this.getGridSprite().getCentreY());
		super.onDetached();
	}

	/**
	 * reset tower's level to level before rampage if tower is rampage enabled
	 */
	private float pTimerPassed = 0f;

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);
		// The timer only runs at level 4 and is zeroed when it fires; e.g. with a rampage duration
		// of 10 and 0.5 s frames, the twentieth frame reaches 10 and triggers the return.
		if (getVo_Tower().getTowerLevel() == 4) {
			pTimerPassed += pSecondsElapsed;
			if (pTimerPassed >= getVo_Tower().getRampageDuration()) {
				pTimerPassed = 0f;
				// The tower returns to its earlier level: each subclass sets that level's stats
				// again through Vo_Tower.updateTowerLevel, which keeps the prices as they were.
				this.onUpdateLevel(getVo_Tower().getTowerLevelBeforeRampage());
				// display tips of update
				mFightGroup.displayTipsUpdate(this);
				if (mFightGroup.isAttackRangeShowing()) {
					mFightGroup.cancelAttackRangeGroup();
				}
			}
		}
	}

}
