/*
 * Builds its own LevelGameFightLayer and LevelGameUiLayer before the shared layer setup, so
 * GameScene keeps them and creates only the map and dialog layers.
 */
package com.talnovel.defender.game.scene;

import com.kk.content.SceneBundle;
import com.talnovel.defender.game.layer.LevelGameFightLayer;
import com.talnovel.defender.game.layer.LevelGameUiLayer;

public class LevelGameScene extends GameScene {

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
	}

	/**
	 * @Title: onGameCreate
	 * @Description: 关卡游戏界面的创建跟一般的关卡游戏不一样
	 * @return: void
	 */
	@Override
	protected void onGameCreate() {
		// 战场层
		mGameFightLayer = new LevelGameFightLayer(this);
		attachChild(mGameFightLayer);

		// ui层
		mGameUiLayer = new LevelGameUiLayer(this);
		attachChild(mGameUiLayer);

		// Must run after the two assignments above; its null checks then skip those layers but
		// still set their order and centre.
		super.onGameCreate();
	}
}
