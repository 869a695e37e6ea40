/*
 * Top bar that shows the current and total wave count, gold and diamonds, and has menu, pause and
 * speed-up buttons. The constructor registers the bar with the GameScene and lays out every sprite
 * relative to the background. It then fills in starting values from the player data and the stored
 * diamond count. Setters rewrite a number and re-position it. Clicks open the pause dialog, toggle
 * the fight pause, or switch the fight layer's time scale between 1.0 and 1.5.
 */
package com.talnovel.defender.game.entity.ui;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.dialog.PauseDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

/**
 * 顶部信息条
 * 
 */
public class UpBar extends PackerGroup implements ButtonSprite.OnClickListener {

	private PackerSprite mBackground;

	private ScaleButtonSprite mMenuSprite;
	private ScaleButtonSprite mPauseStartSprite;
	private ScaleButtonSprite mAcceleratedSprite;

	private PackerAnimatedSprite mWaveNumberSprite;
	private NumberGroupStatic mWaveNumber;
	private NumberGroupStatic mWaveTotalNumber;

	private PackerSprite mGoldNumBgSprite;
	private PackerSprite mGoldSprite;
	private NumberGroupStatic mGoldNumber;

	private PackerSprite mDiamondNumBgSprite;
	private PackerSprite mDiamondSprite;
	private NumberGroupStatic mDiamondNumber;
	
	private Vo_Player mVo_Player;
	private GameScene mGameScene;
	/**
	 * Tracks whether the fight is running for the pause toggle; it starts true and flips on each
	 * pause-button click.
	 */
	private boolean mRunning = true;

	public UpBar(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		// The bar is registered before initView runs. initView's setGoldNum also calls into the
		// scene's fight group, so that group must already exist when this bar is built.
		mGameScene.setmUpBar(this);
		
		mVo_Player = mGameScene.getVo_Player();
		
		setIgnoreTouch(false);
		initView();
		setWrapSize();
	}

	private void initView() {
		mBackground = new PackerSprite("game_top_bg", mVertexBufferObjectManager);
		attachChild(mBackground);

		mMenuSprite = new ScaleButtonSprite(0, 0, "game_top_button_menu", mVertexBufferObjectManager, this);
		// Buttons are laid out right to left: menu sits 45 px in from the background's right edge,
		// then pause and speed-up each sit 7 px left of the one before.
		mMenuSprite.setRightPositionX(mBackground.getRightX() - 45f);
		attachChild(mMenuSprite);

		mPauseStartSprite = new ScaleButtonSprite(0, 0, "game_top_button_pause", mVertexBufferObjectManager, this);
		mPauseStartSprite.setRightPositionX(mMenuSprite.getLeftX() - 7f);
		attachChild(mPauseStartSprite);

		mAcceleratedSprite = new ScaleButtonSprite(0, 0, "game_top_button_speedup", mVertexBufferObjectManager, this);
		mAcceleratedSprite.setScaleNum(1f);
		mAcceleratedSprite.setRightPositionX(mPauseStartSprite.getLeftX() - 7f);
		attachChild(mAcceleratedSprite);
		
		// 波数显示
		mWaveNumberSprite = new PackerAnimatedSprite("game_top_word", mVertexBufferObjectManager);
		mWaveNumberSprite.setCentrePositionX(mBackground.getCentreX());
		mWaveNumberSprite.setCentrePositionY(mBackground.getCentreY() - 10);
		attachChild(mWaveNumberSprite);

		mWaveNumber = new NumberGroupStatic("game_top_number", 10, mGameScene);
		attachChild(mWaveNumber);

		mWaveTotalNumber = new NumberGroupStatic("game_top_number", 0, mGameScene);
		mWaveTotalNumber.setScale(0.8f);
		attachChild(mWaveTotalNumber);

		// 金币
		mGoldNumBgSprite = new PackerSprite("game_ico_number_bg", mVertexBufferObjectManager);
		mGoldNumBgSprite.setX(mBackground.getX() + 49);
		mGoldNumBgSprite.setCentrePositionY(mBackground.getCentreY() - 9);
		attachChild(mGoldNumBgSprite);

		mGoldSprite = new PackerSprite("game_top_ico_money", mVertexBufferObjectManager);
		mGoldSprite.setX(mGoldNumBgSprite.getX() - 11);
		mGoldSprite.setY(mGoldNumBgSprite.getY());
		attachChild(mGoldSprite);

		mGoldNumber = new NumberGroupStatic(0, 0, "game_top_number", 0, mGameScene);
		attachChild(mGoldNumber);

		// 钻石
		mDiamondNumBgSprite = new PackerSprite("game_ico_number_bg", mVertexBufferObjectManager);
		mDiamondNumBgSprite.setX(mGoldSprite.getRightX() + 117);
		mDiamondNumBgSprite.setCentrePositionY(mGoldSprite.getCentreY() - 3);
		attachChild(mDiamondNumBgSprite);

		mDiamondSprite = new PackerSprite("comm_single_diamond", mVertexBufferObjectManager);
		mDiamondSprite.setX(mDiamondNumBgSprite.getX() - 11);
		mDiamondSprite.setY(mDiamondNumBgSprite.getY());
		attachChild(mDiamondSprite);

		mDiamondNumber = new NumberGroupStatic(0, 0, "game_top_number", 0, mGameScene);
		setDiamondNum(DataUtil.getPlayerDiamond(getActivity()));
		attachChild(mDiamondNumber);

		// Starting values are the level's total waves, the current wave shown as 01, and the
		// player's current coins.
		setTotalWaveNum(mVo_Player.getLevelWavesNum());
		setWaveNum("1");
		setGoldNum(mVo_Player.getCoin());
	}

