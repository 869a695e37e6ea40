/*
 * UI layer for level scenes that only narrows getScene to return a LevelGameScene.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.game.scene.LevelGameScene;

public class LevelGameUiLayer extends GameUiLayer {

	public LevelGameUiLayer(LevelGameScene pGameScene) {
		super(pGameScene);
	}

	@Override
	public LevelGameScene getScene() {
		return (LevelGameScene) super.getScene();
	}

}
