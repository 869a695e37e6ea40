/*
 * Checks Tower_2 from the tower table at each of levels 1 to 3. At each level, its nine values
 * come back exactly after the tower is raised to level 4 and returned to
 * getTowerLevelBeforeRampage. This is done twice in a row, so the second rampage starts from
 * values that were restored once already.
 */
package com.talnovel.defender.game.vo;

import static org.junit.Assert.assertArrayEquals;

import com.talnovel.defender.util.javacsv.CsvReaderUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Vo_TowerTest {

	/**
	 * Packs the level and the eight stats and prices into one array, so a single assertArrayEquals
	 * compares them all within 0.001.
	 */
	private static float[] statsAndPrices(Vo_Tower pTower) {
		return new float[] { pTower.getTowerLevel(), pTower.getAttackForce(), pTower.getAttackSpeed(),
				pTower.getAttackFrequency(), pTower.getAttackRadius(), pTower.getRotationOffset(),
				pTower.getBuffDuration(), pTower.getSellPrice(), pTower.getNeedPrice() };
	}

	/** At each level, two rampages in a row give back that level's stats and its prices. */
	@Test
	public void aRampageEndsWithTheLevelsStatsAndPrices() {
		HashMap<String, HashMap<String, String>> towers = CsvReaderUtil.readerTowerInfo(RuntimeEnvironment.getApplication());
		for (int level = 1; level <= 3; level++) {
			Vo_Tower tower = new Vo_Tower(towers.get("Tower_2"));
			// Raises the level one step at a time; for level 3 the calls are 1, 2, 3.
			for (int up = 1; up <= level; up++) {
				tower.updateTowerLevel(up);
			}
			float[] before = statsAndPrices(tower);
			for (int rampage = 0; rampage < 2; rampage++) {
				tower.updateTowerLevel(4);
				tower.updateTowerLevel(tower.getTowerLevelBeforeRampage());
				assertArrayEquals("level " + level, before, statsAndPrices(tower), 0.001f);
			}
		}
	}
}