	/**
	 * 设置波数
	 */
	public void setWaveNum(String pNum) {
		String str = pNum;
		// One-character input is padded to two digits: "7" becomes "07", while "12" is kept as is.
		if (pNum.length() < 2) {
			str = "0" + pNum;
		}
		mWaveNumber.setNum(str);
		// The position is set again after each setNum, placed 4 px right of the wave sprite's left
		// edge.
		mWaveNumber.setX(mWaveNumberSprite.getX() + 4);
		mWaveNumber.setCentrePositionY(mBackground.getCentreY() - 10);
	}

	/**
	 * 设置总波数
	 */
	public void setTotalWaveNum(int pNum) {
		String str = "";
		// Values below 10 get a leading zero: 5 shows as "05", and 12 shows as "12".
		if (pNum < 10) {
			str = "0";
		}
		mWaveTotalNumber.setNum(str + pNum);
		mWaveTotalNumber.setCentrePositionX(mWaveNumberSprite.getCentreX());
		mWaveTotalNumber.setCentrePositionY(mBackground.getCentreY() - 10);
	}

	/**
	 * 设置金币数量
	 */
	public void setGoldNum(int pNum) {
		mGoldNumber.setNum(pNum + "");
		mGoldNumber.setCentrePositionX(mGoldNumBgSprite.getCentreX() + 7);
		mGoldNumber.setCentrePositionY(mGoldNumBgSprite.getCentreY());
		// Each gold change also triggers the fight group's tip check.
		mGameScene.getFightGroup().checkTipsUpdate();
	}

	public void setDiamondNum(int pNum) {
		mDiamondNumber.setNum(pNum + "");
		mDiamondNumber.setCentrePositionX(mDiamondNumBgSprite.getCentreX() + 3);
		mDiamondNumber.setCentrePositionY(mDiamondNumBgSprite.getCentreY());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Always reports the touch as handled, so touches on the bar are consumed even away from
		// the buttons.
		return true;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The click sound plays for every button before the branch is chosen.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mMenuSprite) {
	        new PauseDialog(mGameScene.getGameDialogLayer()).show();
		} else if (pButtonSprite == mPauseStartSprite) {
			// Pausing switches the pause button and the wave sprite to frame 1 and hides both wave
			// numbers; resuming restores frame 0 and shows them again.
			if (mRunning) {
				mRunning = false;
				mPauseStartSprite.setCurrentTileIndex(1);
				mWaveNumberSprite.setCurrentTileIndex(1);
				// 战斗暂停
				mGameScene.getGameFightLayer().setPauseButtonPause(true);
				setWaveNumShow(false);
			} else {
				mRunning = true;
				mPauseStartSprite.setCurrentTileIndex(0);
				mWaveNumberSprite.setCurrentTileIndex(0);
				// 战斗重新开始
				mGameScene.getGameFightLayer().setPauseButtonPause(false);
				setWaveNumShow(true);
				
			}
		} else if (pButtonSprite == mAcceleratedSprite) {
			// The button's own frame holds the speed state: from frame 0 a click switches to 1.5x,
			// and from frame 1 it switches back to 1.0.
			if (mAcceleratedSprite.getCurrentTileIndex() == 0) {
				mAcceleratedSprite.setCurrentTileIndex(1);
				// 战斗加速
				mGameScene.getGameFightLayer().setTimeScale(1.5f);
			} else {
				mAcceleratedSprite.setCurrentTileIndex(0);
				// 战斗正常速度
				mGameScene.getGameFightLayer().setTimeScale(1.0f);
			}
		}

	}

	private void setWaveNumShow(boolean pFlag) {
		mWaveNumber.setVisible(pFlag);
		mWaveTotalNumber.setVisible(pFlag);
	}
	
	
	public ScaleButtonSprite getmPauseStartSprite() {
		return mPauseStartSprite;
	}
}
