// Stand-in for the com.kk engine's MatchScene: a scene the size of the camera.
package com.kk.entity.scene;

import com.kk.ui.activity.GameActivity;

public class MatchScene extends Scene {

	public MatchScene() {
	}

	@Override
	public void setActivity(GameActivity pActivity) {
		super.setActivity(pActivity);
		mWidth = getCameraWidth();
		mHeight = getCameraHeight();
	}
}
