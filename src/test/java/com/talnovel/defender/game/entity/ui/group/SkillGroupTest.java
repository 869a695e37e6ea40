/*
 * Uses each of the three skills in level 1 with one in stock, then with none. Each badge is read
 * from its number group and pay sprite, and DataUtil's saved counts are checked alongside. A tap
 * while paused is held. Ice sets every monster's speed scale to 0.3, heart adds one life heart,
 * and fire clears wave 1 and pays its coins. With none left, a tap opens the store on that prop's
 * picture and pauses the fight until the store is shut. The empty counts survive a restart.
 */
package com.talnovel.defender.game.entity.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.sprite.Sprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.InGameTestBase;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.util.DataUtil;

import java.util.List;

import org.junit.Test;

public class SkillGroupTest extends InGameTestBase {

	/**
	 * BUTTONS and STORE_PICTURES are parallel: index i is the same prop in both, in the order
	 * fire, ice, heart.
	 */
	private static final String[] BUTTONS = { "store_item_huoyu", "store_item_jiansu", "store_item_jiaxue" };
	private static final String[] STORE_PICTURES = { "store_single_fireball", "store_single_icerain", "store_single_heart" };

	private SkillGroup skills() {
		return game().getGameUiLayer().getmDownBar().getmSkillGroup();
	}

	/** What each badge shows, fire, ice, heart: its count, or "+" when none is left. */
	private String badges() {
		// Pairs the i-th pay sprite with the i-th number group, so both lists must come in the
		// same order with one pay sprite per number.
		List<NumberGroupStatic> numbers = findAll(skills(), NumberGroupStatic.class);
		List<Sprite> all = findAll(skills(), Sprite.class);
		StringBuilder shown = new StringBuilder();
		int badge = 0;
		for (Sprite sprite : all) {
			if ("game_bottom_button_item_pay".equals(sprite.getTextureRegion().getName())) {
				NumberGroupStatic number = numbers.get(badge++);
				// Exactly one of each pair is shown: the number when stock is left, the pay sprite
				// when none is.
				assertTrue(isShown(sprite) != isShown(number));
				shown.append(isShown(sprite) ? "+" : shown(number)).append(' ');
			}
		}
		return shown.toString().trim();
	}

	private String saved() {
		return DataUtil.getPlayerFireBallPropNum(context()) + " " + DataUtil.getPlayerIcePropNum(context()) + " "
				+ DataUtil.getPlayerHeartPropNum(context());
	}

	private void waitForWave1() {
		// Waits up to 20 s of play for all five monsters of wave 1.
		for (int i = 0; i < 40 && game().getFightGroup().getMonsters().size() < 5; i++) {
			play(0.5f);
		}
		assertEquals(5, game().getFightGroup().getMonsters().size());
	}

	@Test
	public void eachSkillWithACountThenWithNoneAndTheCountsAfterARestart() {
		DataUtil.setPlayerFireBallPropNum(context(), 1);
		DataUtil.setPlayerIcePropNum(context(), 1);
		DataUtil.setPlayerHeartPropNum(context(), 1);
		GameScene game = enterLevel1();
		assertEquals("1 1 1", badges());
		waitForWave1();

		// While paused, the skills wait.
		tap(sprite(game.getmUpBar(), "game_top_button_pause"));
		// Fire tapped while paused is not used: after 3 s the counts and the five monsters are
		// unchanged.
		tap(sprite(skills(), BUTTONS[0]));
		play(3);
		assertEquals("1 1 1", badges());
		assertEquals(5, game.getFightGroup().getMonsters().size());
		tap(sprite(game.getmUpBar(), "game_top_button_pause"));

		tap(sprite(skills(), BUTTONS[1]));
		play(1.5f);
		for (IMonster monster : game.getFightGroup().getMonsters()) {
			// Every monster on the road, not just one, walks at 0.3 of its speed.
			assertEquals(0.3f, monster.getSpeedScale(), 0.001f);
		}

		int hearts = game.getFightGroup().getHuba().getLifeHeartNum();
		tap(sprite(skills(), BUTTONS[2]));
		play(2);
		assertEquals(hearts + 1, game.getFightGroup().getHuba().getLifeHeartNum());

		int coins = game.getVo_Player().getCoin();
		tap(sprite(skills(), BUTTONS[0]));
		play(4);
		assertEquals(0, game.getFightGroup().getMonsters().size());
		// Fire clears the field and the coins rise by 4 * 14 + 20 = 76.
		assertEquals(coins + 4 * 14 + 20, game.getVo_Player().getCoin());
		assertEquals("+ + +", badges());
		// Using a prop lowers the saved stock as well as the badge: each count is now 0.
		assertEquals("0 0 0", saved());

		// With none left, the store opens on that prop and holds the game until it closes.
		play(5);
		// For prop i, the store shows only picture i and pauses the fight; shutting it removes the
		// store and resumes play.
		for (int i = 0; i < 3; i++) {
			tap(sprite(skills(), BUTTONS[i]));
			play(0.5f);
			StoreDialog store = find(game.getGameDialogLayer(), StoreDialog.class);
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j, isShown(sprite(store, STORE_PICTURES[j])));
			}
			assertTrue(game.getGameFightLayer().isPause());
			tap(sprite(store, "comm_redbutton_shut"));
			play(0.5f);
			assertNull(find(game.getGameDialogLayer(), StoreDialog.class));
			assertFalse(game.getGameFightLayer().isPause());
		}
		assertEquals("+ + +", badges());

		// The restarted level reads the saved zero counts, so every badge still shows "+".
		pauseMenu("pause_word_restart");
		play(1);
		assertEquals("+ + +", badges());
		assertEquals("0 0 0", saved());
	}
}
