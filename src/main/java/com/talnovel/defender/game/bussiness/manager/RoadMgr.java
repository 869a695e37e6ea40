/*
 * Builds a level's road tiles from parsed map data and marks each grid cell they occupy as type 3.
 * Each road record's grid index gives the tile's position. The tiles are depth-sorted by y,
 * attached to the caller's parent and returned in record order. A start marker is then placed at
 * the first road.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.entity.road.RoadSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.data.Vo_RoadTMX;

import java.util.ArrayList;

/**
 * road管理器
 */
public class RoadMgr {
	private GameScene mGameScene;

	public RoadMgr(GameScene pGameScene) {
		mGameScene = pGameScene;
	}

	/**
	 * 创建Road 
	 * @param pParent
	 * @return
	 */
	public SmartList<IRoad> createRoads(PackerGroup pParent) {
		SmartList<IRoad> roadSprites = new SmartList<IRoad>();
		ArrayList<Vo_RoadTMX> vo_RoadTMXs = mGameScene.getTmxParse().getVo_RoadTMXs();
		ArrayList<IGrid> grids = mGameScene.getFightGroup().getGridSprites();
		Vo_RoadTMX vo_RoadTMX;
		IGrid grid;
		RoadSprite roadSprite;
		int size = vo_RoadTMXs.size();
		for (int i = 0; i < size; i++) {
			vo_RoadTMX = vo_RoadTMXs.get(i);
			grid = grids.get(vo_RoadTMX.getIndexInGrids());
			roadSprite = new RoadSprite(grid.getX(), grid.getY(),
					vo_RoadTMX.getRegionName(), mGameScene
							.getVertexBufferObjectManager());
			// The z-index is the tile's y rounded up, so sortChildren below orders the tiles by
			// their y position.
			roadSprite.setZIndex((int) Math.ceil(roadSprite.getY()));
			pParent.attachChild(roadSprite);
			roadSprites.add(roadSprite);
			// Road tiles are excluded from the engine's per-frame updates.
			roadSprite.setIgnoreUpdate(true);
			// 标记该格子为道路
			grid.setType(3);
		}
		// Sorts by the z-indices set above. The start marker is attached after this sort, so it
		// does not take part in it.
		pParent.sortChildren();
		PackerSprite kulouSprite = new PackerSprite("start_setout", mGameScene.getVertexBufferObjectManager());
		// At least one road is needed. The marker is centred on the first road in x, and its
		// bottom sits 13 units past that road's centre y.
		kulouSprite.setCentrePositionX(roadSprites.getFirst().getCentreX());
		kulouSprite.setBottomPositionY(roadSprites.getFirst().getCentreY()+13);
		pParent.attachChild(kulouSprite);
		return roadSprites;
	}
}
