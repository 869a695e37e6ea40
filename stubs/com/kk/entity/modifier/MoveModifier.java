// Stand-in for the com.kk engine's MoveModifier: moves an entity's top-left from one point to another; subclasses may apply the values differently.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;
import com.kk.util.modifier.ease.IEaseFunction;

public class MoveModifier extends BaseDurationEntityModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	/** A fresh copy (not started) with the same duration, points, listener and ease. */
	public MoveModifier(final MoveModifier pMoveModifier) {
		this(pMoveModifier.mDuration, pMoveModifier.mFromX, pMoveModifier.mToX, pMoveModifier.mFromY, pMoveModifier.mToY, pMoveModifier.mEntityModifierListener, pMoveModifier.mEaseFunction);
	}

	@Override
	protected final void applyInitialValues(final IEntity pItem) {
		onSetInitialValues(pItem, this.mFromX, this.mFromY);
	}

	@Override
	protected final void applyValues(final IEntity pItem, final float pPercentageDone) {
		onSetValues(pItem, pPercentageDone, this.mFromX + (this.mToX - this.mFromX) * pPercentageDone, this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}

	protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}

	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}
}
