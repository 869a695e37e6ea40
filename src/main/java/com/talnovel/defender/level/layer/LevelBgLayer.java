/*
 * Background layer of the level scene. It registers itself with the scene, creates the scrollable
 * map layer centred on itself, and passes open-level refreshes on to the map's list.
 */
package com.talnovel.defender.level.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.level.scene.LevelScene;

public class LevelBgLayer extends PackerLayer {
	private LevelScene mLevelScene;
	private LevelMapLayer mLevelMapLayer;

	public LevelBgLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		mLevelScene.setmLevelBgLayer(this);
		init();
		setWrapSize();
	}

	private void init() {
		// The map layer also registers itself with the scene from inside its own constructor.
		mLevelMapLayer = new LevelMapLayer(mLevelScene);
		mLevelMapLayer.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mLevelMapLayer);
	}

	public void updateOpenLevel() {
		mLevelMapLayer.getMapList().updateOpenLevel();
	}

	public LevelMapLayer getLevelMapLayer() {
		return mLevelMapLayer;
	}
}
