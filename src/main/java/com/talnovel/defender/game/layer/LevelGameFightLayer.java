/*
 * Fight layer for level scenes; its constructor builds the fight group at once and narrows
 * getScene's type.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.game.scene.LevelGameScene;

public class LevelGameFightLayer extends GameFightLayer {

	public LevelGameFightLayer(LevelGameScene pScene) {
		super(pScene);
		updateMap("", "");
	}

	@Override
	public LevelGameScene getScene() {
		return (LevelGameScene) super.getScene();
	}
}
