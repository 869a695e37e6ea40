package com.talnovel.defender.level.layer;

import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.level.map.MapList;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * Layer holding the level map list, scrollable horizontally by dragging, with
 * fling deceleration and an elastic overscroll at the edges.
 */
public class LevelMapLayer extends PackerLayer {

	public MapList getMapList() {
		return mMapList;
	}

	private MapList mMapList;
	public LevelMapLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		// Registers with the scene before the map list is built, since the map list receives the
		// same scene.
		mLevelScene.setmLevelMapLayer(this);
		setIgnoreTouch(false);
		initView();
		// The update handler advances flings and automatic scroll-back every frame, so it must be
		// registered for those modes to move.
		registerUpdateHandler(updateHandler);
	}

	private void initView() {
		mMapList = new MapList(mLevelScene);
		// The stored highest open level decides where the map starts, so the player sees that
		// level first.
		int levelOpen = DataUtil.getMainLevelOpen(getActivity());
		setMapPosition(levelOpen);
		attachChild(mMapList);

	}

	/**
	 * Levels below 13 start at the left edge; from 13 to 58 the offset is level times a per-range
	 * step, e.g. level 20 gives 20*43 = 860, so x = -860.
	 */
	public void setMapPosition(int levelOpen) {
		int times = 0;
		if(levelOpen<13){
			mMapList.setX(0);
		}else{
		if (levelOpen >= 13&&levelOpen<=28){
			times=levelOpen*43;
		}else if (levelOpen > 28&&levelOpen<=42){
			times=levelOpen*50;
		}else if (levelOpen > 42&&levelOpen<=58){
			times=levelOpen*55;
		}}
		// Levels above 58 leave times at 0, so x is left unchanged.
		if(times>0){
			// Offsets above 2685 are replaced by 3082, e.g. level 50 gives 50*55 = 2750, which
			// becomes 3082.
			if(times>2685){
				times=3082;
			}
			mMapList.setX(-times);
		}

		mMapList.setCentrePositionY(getCentreY());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the first pointer drives scrolling; other pointers are ignored, but the touch is
		// still consumed.
		if (pSceneTouchEvent.getPointerID() == 0) {

			// Create the velocity tracker on first use
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			// Add the movement event to the velocity tracker
			mVelocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
			if (pSceneTouchEvent.isActionDown()) // tap down event
			{
				if (mScrollMode == SCROLL_TO_RIGHT_MODE
						|| mScrollMode == SCROLL_TO_LEFT_MODE) { // Touches are
																	// ignored
																	// while
																	// scrolling
																	// back
																	// automatically
				} else {
					// Change the mode to idle state
					mScrollMode = IDLE_MODE;
					// Start grabbing, ready to receive drag events
					mGrabbed = true;
					// Record the current touch position
					mLastMotionX = pSceneTouchEvent.getX();
				}

			} else if (pSceneTouchEvent.isActionMove()) // This is a drag event
			{

				if (mGrabbed) {
					// Distance moved since the last event
					float x = pSceneTouchEvent.getX();
					// Positive deltaX means the finger moved left, hence the sign flip when
					// scrolling.
					int deltaX = (int) (mLastMotionX - x);
					mLastMotionX = x;
					// Determine if the map is currently beyond its edges
					if (!isOverScrolled()) {
						// Within the edges: normal dragging mode
						if (Math.abs(deltaX) > TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT) {
							mScrollMode = SCROLL_MODE;
							scrollDistance(-deltaX);
						}
						// Also set the elastic distance to zero
						overScrollDistance = 0;
					} else {
						// Beyond the edges: elastic dragging
						if (isOverScrollEnable) {
							// Stop at the maximum overscroll width, otherwise damp the movement
							if (Math.abs(overScrollDistance) >= OVERSCROLL_MAX_WIDTH
									&& overScrollDistance * deltaX > 0){
								
								deltaX = 0;
							}else{
								// The int cast truncates, so drags under 4 pixels become 0 and do
								// not move the map.
								deltaX = (int) (deltaX * ELASTICITY_COEFFICIENT);
							}
							if (deltaX != 0) {
								overScrollDistance += deltaX;
								// Set scrollMode mode as overscroll mode
								mScrollMode = OVERSCROLL_MODE;
								scrollDistance(-deltaX);
							}
						}
					}
				}
			} else if (pSceneTouchEvent.isActionUp()
					|| pSceneTouchEvent.isActionCancel()
					|| pSceneTouchEvent.isActionOutside()) {
				// Up, cancel and outside all end the drag so the tracker is always recycled.
				loosenAction();
			}

		}
		return true;
	}

	/**
	 * Tracks the touch velocity used to start a fling
	 */
	private VelocityTracker mVelocityTracker;

	/**
	 * X position of the last touch event
	 */
	private float mLastMotionX;

	/**
	 * Current scroll mode
	 */
	private int mScrollMode;

	/**
	 * Distance dragged beyond the edge, used for the elastic effect
	 */
	private int overScrollDistance;

	/**
	 * Whether a drag is in progress
	 */
	boolean mGrabbed = false;

	/**
	 * Called every frame to move the map while in fling mode
	 */
	private void onFlingScroll(float startFlingHorizontal,
			float pSecondsElapsed) {
		if (mScrollMode == FLING_MODE) {
			// Velocity lost so far: deceleration * elapsed fling time
			float decelerationHorizontal = mDeceleration * getTimePassedFling();
			// Current fling velocity
			float currentHorizontal = 0;
			// Determine the current velocity sign
			if (startFlingHorizontal > 0) {
				currentHorizontal = startFlingHorizontal - decelerationHorizontal;
				// Decelerate down to 0, never below
				if (currentHorizontal < 0) {
					currentHorizontal = 0;
				}
			} else {
				currentHorizontal = startFlingHorizontal + decelerationHorizontal;
				// Decelerate up to 0, never above
				if (currentHorizontal > 0) {
					currentHorizontal = 0;
				}
			}
			// Distance to move in this frame
			currentHorizontal = currentHorizontal * pSecondsElapsed;
			// Elastic handling at the edges
			if (isOverScrollEnable) {
				if (isOnRight()) {
					// Damp the movement beyond the edge
					currentHorizontal *= ELASTICITY_COEFFICIENT;
					// Past the threshold, scroll back automatically
					if (mMapList
							.getX() < getRightX() - BACK_OVER_DISTANCE_FLING) {
						mScrollMode = SCROLL_TO_RIGHT_MODE;
					}
				} else if (isOnLeft()) {
					// Damp the movement beyond the edge
					currentHorizontal *= ELASTICITY_COEFFICIENT;
					// Past the threshold, scroll back automatically
					if (mMapList.getX() > BACK_OVER_DISTANCE_FLING) {
						mScrollMode = SCROLL_TO_LEFT_MODE;
					}
				}
			}
			// Without overscroll, stop at the edge and snap the list back
			else if (isOverScrolled()) {
				mScrollMode = IDLE_MODE;
				adjustListEntityPosition();
			}
			scrollDistance(currentHorizontal);
			// Once the distance reaches 0, go back to idle
			if (Math.abs(currentHorizontal) <= 0) {
				mScrollMode = IDLE_MODE;
			}
		}
	}

	/**
	 * Seconds elapsed since the fling started
	 */
	public float getTimePassedFling() {
		long currentTime = AnimationUtils.currentAnimationTimeMillis();
		// Milliseconds converted to seconds to match the px/s units of mDeceleration.
		return (currentTime - startFlingTime) * 0.001F;
	}

	/**
	 * Automatic scroll back after an overscroll
	 */
	private void onScrollToRightOrLeft(float pSecondsElapsed) {
		if (mScrollMode == SCROLL_TO_RIGHT_MODE) {
			// Move at SPEED pixels per second
			scrollDistance(SPEED * pSecondsElapsed);
			// Once the right edge is reached, go back to idle mode
			if (mMapList.getRightX() >= getWidth()) {
				mScrollMode = IDLE_MODE;
				// Snaps exactly to the edge, since the last frame can overshoot it.
				adjustListEntityPosition();
			}

		} else if (mScrollMode == SCROLL_TO_LEFT_MODE) {
			// Move at SPEED pixels per second
			scrollDistance(-SPEED * pSecondsElapsed);
			// Once the left edge is reached, go back to idle mode
			if (mMapList.getX() <= 0) {
				mScrollMode = IDLE_MODE;
				adjustListEntityPosition();
			}
		}
	}

	/**
	 * Snaps the list back to the edge it went beyond
	 */
	private void adjustListEntityPosition() {
		if (isOnRight()) {
			mMapList.setRightPositionX(getWidth());
		} else if (isOnLeft()) {
			mMapList.setX(0);
		}
	}

	/**
	 * Called when the touch is released
	 */
	private void loosenAction() {
		// If a drag was in progress
		if (mGrabbed) {
			// Clears the grab before deciding the next mode, so later move events are ignored
			// until the next down.
			mGrabbed = false;
			triggerOverOrFlingScroll();
		}
		// Reset the elastic distance
		overScrollDistance = 0;
		// Release the velocity tracker
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * On release, decides between scrolling back from an overscroll and
	 * starting a fling
	 */
	private void triggerOverOrFlingScroll() {
		if (mScrollMode == OVERSCROLL_MODE) {
			// A negative overscroll came from dragging right, past the right edge, so the
			// scroll-back moves right.
			if (overScrollDistance < 0) {
				// Scroll back in the opposite direction of the overscroll
				mScrollMode = SCROLL_TO_RIGHT_MODE;
			} else {
				mScrollMode = SCROLL_TO_LEFT_MODE;
			}
		} else if (mScrollMode == SCROLL_MODE) {

			// Compute the current velocity in pixels per second
			mVelocityTracker.computeCurrentVelocity(1000, 1800);
			// Horizontal velocity
			int xMovement = (int) mVelocityTracker.getXVelocity();
			// Fast enough: start a fling
			if (Math.abs(xMovement) > MINIMUM_FLING_VELOCITY) {
				mScrollMode = FLING_MODE;
				startFlingTime = AnimationUtils.currentAnimationTimeMillis();
				startFlingHorizontal = xMovement;
			} else {
				mScrollMode = IDLE_MODE;
			}
		}
	}

	/**
	 * Moves the map by the given distance
	 */
	private void scrollDistance(float pDistanceX) {
		float targetX = mMapList.getX() + pDistanceX;
		mMapList.setX(targetX);
	}

	/**
	 * Whether the list has reached the right edge
	 */
	private boolean isOnRight() {
		// True when the right end of the list is at or inside the layer width.
		return mMapList.getRightX() <= getWidth() ? true : false;
	}

	/**
	 * Whether the list has reached the left edge
	 */
	private boolean isOnLeft() {
		// True when the left end of the list is at or past this layer's own x.
		return mMapList.getX() >= getX() ? true : false;
	}
	
	/**
	 * Whether the list is beyond either edge
	 */
	public boolean isOverScrolled() {
		return isOnRight() || isOnLeft();
	}

	/**
	 * Fling deceleration in pixels per second per second.
	 */
	private int mDeceleration = 1389;

	private int startFlingHorizontal = 0;
	private long startFlingTime = 0;

	private boolean isOverScrollEnable = true;

	/**
	 * Scroll modes; exactly one is active, and only FLING and the two SCROLL_TO modes are advanced
	 * by the update handler.
	 */
	private static final int IDLE_MODE = 0;

	private static final int SCROLL_MODE = 1;

	private static final int FLING_MODE = 2;

	private static final int OVERSCROLL_MODE = 3;

	private static final int SCROLL_TO_RIGHT_MODE = 4;

	private static final int SCROLL_TO_LEFT_MODE = 5;

	private static final int SPEED = 1000;

	private static final int TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 5;

	private static final int MINIMUM_FLING_VELOCITY = 500;

	private static final int OVERSCROLL_MAX_WIDTH = 200;

	/**
	 * Movement beyond an edge is scaled to a quarter.
	 */
	private static final float ELASTICITY_COEFFICIENT = .25F; // elastic coefficient

	private static final int BACK_OVER_DISTANCE_FLING = 20;

	private IUpdateHandler updateHandler = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Advance the fling every frame
			onFlingScroll(startFlingHorizontal, pSecondsElapsed);
			// Advance the automatic scroll back every frame
			onScrollToRightOrLeft(pSecondsElapsed);
		}
	};

	private LevelScene mLevelScene;

}
