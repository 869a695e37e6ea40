package com.talnovel.defender.level.entity;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.talnovel.defender.level.LevelTestBase;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The power bar's hearts and what an empty bar opens.
 */
public class PowerBarGroupTest extends LevelTestBase {

	/** Job 3: with no heart an open level and the bar open PowerDialog; ten minutes bring a heart back. */
	@Test
	public void noHeartOpensPowerDialogAndTenMinutesRefillOne() {
		presetReturningPlayer();
		DataUtil.setPowerTotalNum(context(), 0);
		LevelScene scene = enterLevelScene();
		assertEquals(0, fullHearts(scene));

		tap(levelButton(scene, 1));
		assertEquals(Arrays.asList(PowerDialog.class), dialogs(scene));
		pressKey(KeyEvent.KEYCODE_BACK);
		tap(scene.getmLevelUiLayer().getmPowerBarGroup());
		assertEquals(Arrays.asList(PowerDialog.class), dialogs(scene));
		pressKey(KeyEvent.KEYCODE_BACK);
		assertEquals(Collections.emptyList(), dialogs(scene));

		// (the engine stand-in makes a 1/60 s step every 16 ms: game time runs 4 % ahead of play())
		play(560);
		assertEquals(0, fullHearts(scene));
		// 560 s of play is about 582 s of game time, short of 600; 600 s is about 624, past it.
		play(40);
		assertEquals(1, fullHearts(scene));
		// The refilled heart is also saved.
		assertEquals(1, DataUtil.getPowerTotalNum(context()));
		tap(levelButton(scene, 1));
		assertEquals(Arrays.asList(TowerCardDialog.class), dialogs(scene));
	}
}
