package com.talnovel.defender.vo;

/**
 * A point in float coordinates.
 */
public class Point {
	/**
	 * Fields are public and mutable, so holders of the same Point see each other's changes.
	 */
	public float x;
	public float y;

	public Point(float pX, float pY) {
		x = pX;
		y = pY;
	}
}
