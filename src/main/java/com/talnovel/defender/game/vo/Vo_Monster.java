/*
 * Builds one monster's stats from the monster table row for its type, then scales health and speed
 * by the current wave's offsets. Coin, path interval and hurtHearNum are taken unscaled from the
 * row.
 */
package com.talnovel.defender.game.vo;

import com.talnovel.defender.game.vo.data.Vo_PerWaveInfo;

import java.util.HashMap;

public class Vo_Monster implements IVo_Enemy {
	private int type;
	private float hp;
	private float currentHp;
	private int coin;
	private float speed;
	private float intervalTime;
	private int hurtHearNum;

	public Vo_Monster(int type, Vo_PerWaveInfo pVo_PerWaveInfo,
			HashMap<String, HashMap<String, String>> pMonsterInfos) {
		this.type = type;
		float mBaseHp;
		// Rows are keyed by the type number as text, so type 3 reads row "3"; a missing row or a
		// non-numeric cell makes the parsing below throw.
		HashMap<String, String> perMonsterInfo = pMonsterInfos.get("" + type);

		intervalTime = Float.parseFloat(perMonsterInfo
				.get("interval"));
		mBaseHp = Float.parseFloat(perMonsterInfo
				.get("monster_hp"));
		coin = Integer.parseInt(perMonsterInfo
				.get("monster_coin"));
		speed = Float.parseFloat(perMonsterInfo
				.get("speed"));
		hurtHearNum = Integer.parseInt(perMonsterInfo
				.get("hurtHearNum"));

		// Health is the base health times the level offset times the wave offset: base 100 with
		// offsets 1.5 and 2 gives 300, and the monster starts at full health.
		hp = pVo_PerWaveInfo.getLevel_hp_offset() * mBaseHp
				* pVo_PerWaveInfo.getWave_hp_offset();
		currentHp = hp;
		// Speed is scaled in place after being read, so base speed 2 with offset 1.2 becomes 2.4.
		speed = pVo_PerWaveInfo.getSpeed_offset() * speed;

	}

	public String toString() {
		String str = "怪物 的数据Vo_Monster：type = " + type + "||hp = " + hp
				+ "||currentHp = " + currentHp + "||coin = " + coin
				+ "||speed = " + speed + "intervalTime = " + intervalTime
				+ "||hurtHearNum = " + hurtHearNum;
		return str;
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
	 * 怪物的类型
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * 怪物最大的血量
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
	 * 怪物的移动速度
	 * 
	 * @return
	 */
	public float getSpeed() {
		return speed;
	}

	/**
	 * 怪物的寻路时间间隔
	 * 
	 * @return
	 */
	public float getIntervalTime() {
		return intervalTime;
	}

	/**
	 * 该类怪物的到达终点的攻击力度
	 * 
	 * @return
	 */
	public int getHurtHearNum() {
		return hurtHearNum;
	}

}
