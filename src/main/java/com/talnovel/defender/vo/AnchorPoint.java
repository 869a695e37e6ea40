package com.talnovel.defender.vo;

/**
 * A point on a path with the heading, in degrees, the path has there.
 */
public class AnchorPoint {
	public float x;
	public float y;
	/**
	 * The heading is in degrees, not radians.
	 */
	public float degrees;

	public AnchorPoint(float pX, float pY, float pDegrees) {
		x = pX;
		y = pY;
		degrees = pDegrees;
	}
}
