/*
 * Moves a point along a quadratic Bezier curve in steps of nearly equal arc length. init stores
 * the three points in static fields, builds the speed polynomial, computes the total length and
 * returns a step count. getAnchorPoint then turns each step index into a position and a heading
 * angle. All state is static, so only one curve is active at a time, and init must run before
 * getAnchorPoint.
 */
package com.talnovel.defender.util;

import com.talnovel.defender.vo.AnchorPoint;
import com.talnovel.defender.vo.Point;

public class Bezier {
	/**
	 * coefA, coefB and coefC make up the squared speed |B'(t)|² = coefA·t² + coefB·t + coefC,
	 * where B'(t) = (bx, by) + 2t·(ax, ay).
	 */
	private static float coefA, coefB, coefC, ax, ay, bx, by;
	private static Point startPoint;
	private static Point controlPoint;
	private static Point endPoint;
	private static float step;
	private static float total_length;

	private static float speed(float t) {
		return (float) Math.sqrt(coefA * t * t + coefB * t + coefC);
	}

	/**
	 * Closed-form integral of speed(t) from 0 to t, giving the curve length from the start point
	 * to parameter t.
	 */
	private static float arcLength(float t) {
		double temp1, temp2, temp3, temp4, temp5, temp6;
		temp1 = Math.sqrt(coefC + (coefB + coefA * t) * t);
		temp2 = (2 * coefA * t * temp1) + coefB * (temp1 - Math.sqrt(coefC));
		temp3 = Math.log(coefB + 2 * Math.sqrt(coefA) * Math.sqrt(coefC));
		temp4 = Math.log(coefB + 2 * coefA * t + 2 * Math.sqrt(coefA) * temp1);
		temp5 = 2 * Math.sqrt(coefA) * temp2;
		temp6 = (coefB * coefB - 4 * coefA * coefC) * (temp3 - temp4);

		return (float) ((temp5 + temp6) / (8 * Math.pow(coefA, 1.5)));
	}

	private static float invertArcLength(float t, float l) {

		// divide speed à bu uzunluk ile eşitleyene kadar t hesapla

		float t1 = t;
		float t2;
		while (true) {
			// Newton's method on arcLength(t) − l, whose derivative is speed(t); it repeats until
			// two guesses differ by less than 1e-6.
			t2 = t1 - (arcLength(t1) - l) / speed(t1);
			if (Math.abs(t1 - t2) < 1e-6) {
				break;
			} else {
				t1 = t2;
			}
		}
		return t2;
	}

	public static int init(Point pP0, Point pP1, Point pP2, float pSpeed) {
		// Quadratic Bezier
		startPoint = pP0;
		controlPoint = pP1;
		endPoint = pP2;

		ax = startPoint.x - controlPoint.x * 2 + endPoint.x; // basic extract
		ay = startPoint.y - controlPoint.y * 2 + endPoint.y;
		bx = controlPoint.x * 2 - startPoint.x * 2;
		by = controlPoint.y * 2 - startPoint.y * 2;

		coefA = 4 * (ax * ax + ay * ay);
		coefB = 4 * (ax * bx + ay * by);
		coefC = bx * bx + by * by;

		total_length = arcLength(1); // toplam uzunluk

		// Rounds total length divided by speed to the nearest integer; length 105 at speed 10
		// gives floor 10, and the remainder 5 is not above 5, so 10 steps; length 106 gives 11.
		step = (float) Math.floor(total_length / pSpeed);

		if ((total_length % pSpeed) > pSpeed / 2)
			step += 1;
		return (int) step;
	}

	public static AnchorPoint getAnchorPoint(int nIndex) {
		AnchorPoint point = null;
		if (nIndex >= 0 && nIndex <= step) {
			// Valid indexes run from 0 to step inclusive, so there are step + 1 anchor points; any
			// other index returns null.
			float t = step > 0 ? nIndex / step : 0; // 0 ile 1 arasında t(x,y)
			float l = t * total_length; // t oranında uzunluk
			// Starting from the linear guess, this solves for the parameter whose arc length
			// equals l, so the points are evenly spaced in distance and not in t.
			t = invertArcLength(t, l);

			float xx = (1 - t) * (1 - t) * startPoint.x + 2 * (1 - t) * t
					* controlPoint.x + t * t * endPoint.x;
			float yy = (1 - t) * (1 - t) * startPoint.y + 2 * (1 - t) * t
					* controlPoint.y + t * t * endPoint.y; // x,y
			// 按照当前比例
			// 获取动画播放的
			// 角度
			Point Q0 = new Point(startPoint.x * (1 - t) + controlPoint.x * t,
					startPoint.y * (1 - t) + controlPoint.y * t);

			Point Q1 = new Point(controlPoint.x * (1 - t) + endPoint.x * t,
					controlPoint.y * (1 - t) + endPoint.y * t);

			// Q1 − Q0 points along the curve's tangent at t; atan2 turns it into an angle,
			// converted here to degrees in the range −180 to 180.
			float dx = Q1.x - Q0.x;
			float dy = Q1.y - Q0.y;
			float radians = (float) Math.atan2(dy, dx);
			float degrees = (float) (180 * radians / Math.PI);

			point = new AnchorPoint(xx, yy, degrees);
		}
		return point;
	}

}
