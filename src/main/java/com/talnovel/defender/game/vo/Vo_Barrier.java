/*
 * Enemy data for a static barrier, read from the barrier table row keyed by its region name;
 * speed, interval and type are always 0.
 */
package com.talnovel.defender.game.vo;

import java.util.HashMap;

public class Vo_Barrier implements IVo_Enemy {
	private String mRegionName = "";
	private float hp;
	private float currentHp;
	private int coin;

	public Vo_Barrier(
			HashMap<String, HashMap<String, String>> pBarrierInfos,
			String pRegionName) {
		mRegionName = pRegionName;
		
		// With a null table, hp, currentHp and coin stay 0; with a table, the region row must
		// exist and hold numbers, or parsing throws.
		if(pBarrierInfos != null) {
			HashMap<String, String> info = pBarrierInfos.get(pRegionName);
			hp = Float.parseFloat(info.get("barrier_hp"));
			// Current health starts full and changes only through setCurrentHp.
			currentHp = hp;
			coin = Integer.parseInt(info.get("barrier_coin"));
		}
	}
	
	public String toString() {
		String str = "障碍物的数据Vo_Barrier：hp = "  + hp + "||coin = " + coin + "||mRegionName = " + mRegionName;
		return str;
	}
	
	/**
	 * 最大的血量
	 * 
	 * @return
	 */
	public float getHp() {
		return hp;
	}
	/**
	 * 怪物的金币
	 * 
	 * @return
	 */
	public int getCoin() {
		return coin;
	}
	/**
	 * 当前的血量
	 * 
	 * @return
	 */
	public float getCurrentHp() {
		return currentHp;
	}

	/**
	 * 设置当前的血量
	 */
	public void setCurrentHp(float currentHp) {
		this.currentHp = currentHp;
	}

	/**
	 * 怪物的移动速度
	 * 
	 * @return
	 */
	public float getSpeed() {
		return 0;
	}

	/**
	 * 怪物的寻路时间间隔
	 * 
	 * @return
	 */
	public float getIntervalTime() {
		return 0;
	}
	/**
	 * 怪物的类型
	 * 
	 * @return
	 */
	public int getType() {
		return 0;
	}
}
