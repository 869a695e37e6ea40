/*
 * Holds a road tile's region name and its index in the grid through plain accessors. The region
 * name starts out empty.
 */
package com.talnovel.defender.game.vo.data;

public class Vo_RoadTMX {
	private String regionName = "";
	private int indexInGrids;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public int getIndexInGrids() {
		return indexInGrids;
	}

	public void setIndexInGrids(int indexInGrids) {
		this.indexInGrids = indexInGrids;
	}
}
