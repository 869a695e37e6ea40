// Stand-in for the com.kk engine's MoveYModifier: moves an entity's top edge from one y to another; subclasses may apply the value differently.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;
import com.kk.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends BaseDurationEntityModifier {

	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromY, pToY, null, pEaseFunction);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFromY, pToY, pEntityModifierListener, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	/** A fresh copy (not started) with the same duration, values, listener and ease. */
	public MoveYModifier(final MoveYModifier pMoveYModifier) {
		this(pMoveYModifier.mDuration, pMoveYModifier.mFromY, pMoveYModifier.mToY, pMoveYModifier.mEntityModifierListener, pMoveYModifier.mEaseFunction);
	}

	@Override
	protected final void applyInitialValues(final IEntity pItem) {
		onSetInitialValue(pItem, this.mFromY);
	}

	@Override
	protected final void applyValues(final IEntity pItem, final float pPercentageDone) {
		onSetValue(pItem, pPercentageDone, this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}

	protected void onSetInitialValue(final IEntity pEntity, final float pY) {
		pEntity.setY(pY);
	}

	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pY) {
		pEntity.setY(pY);
	}
}
