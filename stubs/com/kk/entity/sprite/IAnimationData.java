// Stand-in for the com.kk engine's frame animation data: frame durations (nanoseconds), frame tiles and loop count.
package com.kk.entity.sprite;

public interface IAnimationData {
	/** Index into the frame sequence shown after pAnimationProgress nanoseconds of a loop. */
	int calculateCurrentFrameIndex(long pAnimationProgress);

	/** First tile when the frames are consecutive tiles (getFrames() is null). */
	int getFirstFrameIndex();

	/** Loops after the first; -1 loops forever. */
	int getLoopCount();

	/** Tile of each frame, or null for consecutive tiles from getFirstFrameIndex(). */
	int[] getFrames();

	/** Nanoseconds one loop lasts. */
	long getAnimationDuration();
}
