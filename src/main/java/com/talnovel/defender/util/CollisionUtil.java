/*
 * Overlap tests for axis-aligned rectangles and for circles, with wrappers that read position and
 * size from IEntity objects. Each wrapper works either in the entity's own coordinates or in scene
 * coordinates, logs the scene-coordinate values, and passes them to one of the two primitive
 * tests.
 */
package com.talnovel.defender.util;

import com.kk.entity.IEntity;

/**
 * @Description: 碰撞检测
 */
public class CollisionUtil {
	/**
	 * 以第一个参数x1，y1，w1，h1代表的矩形为参照，x2,y2,w2,h2代表矩形与这个参照矩形做碰撞检测，碰撞返回true
	 */
	public static boolean IsRectCollision(float x1, float y1, float w1, float h1,
											float x2, float y2, float w2, float h2) {
		// Each rectangle is its lowest-x, lowest-y corner plus a size. A box to the right misses
		// once its left edge passes x1 + w1, and a box to the left misses once its right edge x2 +
		// w2 is below x1. Touching edges count as a hit: x1 = 0, w1 = 10, x2 = 10 overlaps.
		if (x2 > x1) {
			if (x2 > x1 + w1) {
				return false;
			}
		} else if (x2 < x1) {
			if (x2 < x1 - w2) {
				return false;
			}
		}
		if (y2 > y1) {
			if (y2 > y1 + h1) {
				return false;
			}
		} else if (y2 < y1) {
			if (y2 < y1 - h2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 以第一个IEntity的四角组成的矩形为参照，第二个IEntity的四角组成的矩形与第一个矩形做碰撞检测，碰撞返回true
	 */
	public static boolean isEntityRectCollision(IEntity firstEntity, IEntity secondEntity) {
		float x1 = firstEntity.getX();
		float y1 = firstEntity.getY();
		// Size comes from the scaled width and height, while the position is the entity's own x
		// and y.
		float w1 = firstEntity.getWidthScaled();
		float h1 = firstEntity.getHeightScaled();
		float x2 = secondEntity.getX();
		float y2 = secondEntity.getY();
		float w2 = secondEntity.getWidthScaled();
		float h2 = secondEntity.getHeightScaled();
		return IsRectCollision(x1, y1, w1, h1, x2, y2, w2, h2);
	}

	/**
	 * 以第一个IEntity的在场景内的四角组成的矩形为参照，第二个IEntity的在场景内的四角组成的矩形与第一个矩形做碰撞检测，碰撞返回true
	 */
	public static boolean isEntityInSceneRectCollision(IEntity firstEntity, IEntity secondEntity) {
		float x1 = 0;
		float y1 = 0;
		// Converting the local origin (0, 0) gives the entity's corner in scene coordinates, so
		// entities with different parents can be compared.
		float xy1[] = firstEntity.convertLocalToSceneCoordinates(x1, y1);
		float w1 = firstEntity.getWidthScaled();
		float h1 = firstEntity.getHeightScaled();

		float x2 = 0;
		float y2 = 0;
		float xy2[] = secondEntity.convertLocalToSceneCoordinates(x2, y2);
		float w2 = secondEntity.getWidthScaled();
		float h2 = secondEntity.getHeightScaled();

		LogKlw.d("xy1[0] = " + xy1[0]);
		LogKlw.d("xy1[1] = " + xy1[1]);
		LogKlw.d("xy2[0] = " + xy2[0]);
		LogKlw.d("xy2[1] = " + xy2[1]);
		LogKlw.d("w1 = " + w1);
		LogKlw.d("h1 = " + h1);
		LogKlw.d("w2 = " + w2);
		LogKlw.d("h2 = " + h2);

		return IsRectCollision(xy1[0], xy1[1], w1, h1, xy2[0], xy2[1], w2, h2);

	}

	/**
	 * 两个圆的碰撞检测
	 * 
	 * @param x1
	 *            第一个圆的圆心x坐标
	 * @param y1
	 *            第一个圆的圆心y坐标
	 * @param x2
	 *            第二个圆的圆心坐标
	 * @param y2
	 *            第二个圆的圆心坐标
	 * @param r1
	 *            第一个圆的半径
	 * @param r2
	 *            第二个圆的半径
	 */
	public static boolean isCollisionWithCircle(float x1, float y1, float x2, float y2, float r1, float r2) {
		// Centres closer than or exactly at the sum of the radii collide; (0, 0) and (3, 4) with
		// radii 2 and 3 are 5 apart, and 5 ≤ 5 is true.
		return (Math.sqrt((Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2))) <= (r1 + r2));
	}

	/**
	 * 以第一个IEntity的内切圆为参照，第二个IEntity的内切圆与第一个做碰撞检测，碰撞返回true
	 */
	public static boolean isEntityCollisionWithCircle(IEntity firstEntity, IEntity secondEntity) {
		float x1 = firstEntity.getCentreX();
		float y1 = firstEntity.getCentreY();
		float x2 = secondEntity.getCentreX();
		float y2 = secondEntity.getCentreY();
		// The radius is half the width only, so an entity's height plays no part in this test.
		float r1 = firstEntity.getWidthHalf();
		float r2 = secondEntity.getWidthHalf();

		return isCollisionWithCircle(x1, y1, x2, y2, r1, r2);
	}

	/**
	 * 以第一个IEntity的在场景内的内切圆为参照，第二个IEntity的在场景内的内切圆与第一个做碰撞检测，碰撞返回true
	 */
	public static boolean isEntityInSceneCollisionWithCircle(IEntity firstEntity, IEntity secondEntity) {
		float x1 = firstEntity.getWidthHalf();
		float y1 = firstEntity.getHeightHalf();
		// The local point (width/2, height/2) is the entity's centre, here converted to scene
		// coordinates.
		float xy1[] = firstEntity.convertLocalToSceneCoordinates(x1, y1);

		float x2 = secondEntity.getWidthHalf();
		float y2 = secondEntity.getHeightHalf();
		float xy2[] = secondEntity.convertLocalToSceneCoordinates(x2, y2);

		float r1 = firstEntity.getWidthHalf();
		float r2 = secondEntity.getWidthHalf();

		LogKlw.d("xy1[0] = " + xy1[0]);
		LogKlw.d("xy1[1] = " + xy1[1]);
		LogKlw.d("xy2[0] = " + xy2[0]);
		LogKlw.d("xy2[1] = " + xy2[1]);
		LogKlw.d("r1 = " + r1);
		LogKlw.d("r2 = " + r2);

		return isCollisionWithCircle(xy1[0], xy1[1], xy2[0], xy2[1], r1, r2);
	}
}
