package com.talnovel.defender.level.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.res.SoundRes;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.LevelTestBase;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Level buttons on the map as a returning player sees them.
 */
public class LevelButtonGroupTest extends LevelTestBase {

	/** Job 1: saved progress shows stars and the open level; taps open the tower cards or refuse. */
	@Test
	public void savedProgressShowsStarsAndTapsOpenOrRefuse() {
		presetReturningPlayer();
		presetLevelsOneToThreeWon();
		LevelScene scene = enterLevelScene();

		// 8 tiles: 3, 2 and 1 stars at 3, 2, 1; locked at 4; the open level keeps tile 0 and the mark
		assertEquals(3, buttonTile(levelButton(scene, 1)));
		assertEquals(2, buttonTile(levelButton(scene, 2)));
		assertEquals(1, buttonTile(levelButton(scene, 3)));
		assertEquals(0, buttonTile(levelButton(scene, 4)));
		assertTrue(playerMarkShown(levelButton(scene, 4)));
		assertFalse(playerMarkShown(levelButton(scene, 3)));
		assertEquals(4, buttonTile(levelButton(scene, 5)));

		// The tap must play the select sound exactly once.
		int selects = SoundRes.getPlayCount("mfx/Items_SelectButton.mp3");
		tap(levelButton(scene, 4));
		assertEquals(Arrays.asList(TowerCardDialog.class), dialogs(scene));
		assertEquals(selects + 1, SoundRes.getPlayCount("mfx/Items_SelectButton.mp3"));
		assertFalse("1".equals(DataUtil.getSystemTime(context())));
		pressKey(KeyEvent.KEYCODE_BACK);
		assertEquals(Collections.emptyList(), dialogs(scene));

		// drag the map a little to the left, then tap locked level 10: the map goes back to level 4
		touch(MotionEvent.ACTION_DOWN, 700, 300);
		// Six 50 px moves a quarter-second apart, 700 to 400, slow enough not to fling.
		for (int x = 650; x >= 400; x -= 50) {
			play(0.25f);
			touch(MotionEvent.ACTION_MOVE, x, 300);
		}
		play(0.5f);
		touch(MotionEvent.ACTION_UP, 400, 300);
		play(0.5f);
		assertTrue(scene.getmMapList().getX() < -200);
		tap(levelButton(scene, 10));
		// Tapping a locked level returns the map to 0 and shows the not-open toast.
		assertEquals(0, scene.getmMapList().getX(), 0);
		assertEquals(Arrays.asList(ToastSpriteDialog.class), dialogs(scene));
		assertEquals(1, sprites(scene.getmLevelDialogLayer(), "tips_gqwjs").size());
		// The toast closes by itself within three seconds.
		play(3);
		assertEquals(Collections.emptyList(), dialogs(scene));
	}

	/** Which levels open from saved progress: none saved, then levels 1 to 12 won. */
	@Test
	public void levelsOpenFromSavedProgress() {
		presetReturningPlayer();
		LevelScene scene = enterLevelScene();
		assertEquals(0, buttonTile(levelButton(scene, 1)));
		assertTrue(playerMarkShown(levelButton(scene, 1)));
		// Tile 4 is a locked level.
		assertEquals(4, buttonTile(levelButton(scene, 2)));
		assertEquals(4, buttonTile(levelButton(scene, 12)));
		assertEquals(0, scene.getmMapList().getX(), 0);

		// Back to the menu so re-entering reloads the saved progress.
		tap(sprites(scene, "comm_button_back").get(0));
		playUntil(MenuScene.class);
		DataUtil.setMainLevelOpen(context(), 13);
		scene = startFromMenu();
		// 12 won with no stars saved; 13 (page 2) open; the map starts at 13 x 43 to the left
		assertEquals(1, buttonTile(levelButton(scene, 12)));
		assertEquals(0, buttonTile(levelButton(scene, 13)));
		assertTrue(playerMarkShown(levelButton(scene, 13)));
		assertEquals(4, buttonTile(levelButton(scene, 14)));
		// −13 × 43 = −559.
		assertEquals(-13 * 43, scene.getmMapList().getX(), 0);
	}
}
