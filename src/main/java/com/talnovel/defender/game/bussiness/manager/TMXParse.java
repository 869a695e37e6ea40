package com.talnovel.defender.game.bussiness.manager;

import android.app.Activity;

import com.kk.util.TMXLoader.TMXLoader;
import com.kk.util.TMXLoader.TileMapData;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.vo.data.Vo_BarrierTMX;
import com.talnovel.defender.game.vo.data.Vo_RoadTMX;

import java.util.ArrayList;

/**
 * 解析关卡的战斗地图
 * The map of level "01" is tmx/level/level_01.tmx. Its objects lie on the grid of GameConstant's
 * rows and columns, one cell being CELL_SIZE pixels square. An object of type "road" is one road
 * cell, named after its region, and roads come in walking order (first the spawn, last the huba).
 * An object of type "barrier" is named after its region (its key in the barrier table) and stands
 * on the cell under its bottom-left corner.
 */
public class TMXParse implements GameConstant {

	/** 格子大小（像素） */
	public static final int CELL_SIZE = 60;

	private ArrayList<Vo_RoadTMX> mVo_RoadTMXs;
	private ArrayList<Vo_BarrierTMX> mVo_BarrierTMXs;

	/**
	 * Each parseTMX call appends, so a second call on one instance adds to the lists of the first.
	 */
	public TMXParse() {
		mVo_RoadTMXs = new ArrayList<Vo_RoadTMX>();
		mVo_BarrierTMXs = new ArrayList<Vo_BarrierTMX>();
	}

	/**
	 * 解析关卡的tmx文件
	 * @param pActivity 上下文
	 * @param pLevelStr 关卡编号，如"01"
	 */
	public void parseTMX(Activity pActivity, String pLevelStr) {
		String pFileName = "tmx/level/level_" + pLevelStr + ".tmx";
		final TileMapData tileMapData = TMXLoader.readTMX(pFileName, pActivity);
		// Objects are read in file order, which is what keeps the roads in walking order.
		for (int i = 0; i < tileMapData.objects.size(); i++) {
			final TileMapData.TMXObject tmxObject = tileMapData.objects.get(i);
			// Integer division counts columns from 0 here: x 130 gives column 2.
			int column = tmxObject.x / CELL_SIZE;
			if ("road".equals(tmxObject.type)) {
				Vo_RoadTMX vo_RoadTMX = new Vo_RoadTMX();
				vo_RoadTMX.setRegionName(tmxObject.name);
				// A road cell is taken from its top edge. The index counts from 0, matching the
				// list position from createGrids(pParent, 1, 1).
				vo_RoadTMX.setIndexInGrids(tmxObject.y / CELL_SIZE * GRID_COLUMN + column);
				mVo_RoadTMXs.add(vo_RoadTMX);
			} else if ("barrier".equals(tmxObject.type)) {
				// The bottom-left cell: the row that holds the object's bottom edge.
				int row = (tmxObject.y + tmxObject.height) / CELL_SIZE - 1;
				Vo_BarrierTMX vo_BarrierTMX = new Vo_BarrierTMX();
				vo_BarrierTMX.setRegionName(tmxObject.name);
				vo_BarrierTMX.setIndexInGrids(row * GRID_COLUMN + column);
				// Width and height are kept in pixels, not cells.
				vo_BarrierTMX.setWidth(tmxObject.width);
				vo_BarrierTMX.setHeight(tmxObject.height);
				mVo_BarrierTMXs.add(vo_BarrierTMX);
			}
		}
	}

	public ArrayList<Vo_RoadTMX> getVo_RoadTMXs() {
		return mVo_RoadTMXs;
	}

	public ArrayList<Vo_BarrierTMX> getVo_BarrierTMXs() {
		return mVo_BarrierTMXs;
	}
}
