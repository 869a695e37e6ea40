// Stand-in for the com.kk engine's MatchLayer: a layer at (0, 0) the size of the camera.
package com.kk.entity.layer;

import com.kk.entity.scene.Scene;

public class MatchLayer extends Layer {
	public MatchLayer(Scene pScene) {
		super(0, 0, pScene.getCameraWidth(), pScene.getCameraHeight(), pScene);
	}
}
