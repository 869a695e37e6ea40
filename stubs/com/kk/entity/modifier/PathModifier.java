// Stand-in for the com.kk engine's PathModifier: moves an entity's top-left along a path of points at constant speed over its duration, reporting each waypoint.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class PathModifier implements IEntityModifier {

	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;

	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	/** Index of the segment (from point i to point i + 1) being walked; -1 before the first. */
	private int mCurrentSegment = -1;

	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	public Path getPath() {
		return this.mPath;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final IPathModifierListener listener = this.mPathModifierListener;
		if (!this.mStarted) {
			this.mStarted = true;
			if (listener != null) {
				listener.onPathStarted(this, pItem);
			}
		}
		final float used;
		if (this.mSecondsElapsed + pSecondsElapsed >= this.mDuration) {
			used = Math.max(0, this.mDuration - this.mSecondsElapsed);
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}

		final Path path = this.mPath;
		final int segmentCount = path.mCount - 1;
		final float distance = this.mFinished ? path.getLength() : path.getLength() * this.mSecondsElapsed / this.mDuration;
		if (segmentCount > 0) {
			// Step through every segment passed since the last update.
			int segment = Math.max(this.mCurrentSegment, 0);
			while (segment < segmentCount - 1 && distance >= path.mDistances[segment + 1]) {
				segment++;
			}
			while (this.mCurrentSegment < segment) {
				if (this.mCurrentSegment >= 0 && listener != null) {
					listener.onPathWaypointFinished(this, pItem, this.mCurrentSegment);
				}
				this.mCurrentSegment++;
				if (listener != null) {
					listener.onPathWaypointStarted(this, pItem, this.mCurrentSegment);
				}
			}
			final float segmentLength = path.mDistances[segment + 1] - path.mDistances[segment];
			final float t = segmentLength <= 0 ? 1 : Math.min(1, (distance - path.mDistances[segment]) / segmentLength);
			pItem.setPosition(path.mXs[segment] + (path.mXs[segment + 1] - path.mXs[segment]) * t,
					path.mYs[segment] + (path.mYs[segment + 1] - path.mYs[segment]) * t);
		} else if (path.mCount == 1) {
			pItem.setPosition(path.mXs[0], path.mYs[0]);
		}

		if (this.mFinished) {
			if (this.mCurrentSegment >= 0 && listener != null) {
				listener.onPathWaypointFinished(this, pItem, this.mCurrentSegment);
			}
			if (listener != null) {
				listener.onPathFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mCurrentSegment = -1;
	}

	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		/** Distance along the path from the first point to each point. */
		private final float[] mDistances;
		private int mCount;

		/** pLength: the number of points the path will hold. */
		public Path(final int pLength) {
			this.mXs = new float[pLength];
			this.mYs = new float[pLength];
			this.mDistances = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			if (this.mCount > 0) {
				final float dX = pX - this.mXs[this.mCount - 1];
				final float dY = pY - this.mYs[this.mCount - 1];
				this.mDistances[this.mCount] = this.mDistances[this.mCount - 1] + (float) Math.sqrt(dX * dX + dY * dY);
			}
			this.mXs[this.mCount] = pX;
			this.mYs[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		/** Total length of the path through its points. */
		public float getLength() {
			return this.mCount == 0 ? 0 : this.mDistances[this.mCount - 1];
		}

		public float[] getCoordinatesX() {
			return this.mXs;
		}
	}

	public static interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
