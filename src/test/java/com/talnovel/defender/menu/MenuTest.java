/*
 * Drives the main menu from launch with taps, keys and activity restarts, then checks the top
 * scene, the menu's dialog layer, saved options, sound and music counters and platform alert
 * dialogs. Each test presets saved data, then calls launchToMenu; tests that call
 * presetSignedInToday start with an empty dialog layer, while the sign-in test skips it and finds
 * SevenDaysDialog first. restart, dialogLayer and visibleTexts are shared helpers, and the saved
 * data in the context outlives each restart.
 */
package com.talnovel.defender.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.sprite.TiledSprite;
import com.kk.entity.text.Text;
import com.kk.res.MusicRes;
import com.kk.res.SoundRes;
import com.kk.util.spine.res.AnimRes;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.loading.LoadingDialog;
import com.talnovel.defender.menu.dialog.ExitDialog;
import com.talnovel.defender.menu.dialog.SettingDialog;
import com.talnovel.defender.menu.layer.MenuDialogLayer;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.OptionsAudioData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's jobs, each from the start by a player's taps and keys. */
public class MenuTest extends GameTestBase {

	/**
	 * Click counts are compared with a count read earlier in the same test, never with a fixed
	 * total.
	 */
	private static final String CLICK = "mfx/Items_ButtonClick.mp3";
	private static final String MENU_MUSIC = "mfx/Main_BGMusic.mp3";
	/** Centre of the start button (centred on the menu), of the settings and of the help button. */
	private static final float[] START = { 480, 270 };
	private static final float[] SETTINGS = { 920, 407 };
	private static final float[] HELP = { 828, 430 };

	@Test
	public void outsideTapDoesNothingAndStartOpensLevelSelect() {
		// With today's sign-in already recorded, no sign-in dialog covers the menu.
		presetSignedInToday();
		launchToMenu();
		MenuScene menu = (MenuScene) topScene();
		int clicks = SoundRes.getPlayCount(CLICK);

		// A point on no button: the scene, its two children, the empty dialog layer, the click
		// count and the missing alert all stay as they were.
		tap(100, 400);
		play(2);
		assertSame(menu, topScene());
		assertEquals(2, menu.getChildCount());
		assertEquals(0, dialogLayer().getChildCount());
		assertEquals(clicks, SoundRes.getPlayCount(CLICK));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tap(START[0], START[1]);
		assertEquals(clicks + 1, SoundRes.getPlayCount(CLICK));
		// The loading dialog hangs on the menu during the switch; after five seconds LevelScene is
		// on top and the loading dialog is detached.
		LoadingDialog loading = SceneMgr.getInstance().getLoadingDialog();
		assertSame(menu, loading.getParent());
		play(5);
		assertEquals(LevelScene.class, topScene().getClass());
		assertFalse(loading.hasParent());
		// MenuScene is finished and its group (2) unloaded.
		assertFalse(AnimRes.isPlayable("zhujiemian_anniu_anniu"));
	}

	@Test
	public void settingsSwitchesAreSavedAndSurviveRestartAboutShowsVersionXCloses() throws Exception {
		presetSignedInToday();
		launchToMenu();
		tap(SETTINGS[0], SETTINGS[1]);
		// The settings dialog is the only dialog, so it is child 0.
		SettingDialog dialog = (SettingDialog) dialogLayer().getChildByIndex(0);
		play(0.5f);
		TiledSprite music = (TiledSprite) sprites(dialog, "setting_switch").get(0);
		TiledSprite sound = (TiledSprite) sprites(dialog, "setting_switch").get(1);
		// Tile 0 is on and tile 1 is off, as the asserts after each tap show.
		assertEquals(0, music.getCurrentTileIndex());
		assertEquals(0, sound.getCurrentTileIndex());

		tap(music);
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(OptionsAudioData.isMusicOn(mActivity));
		assertFalse(MusicRes.isMusicPlaying(MENU_MUSIC));
		tap(music);
		assertTrue(OptionsAudioData.isMusicOn(mActivity));
		assertTrue(MusicRes.isMusicPlaying(MENU_MUSIC));
		// Three taps leave music off (off, on, off), which the restart below expects to find
		// again.
		tap(music);
		// Counted here so that only the sound switch's own clicks are measured.
		int clicks = SoundRes.getPlayCount(CLICK);
		// Turning sound off still plays this tap's click (+1); turning it back on plays none,
		// since sound is off when that tap lands.
		tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(OptionsAudioData.isSoundOn(mActivity));
		assertEquals(clicks + 1, SoundRes.getPlayCount(CLICK));
		tap(sound); // its click is muted, then sound is on again
		assertEquals(clicks + 1, SoundRes.getPlayCount(CLICK));
		assertTrue(OptionsAudioData.isSoundOn(mActivity));
		// The third tap leaves sound off as well.
		tap(sound);

		tap(sprites(dialog, "menu_settiing_about").get(0));
		// Read from the package so the expected text follows the build's versionName.
		String version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		assertTrue(visibleTexts(dialog).contains("版本号：" + version));
		tap(sprites(dialog, "comm_redbutton_shut").get(0));
		play(0.5f);
		assertFalse(dialog.hasParent());

		// The saved switches hold after the activity is restarted.
		mController.pause().stop().destroy();
		// A new activity is launched; music stays silent because the saved switch is off.
		launchToMenu();
		assertFalse(MusicRes.isMusicPlaying(MENU_MUSIC));
		tap(SETTINGS[0], SETTINGS[1]);
		dialog = (SettingDialog) dialogLayer().getChildByIndex(0);
		assertEquals(1, ((TiledSprite) sprites(dialog, "setting_switch").get(0)).getCurrentTileIndex());
		assertEquals(1, ((TiledSprite) sprites(dialog, "setting_switch").get(1)).getCurrentTileIndex());
	}

