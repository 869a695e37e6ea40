/*
 * Abstract base for frame-update handlers that keeps the game scene given at construction and
 * exposes it through getScene, while subclasses supply onTdUpdate. The scene is set once and never
 * replaced.
 */
package com.talnovel.defender.game.bussiness.handler;

import com.talnovel.defender.game.scene.GameScene;

public abstract class TdUpdateHandler implements ITdUpdateHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private GameScene mGameScene;

	// ===========================================================
	// Constructors
	// ===========================================================
	public TdUpdateHandler(GameScene pGameScene) {
		mGameScene = pGameScene;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public GameScene getScene() {
		return mGameScene;
	}

}
