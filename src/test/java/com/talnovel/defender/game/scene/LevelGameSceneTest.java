/*
 * Plays level 1 through the real path: menu, level map, tower-ready dialog, then the game.
 * startFromTowerReadyDialog stores the new scene and its FightGroup in mGame and mFight, which
 * every check after it reads. The tests cover the entry state and the 3-2-1-GO count-down, wave
 * spawn timing, and one monster's walk over all 23 road cells to the huba. They also cover losing,
 * and where each fail-dialog button leads. One playUntil overload plays until a scene class is on
 * top, and the other until a condition holds within a time limit.
 */
package com.talnovel.defender.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.IEntity;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.res.SoundRes;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.dialog.GameFailDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.huba.HubaGroup;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.StoreDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Level 1 played from the start with the two starter towers and none built. */
public class LevelGameSceneTest extends GameTestBase {

	/**
	 * Null until a level is entered, and replaced each time a level starts again, for example
	 * after the fail dialog's again button.
	 */
	private LevelGameScene mGame;
	private FightGroup mFight;

	/** Menu start, level 1's button, the tower-ready dialog's start, until the level is on top. */
	private void enterLevelOne() {
		presetReturningPlayer();
		launchToMenu();
		// A tap at the screen point 480, 270 on the menu leads to the level map.
		tap(480, 270);
		playUntil(LevelScene.class);
		tap(find(topScene(), LevelButtonGroup.class));
		startFromTowerReadyDialog();
	}

	private void startFromTowerReadyDialog() {
		LevelScene level = (LevelScene) topScene();
		assertNotNull("tower-ready dialog", level.getmTowerCardDialog());
		tap(sprite(level.getmTowerRreadyGroup(), "game_guide_start"));
		// A fresh scene and fight group each time, so nothing from an earlier attempt is kept.
		mGame = (LevelGameScene) playUntil(LevelGameScene.class);
		mFight = mGame.getFightGroup();
	}

	private IEntity playUntil(Class<?> pSceneClass) {
		// At most 40 steps of 0.25 s, which is 10 s. The assert then demands that exact class, not
		// a subclass.
		for (int i = 0; i < 40 && !pSceneClass.isInstance(topScene()); i++) {
			play(0.25f);
		}
		assertEquals(pSceneClass, topScene().getClass());
		return topScene();
	}

	/** Plays until the condition holds, failing after pMaxSeconds of game time. */
	private void playUntil(String pWhat, float pMaxSeconds, java.util.function.BooleanSupplier pCondition) {
		// The condition is tested before each 0.1 s step, so one already true plays nothing. The
		// assert fails once t reaches pMaxSeconds.
		for (float t = 0; !pCondition.getAsBoolean(); t += 0.1f) {
			assertTrue("no " + pWhat + " after " + pMaxSeconds + " s", t < pMaxSeconds);
			play(0.1f);
		}
	}

	/** The top bar's numbers in the order it builds them: wave, total waves, coins, diamonds. */
	private List<NumberGroupStatic> upBarNumbers() {
		return findAll(mGame.getmUpBar(), NumberGroupStatic.class);
	}

	/**
	 * Returns the animation name of the first spine batch named "huba_huba_…", or null when there
	 * is none.
	 */
	private String hubaLook() {
		for (AnimatedSpineSpriteBatch huba : findAll(mFight.getHuba(), AnimatedSpineSpriteBatch.class)) {
			if (huba.getAnimName().startsWith("huba_huba_")) {
				return huba.getAnimName();
			}
		}
		return null;
	}

	/**
	 * The sum of the axis gaps to the road's centre; it is only used to compare roads, so no
	 * square root is needed.
	 */
	private static float distance(IRoad pRoad, float pX, float pY) {
		return Math.abs(pRoad.getCentreX() - pX) + Math.abs(pRoad.getCentreY() - pY);
	}

	private GameFailDialog failDialog() {
		return find(mGame.getGameUiLayer(), GameFailDialog.class);
	}

