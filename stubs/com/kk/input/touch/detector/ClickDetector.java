// Stand-in for the com.kk engine's ClickDetector: a down followed by an up of the same pointer
// within the given milliseconds is a click, reported with the up's scene coordinates.
package com.kk.input.touch.detector;

import android.os.SystemClock;

import com.kk.input.touch.TouchEvent;

public class ClickDetector {
	private final long mTriggerClickMaximumMilliseconds;
	private final IClickDetectorListener mClickDetectorListener;
	private int mPointerID = -1;
	private long mDownTimeMillis;

	public ClickDetector(long pTriggerClickMaximumMilliseconds, IClickDetectorListener pClickDetectorListener) {
		mTriggerClickMaximumMilliseconds = pTriggerClickMaximumMilliseconds;
		mClickDetectorListener = pClickDetectorListener;
	}

	/** Returns true when this event completed a click. */
	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mPointerID = pSceneTouchEvent.getPointerID();
			mDownTimeMillis = SystemClock.uptimeMillis();
			return false;
		}
		if (pSceneTouchEvent.isActionUp() && pSceneTouchEvent.getPointerID() == mPointerID) {
			mPointerID = -1;
			if (SystemClock.uptimeMillis() - mDownTimeMillis <= mTriggerClickMaximumMilliseconds) {
				mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return true;
			}
			return false;
		}
		if (pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionOutside()) {
			mPointerID = -1;
		}
		return false;
	}

	public static interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
