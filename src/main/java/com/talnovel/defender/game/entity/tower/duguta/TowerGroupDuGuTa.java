/*
 * Supplies BaseTowerGroup with the DuGuTa turret's art and placement: four turret region names, no
 * base regions, and four {x, y} offset pairs.
 */
package com.talnovel.defender.game.entity.tower.duguta;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupDuGuTa extends BaseTowerGroup {

	public TowerGroupDuGuTa(float pX, float pY, BaseTower pTower,
			GameScene pScene) {
		super(pX, pY, pTower, pScene);

		initView();
	}

	@Override
	public String[] getTowerRegionNames() {
		// Four names in fixed order; a new array is built on every call.
		String[] aNames = {
				"duqita_1_paotai_animation", "duqita_2_paotai_animation",
				"duqita_3_paotai_paotai", "duqita_4_paotai_paotai" };

		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		// Returns null, where TowerGroupFengChe returns four base region names.
		return null;
	}

	@Override
	public float[] getTowerOffsetXY_s() {// 相对于小格子
		// Each offset getter returns a new two-element {x, y} array; all four hold the same values
		// as in TowerGroupFengChe.
		float[] aOffsetXY = new float[] { 0, -11 };
		return aOffsetXY;
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		float[] aOffsetXY = new float[] { 0.5f, -10 };
		return aOffsetXY;
	}

	@Override
	public float[] getTowerOffsetXY_b() {
		float[] aOffsetXY = new float[] { 0.2f, -10 };
		return aOffsetXY;
	}

	@Override
	public float[] getTowerOffsetXY_r() {
		float[] aOffsetXY = new float[] { 0, -20 };
		return aOffsetXY;
	}

}
