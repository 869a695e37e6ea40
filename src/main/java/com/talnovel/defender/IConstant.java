/*
 * Holds shared game constants: the 960 design width, the 640 maximum height, z-index levels,
 * branch flags, default counts and prices for three bomb props and rampage, two gift bundles,
 * diamond amounts, and string keys paired with these values. Classes reach them by implementing or
 * naming the interface. Counts and prices are ints, except POWER_NUMBER and POWER_PRICE, which
 * hold numbers as strings and so need parsing before any arithmetic. The Z_INDEX values are
 * declared out of order; by value DEFAULT 0 is lowest, then LOW 1, MIDDLE 5 and HIGH 10.
 */
package com.talnovel.defender;

/**
 * 游戏常量接口
 */
public interface IConstant {

	// ============================
	// 支持的最大屏幕高
	// ============================
	/** 支持的最大屏幕高 */
	public static final int MAX_HIGHT = 640;

	// ============================
	// 设计屏幕宽
	// ============================
	/** 设计屏幕宽 */
	public static final int DESIRED_SIZE = 960;

	// ============================
	// 默认层级
	// ============================
	/** ZIndex */
	public static final int Z_INDEX_DEFAULT = 0;

	/** ZIndex */
	public static final int Z_INDEX_HIGH = 10;

	/** ZIndex */
	public static final int Z_INDEX_MIDDLE = 5;

	/** ZIndex */
	public static final int Z_INDEX_LOW = 1;

	// //////////////////////////////////
	// 分场业务分支标志
	public static final int BRANCH_1 = 1;
	/**
	 * Each branch flag equals its own suffix, so the flags take unique values from 1 to 14.
	 */
	public static final int BRANCH_2 = 2;
	public static final int BRANCH_3 = 3;
	public static final int BRANCH_4 = 4;
	public static final int BRANCH_5 = 5;
	public static final int BRANCH_6 = 6;
	public static final int BRANCH_7 = 7;
	public static final int BRANCH_8 = 8;
	public static final int BRANCH_9 = 9;
	public static final int BRANCH_10 = 10;
	public static final int BRANCH_11 = 11;
	public static final int BRANCH_12 = 12;
	public static final int BRANCH_13 = 13;
	public static final int BRANCH_14 = 14;

	/** 打开对应主场景那关的关卡选择 */
	public static final int LEVEL_NUM = 1;

	/**
	 * Key used with LEVEL_NUM above; it follows the same number-plus-key pattern as the
	 * BRANCH_*_LEVEL_OPEN entries below.
	 */
	public static final String MAIN_LEVEL_OPEN = "main_level_open";

	// ============================
	// 我要变强相关内容
	// ============================
	/** 火球炸弹--默认个数 */
	public static final int PLAYER_FIREBALL_NUM = 2;

	/** 火球炸弹--对应修改的key */
	public static final String PROP_FIREBALL = "prop_fireball";

	/** 治疗炸弹--默认个数 */
	public static final int PLAYER_HEART_NUM = 2;

	/** 治疗炸弹--对应修改的key */
	public static final String PROP_HEART = "prop_heart";

	/** 冰冻炸弹--默认个数 */
	public static final int PLAYER_ICE_NUM = 2;

	/** 冰冻炸弹--对应修改的key */
	public static final String PROP_ICE = "prop_ice";

	/** 火球炸弹--单个价格 */
	public static final int PROP_FIREBALL_PRICE = 15;

	/** 治疗炸弹--单个价格 */
	public static final int PROP_HEART_PRICE = 5;

	/** 冰冻炸弹--单个价格 */
	public static final int PROP_ICE_PRICE = 10;

	/** 狂暴 默认个数 */
	public static final int PLAYER_RAMPAGE_NUM = 0;

	/** 狂暴 对应的key */
	public static final String RAMPAGE = "rampage";

	/** 狂暴-数量1价格 */
	public static final int RAMPAGE_PRICE = 5;

	/** 我要变强-我如何变强？-得屌丝州超新星新手礼包售价 */
	public static final int NEW_GIFT_PRICE = 2;

	/** 我要变强-我如何变强？-得屌丝州超新星新手礼包-附赠每个炸弹个数 */
	public static final int NEW_GIFT_FIRE_PROP_NUM = 2;

	/**
	 * Healing bombs in the starter gift; with fire and ice at 2 each, the gift holds 6 bombs plus
	 * NEW_GIFT_DIAMOND_NUM, 5, diamonds.
	 */
	public static final int NEW_GIFT_HEAR_PROP_NUM = 2;

