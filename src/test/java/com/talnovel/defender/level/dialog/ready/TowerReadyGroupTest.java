/*
 * These tests drive the tower-ready dialog from a cold launch: the menu's start, the level map,
 * then a tap on level 1. Cards and chosen towers are found in the scene tree by tower type, and
 * shown numbers are read from the first number child of a group. Each test begins with
 * presetReturningPlayer, whose state the tests expect to hold 10000 diamonds and 5 hearts. Some
 * tests then overwrite diamonds or hearts before the dialog opens. The tests then check saved
 * data, the chosen-tower list and the dialogs in the level scene.
 */
package com.talnovel.defender.level.dialog.ready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.level.dialog.BuyTowerHintDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.Arrays;

import org.junit.Test;

/**
 * The tower-ready dialog, from the start: menu start, level 1 on the level map, the
 * dialog's cards, selected towers, diamonds and start/close buttons.
 */
public class TowerReadyGroupTest extends GameTestBase {

	/** From the start to the level map, then a tap on level 1. */
	private LevelScene tapLevel1() {
		launchToMenu();
		LevelScene levelScene = startFromMenu(5);
		tap(levelButton(levelScene, 1));
		// One second of game time lets the tap's result settle; callers then find the dialog
		// showing or, with no hearts, the power dialog instead.
		play(1);
		return levelScene;
	}

	private TowerReadyGroup openReadyDialog() {
		LevelScene levelScene = tapLevel1();
		TowerCardDialog dialog = levelScene.getmTowerCardDialog();
		assertTrue(dialog.isShowing());
		return dialog.getmTowerReadyGroup();
	}

	/**
	 * Returns null when no card of that type is in the tree.
	 */
	private static TowerCardGroup card(IEntity pRoot, int pType) {
		return find(pRoot, TowerCardGroup.class, c -> c.getmTowerType() == pType);
	}

	/**
	 * Null when that tower is not chosen; choosingAndUnchoosing relies on this after tower 2 is
	 * tapped off.
	 */
	private static SelectedTower selected(IEntity pRoot, int pType) {
		return find(pRoot, SelectedTower.class, s -> s.getmTowerType() == pType);
	}

	/** The number shown directly in a group (the card's price, the panel's diamonds). */
	private static String numberIn(BaseEntityGroup pGroup) {
		// Only direct children are scanned, so on the ready group this reads the diamond panel
		// (10000), not a card's price nested deeper.
		for (int i = 0; i < pGroup.getChildCount(); i++) {
			if (pGroup.getChildByIndex(i) instanceof NumberGroupStatic) {
				return shown((NumberGroupStatic) pGroup.getChildByIndex(i));
			}
		}
		return null;
	}

	@Test
	public void choosingAndUnchoosingTowersShowsPricesAndDiamonds() {
		presetReturningPlayer();
		TowerReadyGroup ready = openReadyDialog();

		// Towers 1 and 2 are free, saved as bought and chosen; each card shows its price.
		assertTrue(DataUtil.getIsAlreadyBuyTowerStatic(context(), "checkpoint_item_qtp"));
		assertTrue(DataUtil.getIsAlreadyBuyTowerStatic(context(), "checkpoint_item_bgn"));
		assertEquals(Arrays.asList(1, 2), ready.getSelectedTowerTypes());
		assertEquals("10", numberIn(card(ready, 1)));
		assertEquals("20", numberIn(card(ready, 2)));
		assertEquals("100", numberIn(card(ready, 3)));
		// 10000 is the diamond count expected right after presetReturningPlayer, matching the
		// saved value checked at the end.
		assertEquals("10000", numberIn(ready));

		// A chosen tower tapped goes back to the cards.
		tap(selected(ready, 2));
		assertEquals(Arrays.asList(1), ready.getSelectedTowerTypes());
		assertNull(selected(ready, 2));
		assertEquals(0, card(ready, 2).getmTowerSelect().getCurrentTileIndex());

		// Its card tapped chooses it again and previews it.
		tap(card(ready, 2));
		assertEquals(Arrays.asList(1, 2), ready.getSelectedTowerTypes());
		assertEquals(1, card(ready, 2).getmTowerSelect().getCurrentTileIndex());
		assertNotNull(sprite(ready, "checkpoint_item_bgn_preview"));

		// A tower picked twice is chosen once.
		tap(card(ready, 1));
		assertEquals(Arrays.asList(1, 2), ready.getSelectedTowerTypes());
		assertEquals(10000, DataUtil.getPlayerDiamond(context()));
	}

	/** Opens the buy hint for the not-yet-bought tower 3 and taps its confirm button. */
	private TowerReadyGroup confirmBuyingTower3() {
		return confirmBuyingTower3(1);
	}

