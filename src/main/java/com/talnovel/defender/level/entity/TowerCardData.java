/*
 * Holds three tower cards, each built once in the constructor from its texture name, together with
 * those names. The cards and names are set only there and exposed through getters, so every getter
 * call returns the same card instance.
 */
package com.talnovel.defender.level.entity;

import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.level.dialog.ready.entity.TowerCard;

public class TowerCardData implements GameConstant {
	/**
	 * 炮塔1
	 */
	private TowerCard mTowerCard1;
	/**
	 * 炮塔2
	 */
	private TowerCard mTowerCard2;
	/**
	 * 炮塔3
	 */
	private TowerCard mTowerCard3;
	
	/**
	 * 英雄图片名称
	 */
	private String mTextureName1;
	private String mTextureName2;
	private String mTextureName3;
	public TowerCardData(String textureName1,String textureName2,String textureName3) {
		this.mTextureName1 = textureName1;
		this.mTextureName2 = textureName2;
		this.mTextureName3 = textureName3;
		initTowerVo(1,mTextureName1);//初始化1号炮塔
		initTowerVo(2,mTextureName2);//初始化2号炮塔
		initTowerVo(3,mTextureName3);//初始化3号炮塔
	}
	/**
	 * Maps slot 1, 2 or 3 to its field; any other number builds a card that is then dropped and
	 * stores nothing.
	 */
	private void initTowerVo(int pType,String textureName) {
		final TowerCard towerCard = new TowerCard(textureName);
		if(pType == 1) {
			this.mTowerCard1 = towerCard;
		}
		else if(pType == 2) {
			this.mTowerCard2 = towerCard;
		}
		else if(pType == 3) {
			this.mTowerCard3 = towerCard;
		}
	}
	/**
	 * Return the names exactly as passed in, including null.
	 */
	public String getmTextureName1() {
		return this.mTextureName1;
	}
	public String getmTextureName2() {
		return this.mTextureName2;
	}
	public String getmTextureName3() {
		return this.mTextureName3;
	}
	public TowerCard getmTowerCard1() {
		return this.mTowerCard1;
	}
	public TowerCard getmTowerCard2() {
		return this.mTowerCard2;
	}
	public TowerCard getmTowerCard3() {
		return this.mTowerCard3;
	}
}
