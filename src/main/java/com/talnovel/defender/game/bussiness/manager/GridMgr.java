package com.talnovel.defender.game.bussiness.manager;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 网格管理器
 */
public class GridMgr implements GameConstant {
	private GameScene mGameScene;

	public GridMgr(GameScene pGameScene) {
		mGameScene = pGameScene;
	}

	/**
	 * 创建网格
	 * Lays GRID_ROW x GRID_COLUMN cells over pParent, row by row from the top-left, rows and
	 * columns counted from 1. Built from row pRowStart and column pColumnStart on (1 and 1 build
	 * them all), so with both at 1 the cell at row r, column c (from 0) is r * GRID_COLUMN + c in
	 * the list. Cells in the theme's forbidden list (numbered from 1) are closed to building.
	 */
	public SmartList<IGrid> createGrids(PackerGroup pParent, int pRowStart, int pColumnStart) {
		// A new list on every call. The cells are also attached to pParent, so calling this twice
		// attaches two sets.
		SmartList<IGrid> grids = new SmartList<IGrid>();
		// Cells split pParent evenly, so pParent must already have its final size.
		float cellWidth = pParent.getWidth() / GRID_COLUMN;
		float cellHeight = pParent.getHeight() / GRID_ROW;
		int[] forbiddenIndexs = getForbiddenIndexs(mGameScene.getVo_Player().getTheme());
		GridSprite gridSprite;
		// The bounds are inclusive because rows and columns count from 1.
		for (int row = pRowStart; row <= GRID_ROW; row++) {
			for (int column = pColumnStart; column <= GRID_COLUMN; column++) {
				int type = GridSprite.TYPE_ALLOW;
				// Row-major and counted from 1, as in the forbidden tables. Row 2, column 1 gives
				// GRID_COLUMN + 1.
				int number = (row - 1) * GRID_COLUMN + column;
				// There is no break: a number listed twice still gives TYPE_FORBIDDEN.
				for (int forbiddenIndex : forbiddenIndexs) {
					if (forbiddenIndex == number) {
						type = GridSprite.TYPE_FORBIDDEN;
					}
				}
				// Column 1 and row 1 sit at 0, 0 in pParent's space.
				gridSprite = new GridSprite((column - 1) * cellWidth, (row - 1) * cellHeight, type, mGameScene);
				pParent.attachChild(gridSprite);
				grids.add(gridSprite);
			}
		}
		return grids;
	}

	/**
	 * The cells under the theme's corner decorations; themes other than 1 to 3 use the theme 4
	 * set, as the background does.
	 */
	private int[] getForbiddenIndexs(int pTheme) {
		switch (pTheme) {
			case 1:
				return SELECT_FORBIDDEN_INDEX_1;
			case 2:
				return SELECT_FORBIDDEN_INDEX_2;
			case 3:
				return SELECT_FORBIDDEN_INDEX_3;
			default:
				return SELECT_FORBIDDEN_INDEX_4;
		}
	}
}
