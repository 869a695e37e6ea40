package com.talnovel.defender.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.PayTestBase;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.util.DataUtil;

import java.util.Arrays;

import org.junit.Test;

/**
 * The new-player gift (GuideGiftDialog) where the game offers it: at the end of the in-game
 * tutorial. The billing stand-in fails the order.
 */
public class GuideGiftDialogTest extends PayTestBase {

	@Test
	public void failedOrderGrantsNothingAndClosingStartsTheGame() {
		// Today's sign-in counts as taken, so no sign-in dialog covers the menu's start area.
		presetSignedInToday();
		launchToMenu();
		GameScene game = playTutorialToTheEnd();
		// Totals read before the gift opens; the last four asserts compare against them to show
		// the failed order granted nothing.
		int diamonds = DataUtil.getPlayerDiamond(context());
		int fireballs = DataUtil.getPlayerFireBallPropNum(context());
		int ices = DataUtil.getPlayerIcePropNum(context());
		int hearts = DataUtil.getPlayerHeartPropNum(context());

		// The last tutorial panel's tap opens the gift with its price from mm.info.
		tap(find("game_guide_tip_bg"));
		// One second for the dialog to open before it is looked up.
		play(1);
		GuideGiftDialog gift = find(topScene(), GuideGiftDialog.class);
		assertNotNull(gift);
		assertTrue(shows("gift_xslb_bg"));
		assertEquals(Arrays.asList(mmInfo().getProperty("201_price")), shownNumbers(gift, "gift_xslb_price_number"));

		// Buying asks for order 201; the stand-in fails it: nothing granted, the offer stays.
		tap(find("comm_button_blue"));
		// Three seconds for the order to be answered before its result is checked.
		play(3);
		assertEquals("201", MMSDK.lastPayCodeForTest());
		assertTrue(shows("gift_xslb_bg"));
		assertFalse(shows("tips_gmcg"));
		// While the offer is open the tutorial's tower is still level 1; it only rises on closing.
		assertEquals(1, towerLevel(game));

		// Closing rampages the tutorial's tower and starts the game (monsters come), without goods.
		tap(find("comm_redbutton_shut"));
		play(1);
		assertFalse(shows("gift_xslb_bg"));
		assertEquals(4, towerLevel(game));
		// Twelve seconds for the first monsters to arrive.
		play(12);
		assertTrue(game.getFightGroup().getMonsters().size() > 0);
		assertEquals(diamonds, DataUtil.getPlayerDiamond(context()));
		assertEquals(fireballs, DataUtil.getPlayerFireBallPropNum(context()));
		assertEquals(ices, DataUtil.getPlayerIcePropNum(context()));
		assertEquals(hearts, DataUtil.getPlayerHeartPropNum(context()));
	}

	/**
	 * The tutorial builds exactly one tower, so index 0 is it.
	 */
	private static int towerLevel(GameScene pGame) {
		return pGame.getFightGroup().getTowers().get(0).getVo_Tower().getTowerLevel();
	}

	/** The tutorial as a player goes through it, up to its last panel (step 8). */
	private GameScene playTutorialToTheEnd() {
		// The menu's start area, the same point startFromMenu taps.
		tap(480, 270);
		play(10);
		tap(find("checkpoint_checkpoint_guide"));
		play(2);
		tap(find("checkpoint_item_qtp"));
		tap(find("game_guide_start"));
		// Twenty seconds covers loading the level and its countdown.
		play(20);
		// Steps 3 to 6 each advance on a tap of their own target.
		for (String step : new String[] {"game_guide_light", "game_create_qtp", "game_guide_jcta",
				"game_guide_tower_levelup"}) {
			tap(find(step));
			play(1);
		}
		// Step 7: drag the rampage light onto the tower.
		Entity rampage = find("game_bottom_button_baozou");
		float[] from = rampage.convertLocalToSceneCoordinates(rampage.getWidth() / 2, rampage.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		// A fixed scene point on the tutorial's tower; a drop elsewhere leaves the guide at step
		// 7.
		touch(MotionEvent.ACTION_MOVE, 275, 225);
		touch(MotionEvent.ACTION_UP, 275, 225);
		play(1);
		assertTrue(shows("game_guide_six"));
		return (GameScene) topScene();
	}
}
