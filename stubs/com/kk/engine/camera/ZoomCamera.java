// Stand-in for the com.kk engine's ZoomCamera: a Camera (no zoom is ever used by the game).
package com.kk.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
