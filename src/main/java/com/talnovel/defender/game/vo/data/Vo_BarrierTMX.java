package com.talnovel.defender.game.vo.data;

/**
 * A barrier placed on the battle map: its region name (also its key in the barrier table), the
 * grid cell its bottom-left corner stands on, and its size in pixels.
 */
public class Vo_BarrierTMX extends Vo_RoadTMX {
	/**
	 * In pixels, as read from the map: 120 means two 60-pixel cells.
	 */
	private float width;
	private float height;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
