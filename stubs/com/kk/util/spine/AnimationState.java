// Stand-in for the com.kk engine's spine AnimationState: the play state of one animation; with no skeleton data each loop lasts a fixed time.
package com.kk.util.spine;

public class AnimationState {

	private static final int TRACK = 0;

	private final float mLoopDuration;
	private float mTimeScale = 1;
	private boolean mPlaying;
	private boolean mLoop;
	private float mTime;
	private int mLoopCount;
	private AnimationStateListener mListener;

	/** pLoopDuration: seconds one loop of the animation lasts at time scale 1. */
	public AnimationState(final float pLoopDuration) {
		this.mLoopDuration = pLoopDuration;
	}

	public void setTimeScale(final float pTimeScale) {
		this.mTimeScale = pTimeScale;
	}

	public float getTimeScale() {
		return this.mTimeScale;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Starts the animation from its beginning and calls start on the listener (which may be null). */
	public void play(final boolean pLoop, final AnimationStateListener pListener) {
		this.mLoop = pLoop;
		this.mListener = pListener;
		this.mTime = 0;
		this.mLoopCount = 0;
		this.mPlaying = true;
		if (pListener != null) {
			pListener.start(TRACK);
		}
	}

	/** Stops without calling end. */
	public void stop() {
		this.mPlaying = false;
	}

	/**
	 * Advances by pSecondsElapsed times the time scale; each finished loop calls frameCompleted,
	 * and the end of a play that does not loop calls end.
	 */
	public void update(final float pSecondsElapsed) {
		if (!this.mPlaying) {
			return;
		}
		this.mTime += pSecondsElapsed * this.mTimeScale;
		while (this.mPlaying && this.mTime >= this.mLoopDuration) {
			this.mTime -= this.mLoopDuration;
			this.mLoopCount++;
			final AnimationStateListener listener = this.mListener;
			final boolean ends = !this.mLoop;
			if (ends) {
				this.mPlaying = false;
			}
			if (listener != null) {
				listener.frameCompleted(TRACK, this.mLoopCount);
				// frameCompleted may have started a new play, which must not be ended here.
				if (ends && !this.mPlaying) {
					listener.end(TRACK);
				}
			}
		}
	}

	public static interface AnimationStateListener {
		void event(int trackIndex, Event event);

		void start(int trackIndex);

		void end(int trackIndex);

		void frameStarted(int trackIndex, int loopCount);

		void frameIndexChanged(int trackIndex, int oldIndex, int newIndex);

		void frameCompleted(int trackIndex, int loopCount);

		void frameChanged(int trackIndex, int frameIndex, float currentTime);
	}
}
