/*
 * Plain game layer; the pause dialog is built on it.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.game.scene.GameScene;

public class GameDialogLayer extends BaseGameLayer {

	public GameDialogLayer(GameScene pScene) {
		super(pScene);
	}
}