	@Test
	public void enteringLevelOneBuildsItsBarsAndCountsDownBeforeTheWaves() {
		// Sound counts are kept for the whole run: count from here.
		int countDowns = SoundRes.getPlayCount("mfx/Items_CountDown.mp3");
		int gos = SoundRes.getPlayCount("mfx/Items_GO.mp3");
		enterLevelOne();
		assertEquals("01", mGame.getVo_Player().getLevelStr());
		List<NumberGroupStatic> bar = upBarNumbers();
		assertEquals("01", shown(bar.get(0)));
		assertEquals("03", shown(bar.get(1)));
		assertEquals("300", shown(bar.get(2)));
		// The huba starts with 10 hearts.
		assertEquals("10", shown(find(mFight.getHuba(), NumberGroupStatic.class)));
		assertEquals(23, mFight.getRoads().size());
		assertEquals(GridSprite.TYPE_ALLOW, mFight.getGridSprites().get(36).getType());

		AnimatedSprite countDown = (AnimatedSprite) sprite(mGame, "game_count_down");
		List<Integer> tiles = new ArrayList<Integer>();
		// The count-down group leaves the UI layer after GO.
		while (countDown.getParent().hasParent() && tiles.size() < 100) {
			// Only frame changes are recorded, so tiles holds the distinct frames in order. The
			// cap of 100 ends the loop if the group never leaves.
			if (tiles.isEmpty() || tiles.get(tiles.size() - 1) != countDown.getCurrentTileIndex()) {
				tiles.add(countDown.getCurrentTileIndex());
			}
			assertTrue("a monster came before GO", mFight.getMonsters().isEmpty());
			play(0.1f);
		}
		// The frames run 3, 2, 1 and then 0, the GO frame. Each count plays one count-down sound,
		// and GO plays one GO sound.
		assertEquals("3-2-1-GO", "[3, 2, 1, 0]", tiles.toString());
		assertEquals(countDowns + 3, SoundRes.getPlayCount("mfx/Items_CountDown.mp3"));
		assertEquals(gos + 1, SoundRes.getPlayCount("mfx/Items_GO.mp3"));
		// There is still no monster 2 s after GO and exactly one by 2.75 s, which brackets the 2.5
		// s start.
		play(2);
		assertTrue(mFight.getMonsters().isEmpty());
		play(0.75f);
		assertEquals("first monster 2.5 s after GO", 1, mFight.getMonsters().size());
	}

	@Test
	public void wavesSpawnAsLevelOneSaysAndTheWaveCounterFollows() {
		enterLevelOne();
		playUntil("first monster", 10, () -> !mFight.getMonsters().isEmpty());
		// Wave 1: four 101s, one every 1.5 s (101's interval), then the energy monster 501; play()
		// runs in steps of 0.25 s.
		play(1.25f);
		// The second monster is not out 1.25 s after the first but is out by 1.75 s, matching the
		// 1.5 s interval.
		assertEquals(1, mFight.getMonsters().size());
		play(0.5f);
		assertEquals(2, mFight.getMonsters().size());
		play(4);
		// All five are out within 4 more seconds, and another 5 s brings no sixth.
		assertEquals(5, mFight.getMonsters().size());
		play(5);
		assertEquals("wave 1 holds 5", 5, mFight.getMonsters().size());
		assertEquals("01", shown(upBarNumbers().get(0)));
		// Wave 2 starts once the field is empty: six 101s.
		playUntil("empty field", 60, () -> mFight.getMonsters().isEmpty());
		playUntil("wave 2", 3, () -> "02".equals(shown(upBarNumbers().get(0))));
		playUntil("wave 2's sixth monster", 12, () -> mFight.getMonsters().size() == 6);
		play(5);
		assertEquals("wave 2 holds 6", 6, mFight.getMonsters().size());
	}

