package com.talnovel.defender.level;

import static org.junit.Assert.assertTrue;

import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.sprite.Sprite;
import com.kk.entity.sprite.TiledSprite;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.util.DataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Level-select helpers: a returning player (guide done, today's sign-in taken) who reaches the
 * level map from the menu's start area, and look-ups in the level scene's tree.
 */
public abstract class LevelTestBase extends GameTestBase {

	/** Saves levels 1 to 3 as won (3, 2 and 1 stars): level 4 is the open one. */
	protected static void presetLevelsOneToThreeWon() {
		// Opening level 4 marks 1 to 3 as passed; their stars are saved separately below.
		DataUtil.setMainLevelOpen(context(), 4);
		DataUtil.setPassStar(context(), 1, 3);
		DataUtil.setPassStar(context(), 2, 2);
		DataUtil.setPassStar(context(), 3, 1);
	}

	/** Saves the power clock as last left the given seconds ago with the countdown at pCountdown. */
	protected static void presetPowerLeftAgo(int pPower, int pCountdown, long pSecondsAgo) {
		DataUtil.setPowerTotalNum(context(), pPower);
		DataUtil.setGetPowerTotalTime(context(), pCountdown);
		// Stored as local time text, e.g. 120 seconds ago is 120000 ms before now; the long
		// multiply cannot overflow.
		DataUtil.setSystemTime(context(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - pSecondsAgo * 1000)));
	}

	protected LevelScene enterLevelScene() {
		launchToMenu();
		return startFromMenu();
	}

	/** Taps the menu's start area and plays until the level map is on top. */
	protected LevelScene startFromMenu() {
		assertTrue(topScene() instanceof MenuScene);
		tap(480, 270);
		return playUntil(LevelScene.class);
	}

	@SuppressWarnings("unchecked")
	protected <T> T playUntil(Class<T> pSceneClass) {
		// At most 60 half-second steps, 30 s of play, before the assert fails.
		for (int i = 0; i < 60 && !pSceneClass.isInstance(topScene()); i++) {
			play(0.5f);
		}
		assertTrue("expected " + pSceneClass.getSimpleName() + " on top, got " + topScene(),
				pSceneClass.isInstance(topScene()));
		return (T) topScene();
	}

	/** The tile the level button shows (count-4 locked; count-5/6/7 passed with 3/2/other stars). */
	protected static int buttonTile(LevelButtonGroup pButton) {
		// The first sprite of that name on the button carries the tile.
		return ((TiledSprite) sprites(pButton, "checkpoint_checkpoint").get(0)).getCurrentTileIndex();
	}

	/** Whether the player mark over the button is shown (the level to play next). */
	protected static boolean playerMarkShown(LevelButtonGroup pButton) {
		List<Sprite> marks = sprites(pButton, "checkpoint_checkpoint_player");
		// False when the button has no mark sprite at all.
		return !marks.isEmpty() && marks.get(0).isVisible();
	}

	/** Full hearts on the level map's power bar. */
	protected static int fullHearts(LevelScene pScene) {
		int full = 0;
		for (Sprite heart : sprites(pScene.getmLevelUiLayer().getmPowerBarGroup(), "checkpoint_heart")) {
			// Tile 0 is a full heart; every other tile counts as not full.
			if (((TiledSprite) heart).getCurrentTileIndex() == 0) {
				full++;
			}
		}
		return full;
	}

	/** The dialogs open on the level map, by class. */
	protected static List<Class<?>> dialogs(LevelScene pScene) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		BaseEntityGroup layer = pScene.getmLevelDialogLayer();
		for (int i = 0; i < layer.getChildCount(); i++) {
			// In the layer's child order; empty when no dialog is open.
			classes.add(layer.getChildByIndex(i).getClass());
		}
		return classes;
	}
}
