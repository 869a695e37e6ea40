/*
 * Turret part of the missile tower: TowerDaoDan turns it, and it gives the base group texture
 * names and offsets for each level. setTowerRotation stores the angle and applies it to the
 * entity, and getTowerRotation reads the entity's rotation back, moved into the 0–360 range.
 */
package com.talnovel.defender.game.entity.tower.daodan;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupDaoDan extends BaseTowerGroup{
	// 当前塔的旋转角度
	private float mTowerRotation = 0;
	
	public TowerGroupDaoDan(float pX, float pY, BaseTower pTower,
			GameScene pScene) {
		super(pX, pY, pTower, pScene);
		initView();
	}
	
	/**
	 * 设置塔的旋转角度
	 * 
	 * @param pTowerRotation
	 */
	public void setTowerRotation(float pTowerRotation) {
		mTowerRotation = pTowerRotation;
		this.setRotation(mTowerRotation);
	}

	/**
	 * 获取塔的旋转角度
	 */
	public float getTowerRotation(){
		// Adds or removes one full turn, so -15 becomes 345 and 370 becomes 10; that is enough for
		// the small per-frame steps TowerDaoDan makes.
		float aRotation = this.getRotation();
		if (aRotation < 0) {
			aRotation += 360;
		}
		if (aRotation > 360) {
			aRotation -= 360;
		}
		return aRotation;
	}
	
	/**
	 * 各个塔等级素材的纹理名称定义
	 */
	@Override
	public String[] getTowerRegionNames() {
		// Four turret names, one for each look index, kept in the same order as the four base
		// names below.
		String[] aNames = new String[4];
		aNames[0] = "daodan_1_paotai_paotai";
		aNames[1] = "daodan_2_paotai_paotai";
		aNames[2] = "daodan_3_paotai_paotai";
		aNames[3] = "daodan_4_paotai_paotai";
		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		String[] aNames = new String[4];
		aNames[0] = "daodan_1_dipan_dipan";
		aNames[1] = "daodan_2_dipan_dipan";
		aNames[2] = "daodan_3_dipan_dipan";
		aNames[3] = "daodan_4_dipan_dipan";
		return aNames;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
		return new float[]{0.5f,5f};
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		return new float[]{0,5f};
	}

	@Override
	public float[] getTowerOffsetXY_b() {
		return new float[]{0,5f};
	}

	@Override
	public float[] getTowerOffsetXY_r() {
		return new float[]{0,-2f};
	}

}
