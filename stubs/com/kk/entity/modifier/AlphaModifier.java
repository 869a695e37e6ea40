// Stand-in for the com.kk engine's AlphaModifier: fades an entity's alpha from one value to another.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class AlphaModifier extends BaseDurationEntityModifier {

	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null, null);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void applyInitialValues(final IEntity pItem) {
		pItem.setAlpha(this.mFromAlpha);
	}

	@Override
	protected void applyValues(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * pPercentageDone);
	}
}
