/*
 * Base for every layer inside a level scene; it caps the layer height at 640 once the parent
 * constructor has sized it.
 */
package com.talnovel.defender.level.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.level.scene.LevelScene;

//所有在LevelScene中的Layer的基类
public abstract class BaseLevelLayer extends PackerLayer {

	public BaseLevelLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		if (getHeight() > 640.0F) {
			setHeight(640.0F);
		}
	}
}
