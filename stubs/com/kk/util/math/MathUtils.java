// Stand-in for the com.kk engine's MathUtils: random numbers, distance, and angles measured clockwise from twelve o'clock (y down).
package com.kk.util.math;

import java.util.Random;

public class MathUtils {

	private static final Random RANDOM = new Random();

	public static boolean randomBoolean() {
		return RANDOM.nextBoolean();
	}

	/** Inclusive of both ends. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}

	/**
	 * Degrees (0 to 360) of the direction from the centre to the point, clockwise from twelve
	 * o'clock on a y-down screen: up is 0, right 90, down 180, left 270.
	 */
	public static double getAngleForTwelve(final float pCentreX, final float pCentreY, final float pX, final float pY) {
		final double angle = Math.toDegrees(Math.atan2(pX - pCentreX, pCentreY - pY));
		return angle < 0 ? angle + 360 : angle;
	}

	/** The point at pRadius from the centre in the direction pAngle (degrees, as getAngleForTwelve). */
	public static Coordinate getCoordinateForCircleTwelve(final float pCentreX, final float pCentreY, final float pRadius, final float pAngle) {
		final double radians = Math.toRadians(pAngle);
		return new Coordinate(pCentreX + (float) (pRadius * Math.sin(radians)), pCentreY - (float) (pRadius * Math.cos(radians)));
	}

	public static class Coordinate {
		public float x;
		public float y;

		public Coordinate(final float pX, final float pY) {
			this.x = pX;
			this.y = pY;
		}
	}
}
