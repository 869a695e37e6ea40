// Stand-in for the com.kk engine's Camera: the game's view size (camera units) and the surface
// size in pixels it maps to. It does not move.
package com.kk.engine.camera;

public class Camera {
	private final float mWidth;
	private final float mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mSurfaceWidth = Math.round(pWidth);
		mSurfaceHeight = Math.round(pHeight);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}

	/** Engine internal: the pixel size of the view the camera shows on. */
	public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}
}
