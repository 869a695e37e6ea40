package com.talnovel.defender.util;

/**
 * Small geometry helpers.
 */
public class RogerUtils {

	/**
	 * Straight-line distance between (pX1, pY1) and (pX2, pY2).
	 */
	public static float getDistance(float pX1, float pY1, float pX2, float pY2) {
		float dx = pX2 - pX1;
		float dy = pY2 - pY1;
		// Result is in float precision. From (0,0) to (3,4) it is 5.
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
