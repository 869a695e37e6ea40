// Stand-in for the com.kk engine's DelayModifier: changes nothing, only lasts its duration (used in sequences).
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class DelayModifier extends BaseDurationEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void applyInitialValues(final IEntity pItem) {
	}

	@Override
	protected void applyValues(final IEntity pItem, final float pPercentageDone) {
	}
}
