package com.talnovel.defender.util;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;
import com.talnovel.defender.IConstant;

/**
 * @Description: 配置数据
 */
public class DataUtil implements IConstant {

	private static final String SHARED_NAME = "defender";
    /**该key表示存储数据的key值的前缀*/
    private static String HAS_NOVICE = "has_novice";

	/**
	 * 设定该关卡的一星、二星、三星评价
	 * @param pContext
	 * @param pLevel 关卡数
	 * @param value 几星评价
	 */
	public static void setStar(Context pContext, int pLevel, int value) {
		// Stars live in a separate "defender_star" file with keys built from the "has_novice"
		// prefix and the level; unset levels read as 1.
		SharedPreferencesUtils.editInt(pContext, "defender_star", HAS_NOVICE + pLevel, value);
	}

	/**
	 * 获得该关卡的一星、二星或者三星评价
	 * @param pContext
	 * @param pLevel 关卡数
	 * @return
	 */
	public static int getStar(Context pContext, int pLevel) {
		// Note that getPassStar uses a different file and key scheme, with a default of 0.
		return SharedPreferencesUtils.getInt(pContext, "defender_star", HAS_NOVICE + pLevel, 1);
	}

	public static void setGuide(Context pContext, boolean pFlag) {
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "fish_guide", pFlag);
	}

	public static boolean getGuide(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, "fish_guide", false);
	}

	/**
	 * 设定主线剧情开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setMainLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "main_level_open", value);
	}

	/**
	 * 获得主线剧情通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getMainLevelOpen(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "main_level_open", 1);
	}

	/**
	 * 设定支线一的开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setBranchOneLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_one_level_open", value);
	}

	/**
	 * 获得支线一关卡通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getBranchOneLevelOpen(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_one_level_open", 1);
	}

	/**
	 * 设定支线二的开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setBranchTwoLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_two_level_open", value);
	}

	/**
	 * 获得支线二关卡通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getBranchTwoLevelOpen(Context pContext) {
		// Default opening levels differ for each branch: 1, 3, 6, 9 and 12 for branches one to
		// five.
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_two_level_open", 3);
	}

	/**
	 * 设定支线三的开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setBranchThreeLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_three_level_open", value);
	}

	/**
	 * 获得支线三关卡通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getBranchThreeLevelOpen(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_three_level_open", 6);
	}

	/**
	 * 设定支线四的开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setBranchFourLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_four_level_open", value);
	}

	/**
	 * 获得支线四关卡通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getBranchFourLevelOpen(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_four_level_open", 9);
	}

	/**
	 * 设定支线五的开启关卡
	 * @param pContext
	 * @param value
	 */
	public static void setBranchFiveLevelOpen(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_five_level_open", value);
	}

	/**
	 * 获得支线五关卡通关关卡数目
	 * @param pContext
	 * @return
	 */
	public static int getBranchFiveLevelOpen(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_five_level_open", 12);
	}

	/**
     * 是否自动弹出商店Dialog界面
     * */
	public static void setAutoShowStoreDialog(Context pContext, boolean pValue) {
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "auto_show_store_dialog", pValue);
	}

	public static boolean getAutoShowStoreDialog(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, "auto_show_store_dialog", false);
	}

	/**
	 * 存储该关卡的星级
	 */
	public static void setPassStar(Context pContext, int pLevel, int pNum) {
		SharedPreferencesUtils.editInt(pContext, "defender_award", "award_" + pLevel, pNum);
	}

	/**
	 * 获取该关卡的星级
	 */
	public static int getPassStar(Context pContext, int pLevel) {
		return SharedPreferencesUtils.getInt(pContext, "defender_award", "award_" + pLevel, 0);
	}

	/**
	 * 存储该关卡的星级（支线专用）
	 */
	public static void setBranchPassStar(Context pContext, int pLevel, int pNum) {
		SharedPreferencesUtils.editInt(pContext, "defender_award", "branch_award_" + pLevel, pNum);
	}

	/**
	 * 获取该关卡的星级（支线专用）
	 */
	public static int getBranchPassStar(Context pContext, int pLevel) {
		return SharedPreferencesUtils.getInt(pContext, "defender_award", "branch_award_" + pLevel, 0);
	}

	/**
	 * 体力时间设置
	 * @param pContext Context
	 * @param pValue 设置的值
	 */
	public static void setSystemTime(Context pContext, String pValue) {
		SharedPreferencesUtils.editString(pContext, SHARED_NAME, "power_time", pValue);
	}

	/**
	 * 获得体力时间
	 * @param pContext Context
     *
     */
	public static String getSystemTime(Context pContext) {
		// Stored as a string; the value "1" is returned when nothing has been saved yet.
		return SharedPreferencesUtils.getString(pContext, SHARED_NAME, "power_time", "1");
	}

	/**
	 * 设置体力时间
	 * @param pContext Context
     *
     */
	public static void setGetPowerTotalTime(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "all_power_time", pValue);
	}

	/**
	 * 获得体力时间
	 * @param pContext Context
     *
     */
	public static int getGetPowerTotalTime(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "all_power_time", 1);
	}

	/**
	 * 设置体力值
	 * @param pContext Context
     *
     */
	public static void setPowerTotalNum(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "all_power_num", pValue);
	}

	/**
	 * 获得体力值
	 * @param pContext Context
     *
     */
	public static int getPowerTotalNum(Context pContext) {
		int powerNum;
		powerNum = SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "all_power_num", 5);
		// Reads are capped at 5, which is also the default; the stored value itself is not
		// changed.
		if (powerNum >= 5) {
			powerNum = 5;
		}
		return powerNum;
	}

    /**
     * 设置购买的该塔是否是永久购买
     * @param pContext 上下文
     * @param pTowerTextureName 塔的类型，参照类型常量
     * @param pIsBuy 是否购买
     * */
	public static void setIsAlreadyBuyTowerStatic(Context pContext, String pTowerTextureName, boolean pIsBuy){
		// The tower texture name is used directly as the key in the shared "defender" file, so it
		// must not collide with the other fixed keys there.
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, pTowerTextureName, pIsBuy);
    }

    /**
     * 根据塔的名字拿到存储信息
     * @param pContext
     * @param pTowerTextureName
     * @return
     */
	public static boolean getIsAlreadyBuyTowerStatic(Context pContext, String pTowerTextureName){
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, pTowerTextureName, false);
    }

    /**
     * 设置角色拥有钻石的数目
     * @param pContext 上下文
     * @param value 拥有的数目
     * */
	public static void setPlayerDiamond(Context pContext, int value) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "player_diamonds_num", value);
	}

	/**
	 * 获得角色拥有的钻石数目
	 * @param pContext
	 * @return
     */
	public static int getPlayerDiamond(Context pContext) {
		// A fresh install starts with 10000 diamonds until a value is written.
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "player_diamonds_num", 10000);
	}

    /**
     * 设置角色拥有道具火球的数目
     * @param pContext 上下文
     * @param pValue 拥有的数目
     * */
	public static void setPlayerFireBallPropNum(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_fireball", pValue);
	}

    /**
     * 获得角色拥有道具火球的数目
     * @param pContext
     * @return
     */
	public static int getPlayerFireBallPropNum(Context pContext){
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_fireball", 2);
    }

	/**
	 * 设置角色拥有道具寒冰的数目
	 * @param pContext 上下文
	 * @param pValue 拥有的数目
	 * */
	public static void setPlayerIcePropNum(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_ice", pValue);
	}

	/**
	 * 获得角色拥有道具寒冰的数目
	 * @param pContext
	 * @return
	 */
	public static int getPlayerIcePropNum(Context pContext){
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_ice", 2);
	}

	/**
	 * 设置角色拥有道具圣疗的数目
	 * @param pContext 上下文
	 * @param pValue 拥有的数目
	 * */
	public static void setPlayerHeartPropNum(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_heart", pValue);
	}

	/**
	 * 获得角色拥有道具圣疗的数目
	 * @param pContext
	 * @return
	 */
	public static int getPlayerHeartPropNum(Context pContext){
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_heart", 2);
	}

	/**
	 * 设置角色的暴走技能
	 */
	public static void setPlayerRampageNum(Context pContext, int pValue) {
		SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "rampage", pValue);
	}

	/**
	 * 获取角色的暴走技能
	 */
	public static int getPlayerRampageNum(Context pContext) {
		return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "rampage", 0);
	}

	/**
	 * 设置角色拥有塔的选择情况
	 * @param pContext 上下文
	 * @param pTowerType 玩家选择的类型
	 * @param pIsBuy 玩家选择的是否是永久购买！
	 * */
	public static void setPlayerSelectedTower(Context pContext, int pTowerType, boolean pIsBuy){
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "selected_tower" + pTowerType, pIsBuy);
    }

	/**
	 * 拿到塔的选择情况
	 * @param pContext 上下文
	 * @param pTowerType 玩家选择的类型
	 * @return
     */
	public static boolean getPlayerSelectedTower(Context pContext, int pTowerType){
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, "selected_tower" + pTowerType, false);
    }

}