	/**
	 * The pay button is tapped pTaps times with no game time between taps. One second is then
	 * played, and the hint must by then be detached.
	 */
	private TowerReadyGroup confirmBuyingTower3(int pTaps) {
		TowerReadyGroup ready = openReadyDialog();
		assertFalse(DataUtil.getIsAlreadyBuyTowerStatic(context(), "checkpoint_item_fc"));
		tap(card(ready, 3));
		LevelScene levelScene = (LevelScene) topScene();
		// The predicate accepts any, so the first BuyTowerHintDialog in the dialog layer is taken.
		BuyTowerHintDialog hint = find(levelScene.getmLevelDialogLayer(), BuyTowerHintDialog.class, d -> true);
		assertTrue(hint.isShowing());
		play(0.5f);
		for (int i = 0; i < pTaps; i++) {
			tap(sprite(hint, "store_item_button_pay"));
		}
		play(1);
		assertFalse(hint.hasParent());
		return ready;
	}

	@Test
	public void buyingATowerWithEnoughDiamondsChoosesIt() {
		presetReturningPlayer();
		// 100 - 100 leaves 0, the boundary where a purchase still succeeds.
		DataUtil.setPlayerDiamond(context(), 100); // tower 3's price exactly
		TowerReadyGroup ready = confirmBuyingTower3();

		assertEquals(0, DataUtil.getPlayerDiamond(context()));
		assertEquals("0", numberIn(ready));
		assertTrue(DataUtil.getIsAlreadyBuyTowerStatic(context(), "checkpoint_item_fc"));
		assertEquals(Arrays.asList(1, 2, 3), ready.getSelectedTowerTypes());
		assertEquals(1, card(ready, 3).getmTowerSelect().getCurrentTileIndex());
	}

	@Test
	public void aSecondTapWhileTheHintClosesBuysNothingMore() {
		presetReturningPlayer();
		// 250 - 100 = 150 afterwards shows that the second tap bought nothing.
		DataUtil.setPlayerDiamond(context(), 250);
		TowerReadyGroup ready = confirmBuyingTower3(2);

		assertEquals(150, DataUtil.getPlayerDiamond(context()));
		assertEquals(Arrays.asList(1, 2, 3), ready.getSelectedTowerTypes());
	}

	@Test
	public void tooFewDiamondsBuyNothingAndOpenTheShop() {
		presetReturningPlayer();
		// One diamond short of 100: the diamonds stay at 99, and the shop opens instead.
		DataUtil.setPlayerDiamond(context(), 99);
		TowerReadyGroup ready = confirmBuyingTower3();

		assertEquals(99, DataUtil.getPlayerDiamond(context()));
		assertEquals("99", numberIn(ready));
		assertFalse(DataUtil.getIsAlreadyBuyTowerStatic(context(), "checkpoint_item_fc"));
		assertEquals(Arrays.asList(1, 2), ready.getSelectedTowerTypes());
		assertTrue(find(((LevelScene) topScene()).getmLevelDialogLayer(), ShopDialog.class).isShowing());
	}

	@Test
	public void startSpendsAHeartAndOpensTheLevelWithTheChosenTowers() {
		presetReturningPlayer();
		TowerReadyGroup ready = openReadyDialog();
		// Unchoosing tower 1 and choosing it again puts it after tower 2, so the order becomes [2,
		// 1]; the level's player keeps that order.
		tap(selected(ready, 1));
		tap(card(ready, 1));
		assertEquals(Arrays.asList(2, 1), ready.getSelectedTowerTypes());

		tap(sprite(ready, "game_guide_start"));
		// The heart is spent at the tap (5 to 4), before any game time runs.
		assertEquals(4, DataUtil.getPowerTotalNum(context()));
		play(10);

		assertSame(LevelGameScene.class, topScene().getClass());
		Vo_Player player = ((LevelGameScene) topScene()).getVo_Player();
		assertEquals("01", player.getLevelStr());
		assertEquals(1, player.getTheme());
		assertFalse(player.ismIsBranch());
		assertEquals(Arrays.asList(2, 1), player.getSelectTowerTypes());
	}

	@Test
	public void levelWithNoHeartLeftOpensPowerDialog() {
		presetReturningPlayer();
		DataUtil.setPowerTotalNum(context(), 0);
		LevelScene levelScene = tapLevel1();

		// With 0 hearts, tapping level 1 opens the power dialog instead of the ready dialog, and
		// hearts stay at 0.
		assertNull(levelScene.getmTowerCardDialog());
		PowerDialog powerDialog = levelScene.getmPowerDialog();
		assertTrue(powerDialog.isShowing());
		assertSame(levelScene.getmLevelDialogLayer(), powerDialog.getParent());
		assertEquals(0, DataUtil.getPowerTotalNum(context()));
	}

	@Test
	public void closingTheDialogSpendsNothing() {
		presetReturningPlayer();
		TowerReadyGroup ready = openReadyDialog();
		LevelScene levelScene = (LevelScene) topScene();

		tap(sprite(ready, "comm_redbutton_shut"));
		play(1);

		assertSame(levelScene, topScene());
		// An empty dialog layer after closing means the ready dialog was removed, not just hidden.
		assertEquals(0, levelScene.getmLevelDialogLayer().getChildCount());
		assertEquals(5, DataUtil.getPowerTotalNum(context()));
		assertEquals(10000, DataUtil.getPlayerDiamond(context()));
	}
}
