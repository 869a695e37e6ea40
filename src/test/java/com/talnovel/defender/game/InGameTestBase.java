package com.talnovel.defender.game;

import static org.junit.Assert.assertTrue;

import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;

/**
 * Reaches level 1 as a player does (menu, closing the sign-in, level map, the level's tower cards
 * with qtp and bgn chosen, start) and plays the 3-2-1-GO countdown; builds towers and uses the
 * pause menu by taps.
 */
public abstract class InGameTestBase extends GameTestBase {

	/** From the start to a running level 1, with the tutorial done. */
	protected GameScene enterLevel1() {
		launchToMenuPastSignIn();
		startFromMenu(10);
		// Centre of level 1's button: 84 + 90 / 2 = 129 and 127 + 90 / 2 = 172.
		tap(129, 172); // level 1's button (90 x 90 at 84,127) on map 1
		play(2);
		tap(sprite(topScene(), "game_guide_start")); // the tower cards' start button
		play(10);
		assertTrue(topScene() instanceof GameScene);
		play(5); // the countdown
		return game();
	}

	protected GameScene game() {
		return (GameScene) topScene();
	}

	/** Taps the first free cell, then the tower at that index in its menu (0: qtp, type 1). */
	protected GridSprite buildTower(int pButtonIndex) {
		GridSprite cell = null;
		for (IGrid grid : game().getFightGroup().getGridSprites()) {
			// Takes the first free cell in grid order. With no free cell, cell stays null and tap
			// throws.
			if (grid.getType() == GridSprite.TYPE_ALLOW) {
				cell = (GridSprite) grid;
				break;
			}
		}
		tap(cell);
		// This is a position in the menu, not a tower type: 0 is type 1.
		tap(game().getFightGroup().getSelectMgr().getSelectTowerGroup().getChildByIndex(pButtonIndex));
		return cell;
	}

	/** Opens the pause menu from the top bar and taps one of its words (pause_word_...). */
	protected void pauseMenu(String pWord) {
		tap(sprite(game().getmUpBar(), "game_top_button_menu"));
		// Half a second lets the pause dialog open before one of its words is tapped.
		play(0.5f);
		tap(sprite(game().getGameDialogLayer(), pWord));
	}
}
