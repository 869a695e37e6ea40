/*
 * Holds the in-game interface: an upper bar, a lower bar stretched to the layer's width at its
 * bottom, and a countdown group that reports back here when it ends. When the countdown ends, the
 * guide runs if its stored flag is false, and otherwise the game starts on the scene.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.game.bussiness.event.IGameCycle;
import com.talnovel.defender.game.entity.ui.DownBar;
import com.talnovel.defender.game.entity.ui.GameCountDownGroup;
import com.talnovel.defender.game.entity.ui.UpBar;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.util.DataUtil;

public class GameUiLayer extends BaseGameLayer implements IGameCycle,
		GameCountDownGroup.IOnGameCountDownGroupListener,
		GuideShade.OnGuideButtonClickCallback {
	private DownBar mDownBar;
	private UpBar mUpBar;
	private GuideShade mGuideShade;
	private GameCountDownGroup mGameCountDownGroup;
	private GameScene mGameScene;

	public GameUiLayer(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		setIgnoreTouch(false);
		init();
	}

	private void init() {

		mUpBar = new UpBar(mGameScene);

		attachChild(mUpBar);

		mDownBar = new DownBar(mGameScene);
		mDownBar.setBottomPositionY(getBottomY());
		mDownBar.setWidth(getWidth());
		attachChild(mDownBar);

		// The countdown group is centred and given this layer as listener, but only readyGo shows
		// it.
		mGameCountDownGroup = new GameCountDownGroup(this);
		mGameCountDownGroup.setCentrePosition(getWidthHalf(), getHeightHalf());
		mGameCountDownGroup.setOnGameCountDownGroupListener(this);
	}

	public void readyGo() {
		mGameCountDownGroup.show();
	}

	@Override
	public void onCountDownPlayEnd() {
		// 1.如果是第一次打开游戏，需要显示引导
		if (!DataUtil.getGuide(getActivity())) {
			mGuideShade = new GuideShade(this);
			mGuideShade.show(3, -253.0f, -101.0f, "game_guide_light", this);
		} else {
			mGameScene.startGame();
		}
	}

	@Override
	public GameScene getScene() {
		return (GameScene) super.getScene();
	}

	@Override
	public void resetGame() {

	}

	@Override
	public void startGame() {

	}

	@Override
	public void resumeGame() {

	}

	@Override
	public void pauseGame() {

	}

	@Override
	public void endGame() {

	}

	public DownBar getmDownBar() {
		return mDownBar;
	}

	public UpBar getmUpBar() {
		return mUpBar;
	}

	@Override
	public void onGuideButtonClick() {
		// Each click moves the guide one step on, from 3 to 4, 5, 6 and then 7; at step 7 or any
		// other step a click does nothing.
		if (mGuideShade.getmStep() == 3) {
			mGuideShade.show(4, -255.0f, -183.0f, "game_create_qtp", this);
		} else if (mGuideShade.getmStep() == 4) {
			mGuideShade.show(5, -249.0f, -93.0f, "game_guide_jcta", this);
		} else if (mGuideShade.getmStep() == 5) {
			mGuideShade.show(6, -255.0f, -183.0f, "game_guide_tower_levelup", this);
		} else if (mGuideShade.getmStep() == 6) {
			mGuideShade.show(7, -255.0f, -183.0f, "", this);
		}
	}
}
