package com.talnovel.defender.game;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.Sprite;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Reaches level 1 as a player does (menu, closing the sign-in, level map, the level's tower cards
 * with qtp and bgn chosen, start) and plays the 3-2-1-GO countdown; finds what the player sees
 * by region name.
 */
public abstract class InGameTestBase extends GameTestBase {

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** From the start to a running level 1, with the tutorial done. */
	protected GameScene enterLevel1() {
		DataUtil.setGuide(context(), true);
		launchToMenu();
		tap(831, 119); // the sign-in's red X (comm_redbutton_shut, 64 x 64, at 799,87)
		play(1);
		tap(480, 270); // the start animation at the menu's centre
		play(10);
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
			if (grid.getType() == GridSprite.TYPE_ALLOW) {
				cell = (GridSprite) grid;
				break;
			}
		}
		tap(cell);
		tap(game().getFightGroup().getSelectMgr().getSelectTowerGroup().getChildByIndex(pButtonIndex));
		return cell;
	}

	/** Opens the pause menu from the top bar and taps one of its words (pause_word_...). */
	protected void pauseMenu(String pWord) {
		tap(sprite(game().getmUpBar(), "game_top_button_menu"));
		play(0.5f);
		tap(sprite(game().getGameDialogLayer(), pWord));
	}

	/** The first entity of the class in the tree, depth first; null when there is none. */
	protected static <T> T find(IEntity pRoot, Class<T> pClass) {
		if (pClass.isInstance(pRoot)) {
			return pClass.cast(pRoot);
		}
		if (pRoot instanceof BaseEntityGroup) {
			for (IEntity child : ((BaseEntityGroup) pRoot).getChildren()) {
				T found = find(child, pClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** All entities of the class in the tree, in drawing order. */
	protected static <T> List<T> findAll(IEntity pRoot, Class<T> pClass) {
		List<T> all = new ArrayList<T>();
		if (pClass.isInstance(pRoot)) {
			all.add(pClass.cast(pRoot));
		} else if (pRoot instanceof BaseEntityGroup) {
			for (IEntity child : ((BaseEntityGroup) pRoot).getChildren()) {
				all.addAll(findAll(child, pClass));
			}
		}
		return all;
	}

	/** The first sprite of that region in the tree; null when there is none. */
	protected static Sprite sprite(IEntity pRoot, String pRegion) {
		for (Sprite sprite : findAll(pRoot, Sprite.class)) {
			if (sprite.getTextureRegion() != null && pRegion.equals(sprite.getTextureRegion().getName())) {
				return sprite;
			}
		}
		return null;
	}

	/** The digits a number shows (each digit's tile is its value). */
	protected static String shown(NumberGroupStatic pNumber) {
		StringBuilder digits = new StringBuilder();
		for (IEntity digit : pNumber.getChildren()) {
			digits.append(((AnimatedSprite) digit).getCurrentTileIndex());
		}
		return digits.toString();
	}

	/** Whether the entity and all its parents up to the scene are visible. */
	protected static boolean isShown(IEntity pEntity) {
		for (IEntity e = pEntity; e != null; e = e.getParent()) {
			if (!((Entity) e).isVisible()) {
				return false;
			}
			if (e instanceof Scene) {
				return true;
			}
		}
		return false;
	}
}
