/*
 * Follows one rampage in level 1. The test waits for the energy monster and kills it with a skill,
 * which earns one rampage. The count is carried over a restart. Dragging the rampage icon onto a
 * built tower then lifts that tower to level 4 for 10.5 seconds. After that, its level-1 stats and
 * prices return unchanged.
 */
package com.talnovel.defender.game.entity.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.kk.entity.IEntity;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.InGameTestBase;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterEnergy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.vo.Vo_Tower;

import org.junit.Test;

public class RampageGroupTest extends InGameTestBase {

	private RampageGroup rampage() {
		return game().getGameUiLayer().getmDownBar().getmRampageGroup();
	}

	private String rampageShown() {
		return shown(find(rampage(), NumberGroupStatic.class));
	}

	/**
	 * Touches are sent in scene coordinates, so the entity's local midpoint is converted before
	 * use.
	 */
	private static float[] centre(IEntity pEntity) {
		return pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
	}

	private boolean energyMonsterOnTheRoad() {
		for (IMonster monster : game().getFightGroup().getMonsters()) {
			if (monster instanceof MonsterEnergy) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void anEnergyBallGivesARampageThatRaisesATowerForItsDuration() {
		enterLevel1();
		assertEquals("0", rampageShown());
		// Waits at most 40 half-second steps, 20 s of play, for a MonsterEnergy to walk on.
		for (int i = 0; i < 40 && !energyMonsterOnTheRoad(); i++) {
			play(0.5f);
		}
		assertTrue(energyMonsterOnTheRoad());
		tap(sprite(game().getGameUiLayer(), "store_item_huoyu")); // the fireballs kill it
		play(5);
		assertEquals("1", rampageShown());

		// The count is saved when the level ends and read back by the next.
		pauseMenu("pause_word_restart");
		play(5);
		assertEquals("1", rampageShown());

		buildTower(0);
		ITower tower = game().getFightGroup().getTowers().get(0);
		Vo_Tower vo = tower.getVo_Tower();
		assertEquals(20, vo.getAttackForce(), 0);
		// The built tower's level-1 values are 20 attack, 80 sell and 180 need; they are checked
		// again after the rampage.
		assertEquals(80, vo.getSellPrice(), 0.01f);
		assertEquals(180, vo.getNeedPrice(), 0.01f);

		float[] from = centre(rampage().getRampageSprite());
		float[] to = centre(tower);
		// Down on the icon, move to the tower, then up on it: this drag spends the rampage, and
		// 0.1 s of play lets it take hold.
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		play(0.1f);
		// The rampage sets level 4, raises attack from 20 to 90, and empties the count.
		assertEquals(4, vo.getTowerLevel());
		assertEquals(90, vo.getAttackForce(), 0);
		assertEquals("0", rampageShown());

		play(10.5f); // rampage_duration of Tower_1
		// Once the duration ends, level, attack, radius and both prices match their values from
		// before the rampage.
		assertEquals(1, vo.getTowerLevel());
		assertEquals(20, vo.getAttackForce(), 0);
		assertEquals(130, vo.getAttackRadius(), 0);
		assertEquals(80, vo.getSellPrice(), 0.01f);
		assertEquals(180, vo.getNeedPrice(), 0.01f);
	}
}
