/*
 * Builds a level's barrier entities from the scene's parsed map data. Each barrier record supplies
 * a region name, a grid index and a size. The grid cell at that index supplies the position, and
 * the scene's barrier info table, together with the region name, supplies the barrier's value
 * object. Every barrier is attached to the caller's parent group and also returned in a list, in
 * record order.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.barrier.Barrier;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Barrier;
import com.talnovel.defender.game.vo.data.Vo_BarrierTMX;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 障碍物管理器
 */
public class BarrierMgr {
	private GameScene mGameScene;
	private FightGroup mFightGroup;
	protected HashMap<String, HashMap<String, String>> mBarrierInfos;

	public BarrierMgr(GameScene pGameScene, FightGroup pFightGroup) {
		mGameScene = pGameScene;
		mFightGroup = pFightGroup;
		// Taken once from the scene; every barrier built later reads from this same table.
		mBarrierInfos = mGameScene.getBarrierInfos();
	}

	/**
	 * 创建障碍物
	 */
	public SmartList<IBarrier> createBarriers(PackerGroup pParent) {
		SmartList<IBarrier> aBarriers = new SmartList<IBarrier>();
		ArrayList<Vo_BarrierTMX> vo_BarrierTMXs = mGameScene.getTmxParse()
				.getVo_BarrierTMXs();
		ArrayList<IGrid> grids = mGameScene.getFightGroup().getGridSprites();

		Vo_BarrierTMX vo_BarrierTMX;
		Vo_Barrier vo_Barrier;
		IGrid grid;
		Barrier aBarrier;
		for (int i = 0; i < vo_BarrierTMXs.size(); i++) {
			vo_BarrierTMX = vo_BarrierTMXs.get(i);
			vo_Barrier = new Vo_Barrier(mBarrierInfos,
					vo_BarrierTMX.getRegionName());
			// The fight group's grid list must already exist; an index past its end throws.
			grid = grids.get(vo_BarrierTMX.getIndexInGrids());
			aBarrier = new Barrier(vo_BarrierTMX.getRegionName(),
					vo_Barrier, mGameScene, mFightGroup);
			aBarrier.setSize(vo_BarrierTMX.getWidth(), vo_BarrierTMX.getHeight());
			// The barrier's x is the cell's x, and its bottom edge is set to the cell's bottom y,
			// so barriers of different heights share the cell's bottom line.
			aBarrier.setPositionX(grid.getX());
			aBarrier.setBottomPositionY(grid.getBottomY());
			pParent.attachChild(aBarrier);
			aBarriers.add(aBarrier);
		}
		return aBarriers;
	}
}
