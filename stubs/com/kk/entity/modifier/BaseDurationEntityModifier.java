// Stand-in for the com.kk engine's timed entity modifier base: runs for a duration (with an optional ease) and tells its listener when it starts and finishes.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;
import com.kk.util.modifier.ease.IEaseFunction;

public abstract class BaseDurationEntityModifier implements IEntityModifier {

	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected final IEntityModifierListener mEntityModifierListener;

	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	/** pEntityModifierListener and pEaseFunction may be null (no listener, linear). */
	protected BaseDurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	/** Applies the values of the start (called once, on the first update). */
	protected abstract void applyInitialValues(IEntity pItem);

	/** Applies the values for the given share of the change (0 to 1, after easing). */
	protected abstract void applyValues(IEntity pItem, float pPercentageDone);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			applyInitialValues(pItem);
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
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
		final float percentage;
		if (this.mFinished || this.mDuration <= 0) {
			percentage = 1;
		} else if (this.mEaseFunction == null) {
			percentage = this.mSecondsElapsed / this.mDuration;
		} else {
			percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		}
		applyValues(pItem, percentage);
		if (this.mFinished && this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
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
	}
}
