// Stand-in for the com.kk engine's LoopEntityModifier: restarts its modifier each time it finishes, forever.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			// A modifier that takes no time would otherwise restart endlessly within one step.
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	/** Never finishes. */
	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mModifier.reset();
	}
}
