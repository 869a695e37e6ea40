// Stand-in for the com.kk engine's modifier contract: a change applied to an item over time.
package com.kk.util.modifier;

public interface IModifier<T> {

	/** Advances the modifier by the given seconds; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	public static interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
