/*
 * Reads a numbered TMX map from assets and collects the x and y position of each map object into
 * two parallel lists. Null objects are skipped in both lists, so index i in xList and yList always
 * belongs to the same object.
 */
package com.talnovel.defender.level.entity;

import android.app.Activity;

import com.kk.util.TMXLoader.TMXLoader;
import com.kk.util.TMXLoader.TileMapData;

import java.util.ArrayList;

/**
 * 解析TMX地图
 */
public class TMXParse {
	
	private ArrayList<Integer> xList ;
	private ArrayList<Integer> yList ;
	public TMXParse() {
		xList = new ArrayList<Integer>();
		yList = new ArrayList<Integer>();
	}
	/**
	 * 解析tmx文件，并添加每一个点的坐标
	 * @param pActivity 上下文
	 * @param pMapNum 地图编号
	 */
	public void parseTMXForCoordinate(Activity pActivity, String pMapNum) {
		// Builds the asset path from the map number, for example "3" gives "tmx/map/map3.tmx".
		String pFileName = "tmx/map/map" + pMapNum + ".tmx";
		final TileMapData tileMapData = TMXLoader.readTMX(pFileName, pActivity);
		for (int i = 0; i < tileMapData.objects.size(); i++) {
        	final TileMapData.TMXObject tmxObject = tileMapData.objects.get(i);
        	if(tmxObject == null){
        		continue;
        	}
        	int x = tmxObject.x;
        	int y = tmxObject.y;
            // Points are only appended, so a second parse on the same instance adds to the earlier
            // map's points.
            xList.add(x);
            yList.add(y);
        }
	}
	/**
	 * Returns the live lists rather than copies.
	 */
	public ArrayList<Integer> getXList() {
		return this.xList;
	}
	public ArrayList<Integer> getYList() {
		return this.yList;
	}

}
