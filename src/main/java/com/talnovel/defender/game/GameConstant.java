/*
 * Game-wide constants for a grid board: board size, four sets of forbidden cell indices, tower
 * sizes, monster type and level codes, timings, and tower type ids with their prices. Because
 * these are interface fields, every constant here is implicitly public static final, including the
 * ones written without modifiers, such as the forbidden arrays and HUBA_LIFE_HEART_DEFAULT. The
 * board is GRID_ROW × GRID_COLUMN = 7 × 16 = 112 cells, and each forbidden array holds values from
 * 1 up to 112 and never 0. Monster type codes are grouped by hundreds (101–108, 201–207, 301–310,
 * 401, 501). MONSTER_TYPE_DDY = 302 is declared before MONSTER_TYPE_DZN = 301, so declaration
 * order is not numeric order. Tower ids run from 1 to 12, each followed by its price as a String,
 * from "10" up to "900", so callers must parse a price before doing arithmetic with it.
 */
package com.talnovel.defender.game;

/**
 * This is game base configure
 * 
 */
public interface GameConstant {

	/** 格子行数*/
	public static final int GRID_ROW = 7;
	
	/** 格子列数*/
	public static final int GRID_COLUMN = 16;
	
	
	/** 不能放置格子集合1 */
	int[] SELECT_FORBIDDEN_INDEX_1 = {
			1, 
			15, 16, 17, 18, 
			32, 33,
			34, 
			47, 48, 
			64, 
			96, 97, 98, 99, 100, 101,
			109, 111, 112
	};
	
	/** 不能放置格子集合2 */
	int[] SELECT_FORBIDDEN_INDEX_2 = {
			1, 2,
			15, 16, 17,
			31, 32,
			48, 
			64, 80, 
			81, 
			96, 97, 98, 
			111, 112
	};
	
	/** 不能放置格子集合3 */
	int[] SELECT_FORBIDDEN_INDEX_3 = {
			1, 2,
			16, 17, 18,
			31, 32, 33,

			48, 49,
			64,
			65,
			80,
			97,
			112
		};
	
	/** 不能放置格子集合4 */
	int[] SELECT_FORBIDDEN_INDEX_4 = {
			1,
			16,
			17,
			32,
			33,
			48,
			49,
			64,
			65,
			80,
			81,
			97,
			111,
			112
	};
	
	/** 塔大小 s */
	public static final int TOWER_LEVEL_S = 1;
	
	/** 塔大小 M */
	public static final int TOWER_LEVEL_M = 2;
	
	/** 塔大小 B */
	public static final int TOWER_LEVEL_B = 3;
	
	/** 狂暴模式*/
	public static final int TOWER_LEVEL_RAMPAGE = 4;
	
	
	/** 生命之心的默认值 */
	static final int HUBA_LIFE_HEART_DEFAULT = 10;  
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_DTY = 101;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_BBT = 102;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_QQG = 103;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_SYC = 104;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XQG = 105;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XXG = 106;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XY = 107;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_HY2 = 108;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_FN = 201;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_HY = 202;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_AKDYL = 203;
		
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_GZL = 204;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_QZG = 205;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_NGG = 206;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XG2 = 207;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_DDY = 302;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_DZN = 301;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_PH = 303;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_TKG = 304;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XEM = 305;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_CG = 306;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_XG = 307;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_QG = 308;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_DG = 309;
	
	/** 怪兽类型 */
	public static final int MONSTER_TYPE_BJ = 310;
	
	/** 怪兽类型 BOSS */
	public static final int MONSTER_TYPE_BOSS = 401;
	
	/** 怪兽类型 能量怪 */
	public static final int MONSTER_TYPE_ENERGY = 501;
	
	/** 级别一的怪 **/
	public static final int MONSTER_LEVEL_1 = 1;
	
	/** 级别二的怪 **/
	public static final int MONSTER_LEVEL_2 = 2;
	
	/** 级别三的怪 **/
	public static final int MONSTER_LEVEL_3 = 3;
	
	
	/**
	 * An int with no unit stated, unlike the float interval below, so any code that uses it gets
	 * whole values only.
	 */
	public static final int MONSTER_DIZZINESS_TIME = 20;
	
	
	/** 敌方的提示时间*/
	public static final int ENEMY_HP_SHOW_TIME = 3;
	
	
	/*----------------------塔的类-------------------------*/
	
	/** 瓶子塔*/
	public static final int TOWER_TYPE_BOTTLE = 1;
	
	/** 瓶子的价格 */
	public static final String TOWER_TYPE_BOTTLE_PRICE = "10";
	
	/** 冰弓箭塔*/
	public static final int TOWER_TYPE_BINGGONGJIAN = 2;
	
	/** 冰弓箭塔的价格 */
	public static final String TOWER_TYPE_BINGGONGJIAN_PRICE = "20";
	
	/** 风车塔*/
	public static final int TOWER_TYPE_FENGCHE = 3;
	
	/** 风车塔的价格 */
	public static final String TOWER_TYPE_FENGCHE_PRICE = "100";
	
	/** 火球塔*/
	public static final int TOWER_TYPE_FIRE = 4;
	
	/** 火球塔的价格 */
	public static final String TOWER_TYPE_FIRE_PRICE = "200";
	
	
	/** 战斗机塔*/
	public static final int TOWER_TYPE_ZHANDOUJI = 5;
	
	/** 战斗机塔的价格 */
	public static final String TOWER_TYPE_ZHANDOUJI_PRICE = "300";
	
	
	/** 导弹塔*/
	public static final int TOWER_TYPE_DAODAN = 6;
	
	/** 导弹塔的价格 */
	public static final String TOWER_TYPE_DAODAN_PRICE = "350";
	
	/** 毒菇塔*/
	public static final int TOWER_TYPE_DUGUTA = 7;
	
	/** 毒菇塔的价格 */
	public static final String TOWER_TYPE_DUGUTA_PRICE = "400";
	
	
	/** 三炮塔*/
	public static final int TOWER_TYPE_SANPAOTA = 8;
	
	/** 三炮塔的价格*/
	public static final String TOWER_TYPE_SANPAOTA_PRICE = "500";
	
	/** 巨锤塔*/
	public static final int TOWER_TYPE_JUCHUITA = 9;
	
	/** 巨锤塔的价格*/
	public static final String TOWER_TYPE_JUCHUITA_PRICE = "550";
	
	/** 声波塔*/
	public static final int TOWER_TYPE_SHENGBOTA = 10;
	
	/** 声波塔的价格*/
	public static final String TOWER_TYPE_SHENGBOTA_PRICE = "600";
	
	/** 回旋镖塔*/
	public static final int TOWER_TYPE_HUIXUANBIAO = 11;
	
	/** 回旋镖塔的价格*/
	public static final String TOWER_TYPE_HUIXUANBIAO_PRICE = "700";
	
	/** 闪电塔*/
	public static final int TOWER_TYPE_SHANDIANTA = 12;
	
	/** 闪电塔的价格*/
	public static final String TOWER_TYPE_SHANDIANTA_PRICE = "900";
	
	/**
	 * A float, so unlike the int timing constants above it can hold a fractional value such as
	 * this 2.5.
	 */
	public static final float MONSTER_INTERVAL_TIME = 2.5f;
}
