package com.talnovel.defender.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;

import org.junit.Test;

/**
 * The first-run tutorial: the level-select part (steps 0 to 2), the game part (steps 3
 * to 8 and the new-player gift) and that a finished or skipped tutorial never shows again.
 */
public class GuideTest extends GameTestBase {

	/** game_guide_next on the tip panel at steps 0, 1 and 3 to 7. */
	private static final float SKIP_X = 792, SKIP_Y = 108;

	@Test
	public void wholeTutorialByTapsAndADragThenTheGameGoesOnAndARestartShowsNoGuide() {
		LevelScene levelScene = toLevelScene();
		GuideShade guide = levelScene.getmLevelUiLayer().getmGuideShade();
		assertTrue(guide.isShowing());
		assertEquals(0, guide.getmStep());

		// Step 0 points at level 1; tapping there opens the tower-ready dialog for level 1.
		tap(target(guide));
		TowerCardDialog dialog = levelScene.getmTowerCardDialog();
		assertTrue(dialog.hasParent());
		// One second for the guide to move onto the opened dialog.
		play(1);
		// Steps 1 and 2 run on the dialog: the qtp card, then the start button.
		assertSame(dialog, guide.getParent());
		assertEquals(1, guide.getmStep());
		tap(target(guide));
		assertEquals(2, guide.getmStep());
		// At step 1 only tower 1 is chosen; a returning player gets towers 1 and 2.
		assertEquals(Arrays.asList(1), levelScene.getmTowerRreadyGroup().getSelectedTowerTypes());
		Entity start = lastButton(levelScene.getmTowerRreadyGroup());
		float[] startCentre = start.convertLocalToSceneCoordinates(start.getWidth() / 2, start.getHeight() / 2);
		// Checks that the guide's target covers the dialog's real start button, not only that a
		// button exists.
		assertTrue(target(guide).contains(startCentre[0], startCentre[1]));
		tap(target(guide));
		// Ten seconds for the game scene to load.
		play(10);

		GameScene game = (GameScene) topScene();
		assertEquals(LevelGameScene.class, game.getClass());
		assertEquals("01", game.getVo_Player().getLevelStr());
		play(5); // countdown 3-2-1-GO
		guide = find(game.getGameUiLayer(), GuideShade.class);
		assertEquals(3, guide.getmStep());
		FightGroup fight = game.getFightGroup();
		// No monsters come while the guide runs.
		assertTrue(fight.getMonsters().isEmpty());

		tap(target(guide));
		assertEquals(4, guide.getmStep());
		tap(target(guide));
		// Step 5 builds the free tower on cell 36.
		assertEquals(5, guide.getmStep());
		IGrid cell36 = fight.getGridSprites().get(36);
		assertEquals(1, fight.getTowers().size());
		assertSame(cell36, fight.getTowers().get(0).getGridSprite());
		tap(target(guide));
		assertEquals(6, guide.getmStep());
		tap(target(guide));
		assertEquals(7, guide.getmStep());

		// Cell 36 is row 2, column 4 of the 16-column, 60 x 60 grid.
		Entity cell = (Entity) cell36;
		// 36 = 2 × 16 + 4, so x = 4 × 60 = 240 and y = 2 × 60 = 120.
		assertEquals(240, cell.getX(), 0);
		assertEquals(120, cell.getY(), 0);

		// Step 7: the rampage light dropped beside the tower does nothing; on the tower it does.
		float[] tower = cell.convertLocalToSceneCoordinates(cell.getWidth() / 2, cell.getHeight() / 2);
		// From the rampage light at (65, 512) to a point 240 px, four cells, to the right of the
		// tower.
		drag(65, 512, tower[0] + 240, tower[1]);
		assertEquals(7, guide.getmStep());
		drag(65, 512, tower[0], tower[1]);
		assertEquals(8, guide.getmStep());
		// The guide is saved as done only by step 8's tap, not by reaching step 8.
		assertFalse(DataUtil.getGuide(mActivity));

		// Step 8: a tap on the tip panel ends the guide, saves it and offers the gift.
		tap(600, 100);
		assertFalse(guide.isShowing());
		assertTrue(DataUtil.getGuide(mActivity));
		GuideGiftDialog gift = find(game.getGameDialogLayer(), GuideGiftDialog.class);
		assertNotNull(gift);
		play(1);
		int coins = game.getVo_Player().getCoin();
		tap(709, 145); // its red close button: the free tower rampages and the game starts
		// The rampage raises the tower to level 4 at once, before any play time.
		assertEquals(4, fight.getTowers().get(0).getVo_Tower().getTowerLevel());
		play(10);
		// The game goes on: monsters come and the tower's kills pay coins.
		assertSame(game, topScene());
		assertTrue(game.getVo_Player().getCoin() > coins);
		assertNull(find(game.getGameDialogLayer(), GuideGiftDialog.class));

		// A restart of the activity shows no guide; level 1 is on the map.
		mController.pause().stop().destroy();
		levelScene = toLevelScene();
		assertNull(levelScene.getmLevelUiLayer().getmGuideShade());
		assertNull(find(levelScene, GuideShade.class));
		assertNotNull(levelButton(levelScene, 1));
	}

