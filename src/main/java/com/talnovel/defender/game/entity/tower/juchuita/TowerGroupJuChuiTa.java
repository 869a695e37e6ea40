/*
 * Supplies the juchuita sprite region names and four offset pairs that BaseTowerGroup asks for
 * through these overrides. Each array is built fresh from constants on every call.
 */
package com.talnovel.defender.game.entity.tower.juchuita;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupJuChuiTa extends BaseTowerGroup {

	public TowerGroupJuChuiTa(float pX, float pY, BaseTower pTower, GameScene pScene) {
		super(pX, pY, pTower, pScene);
		// The overrides below read no fields of this class, so nothing has to be set before
		// initView runs.
		initView();
	}

	@Override
	public String[] getTowerRegionNames() {
		String[] aNames= {
		        "juchuita_1_paotai_paotai",
                "juchuita_2_paotai_paotai",
                "juchuita_3_paotai_paotai",
                "juchuita_4_paotai_paotai"
		};
		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		String[] aNames= {
                "juchuita_1_dipai_dipai",
                "juchuita_2_dipai_dipai",
                "juchuita_3_dizuo_dizuo",
                "juchuita_4_dipan_dipan"
		};
		return aNames;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
		// Each offset is an {x, y} pair. Across the four methods, y moves from -27 to -37 while x
		// stays within half a unit of zero.
		return new float[]{0f, -27f};
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		return new float[]{ 0.5f, -31f};
	}

	@Override
	public float[] getTowerOffsetXY_b() {
		return new float[]{ 0.2f,-35f };
	}

	@Override
	public float[] getTowerOffsetXY_r() {
		return new float[]{ 0f, -37f };
	}
}
