/*
 * Layer that the level scene's dialogs are built on. It keeps the scene and accepts button clicks
 * without acting on them.
 */
package com.talnovel.defender.level.layer;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.level.scene.LevelScene;

// Layer that hosts the dialogs of the level scene
public class LevelDialogLayer extends BaseLevelLayer implements
		ButtonSprite.OnClickListener {
	private LevelScene mLevelScene;
	public LevelDialogLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
	}
}
