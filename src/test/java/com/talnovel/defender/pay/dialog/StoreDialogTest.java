package com.talnovel.defender.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talnovel.defender.game.entity.ui.group.SkillGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.util.DataUtil;

import org.junit.Test;

/**
 * The store (StoreDialog) as the game opens it: from the skill bar when a prop has none left.
 */
public class StoreDialogTest extends PayTestBase {

	@Test
	public void buyWithEnoughDiamondsTradesThemForThePropAndTooFewOpensTheShop() {
		presetReturningPlayer();
		// Fire ball (15) leaves 5, heart (5) leaves 0, and the third buy has too few.
		DataUtil.setPlayerDiamond(context(), 20);
		DataUtil.setPlayerFireBallPropNum(context(), 0);
		DataUtil.setPlayerHeartPropNum(context(), 0);
		launchToMenu();
		GameScene game = playLevelOne();
		SkillGroup skills = game.getGameUiLayer().getmDownBar().getmSkillGroup();

		// No fire ball left: the skill button opens the store on the fire ball (price 15).
		tap(find("store_item_huoyu"));
		play(1);
		assertNotNull(game.getmStoreDialog());
		assertTrue(shows("store_item_bg1"));
		tap(find("store_item_button_pay"));
		assertTrue(shows("tips_dhcg"));
		assertEquals(5, DataUtil.getPlayerDiamond(context()));
		// The fourth digit group of the top bar shows the diamonds.
		assertEquals("5", shownNumbers(game.getmUpBar(), "game_top_number").get(3));
		assertEquals(1, DataUtil.getPlayerFireBallPropNum(context()));
		assertEquals(1, skills.getFireBallPropNum());

		// The heart (price 5) takes the last 5 diamonds.
		play(3);
		tap(findAll("store_item_jiaxue").get(1));
		tap(find("store_item_button_pay"));
		assertTrue(shows("tips_dhcg"));
		assertEquals(0, DataUtil.getPlayerDiamond(context()));
		assertEquals(1, DataUtil.getPlayerHeartPropNum(context()));
		assertEquals(1, skills.getHeartPropNum());

		// Too few diamonds: nothing is spent or added and the shop opens instead.
		play(3);
		// Pay again on the heart (5) with none left.
		tap(find("store_item_button_pay"));
		play(1);
		assertTrue(shows("shop_diamond_bg"));
		assertFalse(shows("tips_dhcg"));
		assertEquals(0, DataUtil.getPlayerDiamond(context()));
		assertEquals(1, DataUtil.getPlayerHeartPropNum(context()));
		assertEquals(1, skills.getHeartPropNum());
		assertEquals(1, DataUtil.getPlayerFireBallPropNum(context()));
	}
}
