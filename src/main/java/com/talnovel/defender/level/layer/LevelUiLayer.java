/*
 * Builds the top bar of the level scene: a row of back, store, new-gift and gift buttons, a
 * diamond bar centred on the layer and a power bar on the right edge. The layer registers itself
 * with the scene before building these. While the stored guide flag is false, it also shows a
 * guide shade whose button opens a tower card dialog. Each click plays a sound and then either
 * returns to the menu scene or opens a dialog on the scene's dialog layer.
 */
package com.talnovel.defender.level.layer;

import android.util.Log;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.MainActivity;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.guide.GuideGiftDialog;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.entity.DiamondBarGroup;
import com.talnovel.defender.level.entity.PowerBarGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.HappyGiftDialog;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

import testexit.Exit;

public class LevelUiLayer extends BaseLevelLayer implements ButtonSprite.OnClickListener,
		GuideShade.OnGuideButtonClickCallback {

	private LevelScene mLevelScene;

	private ScaleButtonSprite mBackToMenuButton;// Button returning to the main
												// menu
	private ScaleButtonSprite mStoreButton;
	private ScaleButtonSprite mGiftButton;
	private ScaleButtonSprite mNewButton;
	private PackerButton fankuiButton;
	private GuideShade mGuideShade;

	// Power bar group, aligned to the right edge
	private PowerBarGroup mPowerBarGroup;

	private DiamondBarGroup mDiamondBarGroup;

	public LevelUiLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		// The scene field must be set before init, because init passes it to the diamond and power
		// bar groups.
		mLevelScene = pLevelScene;
		mLevelScene.setmLevelUiLayer(this);
		init();
		// The guide shade is created only while the guide flag read through DataUtil is false, so
		// getmGuideShade returns null otherwise.
		if (!DataUtil.getGuide(getActivity())) {
			mGuideShade = new GuideShade(this);
			mGuideShade.show(0, 90, 133, "checkpoint_checkpoint_guide", this);
		}
	}

	private void init() {
		mBackToMenuButton = new ScaleButtonSprite(7, -2.0571151e-38F,
				"comm_button_back", mVertexBufferObjectManager,
				this);
		attachChild(mBackToMenuButton);

		mStoreButton = new ScaleButtonSprite(0, 0,
				"checkpoint_button_shop", mVertexBufferObjectManager,
				this);
		// Buttons are chained from left to right. Each one's x is the previous button's right edge
		// plus 7, and its vertical centre matches the back button's.
		mStoreButton.setX(mBackToMenuButton.getRightX() + 7);
		mStoreButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mStoreButton);
		fankuiButton = new PackerButton(0, 0, "game_fankui",
				mVertexBufferObjectManager, this);
		fankuiButton.setX(mStoreButton.getRightX() + 7);
		fankuiButton.setCentrePositionY(mBackToMenuButton.getCentreY());

		mNewButton = new ScaleButtonSprite(0, 0,
				"checkpoint_button_xslb",
				mVertexBufferObjectManager, this);
		// Placed right after the store button, at the same x as the feedback button.
		mNewButton.setX(mStoreButton.getRightX() + 7);
		mNewButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mNewButton);

		mGiftButton = new ScaleButtonSprite(0, 0,
				"checkpoint_button_new_gift",
				mVertexBufferObjectManager, this);
		mGiftButton.setX(7 + mNewButton.getRightX());
		mGiftButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mGiftButton);

		mDiamondBarGroup = new DiamondBarGroup(mLevelScene);
		// The diamond bar is centred horizontally on the layer and vertically on the button row.
		mDiamondBarGroup.setCentrePositionX(getCentreX());
		mDiamondBarGroup.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mDiamondBarGroup);

		mPowerBarGroup = new PowerBarGroup(mLevelScene);
		// Only x is set here, so the power bar's right edge sits on the layer's right edge.
		mPowerBarGroup.setRightPositionX(getWidth());
		attachChild(mPowerBarGroup);

	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The sound plays for every click, before the button is matched by identity below.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mBackToMenuButton) {
			// The back button leaves this scene for the menu scene through the scene manager.
			SceneMgr.getInstance().startScene(mLevelScene, 1, MenuScene.class, 0);
		} else {
			if (pButtonSprite == mStoreButton) {
				Log.d("onclick", "dev");
				Exit.exit(MainActivity.mAcitivity);
				// Each dialog is given the scene's dialog layer, which the scene registered
				// separately.
				new StoreDialog(mLevelScene.getmLevelDialogLayer(), "");
				Exit.exit(MainActivity.mAcitivity);
			}else if (pButtonSprite == mNewButton) {
				new GuideGiftDialog(mLevelScene.getmLevelDialogLayer());
				Exit.exit(MainActivity.mAcitivity);

			}else if (pButtonSprite == mGiftButton) {
				new HappyGiftDialog(mLevelScene.getmLevelDialogLayer());
				Exit.exit(MainActivity.mAcitivity);
			}
		}
	}

	public PowerBarGroup getmPowerBarGroup() {
		return mPowerBarGroup;
	}

	public DiamondBarGroup getmDiamondBarGroup() {
		return mDiamondBarGroup;
	}

	/** The first-run guide shown on this layer, or null once the guide is done. */
	public GuideShade getmGuideShade() {
		return mGuideShade;
	}

	@Override
	public void onGuideButtonClick() {
		// Tapping the guide shade's button opens the tower card dialog on the dialog layer and
		// shows it at once.
		new TowerCardDialog(mLevelScene.getmLevelDialogLayer(), 1, 1, false)
				.show();
	}

}
