package com.talnovel.defender.level.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.entity.sprite.Sprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.level.LevelTestBase;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.entity.DiamondBarGroup;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LevelSceneTest extends LevelTestBase {

	/**
	 * The power is preset while the menu is on top, so re-entering the map reads it.
	 */
	private LevelScene backToMenuAndReturn(LevelScene pScene, int pPower, int pCountdown, long pSecondsAgo) {
		tap(sprites(pScene, "comm_button_back").get(0));
		playUntil(MenuScene.class);
		presetPowerLeftAgo(pPower, pCountdown, pSecondsAgo);
		return startFromMenu();
	}

	/**
	 * Countdown as seconds, e.g. 2:59 gives 179.
	 */
	private static int countdownSeconds(LevelScene pScene) {
		return pScene.getmLevelUiLayer().getmPowerBarGroup().getmMinute() * 60
				+ pScene.getmLevelUiLayer().getmPowerBarGroup().getmSecond();
	}

	/** Job 3's refill by time away: the countdown goes on, then one heart per 10 minutes, up to five. */
	@Test
	public void heartsRefillByTimeAwayOnReturn() {
		presetReturningPlayer();
		// 300 − 120 = 180 s left at most; below that by however long entering the map took.
		presetPowerLeftAgo(1, 300, 120);
		LevelScene scene = enterLevelScene();
		assertEquals(1, fullHearts(scene));
		int left = countdownSeconds(scene);
		assertTrue("countdown " + left, left <= 180 && left > 120);

		// 400 s away passes the 300 s countdown: one more heart, and the countdown restarts near
		// ten minutes (599 ± 1).
		scene = backToMenuAndReturn(scene, 1, 300, 400);
		assertEquals(2, fullHearts(scene));
		assertEquals(9 * 60 + 59, countdownSeconds(scene), 1);

		scene = backToMenuAndReturn(scene, 1, 300, 25 * 60);
		assertEquals(3, fullHearts(scene));

		// Two hours would give far more than one heart each; the count stops at five, and that is
		// saved.
		scene = backToMenuAndReturn(scene, 4, 300, 2 * 60 * 60);
		assertEquals(5, fullHearts(scene));
		assertEquals(5, DataUtil.getPowerTotalNum(context()));
	}

	/** Job 4: Back with a dialog open closes it; Back and the back button return to the menu. */
	@Test
	public void backKeyClosesDialogsThenBothBackWaysReturnToMenu() {
		presetReturningPlayer();
		LevelScene scene = enterLevelScene();
		tap(levelButton(scene, 1));
		assertEquals(Arrays.asList(TowerCardDialog.class), dialogs(scene));
		pressKey(KeyEvent.KEYCODE_BACK);
		assertEquals(Collections.emptyList(), dialogs(scene));
		// Back with a dialog open closes it and keeps the same scene.
		assertTrue(topScene() == scene);

		pressKey(KeyEvent.KEYCODE_BACK);
		playUntil(MenuScene.class);
		scene = startFromMenu();
		tap(sprites(scene, "comm_button_back").get(0));
		playUntil(MenuScene.class);
	}

	/**
	 * Replaying a lost level comes back to the map with the tower cards open while a heart is
	 * left, and with PowerDialog once none is (LevelScene.autoShowDialog).
	 */
	@Test
	public void replayAfterLossOpensTowerCardsOrPowerDialog() {
		presetReturningPlayer();
		// Two hearts: each replay spends one, the second leaving none.
		DataUtil.setPowerTotalNum(context(), 2);
		LevelScene scene = enterLevelScene();
		tap(levelButton(scene, 1));
		scene = loseAndReplay(scene);
		assertEquals(1, fullHearts(scene));
		assertEquals(Arrays.asList(TowerCardDialog.class), dialogs(scene));

		scene = loseAndReplay(scene);
		assertEquals(0, fullHearts(scene));
		assertEquals(Arrays.asList(PowerDialog.class), dialogs(scene));
	}

	/** The map's diamond bar shows the saved diamonds, opens the shop, and shows the total the shop leaves. */
	@Test
	public void diamondBarShowsSavedDiamondsOpensTheShopAndFollowsPurchases() {
		presetReturningPlayer();
		DataUtil.setPlayerDiamond(context(), 42);
		LevelScene scene = enterLevelScene();
		DiamondBarGroup bar = scene.getmLevelUiLayer().getmDiamondBarGroup();
		assertEquals("42", shown(find(bar, NumberGroupStatic.class)));

		tap(bar);
		assertEquals(Arrays.asList(ShopDialog.class), dialogs(scene));
		play(1);
		// The next order succeeds; pack tag 1 adds 20 diamonds, 42 to 62.
		MMSDK.succeedNextOrderForTest();
		tap(sprites(scene, "shop_diamond_item_bg").stream().filter(pack -> pack.getTag() == 1).findFirst().get());
		assertEquals(62, DataUtil.getPlayerDiamond(context()));
		tap(sprite(scene.getmLevelDialogLayer(), "comm_redbutton_shut"));
		// The bar only shows the new total after the shop closes.
		assertEquals("62", shown(find(bar, NumberGroupStatic.class)));
	}

	/** Starts the level from the open tower cards, plays until it is lost and taps "again". */
	private LevelScene loseAndReplay(LevelScene pScene) {
		play(1);
		tap(sprites(pScene, "game_guide_start").get(0));
		LevelGameScene game = playUntil(LevelGameScene.class);
		// Up to 60 × 5 s = 300 s of play for the lose screen.
		for (int i = 0; i < 60 && sprites(game, "game_lose_button_again").isEmpty(); i++) {
			play(5);
		}
		// Two seconds for the lose screen's buttons to settle.
		play(2);
		// the shop button covers the left half of "again" (the stand-in's titles have no size)
		Sprite again = sprites(game, "game_lose_button_again").get(0);
		float[] point = again.convertLocalToSceneCoordinates(again.getWidth() * 0.75f, again.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
		return playUntil(LevelScene.class);
	}
}
