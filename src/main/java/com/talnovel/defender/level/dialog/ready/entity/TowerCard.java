/*
 * Maps a card's texture name to a fixed tower type and a price held as text, all set once in the
 * constructor. The getters and setters then read or overwrite these three values separately, so
 * changing the name later does not update the type or the price.
 */
package com.talnovel.defender.level.dialog.ready.entity;

import com.talnovel.defender.game.GameConstant;

/**
 * 塔元数据
 */

public class TowerCard implements GameConstant {


	/*************** 类型 ****************/
	private int mTowerCardType;
	/*************** 文件名 ****************/
	private String mTextureName;
	/*************** 费用 ****************/
	private String mTowerCardPrice;

	/**
	 * An empty name skips the lookup, which leaves the type at 0 and the price null. A non-empty
	 * name that matches none of the twelve entries leaves the same values. A null name passes the
	 * empty check and then throws inside the lookup, because equals is called on it.
	 */
	public TowerCard(String pTextureName) {
		this.mTextureName = pTextureName;
		if (!"".equals(mTextureName)) {
			initTowerTypePrice();
		}
	}

	/**
	 * Exact, case-sensitive matches. Type numbers rise with price except among the first three:
	 * the card priced 100 is type 3 and the one priced 20 is type 2.
	 */
	private void initTowerTypePrice() {
		if (mTextureName.equals("checkpoint_item_qtp")) {
			mTowerCardPrice = "10";
			mTowerCardType = 1;
		} else if (mTextureName.equals("checkpoint_item_fc")) {
			mTowerCardPrice = "100";
			mTowerCardType = 3;
		} else if (mTextureName.equals("checkpoint_item_bgn")) {
			mTowerCardPrice = "20";
			mTowerCardType = 2;
		} else if (mTextureName.equals("checkpoint_item_hhl")) {
			mTowerCardPrice = "200";
			mTowerCardType = 4;
		} else if (mTextureName.equals("checkpoint_item_zdj")) {
			mTowerCardPrice = "300";
			mTowerCardType = 5;
		} else if (mTextureName.equals("checkpoint_item_dd")) {
			mTowerCardPrice = "350";
			mTowerCardType = 6;
		} else if (mTextureName.equals("checkpoint_item_dqt")) {
			mTowerCardPrice = "400";
			mTowerCardType = 7;
		} else if (mTextureName.equals("checkpoint_item_spt")) {
			mTowerCardPrice = "500";
			mTowerCardType = 8;
		} else if (mTextureName.equals("checkpoint_item_jct")) {
			mTowerCardPrice = "550";
			mTowerCardType = 9;
		} else if (mTextureName.equals("checkpoint_item_sbt")) {
			mTowerCardPrice = "600";
			mTowerCardType = 10;
		} else if (mTextureName.equals("checkpoint_item_hxb")) {
			mTowerCardPrice = "700";
			mTowerCardType = 11;
		} else if (mTextureName.equals("checkpoint_item_sdt")) {
			mTowerCardPrice = "900";
			mTowerCardType = 12;
		}
	}

	public String getmTextureName() {
		return mTextureName;
	}

	public void setmTextureName(String mTextureName) {
		this.mTextureName = mTextureName;
	}

	public String getmTowerCardPrice() {
		return mTowerCardPrice;
	}

	public void setmTowerCardPrice(String mTowerCardPrice) {
		this.mTowerCardPrice = mTowerCardPrice;
	}

	public int getmTowerCardType() {
		return mTowerCardType;
	}

	public void setmTowerCardType(int mTowerCardType) {
		this.mTowerCardType = mTowerCardType;
	}
}
