/*
 * Holds one tower's per-level combat stats and its upgrade and sell prices. The constructor parses
 * each stat from a JSON string in the config map into four per-level fields, level_1 to level_4.
 * It also reads the rampage duration and the base upgrade price as plain numbers. updateTowerLevel
 * copies one level's values into the current fields that the getters return and advances the
 * prices. Level 4 is the rampage state, and leaving it keeps the prices as they were. Until
 * updateTowerLevel first runs, the getters return the field initializers, so for example
 * getAttackRadius returns 0.
 */
package com.talnovel.defender.game.vo;

import com.talnovel.defender.util.json.KJSONObject;

import java.util.HashMap;

public class Vo_Tower {
	/**当前塔的等级*/
	private int towerLevel = 1;
	/**记录塔暴走前的等级*/
	private int towerLevelBeforeRampage = 1;
	/**升级需钱数目 出售钱数*/
	private float needPrice = 0, sellPrice = 0;
	/**塔的buff持续时间*/
	private float buffDuration = 0, buffDuration_1 = 0, buffDuration_2 = 0, buffDuration_3 = 0, buffDuration_4 = 0;
	/**暴走持续时间*/
	private float rampageDuration = 0;
	/**当前攻击半径*/
	private float attackRadius = 0;
	/**塔的类型*/
	private int mTowerType = 1;
	
	/**攻击速度*/
	private float attackSpeed = 400, attackSpeed_1 = 400, attackSpeed_2 = 400, attackSpeed_3 = 400, attackSpeed_4 = 400;
	/**攻击频率*/
	private float attackFrequency = 0.5f, attackFrequency_1 = 0.5f, attackFrequency_2 = 0.5f, attackFrequency_3 = 0.5f, attackFrequency_4 = 0.5f;
	/**攻击力*/
	private float attackForce = 10, attackForce_1 = 10, attackForce_2 = 10, attackForce_3 = 10, attackForce_4 = 10;
	/**各等级的攻击范围*/
	private float attackRadius_1, attackRadius_2, attackRadius_3, attackRadius_4;
	/**攻击覆盖半径*/
	private float hurtRadius = 0, hurtRadius_1 = 0, hurtRadius_2 = 0, hurtRadius_3 = 0, hurtRadius_4 = 0;
	/**旋转方向的弧度偏移量*/
	private float rotationOffset = 0, rotationOffset_1 = 0, rotationOffset_2 = 0, rotationOffset_3 = 0, rotationOffset_4 = 0;
	
