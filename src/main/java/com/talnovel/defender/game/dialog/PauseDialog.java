/*
 * Builds the in-game pause menu: a framed panel with the current level number between two title
 * words, plus buttons for continue, restart and back to menu. show pauses the fight layer and pops
 * the panel in with a scale sequence. cancel shrinks and fades the panel, and the dialog closes
 * only when that animation finishes and modifierListener calls the parent cancel. Restart costs
 * one stored power point; with none left, the player is sent to LevelScene instead.
 */
package com.talnovel.defender.game.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class PauseDialog extends DialogGroup implements ButtonSprite.OnClickListener {
	private GameScene mGameScene;
	private ScaleButtonSprite mContinueButton;
	private PackerSprite mContinueSprite;
	private ScaleButtonSprite mBackToMenuButton;
	private PackerSprite mBackToMenuSprite;
	private ScaleButtonSprite mReplayButton;
	private PackerSprite mReplaySprite;
	private NumberGroupStatic mLevelNum;
	private PackerGroup mContentGroup;
	private PackerSprite mBg;
	private PackerSprite mTitleDiSprite;
	private PackerSprite mTitleGuanSprite;

	public PauseDialog(EntityGroup pParent) {
		super(pParent);
		this.mGameScene = (GameScene) pParent.getScene();
		// init reads the level from mGameScene, so the scene must be set first.
		init();
	}

	private void init() {
		mContentGroup = new PackerGroup(mGameScene);
		
		mBg = new PackerSprite("comm_frame_b",mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		// The group takes the frame's size so the frame's centre can anchor the other widgets.
		mContentGroup.setWrapSize();
		
		mLevelNum = new NumberGroupStatic("pause_title_number",-5,mGameScene);
		String currentLevel = mGameScene.getVo_Player().getLevelStr();
		mLevelNum.setNum(currentLevel);
		// The number is centred on the frame at y 39. The two title words are then placed against
		// its left and right edges, so they follow its width.
		mLevelNum.setCentrePosition(mBg.getCentreX(), 39);
		mContentGroup.attachChild(mLevelNum);
		
		mTitleDiSprite = new PackerSprite(0, 19,
				"pause_title_word_di",mVertexBufferObjectManager);
		// The right edge of this word touches the number's left edge.
		mTitleDiSprite.setRightPositionX(mLevelNum.getX());
		mTitleDiSprite.setCentrePositionY(mLevelNum.getCentreY());
		mContentGroup.attachChild(mTitleDiSprite);
		
		mTitleGuanSprite = new PackerSprite(0, 19,
				"pause_title_word_guan",mVertexBufferObjectManager);
		mTitleGuanSprite.setX(mLevelNum.getRightX());
		mTitleGuanSprite.setCentrePositionY(mLevelNum.getCentreY());
		mContentGroup.attachChild(mTitleGuanSprite);
		
		// Buttons are stacked at y 133, 207 and 283 and centred on the frame. Each label sprite is
		// centred on its button after the button is placed.
		mContinueButton = new ScaleButtonSprite(0, 133,
				"comm_button_green",mVertexBufferObjectManager,this);
		mContinueButton.setCentrePositionX(mBg.getCentreX());
		mContentGroup.attachChild(mContinueButton);
		
		mContinueSprite = new PackerSprite("pause_word_continue", mVertexBufferObjectManager);
		mContinueSprite.setCentrePosition(mContinueButton.getCentreX(),
				mContinueButton.getCentreY());
		mContentGroup.attachChild(mContinueSprite);
		
		mReplayButton = new ScaleButtonSprite(0, 207,
				"comm_button_blue",mVertexBufferObjectManager,this);
		mReplayButton.setCentrePositionX(mBg.getCentreX());
		mContentGroup.attachChild(mReplayButton);
		
		mReplaySprite = new PackerSprite("pause_word_restart", mVertexBufferObjectManager);
		mReplaySprite.setCentrePosition(mReplayButton.getCentreX(),
				mReplayButton.getCentreY());
		mContentGroup.attachChild(mReplaySprite);
		
		mBackToMenuButton = new ScaleButtonSprite(0, 283,
				"comm_button_blue",mVertexBufferObjectManager,this);
		mBackToMenuButton.setCentrePositionX(mBg.getCentreX());
		mContentGroup.attachChild(mBackToMenuButton);
		
		mBackToMenuSprite = new PackerSprite("pause_word_home", mVertexBufferObjectManager);
		mBackToMenuSprite.setCentrePosition(mBackToMenuButton.getCentreX(),
				mBackToMenuButton.getCentreY());
		mContentGroup.attachChild(mBackToMenuSprite);
		
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
	}

	@Override
	public void show() {
		// Stops the fight layer while the menu is open; the continue button turns this off again.
		mGameScene.getGameFightLayer().setPauseMenuDialogPause(true);
		ScaleModifier scaleModifier1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier scaleModifier2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier scaleModifier3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(scaleModifier1,scaleModifier2,scaleModifier3);
		mContentGroup.registerEntityModifier(sem);
		// Pops the panel from 0.3 to 1.1, then 0.8, then 1.0 in three 0.1 s steps before the base
		// show runs.
		super.show();
	}

	@Override
	public void cancel() {
		ScaleModifier m1 = new ScaleModifier(0.3f, 1f, 0f);
		AlphaModifier m2 = new AlphaModifier(0.2f, 1f, 0f);
		// A scale to 0 over 0.3 s and a fade out over 0.2 s run together. The dialog is not closed
		// here but in modifierListener once they finish.
		ParallelEntityModifier pem = new ParallelEntityModifier(
				modifierListener, m1, m2);
		mContentGroup.registerEntityModifier(pem);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mContinueButton) {
			// Unpauses before the close animation starts.
			mGameScene.getGameFightLayer().setPauseMenuDialogPause(false);
			cancel();
		} else if (pButtonSprite == mReplayButton) {
			int powerNum = DataUtil.getPowerTotalNum(getActivity());
			// With no power left, restart becomes a return to LevelScene. Otherwise one point is
			// spent and saved (e.g. 3 becomes 2) before the game resets.
			if (powerNum < 1) {
				int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
				SceneMgr.getInstance().startScene(mGameScene,scene_key, LevelScene.class, 1);
			} else {
				powerNum--;
				DataUtil.setPowerTotalNum(getActivity(), powerNum);
				mGameScene.resetGame();
			}
		} else if (pButtonSprite == mBackToMenuButton) {
			// Goes to LevelScene for the current theme without a bundle, so no player data is
			// passed, unlike the victory dialog.
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1);
		}

	}

	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Calls DialogGroup's cancel, not the overridden one, which would start another
			// closing animation.
			PauseDialog.super.cancel();
		}
	};

}
