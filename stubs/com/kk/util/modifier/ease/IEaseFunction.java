// Stand-in for the com.kk engine's ease function: maps elapsed time to a percentage of a change.
package com.kk.util.modifier.ease;

public interface IEaseFunction {
	/** Returns the share of the change done after pSecondsElapsed of pDuration (0 to 1 at the ends). */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
