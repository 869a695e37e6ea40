// Stand-in for the com.kk engine's PixelPerfectEngineOptions: builds the camera from the desired
// width and the display's aspect ratio.
package com.kk.engine.options;

import android.content.Context;
import android.util.DisplayMetrics;

import com.kk.engine.camera.Camera;

public class PixelPerfectEngineOptions {
	private final Context mContext;
	private final Class<? extends Camera> mCameraClass;
	private int mDesiredSize;
	private ScreenOrientation mScreenOrientation = ScreenOrientation.LANDSCAPE_FIXED;
	private PixelPerfectMode mPixelPerfectMode = PixelPerfectMode.CHANGE_HEIGHT;

	public PixelPerfectEngineOptions(Context pContext, Class<? extends Camera> pCameraClass) {
		mContext = pContext;
		mCameraClass = pCameraClass;
	}

	public void setDesiredSize(int pDesiredSize) {
		mDesiredSize = pDesiredSize;
	}

	public void setScreenOrientation(ScreenOrientation pScreenOrientation) {
		mScreenOrientation = pScreenOrientation;
	}

	public void setPixelPerfectMode(PixelPerfectMode pPixelPerfectMode) {
		mPixelPerfectMode = pPixelPerfectMode;
	}

	/**
	 * Engine internal: CHANGE_HEIGHT keeps the desired size as the width (along the long side in
	 * landscape) and takes the height from the display's aspect ratio.
	 */
	public Camera createCamera() {
		final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		final float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		final float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		final float width = mDesiredSize;
		final float height = Math.round(width * shortSide / longSide);
		try {
			return mCameraClass.getConstructor(float.class, float.class, float.class, float.class)
					.newInstance(0f, 0f, width, height);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
