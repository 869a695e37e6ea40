// Stand-in for the com.kk engine's EntityModifierList: the modifiers of one entity, run together as an update handler.
package com.kk.entity.modifier;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.IEntity;
import com.kk.util.adt.list.SmartList;

import java.util.ArrayList;

public class EntityModifierList extends SmartList<IEntityModifier> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	private final IEntity mTarget;

	public EntityModifierList(final IEntity pTarget, final int pCapacity) {
		super(pCapacity);
		this.mTarget = pTarget;
	}

	/** Runs each modifier on the target and drops those that finished. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// A copy, since modifiers and their listeners may add or remove modifiers.
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this)) {
			if (!contains(modifier)) {
				continue;
			}
			modifier.onUpdate(pSecondsElapsed, this.mTarget);
			if (modifier.isFinished()) {
				remove(modifier);
			}
		}
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : this) {
			modifier.reset();
		}
	}
}
