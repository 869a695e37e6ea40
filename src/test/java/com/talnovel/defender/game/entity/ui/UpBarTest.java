/*
 * Checks level 1's top bar: its four numbers, the pause button and the speed-up button. Pause
 * stops the monsters and hides both wave numbers. Speed-up makes them walk 1.5 times as far per
 * second until it is tapped again. Speed is measured by how far the first 101 moves during one
 * second of play.
 */
package com.talnovel.defender.game.entity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.InGameTestBase;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaTouYing;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.util.DataUtil;

import java.util.List;

import org.junit.Test;

public class UpBarTest extends InGameTestBase {

	/** How far the first walking 101 goes along its road in one second of play. */
	private float walkedInOneSecond() {
		// Takes the first MonsterDaTouYing in the fight group, so one must already be on the road.
		// The distance is |dx| + |dy|, which on a straight stretch of road equals the length
		// walked.
		IMonster monster = null;
		for (IMonster each : game().getFightGroup().getMonsters()) {
			if (each instanceof MonsterDaTouYing) {
				monster = each;
				break;
			}
		}
		float x = monster.getX();
		float y = monster.getY();
		play(1);
		return Math.abs(monster.getX() - x) + Math.abs(monster.getY() - y);
	}

	@Test
	public void barShowsCoinsWavesAndDiamondsPausesAndSpeedsUp() {
		GameScene game = enterLevel1();
		UpBar bar = game.getmUpBar();
		// The bar's numbers come in the order it builds them: wave, total waves, coins, diamonds.
		List<NumberGroupStatic> numbers = findAll(bar, NumberGroupStatic.class);
		NumberGroupStatic wave = numbers.get(0);
		NumberGroupStatic waveTotal = numbers.get(1);
		assertEquals("01", shown(wave));
		assertEquals("03", shown(waveTotal));
		assertEquals("300", shown(numbers.get(2)));
		assertEquals(String.valueOf(DataUtil.getPlayerDiamond(context())), shown(numbers.get(3)));

		tap(sprite(bar, "game_top_button_pause"));
		assertTrue(game.getGameFightLayer().isPause());
		assertFalse(isShown(wave));
		assertFalse(isShown(waveTotal));
		// While paused, the monster moves less than 0.01 in a second.
		assertEquals(0, walkedInOneSecond(), 0.01f);

		tap(sprite(bar, "game_top_button_pause"));
		assertFalse(game.getGameFightLayer().isPause());
		assertTrue(isShown(wave));
		assertTrue(isShown(waveTotal));
		float normal = walkedInOneSecond();
		// More than 40 per second at normal speed, so the 1.5 ratio below is taken on real
		// movement.
		assertTrue(normal > 40);

		tap(sprite(bar, "game_top_button_speedup"));
		// One tap gives 1.5 times the normal distance within 1 unit, and a second tap gives back
		// the normal distance, so the button toggles.
		assertEquals(1.5f * normal, walkedInOneSecond(), 1);
		tap(sprite(bar, "game_top_button_speedup"));
		assertEquals(normal, walkedInOneSecond(), 1);
	}
}
