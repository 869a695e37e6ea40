/*
 * Supplies the ShengBoTa turret's sprite region names and per-size drawing offsets to
 * BaseTowerGroup. The constructor calls initView right after super, so these getters must return
 * valid data before the subclass does anything else.
 */
package com.talnovel.defender.game.entity.tower.shengbota;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupShengBoTa extends BaseTowerGroup {

	public TowerGroupShengBoTa(float pX, float pY, BaseTower pTower, GameScene pScene) {
		super(pX, pY, pTower, pScene);
		initView();
	}

	@Override
	public String[] getTowerRegionNames() {
		// Four turret regions, numbered 1 to 4 in their names; none of the getters depend on
		// instance state.
		String[] aNames = { "shengbota_1_paotai_paotai", "shengbota_2_paotai_animation",
				"shengbota_3_paotai_paotai", "shengbota_4_paotai_animation" };
		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		// No base sprite is supplied for this tower; the value is null rather than an empty array.
		return null;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
		// Each pair is {x, y}; all four variants shift the turret by -5 on y and differ only
		// slightly in x.
		return new float[] { 0f, -5f };
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		return new float[] { 0.5f, -5f };
	}

	@Override
	public float[] getTowerOffsetXY_b() {
		return new float[] { 0.2f, -5f };
	}

	@Override
	public float[] getTowerOffsetXY_r() {
		return new float[] { 0.0f, -5f };
	}

}
