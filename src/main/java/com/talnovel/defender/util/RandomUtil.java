/*
 * Random helpers for an inclusive integer range, a percentage chance, and a weighted choice of a
 * map key.
 */
package com.talnovel.defender.util;

import java.util.Map;
import java.util.Random;

/**
 * @Description: 随机工具类
 */
public class RandomUtil {
    /**
     * 得到该区间内的随机数
     */
    public static int getRandom(int pMinNum, int pMaxNum){
        Random random = new Random();
        // Both bounds are included because nextInt(n) returns 0 to n − 1; min 3 and max 5 give
        // nextInt(3) + 3, which is 3 to 5.
        return random.nextInt(pMaxNum + 1 - pMinNum) + pMinNum;
    }

    /**
     * 得到百分数的概率
     * @param pNum 得到的百分数
     */
    public static boolean getPercent(int pNum){
        Random random = new Random();
        int value = random.nextInt(100);
        // value is 0 to 99, so pNum 30 succeeds for 30 of 100 values; 0 or less never succeeds,
        // and 100 or more always does.
        return value < pNum;
    }

    /**
     * 根据概率得到数字
     */
    public static Integer getPreKey(Map<Integer, Integer> pMap){
        // key表示值，value表示概率（权重）
		if (pMap == null || pMap.size() == 0) {
			return null;
		}
		// 概率总和
		Integer sum = 0;
		// The weights must add up to more than zero, or nextInt below throws
		// IllegalArgumentException.
		for (Integer t : pMap.values()) {
			// 获得总概率
			sum += t;
		}

		// 生成1至总概率间的随机数
		Integer rand = new Random().nextInt(sum) + 1;

		// Roulette selection in the map's own iteration order; with {7:1, 9:3} and 7 first, rand 1
		// picks 7 and rand 2 to 4 picks 9.
		for (Map.Entry<Integer, Integer> entry : pMap.entrySet()) {
			rand -= entry.getValue();
			if (rand <= 0) {
				return entry.getKey();
			}
		}
		return null;
    }
}