	/**
	 * Ice bombs in the starter gift, the same as the default PLAYER_ICE_NUM of 2.
	 */
	public static final int NEW_GIFT_ICE_PROP_NUM = 2;

	/** 我要变强-我如何变强？-得屌丝州超新星新手礼包-附赠钻石个数 */
	public static final int NEW_GIFT_DIAMOND_NUM = 5;

	/** 我要变强-我如何变强？-得屌丝州超新星大佬级礼包售价 */
	public static final int HAPPY_GIFT_PRICE = 8;

	/** 我要变强-我如何变强？-得屌丝州超新星大佬级礼包-附赠每个炸弹个数 */
	public static final int HAPPY_GIFT_FIRE_PROP_NUM = 3;

	/**
	 * Healing bombs in the larger gift; three bomb types at 3 each make 9 bombs, alongside 20
	 * diamonds.
	 */
	public static final int HAPPY_GIFT_HEAR_PROP_NUM = 3;

	/**
	 * Ice bombs in the larger gift, one more than the starter gift's 2.
	 */
	public static final int HAPPY_GIFT_ICE_PROP_NUM = 3;

	/** 我要变强-我如何变强？-得屌丝州超新星大佬级-附赠钻石个数 */
	public static final int HAPPY_GIFT_DIAMOND_NUM = 20;

	/** 我要变强-关于道具的页面上钻石数量 key */
	public static final String PLAYER_DIAMONDS_NUM_KEY = "player_diamonds_num";

	/** 我要变强-关于道具的页面上钻石数量默认值 */
	public static final int PLAYER_DIAMONDS_NUM = 10;

	/**
	 * 我要变强-随机礼包逻辑中，向左向右钻石数
	 */
	public static final int PROP_LEFT_GIFT_PRICE = 50;

	/**
	 * Right-hand value of the random gift, double the left-hand value of 50.
	 */
	public static final int PROP_RIGHT_GIFT_PRICE = 100;

	// ///////////////////////////////////////////
	// 体力赠送态分支
	// ///////////////////////////////////////////
	/** 体力赠送包的数量 */
	public static final String POWER_NUMBER = "1";

	/** 体力赠送包的恢复时间 */
	public static final String POWER_TIME = "power_time";

	/** 体力赠送包的总数量 */
	public static final String ALL_POWER_NUM = "all_power_num";

	/** 体力赠送包的总时间 */
	public static final String ALL_POWER_TIME = "all_power_time";

	/** 体力赠送包的价格 */
	public static final String POWER_PRICE = "5";

	/** 分场--关卡是否每一关都自动弹出商店 */
	public static final String AUTO_SHOW_STORE_DIALOG = "auto_show_store_dialog";

	/** 背景选择，界面选择状态保存 */
	public static final String SELECTED_TOWER = "selected_tower";

	/** 1个鱼弹，5个鱼弹的价格标志 */
	public static final String PASS_STAR = "award";

	/** 1个鱼弹，5个鱼弹的关闭与打开控制 */
	public static final String BRANCH_PASS_STAR = "branch_award";

	/** 引导提示 */
	public static final String FISH_GUIDE = "fish_guide";

	// ===========================
	// 分场 关于主场景那关的关卡选择
	// ===========================
	public static final int BRANCH_LEVEL_NUM_FOUR = 9;

	/**
	 * Paired with BRANCH_LEVEL_NUM_FOUR, which is 9; each *_LEVEL_OPEN key here sits just below
	 * its level number.
	 */
	public static final String BRANCH_FOUR_LEVEL_OPEN = "branch_four_level_open";

	/**
	 * From ONE to FIVE the level numbers run 1, 3, 6, 9, 12, rising by 3 after the first, though
	 * they are declared out of order.
	 */
	public static final int BRANCH_LEVEL_NUM_FIVE = 12;

	public static final String BRANCH_FIVE_LEVEL_OPEN = "branch_five_level_open";

	public static final int BRANCH_LEVEL_NUM_THREE = 6;

	public static final String BRANCH_THREE_LEVEL_OPEN = "branch_three_level_open";

	public static final int BRANCH_LEVEL_NUM_TWO = 3;

	public static final String BRANCH_TWO_LEVEL_OPEN = "branch_two_level_open";

	/**
	 * BRANCH_ONE's level matches LEVEL_NUM; both are 1.
	 */
	public static final int BRANCH_LEVEL_NUM_ONE = 1;

	public static final String BRANCH_ONE_LEVEL_OPEN = "branch_one_level_open";

}
