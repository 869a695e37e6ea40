/*
 * Drives level 1 through its pause dialog and checks the power total that DataUtil keeps. The back
 * key changes nothing. A controller pause and resume opens the dialog and stops the fight, and
 * continue closes it. Restart builds a new LevelGameScene and costs one power, while home returns
 * to LevelScene at no cost. With no power left, restart lands on the level map instead of a new
 * game.
 */
package com.talnovel.defender.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.InGameTestBase;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

import org.junit.Test;

public class PauseDialogTest extends InGameTestBase {

	@Test
	public void backDoesNothingThenBackgroundContinueRestartAndHome() {
		GameScene game = enterLevel1();
		// Entering the level leaves 4. Restart below brings it to 3, and home leaves it at 3.
		assertEquals(4, DataUtil.getPowerTotalNum(context()));

		// Back while the fight runs keeps the same scene on top, opens no dialog and leaves the
		// fight unpaused.
		pressKey(KeyEvent.KEYCODE_BACK);
		assertSame(game, topScene());
		assertEquals(0, game.getGameDialogLayer().getChildCount());
		assertFalse(game.getGameFightLayer().isPause());

		// The dialog opens after the controller pauses and resumes, not after the back key; half a
		// second of play lets it appear.
		mController.pause();
		mController.resume();
		play(0.5f);
		PauseDialog dialog = find(game.getGameDialogLayer(), PauseDialog.class);
		assertNotNull(dialog);
		// The dialog's number is the level as two digits.
		assertEquals("01", shown(find(dialog, NumberGroupStatic.class)));
		assertTrue(game.getGameFightLayer().isPause());

		tap(sprite(dialog, "pause_word_continue"));
		play(0.5f);
		assertNull(find(game.getGameDialogLayer(), PauseDialog.class));
		assertFalse(game.getGameFightLayer().isPause());

		// Restart puts a different LevelGameScene on top, and power drops from 4 to 3.
		pauseMenu("pause_word_restart");
		play(1);
		assertTrue(topScene() instanceof LevelGameScene);
		assertNotSame(game, topScene());
		assertEquals(3, DataUtil.getPowerTotalNum(context()));

		play(5);
		// Home brings LevelScene back; power stays at 3, so only restart spent power.
		pauseMenu("pause_word_home");
		play(10);
		assertTrue(topScene() instanceof LevelScene);
		assertEquals(3, DataUtil.getPowerTotalNum(context()));
	}

	@Test
	public void restartWithNoHeartGoesToTheLevelMap() {
		// With one power, entering spends it down to 0, and restart can then only return to the
		// map; the count stays 0.
		DataUtil.setPowerTotalNum(context(), 1);
		enterLevel1();
		assertEquals(0, DataUtil.getPowerTotalNum(context()));

		pauseMenu("pause_word_restart");
		play(10);
		assertTrue(topScene() instanceof LevelScene);
		assertEquals(0, DataUtil.getPowerTotalNum(context()));
	}
}
