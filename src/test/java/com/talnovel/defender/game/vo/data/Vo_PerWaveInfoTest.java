/*
 * Builds waves for levels 01 to 05 from the level and monster tables. It checks the monster types
 * of level 1's three waves in order, and how level 04's wave 4 scales hp and speed. It also checks
 * that each level has at least as many waves and more monsters in all than the level before.
 */
package com.talnovel.defender.game.vo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnovel.defender.game.vo.Vo_Monster;
import com.talnovel.defender.util.javacsv.CsvReaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wave read from the level and monster tables as GameScene and MonsterMgr read them. */
@RunWith(RobolectricTestRunner.class)
public class Vo_PerWaveInfoTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	/**
	 * The monster table is read once per test instance and shared by every wave built from it.
	 */
	private final HashMap<String, HashMap<String, String>> mMonsters = CsvReaderUtil.readerMonsterInfo(mContext);

	/**
	 * Monster types in the order getMonsterList holds them.
	 */
	private List<Integer> types(Vo_PerWaveInfo pWave) {
		List<Integer> types = new ArrayList<Integer>();
		for (Vo_Monster monster : pWave.getMonsterList()) {
			types.add(monster.getType());
		}
		return types;
	}

	@Test
	public void levelOneHasThreeWavesOfItsMonstersInOrder() {
		HashMap<String, HashMap<String, String>> level = CsvReaderUtil.readerLevelInfo(mContext, "01");
		// level.size() is the number of waves; rows are keyed by the wave number as a string, as
		// "1".
		assertEquals(3, level.size());
		assertEquals("300", level.get("1").get("level_coin"));
		assertEquals("[101, 101, 101, 101, 501]", types(new Vo_PerWaveInfo(level, mMonsters, 1)).toString());
		assertEquals(6, new Vo_PerWaveInfo(level, mMonsters, 2).getMonsterNum());
		assertEquals("[101, 101, 101, 101, 101, 102, 102, 102]",
				types(new Vo_PerWaveInfo(level, mMonsters, 3)).toString());
	}

	@Test
	public void hpTakesBothHpOffsetsAndSpeedTheSpeedOffset() {
		// Level 04, wave 4: 107;204 with speed 1.1, wave hp 1.5, level hp 1.3; 107 is hp 120, speed 45.
		Vo_PerWaveInfo wave = new Vo_PerWaveInfo(CsvReaderUtil.readerLevelInfo(mContext, "04"), mMonsters, 4);
		Vo_Monster monster = wave.getMonsterList().getFirst();
		assertEquals(107, monster.getType());
		// 120 * 1.5 * 1.3 = 234 hp, current hp starts at that full value, and speed is 45 * 1.1 =
		// 49.5.
		assertEquals(120 * 1.5f * 1.3f, monster.getHp(), 0.01f);
		assertEquals(monster.getHp(), monster.getCurrentHp(), 0);
		assertEquals(45 * 1.1f, monster.getSpeed(), 0.01f);
		assertEquals(1.5f, monster.getIntervalTime(), 0);
	}

	@Test
	public void everyLevelBuildsAllItsWavesAndTheWavesGrow() {
		int lastWaves = 0;
		int lastTotal = 0;
		for (int n = 1; n <= 5; n++) {
			// "0" + n gives "01" to "05", so this only works for one-digit level numbers.
			HashMap<String, HashMap<String, String>> level = CsvReaderUtil.readerLevelInfo(mContext, "0" + n);
			int total = 0;
			for (int wave = 1; wave <= level.size(); wave++) {
				total += new Vo_PerWaveInfo(level, mMonsters, wave).getMonsterNum();
			}
			// Waves may stay equal but the total monster count must rise; level 01 is measured
			// against 0 and 0.
			assertTrue("level 0" + n + " grows", level.size() >= lastWaves && total > lastTotal);
			lastWaves = level.size();
			lastTotal = total;
		}
	}
}
