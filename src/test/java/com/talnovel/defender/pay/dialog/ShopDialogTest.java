package com.talnovel.defender.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.Entity;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * The shop (ShopDialog) as the game opens it: from the store when the diamonds are too few. The
 * billing stand-in fails every order unless this test made the next one succeed.
 */
public class ShopDialogTest extends PayTestBase {

	/** Tile tags 1-4 (left-up, left-down, right-up, right-down): pay code and diamonds. */
	private static final String[] CODES = {"101", "103", "102", "104"};
	/**
	 * Paired by index with CODES: tag t uses index t - 1. For example, tag 2 is code "103" for 130
	 * diamonds.
	 */
	private static final int[] DIAMONDS = {20, 130, 60, 300};

	@Test
	public void packAsksItsCodeAFailedOrderAddsNothingASucceededOneAddsItsDiamonds() {
		presetReturningPlayer();
		DataUtil.setPlayerDiamond(context(), 0);
		// No diamonds and no fire ball: the fire-ball skill opens the store, and its pay button
		// opens the shop.
		DataUtil.setPlayerFireBallPropNum(context(), 0);
		launchToMenu();
		playLevelOne();
		tap(find("store_item_huoyu"));
		play(1);
		tap(find("store_item_button_pay"));
		play(1);
		ShopDialog shop = find(topScene(), ShopDialog.class);
		assertNotNull(shop);

		// Each pack shows its diamonds and its price from mm.info.
		Properties mmInfo = mmInfo();
		// Attach order matches tag order, so these line up with CODES and DIAMONDS.
		assertEquals(Arrays.asList("20", "130", "60", "300"), shownNumbers(shop, "shop_diamond_number"));
		assertEquals(Arrays.asList(mmInfo.getProperty("101_price"), mmInfo.getProperty("103_price"),
				mmInfo.getProperty("102_price"), mmInfo.getProperty("104_price")),
				shownNumbers(shop, "shop_diamond_prize_number"));

		// Running total of diamonds: 20, then 150, 210 and 510.
		int owned = 0;
		for (int tag = 1; tag <= 4; tag++) {
			Entity pack = pack(tag);
			tap(pack);
			play(3);
			assertEquals(CODES[tag - 1], MMSDK.lastPayCodeForTest());
			assertEquals(owned, DataUtil.getPlayerDiamond(context()));
			// A failed order adds nothing and shows no toast.
			assertFalse(shows("tips_zszj"));

			// Only the next order succeeds; later ones fail again.
			MMSDK.succeedNextOrderForTest();
			tap(pack);
			play(0.5f);
			owned += DIAMONDS[tag - 1];
			assertEquals(CODES[tag - 1], MMSDK.lastPayCodeForTest());
			assertEquals(owned, DataUtil.getPlayerDiamond(context()));
			assertTrue(shows("tips_zszj"));
			assertEquals(String.valueOf(owned), shownNumbers(shop, "shop_diamond_mine_number").get(0));
			// Waits until the toast is gone, so the next pack's failed order can check that none
			// shows.
			play(3);
		}
	}

	private Entity pack(int pTag) {
		for (Entity tile : findAll("shop_diamond_item_bg")) {
			if (tile.getTag() == pTag) {
				return tile;
			}
		}
		throw new AssertionError("no pack " + pTag);
	}
}