	@Test
	public void monstersWalkTheRoadInOrderAndBiteTheHuba() {
		enterLevelOne();
		playUntil("first monster", 10, () -> !mFight.getMonsters().isEmpty());
		BaseMonster monster = (BaseMonster) mFight.getMonsters().get(0);
		List<Integer> passed = new ArrayList<Integer>();
		// Each step is 0.25 s, so the cap of 160 steps is 40 s of walking.
		for (int step = 0; mFight.getMonsters().contains(monster); step++) {
			// The road whose centre is nearest the monster's path point (its feet).
			float x = monster.getX() + monster.getWidthHalf() - monster.getPathOffsetX();
			float y = monster.getY() + monster.getHeightHalf() * 1.35f - monster.getPathOffsetY();
			// A linear scan for the nearest road centre; on a tie the lower index wins.
			int nearest = 0;
			for (int i = 1; i < mFight.getRoads().size(); i++) {
				if (distance(mFight.getRoads().get(i), x, y) < distance(mFight.getRoads().get(nearest), x, y)) {
					nearest = i;
				}
			}
			// Repeats of the same cell are skipped, so passed lists the cells once each, in the
			// order they were reached.
			if (passed.isEmpty() || passed.get(passed.size() - 1) != nearest) {
				passed.add(nearest);
			}
			assertEquals("no bite on the way", 10, mFight.getHuba().getLifeHeartNum());
			assertTrue("still walking after 40 s", step < 160);
			play(0.25f);
		}
		// Entry i equal to i means cells 0, 1, 2 and on were walked in order with none skipped.
		for (int i = 0; i < passed.size(); i++) {
			assertEquals("road cells in order", (int) passed.get(i), i);
		}
		assertEquals("walked the road to its last cell", 23, passed.size());
		HubaGroup huba = mFight.getHuba();
		// Reaching the huba costs one heart, from 10 to 9, and its number and animation follow.
		assertEquals(9, huba.getLifeHeartNum());
		assertEquals("9", shown(find(huba, NumberGroupStatic.class)));
		assertEquals("huba_huba_beiyao_1", hubaLook());

		// Hearts never drop below 0, however hard the bite.
		huba.hurt(20);
		assertEquals(0, huba.getLifeHeartNum());
		assertEquals("0", shown(find(huba, NumberGroupStatic.class)));
	}

	@Test
	public void losingOpensTheFailDialogWhoseButtonsLeadBackToTheLevelsAndTheStore() {
		int loses = SoundRes.getPlayCount("mfx/Items_Lose.mp3");
		enterLevelOne();
		// With no towers built, the monsters bite until no hearts are left, within 120 s.
		playUntil("defeat", 120, () -> mFight.getHuba().getLifeHeartNum() == 0);
		// Defeat pauses the fight, plays the lose sound once and shows the fail dialog.
		assertTrue(mGame.getGameFightLayer().isPause());
		assertEquals(loses + 1, SoundRes.getPlayCount("mfx/Items_Lose.mp3"));
		assertNotNull(failDialog());
		assertTrue(failDialog().isShowing());
		play(2);
		assertFalse("the huba's death played and took it away", mFight.getHuba().hasParent());

		// Again: the level scene with the tower-ready dialog for level 1 again.
		tap(sprite(failDialog(), "game_lose_button_again"));
		playUntil(LevelScene.class);
		// Again goes through the level map and the tower-ready dialog once more, still on level
		// 01.
		startFromTowerReadyDialog();
		assertEquals("01", mGame.getVo_Player().getLevelStr());

		// Menu: the level scene alone.
		playUntil("defeat", 120, () -> mFight.getHuba().getLifeHeartNum() == 0);
		tap(sprite(failDialog(), "game_win_button_menu"));
		LevelScene level = (LevelScene) playUntil(LevelScene.class);
		play(1);
		// Menu opens no tower-card dialog and no other dialog on the level scene.
		assertNull(level.getmTowerCardDialog());
		assertEquals(0, level.getmLevelDialogLayer().getChildCount());

		// Shop: the level scene with the store shown.
		tap(find(level, LevelButtonGroup.class));
		startFromTowerReadyDialog();
		playUntil("defeat", 120, () -> mFight.getHuba().getLifeHeartNum() == 0);
		tap(sprite(failDialog(), "game_lose_button_shop"));
		level = (LevelScene) playUntil(LevelScene.class);
		play(1);
		assertTrue(find(level.getmLevelDialogLayer(), StoreDialog.class).isShowing());
	}
}
