/*
 * A tappable bar that shows the player's saved diamond total centred on a background sprite, and
 * opens the shop dialog when tapped. The constructor builds the background first, then reads the
 * stored total and places the number over it. setDiamondTotalNum can be called again later to
 * refresh the figure. Touch down inside shrinks the group to 90%, release inside restores it,
 * plays a click and shows the shop, and a move outside restores the scale.
 */
package com.talnovel.defender.level.entity;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class DiamondBarGroup extends PackerGroup {

	private LevelScene mLevelScene;

	private PackerSprite mDiamondBarBgSprite;

	private NumberGroupStatic mDiamondTotalNum;

	public DiamondBarGroup(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		this.setIgnoreTouch(false);
		init();
	}

	private void init() {

		// 钻石背景框
		mDiamondBarBgSprite = new PackerSprite("checkpoint_diamond_bg",
				mVertexBufferObjectManager);
		attachChild(mDiamondBarBgSprite);
		setWrapSize();

		// 钻石总数字
		mDiamondTotalNum = new NumberGroupStatic(0, 0, "game_top_number", 0,
				mLevelScene);
		attachChild(mDiamondTotalNum);
		int diamondNum = DataUtil.getPlayerDiamond(getActivity());
		setDiamondTotalNum(diamondNum);

	}

	/**
	 * Shows pNum centred on the bar's background.
	 */
	public void setDiamondTotalNum(int pNum) {
		mDiamondTotalNum.setNum("" + pNum);
		// Re-centring follows every setNum because the digit count, and so the number's width,
		// changes with the value, for example going from 9 to 10.
		mDiamondTotalNum.setCentrePositionX(mDiamondBarBgSprite.getCentreX());
		mDiamondTotalNum.setCentrePositionY(mDiamondBarBgSprite.getCentreY());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				setScale(0.9f);
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				setScale(1.0f);
				new ShopDialog(mLevelScene.getmLevelDialogLayer()).show();			
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				setScale(1.0f);
			}
		}
		// Returns true for every action, including touches that land outside the bar.
		return true;
	}
}
