/*
 * Supplies BaseTowerGroup with the FengChe turret's art and placement: four turret region names,
 * four base region names, and four {x, y} offset pairs.
 */
package com.talnovel.defender.game.entity.tower.fengche;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupFengChe extends BaseTowerGroup {

	public TowerGroupFengChe(float pX, float pY, BaseTower pTower,
			GameScene pScene) {
		super(pX, pY, pTower, pScene);

		initView();
	}

	@Override
	public String[] getTowerRegionNames() {
		// Four turret names in fixed order; the array is rebuilt each call.
		String[] aNames = {
				"fengche_1_paotai_paotai", "fengche_2_paotai_paotai",
				"fengche_3_paotai_paotai", "fengche_4_paotai_paotai" };

		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		// Four base region names in the same order as the turret names; TowerGroupDuGuTa returns
		// null here instead.
		String[] aNames = { "fengche_1_dipan_dipan", "fengche_2_dipan_dipan",
				"fengche_3_dipan_dipan", "fengche_4_dipan_dipan" };
		return aNames;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
		// Each offset getter returns a new {x, y} pair; the values equal those in
		// TowerGroupDuGuTa.
		float[] aOffsetXY = new float[] 	{ 0, -11 };
		return aOffsetXY;
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		float[] aOffsetXY = new float[] { 0.5f, -10};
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