	@Test
	public void helpShowsTheQuitPrompt() {
		presetSignedInToday();
		launchToMenu();
		tap(HELP[0], HELP[1]);
		// Help opens a platform AlertDialog, not a menu dialog, so the dialog layer stays empty.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(prompt);
		assertTrue(prompt.isShowing());
		assertEquals("请点击确定以退出游戏", shadowOf(prompt).getMessage().toString());
		assertEquals(0, dialogLayer().getChildCount());
	}

	@Test
	public void backOpensExitDialogWhoseXClosesAndConfirmFinishes() {
		presetSignedInToday();
		launchToMenu();
		pressKey(KeyEvent.KEYCODE_BACK);
		ExitDialog dialog = (ExitDialog) dialogLayer().getChildByIndex(0);
		play(0.5f);
		pressKey(KeyEvent.KEYCODE_BACK);
		// A second Back while ExitDialog is open does not add another dialog.
		assertEquals(1, dialogLayer().getChildCount());
		tap(sprites(dialog, "comm_redbutton_shut").get(0));
		play(0.5f);
		assertEquals(0, dialogLayer().getChildCount());
		// Closing with X leaves the activity running; only the green button below finishes it.
		assertFalse(mActivity.isFinishing());

		pressKey(KeyEvent.KEYCODE_BACK);
		dialog = (ExitDialog) dialogLayer().getChildByIndex(0);
		play(0.5f);
		tap(sprites(dialog, "comm_button_green").get(0));
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void signInXOnlyClosesDaysGrantPropsOrDiamondsOnceADay() {
		Context context = context();
		int hearts = DataUtil.getPlayerHeartPropNum(context);
		launchToMenu();
		SevenDaysDialog dialog = (SevenDaysDialog) dialogLayer().getChildByIndex(0);
		play(1);
		// X grants nothing: the heart count is unchanged and the last date still reads 50.
		tap(sprites(dialog, "comm_redbutton_shut").get(0));
		play(0.5f);
		assertEquals(0, dialogLayer().getChildCount());
		assertEquals(hearts, DataUtil.getPlayerHeartPropNum(context));
		assertEquals(50, SevenDaysData.getLastDate(context, 50));

		// Since nothing was recorded, the dialog opens again on relaunch the same day.
		restart();
		dialog = (SevenDaysDialog) dialogLayer().getChildByIndex(0);
		play(1);
		tap(sprites(dialog, "comm_button_green").get(0));
		assertEquals(hearts + 1, DataUtil.getPlayerHeartPropNum(context));
		assertEquals(1, SevenDaysData.getDayIndex(context, 0));
		// Claiming moves the day index from 0 to 1 and records today as the last date.
		assertEquals(today(), SevenDaysData.getLastDate(context, 50));
		// The toast sits above the sign-in dialog at index 1; after four seconds both are gone.
		ToastSpriteDialog toast = (ToastSpriteDialog) dialogLayer().getChildByIndex(1);
		assertEquals(1, sprites(toast, "tips_qdcg").size());
		play(4);
		assertEquals(0, dialogLayer().getChildCount());

		// A third launch on the same day shows no dialog and grants no second heart.
		restart();
		assertEquals(0, dialogLayer().getChildCount());
		assertEquals(hearts + 1, DataUtil.getPlayerHeartPropNum(context));

		// Day 4 grants its 3 diamonds.
		SevenDaysData.setDayIndex(context, 3);
		// Day index 3 with the last date set back to 50 makes the next launch offer day 4, which
		// adds 3 diamonds.
		SevenDaysData.setLastDate(context, 50);
		int diamonds = DataUtil.getPlayerDiamond(context);
		restart();
		dialog = (SevenDaysDialog) dialogLayer().getChildByIndex(0);
		play(1);
		tap(sprites(dialog, "comm_button_green").get(0));
		assertEquals(diamonds + 3, DataUtil.getPlayerDiamond(context));
	}

	// ===========================================================

	private void restart() {
		// Takes the activity through pause, stop and destroy in that order before launchToMenu
		// starts the menu again.
		mController.pause().stop().destroy();
		launchToMenu();
	}

	private MenuDialogLayer dialogLayer() {
		// Casts the top scene, so calling this while another scene is on top throws
		// ClassCastException.
		return ((MenuScene) topScene()).getmMenuDialogLayer();
	}

	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog pDialog) {
		return org.robolectric.Shadows.shadowOf(pDialog);
	}

	/** The strings of the texts under pRoot that are visible with all their ancestors. */
	private static List<String> visibleTexts(IEntity pRoot) {
		List<String> texts = new ArrayList<String>();
		// An invisible entity cuts off its whole subtree, e.g. a visible group holding Text "A"
		// and a hidden group with Text "B" yields only "A".
		if (!((Entity) pRoot).isVisible()) {
			return texts;
		}
		if (pRoot instanceof Text) {
			texts.add(((Text) pRoot).getText().toString());
		}
		// Children are visited by index, so strings come depth-first in attach order.
		if (pRoot instanceof BaseEntityGroup) {
			BaseEntityGroup group = (BaseEntityGroup) pRoot;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(visibleTexts(group.getChildByIndex(i)));
			}
		}
		return texts;
	}
}
