// Stand-in for the com.kk engine's AnimationData: frame durations, frames and loop count; a new one has no frames and plays once.
package com.kk.entity.sprite;

public class AnimationData implements IAnimationData {

	private long[] mFrameDurations = new long[0];
	private int[] mFrames;
	private int mFirstFrameIndex;
	private int mLoopCount;

	public AnimationData() {
	}

	@Override
	public int calculateCurrentFrameIndex(final long pAnimationProgress) {
		long end = 0;
		for (int i = 0; i < this.mFrameDurations.length; i++) {
			end += this.mFrameDurations[i];
			if (pAnimationProgress < end) {
				return i;
			}
		}
		return Math.max(0, this.mFrameDurations.length - 1);
	}

	@Override
	public int getFirstFrameIndex() {
		return this.mFirstFrameIndex;
	}

	@Override
	public int getLoopCount() {
		return this.mLoopCount;
	}

	@Override
	public int[] getFrames() {
		return this.mFrames;
	}

	@Override
	public long getAnimationDuration() {
		long duration = 0;
		for (final long frameDuration : this.mFrameDurations) {
			duration += frameDuration;
		}
		return duration;
	}
}