	@Test
	public void levelSelectSkipSavesAndReloadsWithoutGuideThenNoGuideInTheGame() {
		LevelScene levelScene = toLevelScene();
		assertEquals(0, levelScene.getmLevelUiLayer().getmGuideShade().getmStep());
		tap(SKIP_X, SKIP_Y);
		// Five seconds for the level map to reload.
		play(5);
		assertTrue(DataUtil.getGuide(mActivity));
		LevelScene reloaded = (LevelScene) topScene();
		// The skip builds a fresh LevelScene rather than hiding the guide in the old one.
		assertNotSame(levelScene, reloaded);
		assertNull(find(reloaded, GuideShade.class));

		// Never again: level 1's ready dialog has the starter towers chosen and no guide, and the
		// game starts straight after the countdown.
		IEntity level1 = levelButton(reloaded, 1);
		tap(level1);
		play(1);
		// Without the guide both starter towers are chosen, unlike step 1's single tower.
		assertEquals(Arrays.asList(1, 2), reloaded.getmTowerRreadyGroup().getSelectedTowerTypes());
		assertNull(find(reloaded.getmTowerCardDialog(), GuideShade.class));
		tap(lastButton(reloaded.getmTowerRreadyGroup())); // start
		play(20);
		GameScene game = (GameScene) topScene();
		assertNull(find(game.getGameUiLayer(), GuideShade.class));
		assertFalse(game.getFightGroup().getMonsters().isEmpty());
	}

	@Test
	public void gameSkipSavesAndReturnsToLevelScene() {
		LevelScene levelScene = toLevelScene();
		GuideShade guide = levelScene.getmLevelUiLayer().getmGuideShade();
		// Steps 0 to 2; the pause lets the ready dialog open before step 1's tap.
		tap(target(guide));
		play(1);
		tap(target(guide));
		tap(target(guide));
		// Fifteen seconds for loading and the countdown, ending on step 3.
		play(15);
		GameScene game = (GameScene) topScene();
		guide = find(game.getGameUiLayer(), GuideShade.class);
		assertEquals(3, guide.getmStep());

		tap(SKIP_X, SKIP_Y);
		play(5);
		assertTrue(DataUtil.getGuide(mActivity));
		LevelScene level = (LevelScene) topScene();
		assertNull(level.getmLevelUiLayer().getmGuideShade());
		// A skipped game never spawns monsters before leaving.
		assertTrue(game.getFightGroup().getMonsters().isEmpty());
	}

	// ---------------------------------------------------------------------------------------

	/** From launch: close the sign-in dialog if it shows, tap the menu's start, reach LevelScene. */
	private LevelScene toLevelScene() {
		launchToMenu();
		MenuScene menu = (MenuScene) topScene();
		SevenDaysDialog signIn = find(menu.getmMenuDialogLayer(), SevenDaysDialog.class);
		// The sign-in may be attached but hidden, so only a visible one is closed.
		if (signIn != null && signIn.isVisible()) {
			tap(find(signIn, ScaleButtonSprite.class)); // its red close button comes first
			play(1);
		}
		return startFromMenu(5);
	}

	/** The guide's current target button: its last visible button. */
	private static Entity target(GuideShade pGuide) {
		// Only visible buttons count; if several are visible, the one added last wins.
		return lastButton(pGuide);
	}

	/** The last visible button child of a group (a guide's target, the ready dialog's start). */
	private static Entity lastButton(BaseEntityGroup pGroup) {
		// Stays null when the group has no visible button.
		Entity target = null;
		for (int i = 0; i < pGroup.getChildCount(); i++) {
			IEntity child = pGroup.getChildByIndex(i);
			if (child instanceof ScaleButtonSprite && ((Entity) child).isVisible()) {
				target = (Entity) child;
			}
		}
		return target;
	}

	private void drag(float pFromX, float pFromY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// One midway move so the drag passes through the space between its ends.
		touch(MotionEvent.ACTION_MOVE, (pFromX + pToX) / 2, (pFromY + pToY) / 2);
		touch(MotionEvent.ACTION_MOVE, pToX, pToY);
		touch(MotionEvent.ACTION_UP, pToX, pToY);
		// Half a second for the drop to take effect.
		play(0.5f);
	}
}