	/**
	 * Each stat string in pTowerInfos is a JSON object keyed level_1 to level_4, and a missing key
	 * falls back to that stat's default.
	 */
	public Vo_Tower(HashMap<String, String> pTowerInfos){
		try {
			if(pTowerInfos != null){
				KJSONObject attackSpeedJsonObject = KJSONObject.createJsonObject(pTowerInfos.get("attackSpeed"));
				attackSpeed_1 = (float)attackSpeedJsonObject.getDouble("level_1", 400);
				attackSpeed_2 = (float)attackSpeedJsonObject.getDouble("level_2", 400);
				attackSpeed_3 = (float)attackSpeedJsonObject.getDouble("level_3", 400);
				attackSpeed_4 = (float)attackSpeedJsonObject.getDouble("level_4", 400);
				KJSONObject attackFrequencyJsonObject = KJSONObject.createJsonObject(pTowerInfos.get("attackFrequency"));
				attackFrequency_1 = (float)attackFrequencyJsonObject.getDouble("level_1", 0.5f);
				attackFrequency_2 = (float)attackFrequencyJsonObject.getDouble("level_2", 0.5f);
				attackFrequency_3 = (float)attackFrequencyJsonObject.getDouble("level_3", 0.5f);
				attackFrequency_4 = (float)attackFrequencyJsonObject.getDouble("level_4", 0.5f);
				KJSONObject attackForceJsonObject = KJSONObject.createJsonObject(pTowerInfos.get("attackForce"));
				attackForce_1 = (float)attackForceJsonObject.getDouble("level_1", 10);
				attackForce_2 = (float)attackForceJsonObject.getDouble("level_2", 10);
				attackForce_3 = (float)attackForceJsonObject.getDouble("level_3", 10);
				attackForce_4 = (float)attackForceJsonObject.getDouble("level_4", 10);
				KJSONObject attackRadiusJsonObject = KJSONObject.createJsonObject(pTowerInfos.get("attackRadius"));
				// A missing level key gives 10 here, although an unread attackRadius_n field stays
				// 0.
				attackRadius_1 =(float) attackRadiusJsonObject.getDouble("level_1", 10);
				attackRadius_2 =(float) attackRadiusJsonObject.getDouble("level_2", 10);
				attackRadius_3 =(float) attackRadiusJsonObject.getDouble("level_3", 10);
				attackRadius_4 =(float) attackRadiusJsonObject.getDouble("level_4", 10);
				//旋转角度偏移量是选填项 如果为空 则为默认值0
				String rotationOffsetStr = pTowerInfos.get("rotationOffset");
				// Blank or absent optional entries are skipped, so the per-level values keep their
				// 0 initializers.
				if(rotationOffsetStr != null && !rotationOffsetStr.equals("")){
					KJSONObject rotationOffsetJsonObject = KJSONObject.createJsonObject(rotationOffsetStr);
					rotationOffset_1 =(float) rotationOffsetJsonObject.getDouble("level_1", 0);
					rotationOffset_2 =(float) rotationOffsetJsonObject.getDouble("level_2", 0);
					rotationOffset_3 =(float) rotationOffsetJsonObject.getDouble("level_3", 0);
					rotationOffset_4 =(float) rotationOffsetJsonObject.getDouble("level_4", 0);
				}
				//攻击覆盖半径是选填项 如果为空 则为默认值0
				String hurtRadiusDurationStr = pTowerInfos.get("hurtRadius");
				if(hurtRadiusDurationStr != null && !hurtRadiusDurationStr.equals("")){
					KJSONObject hurtRadiusJsonObject = KJSONObject.createJsonObject(hurtRadiusDurationStr);
					hurtRadius_1 =(float) hurtRadiusJsonObject.getDouble("level_1", 0);
					hurtRadius_2 =(float) hurtRadiusJsonObject.getDouble("level_2", 0);
					hurtRadius_3 =(float) hurtRadiusJsonObject.getDouble("level_3", 0);
					hurtRadius_4 =(float) hurtRadiusJsonObject.getDouble("level_4", 0);
				}
				//buff持续时间是选填项 如果为空 则为默认值0
				String buffDurationStr = pTowerInfos.get("buff_duration");
				if(buffDurationStr != null && !buffDurationStr.equals("")){
					KJSONObject buffDurationJsonObject = KJSONObject.createJsonObject(buffDurationStr);
					buffDuration_1 =(float) buffDurationJsonObject.getDouble("level_1", 0);
					buffDuration_2 =(float) buffDurationJsonObject.getDouble("level_2", 0);
					buffDuration_3 =(float) buffDurationJsonObject.getDouble("level_3", 0);
					buffDuration_4 =(float) buffDurationJsonObject.getDouble("level_4", 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both values sit outside the try, so a missing or non-numeric entry throws from the
		// constructor.
		rampageDuration = Float.parseFloat(pTowerInfos.get("rampage_duration"));
		needPrice = Float.parseFloat(pTowerInfos.get("need_price"));
	}
	
	@Override
	public String toString() {
		String str = "塔的数据Vo_Tower：" + "attackSpeed_1 = " + attackSpeed_1 + "||" +
																"attackSpeed_2 = " + attackSpeed_2 + "||" +
																"attackSpeed_3 = " + attackSpeed_3 + "||" +
																"attackSpeed_4 = " + attackSpeed_4 + "||" +
																"attackFrequency_1 = " + attackFrequency_1 + "" +
																"attackFrequency_2 = " + attackFrequency_2 + "||" +
																"attackFrequency_3 = " + attackFrequency_3 + "||" +
																"attackFrequency_4 = " + attackFrequency_4 + "||" +
																"attackForce_1 = " + attackForce_1 + "||" +
																"attackForce_2 = " + attackForce_2 + "" +
																"attackForce_3 = " + attackForce_3 + "||" +
																"attackForce_4 = " + attackForce_4 + "" +
																"hurtRadius_1 = " + hurtRadius_1 + "" +
																"hurtRadius_2 = " + hurtRadius_2 + "||" +
																"hurtRadius_3 = " + hurtRadius_3 + "||" +
																"hurtRadius_4 = " + hurtRadius_4 + "||" +
																"rampageDuration = " + rampageDuration + "||" +
																"needPrice = " + needPrice + "||" +
																" buffDuration_1 = " + buffDuration_1 + "||" +
																" buffDuration_2 = " + buffDuration_2 + "||" +
																" buffDuration_3 = " + buffDuration_3 + "||" +
																" buffDuration_4 = " + buffDuration_4 + "||" +
																" attackRadius_1 = " + attackRadius_1 + "||" +
																" attackRadius_2 = " + attackRadius_2 + "||" +
																" attackRadius_3 = " + attackRadius_3 + "||" +
																" attackRadius_4 = " + attackRadius_4 + "||" +
																" rotationOffset_1 = " + rotationOffset_1 + "||" +
																" rotationOffset_2 = " + rotationOffset_2 + "||" +
																" rotationOffset_3 = " + rotationOffset_3 + "||" +
																" rotationOffset_4 = " + rotationOffset_4;
		
		return str;
	}
	
	/**
	 * Switches the current stats to pTowerLevel, where 1 to 3 are normal levels and 4 is rampage.
	 * Prices compound on every call for levels 1 to 3.
	 */
	public void updateTowerLevel(int pTowerLevel){
		// The return from a rampage (level 4) restores the level's stats only: its prices were
		// applied when the tower reached that level.
		final boolean isRampageEnd = towerLevel == 4;
		// Kept so that leaving a rampage can undo the price change made by the switch below.
		final float lastNeedPrice = needPrice, lastSellPrice = sellPrice;
		towerLevel = pTowerLevel;
		switch (pTowerLevel) {
		case 1:
			attackSpeed = attackSpeed_1;
			attackFrequency = attackFrequency_1;
			attackForce = attackForce_1;
			attackRadius = attackRadius_1;
			rotationOffset = rotationOffset_1;
			hurtRadius = hurtRadius_1;
			buffDuration = buffDuration_1;
			// towerLevel already holds pTowerLevel here, so this records the new level.
			towerLevelBeforeRampage = towerLevel;
			// With need_price 100: sellPrice becomes 80 and needPrice becomes 180.
			sellPrice = needPrice * 0.8f;//0.8 建造该塔的花费
			needPrice *= 1.8f;//升级需要的钱数目
			
			break;
		case 2:
			attackSpeed = attackSpeed_2;
			attackFrequency = attackFrequency_2;
			attackForce = attackForce_2;
			attackRadius = attackRadius_2;
			rotationOffset = rotationOffset_2;
			hurtRadius = hurtRadius_2;
			buffDuration = buffDuration_2;
			towerLevelBeforeRampage = towerLevel;
			// Continuing the example: sellPrice is 80 + 144 = 224, and needPrice is 180 × 1.4 =
			// 252.
			sellPrice += needPrice * 0.8f;
			needPrice *= 1.4f;
			
			break;
		case 3:
			attackSpeed = attackSpeed_3;
			attackFrequency = attackFrequency_3;
			attackForce = attackForce_3;
			attackRadius = attackRadius_3;
			rotationOffset = rotationOffset_3;
			hurtRadius = hurtRadius_3;
			buffDuration = buffDuration_3;
			towerLevelBeforeRampage = towerLevel;
			// Level 3 adds 252 × 0.8 = 201.6 to reach 425.6 and leaves needPrice at 252.
			sellPrice += needPrice * 0.8f;
			break;
		// Rampage changes only the stats, so the prices and towerLevelBeforeRampage stay as they
		// were at the level it started from.
		case 4:
			attackSpeed = attackSpeed_4;
			attackFrequency = attackFrequency_4;
			attackForce = attackForce_4;
			attackRadius = attackRadius_4;
			rotationOffset = rotationOffset_4;
			hurtRadius = hurtRadius_4;
			buffDuration = buffDuration_4;
			break;

		// An unknown level still sets towerLevel but leaves the stats and prices unchanged.
		default:
			break;
		}
		// Going from 4 back to 3 would add to sellPrice again, so both prices are restored to
		// their values from before this call.
		if (isRampageEnd) {
			needPrice = lastNeedPrice;
			sellPrice = lastSellPrice;
		}
	}

	public int getTowerLevel() {
		return towerLevel;
	}
	
	public float getAttackRadius() {
		return attackRadius;
	}
	
	public int getTowerType(){
		return mTowerType;
	}
	
	/**
	 * Set separately from the constructor, and 1 until set.
	 */
	public void setTowerType(int pTowerType){
		mTowerType = pTowerType;
	}

	public float getAttackSpeed() {
		return attackSpeed;
	}
	
	public float getAttackFrequency() {
		return attackFrequency;
	}

	public float getAttackForce() {
		return attackForce;
	}

	public float getHurtRadius() {
		return hurtRadius;
	}
	
	public float getNeedPrice() {
		return needPrice;
	}
	
	public float getSellPrice() {
		return sellPrice;
	}

	public float getRampageDuration() {
		return rampageDuration;
	}
	
	public int getTowerLevelBeforeRampage(){
		return towerLevelBeforeRampage;
	}
	
	public float getBuffDuration(){
		return buffDuration;
	}

	public float getRotationOffset() {
		return rotationOffset;
	}


}
