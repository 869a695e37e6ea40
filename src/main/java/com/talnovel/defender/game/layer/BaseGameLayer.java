/*
 * Base for the game layers, capping the height at 640 once the parent constructor has sized it.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.game.scene.GameScene;

public abstract class BaseGameLayer extends PackerLayer {
	public BaseGameLayer(GameScene pGameScene) {
		super(pGameScene);
		if (getHeight() > 640) {
			setHeight(640);
		}
	}
}
