// Stand-in for the com.kk engine's TouchEvent: an action and a point in camera (scene)
// coordinates, with the pointer id and the MotionEvent it came from.
package com.kk.input.touch;

import android.view.MotionEvent;

/**
 * Immutable record of one touch: action code, point, pointer id and source MotionEvent; each
 * isAction method compares the code with one MotionEvent action constant.
 */
public class TouchEvent {
	private static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	private static final int ACTION_UP = MotionEvent.ACTION_UP;
	private static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	private static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	private static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

	private final int mAction;
	private final float mX;
	private final float mY;
	private final int mPointerID;
	private final MotionEvent mMotionEvent;

	public TouchEvent(int pAction, float pX, float pY, int pPointerID, MotionEvent pMotionEvent) {
		mAction = pAction;
		mX = pX;
		mY = pY;
		mPointerID = pPointerID;
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return mAction == ACTION_OUTSIDE;
	}
}
