package com.talnovel.defender.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kk.entity.IEntity;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.res.SoundRes;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.CoinDialog;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.select.SelectButton;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.entity.tower.bottle.TowerBottle;
import com.talnovel.defender.game.entity.tower.common.AttackRangeGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.IVo_Enemy;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Towers, bullets, targets and winning level 1, played from the start by taps.
 * Level 1: 300 coins, towers 1 (bottle, 100) and 2 (ice arrow, 120) chosen; battle cells are
 * 60 x 60 from scene y 60, cell = row * 16 + col; the road runs along rows 1 and 4 and col 12.
 */
public class TowersTest extends GameTestBase {

	private GameScene mGame;
	private FightGroup mFight;

	// ---------------------------------------------------------------- jobs

	@Test
	public void buildingOnFreeCellsForbiddenCellsAndOpenGround() {
		enterLevel1();
		int built = SoundRes.getPlayCount("mfx/Items_TowerBulid.mp3");
		tapCell(36);
		assertTrue(mFight.getSelectMgr().isShow());
		List<Integer> offered = new ArrayList<>();
		for (SelectButton button : findAll(mFight.getSelectMgr().getSelectTowerGroup(), SelectButton.class)) {
			offered.add(button.getTowerType());
		}
		assertEquals(Arrays.asList(1, 2), offered);
		tapTowerButton(1);
		GridSprite cell = grid(36);
		assertEquals(GridSprite.TYPE_USE_TOWER, cell.getType());
		assertTrue(cell.getTower() instanceof TowerBottle);
		assertEquals(200, mGame.getVo_Player().getCoin());
		assertEquals(built + 1, SoundRes.getPlayCount("mfx/Items_TowerBulid.mp3"));
		build(40, 1);
		build(56, 1);
		assertEquals(0, mGame.getVo_Player().getCoin());

		// Too poor: the bottle's button takes no click, nothing is built.
		tapCell(52);
		tapTowerButton(1);
		assertEquals(GridSprite.TYPE_ALLOW, grid(52).getType());
		assertEquals(3, mFight.getTowers().size());
		assertEquals(0, mGame.getVo_Player().getCoin());

		// Open ground (below the field, left of the skills) closes the open tower menu.
		tap(300, 510);
		assertFalse(mFight.getSelectMgr().isShow());

		// A road cell (the lower road row, which no monster reached yet) shows the cross with the
		// fault sound.
		int faults = SoundRes.getPlayCount("mfx/Items_SelectFault.mp3");
		tapCell(69);
		assertTrue(mFight.getSelectForbidden().isShowing());
		assertEquals(grid(69).getCentreX(), mFight.getSelectForbidden().getCentreX(), 0.01f);
		assertEquals(faults + 1, SoundRes.getPlayCount("mfx/Items_SelectFault.mp3"));
		assertFalse(mFight.getSelectMgr().isShow());
	}

	@Test
	public void upgradeAndSellChangeCoinsAsTowersCsvSays() {
		enterLevel1();
		pauseBattle();
		build(36, 1); // need_price 100
		assertEquals(200, mGame.getVo_Player().getCoin());
		ITower tower = grid(36).getTower();

		tapCell(36);
		AttackRangeGroup range = mFight.getAttackRangeGroup();
		assertTrue(mFight.isAttackRangeShowing());
		assertEquals(130f, range.mCurrentRange.getWidth() / 2 * scaleOf(range.mCurrentRange), 0.01f);
		tap(range.btnUpgradeTwoGrade.getButton()); // 100 * 1.8 = 180
		assertEquals(20, mGame.getVo_Player().getCoin());
		assertEquals(2, tower.getVo_Tower().getTowerLevel());
		assertEquals(35f, tower.getVo_Tower().getAttackForce(), 0);
		assertEquals(145f, tower.getVo_Tower().getAttackRadius(), 0);
		assertEquals(0.7f, tower.getVo_Tower().getAttackFrequency(), 0.0001f);
		play(0.5f);

		tapCell(36);
		tap(mFight.getAttackRangeGroup().btnSell.getButton()); // 80 % of 100 + 180 = 224
		assertEquals(20 + 224, mGame.getVo_Player().getCoin());
		assertEquals(GridSprite.TYPE_ALLOW, grid(36).getType());
		assertFalse(mFight.getTowers().contains(tower));
		assertFalse(((IEntity) tower).hasParent());
	}

	@Test
	public void towersShootKillAndTurnToMarkedTargets() {
		enterLevel1();
		pauseBattle();
		build(7, 1); // next to the stone barrier (cell 6) and above the road
		build(36, 2); // ice arrow
		IBarrier stone = mFight.getBarriers().get(0);
		float stoneHp = vo(stone).getCurrentHp();
		pauseBattle();

		// Shooting: the first monster hit loses the tower's attack and the ice arrow slows it.
		BaseMonster first = playUntilFirstMonsterIsHit(200);
		float lost = vo(first).getHp() - vo(first).getCurrentHp();
		assertTrue("lost " + lost, lost == 20f || lost == 12f);
		if (lost == 12f) {
			assertEquals(0.3f, first.getSpeedScale(), 0.0001f);
		}
		for (int i = 0; i < 100 && first.getSpeedScale() == 1f; i++) {
			play(0.1f);
		}
		assertEquals(0.3f, first.getSpeedScale(), 0.0001f);
		// A burn that ends while the ice still holds leaves the monster slowed.
		first.hitBuff(new Vo_Bullet(1, 400, 15, 120, 4, 0.5f));
		play(1);
		assertEquals(0.3f, first.getSpeedScale(), 0.0001f);
		// Towers do not shoot unmarked barriers.
		assertEquals(stoneHp, vo(stone).getCurrentHp(), 0);

		// Killing: coins, a floating coin, removal.
		int coins = mGame.getVo_Player().getCoin();
		for (int i = 0; i < 300 && first.hasParent(); i++) {
			play(0.1f);
		}
		assertFalse(first.hasParent());
		assertFalse(mFight.getMonsters().contains(first));
		assertTrue(mGame.getVo_Player().getCoin() >= coins + vo(first).getCoin());
		List<CoinDialog> floating = findAll(mFight.getMonsterGroup(), CoinDialog.class);
		assertFalse(floating.isEmpty());
		// A bullet still in flight that reaches the dead monster pays nothing more.
		coins = mGame.getVo_Player().getCoin();
		first.reduceHp(20);
		assertEquals(coins, mGame.getVo_Player().getCoin());
		// The floating coin leaves once it has faded.
		play(1);
		for (CoinDialog coin : floating) {
			assertFalse(coin.hasParent());
		}

		// Marking a monster: taps on it select it and turn the towers in range to it.
		BaseMonster monster = null;
		for (int i = 0; i < 300 && monster == null; i++) {
			play(0.1f);
			for (Object m : mFight.getMonsters()) {
				BaseMonster candidate = (BaseMonster) m;
				if (scaleOf(candidate) == 1f && vo(candidate).getCurrentHp() > 20 + 12
						&& inRange(grid(7).getTower(), candidate)) {
					monster = candidate;
				}
			}
		}
		assertNotNull(monster);
		pauseBattle();
		tap(monster);
		assertSame(monster, mFight.getSelectAttackEnemy());
		assertTrue(mFight.getSelectPointDialog().isVisible());
		pauseBattle();
		play(0.1f);
		assertSame(monster, grid(7).getTower().getEnemyLockAttack());

		// Marking the stone: the bottle beside it attacks it until it breaks, giving its coins.
		pauseBattle();
		tap((IEntity) stone);
		assertSame(stone, mFight.getSelectAttackEnemy());
		pauseBattle();
		coins = mGame.getVo_Player().getCoin();
		for (int i = 0; i < 600 && ((IEntity) stone).hasParent(); i++) {
			play(0.1f);
		}
		assertFalse(((IEntity) stone).hasParent());
		assertFalse(mFight.getBarriers().contains(stone));
		assertTrue(mGame.getVo_Player().getCoin() >= coins + 20);
		assertEquals(GridSprite.TYPE_ALLOW, grid(6).getType());
	}

	@Test
	public void winningLevel1WithThreeStarsOpensLevel2() {
		enterLevel1();
		build(36, 1);
		build(40, 1);
		build(56, 1);
		int power = DataUtil.getPowerTotalNum(mActivity);
		int diamonds = DataUtil.getPlayerDiamond(mActivity);
		GameSuccessDialog success = playUntilWon();
		assertEquals(10, mFight.getHuba().getLifeHeartNum());
		assertEquals(3, stars(success));
		assertEquals(3, DataUtil.getPassStar(mActivity, 1));
		assertEquals(2, DataUtil.getMainLevelOpen(mActivity));
		assertEquals(Math.min(5, power + 1), DataUtil.getPowerTotalNum(mActivity));
		assertEquals(diamonds + 9, DataUtil.getPlayerDiamond(mActivity));

		tap((IEntity) field(success, "mBackToMenuBtn"));
		play(5);
		LevelScene level = (LevelScene) topScene();
		LevelButtonGroup one = levelButton(level, 1);
		AnimatedSprite tile = (AnimatedSprite) field(one, "mEnterButton");
		assertEquals(tile.getTileCount() - 5, tile.getCurrentTileIndex()); // passed, 3 stars
		LevelButtonGroup two = levelButton(level, 2);
		assertTrue((Boolean) field(two, "isLevelOpen"));
		assertTrue(((com.kk.entity.Entity) field(two, "mCurrentEnterBtnPlayerMark")).isVisible());
	}

	/** Towers bought for the level: the triple cannon shows each level's turret, lightning flies to its target. */
	@Test
	public void tripleCannonTurretsFollowItsLevelAndLightningReachesAMonster() {
		enterLevel1();
		pauseBattle();
		mGame.getVo_Player().setSelectTowerTypes(Arrays.asList(8, 12));
		mGame.getVo_Player().setCoin(5000);
		build(36, 8);
		for (int level = 1; level <= 3; level++) {
			if (level > 1) {
				tapCell(36);
				AttackRangeGroup range = mFight.getAttackRangeGroup();
				tap((level == 2 ? range.btnUpgradeTwoGrade : range.btnUpgradeThreeGrade).getButton());
			}
			assertEquals(level, grid(36).getTower().getVo_Tower().getTowerLevel());
			for (AnimatedSpineSpriteBatch part : findAll((IEntity) grid(36).getTower(), AnimatedSpineSpriteBatch.class)) {
				if (part.getAnimName().contains("_paotai_")) {
					assertTrue(part.getAnimName(), part.getAnimName().startsWith("sanpaota_" + level + "_"));
				}
			}
		}
		tapCell(36);
		tap(mFight.getAttackRangeGroup().btnSell.getButton());

		build(36, 12);
		pauseBattle();
		BaseMonster first = playUntilFirstMonsterIsHit(300);
		assertEquals(30f, vo(first).getHp() - vo(first).getCurrentHp(), 0);
	}

	// ---------------------------------------------------------------- rules

	/** Range: an enemy is in range while its centre is within the attack radius plus half its box. */
	@Test
	public void rangeCheckAndStarRuleEdges() {
		enterLevel1();
		build(36, 1);
		build(40, 1);
		build(56, 1);
		TowerBottle bottle = (TowerBottle) grid(36).getTower();
		IBarrier stone = mFight.getBarriers().get(0);
		float reach = 130 + stone.getCollisionRect().getWidthHalf();
		placeAt(bottle, stone, reach - 0.5f);
		assertTrue(bottle.checkIfInAttackRange(bottle, stone).isInAttackRange());
		placeAt(bottle, stone, reach + 0.5f);
		assertFalse(bottle.checkIfInAttackRange(bottle, stone).isInAttackRange());
		placeAt(bottle, stone, 0);
		assertTrue(bottle.checkIfInAttackRange(bottle, stone).isInAttackRange());

		// Stars from hearts left: 10 -> 3, 9 -> 2, 6 -> 2, 5 -> 1 (restart replays the level free).
		int[][] cases = { { 10, 3 }, { 9, 2 }, { 6, 2 }, { 5, 1 } };
		for (int[] heartsAndStars : cases) {
			if (heartsAndStars[0] != 10) {
				build(36, 1);
				build(40, 1);
				build(56, 1);
			}
			mFight.getHuba().addLifeNum(heartsAndStars[0] - mFight.getHuba().getLifeHeartNum());
			GameSuccessDialog success = playUntilWon();
			assertEquals("hearts " + heartsAndStars[0], heartsAndStars[1], stars(success));
			tap((IEntity) field(success, "mRestartBtn"));
			play(5);
			mGame = (GameScene) topScene();
			mFight = mGame.getFightGroup();
		}
		assertEquals(3, DataUtil.getPassStar(mActivity, 1)); // the best stays saved
	}

	// ---------------------------------------------------------------- helpers

	/** From the start: sign-in closed, start, level 1, its tower dialog's start button. */
	private void enterLevel1() {
		launchToMenuPastSignIn();
		LevelScene level = startFromMenu(5);
		tap(levelButton(level, 1));
		play(1);
		tap((IEntity) field(level.getmTowerRreadyGroup(), "mStartBtn"));
		play(3);
		mGame = (GameScene) topScene();
		mFight = mGame.getFightGroup();
		play(5); // the 3-2-1-GO countdown
	}

	/** The level's main-line button: unlike GameTestBase's, it skips branch buttons by their flag. */
	private LevelButtonGroup levelButton(LevelScene pLevel, int pLevelNum) {
		LevelButtonGroup button = find(pLevel, LevelButtonGroup.class,
				b -> b.getLevel() == pLevelNum && !(Boolean) field(b, "mIsBranch"));
		if (button == null) {
			throw new AssertionError("no level button " + pLevelNum);
		}
		return button;
	}

	private void pauseBattle() {
		tap((IEntity) field(mGame.getmUpBar(), "mPauseStartSprite"));
	}

	private GridSprite grid(int pCell) {
		return (GridSprite) mFight.getGridSprites().get(pCell);
	}

	private void tapCell(int pCell) {
		tap(grid(pCell));
	}

	private void tapTowerButton(int pType) {
		for (SelectButton button : findAll(mFight.getSelectMgr().getSelectTowerGroup(), SelectButton.class)) {
			if (button.getTowerType() == pType) {
				tap(button.getChildByIndex(0));
				return;
			}
		}
		throw new AssertionError("no button for tower " + pType);
	}

	private void build(int pCell, int pType) {
		tapCell(pCell);
		tapTowerButton(pType);
		assertEquals(GridSprite.TYPE_USE_TOWER, grid(pCell).getType());
	}

	/** Plays up to pSteps tenths of a second until the first monster that came on has lost health. */
	private BaseMonster playUntilFirstMonsterIsHit(int pSteps) {
		BaseMonster first = null;
		for (int i = 0; i < pSteps && (first == null || vo(first).getCurrentHp() == vo(first).getHp()); i++) {
			play(0.1f);
			if (first == null && !mFight.getMonsters().isEmpty()) {
				first = (BaseMonster) mFight.getMonsters().get(0);
			}
		}
		assertNotNull(first);
		return first;
	}

	private GameSuccessDialog playUntilWon() {
		for (int i = 0; i < 300 && mGame.getmSuccDialog() == null; i++) {
			play(1);
		}
		assertNotNull("level 1 not won", mGame.getmSuccDialog());
		play(5); // the title and star animations
		return mGame.getmSuccDialog();
	}

	private static int stars(GameSuccessDialog pDialog) {
		int stars = 0;
		for (String name : new String[] { "mOneStarAnimated", "mTwoStarAnimated", "mThreeStarAnimated" }) {
			com.kk.entity.Entity star = (com.kk.entity.Entity) field(pDialog, name);
			if (star != null && star.isVisible()) {
				stars++;
			}
		}
		return stars;
	}

	private static boolean inRange(ITower pTower, BaseMonster pMonster) {
		return ((TowerBottle) pTower).checkIfInAttackRange(pTower, pMonster).isInAttackRange();
	}

	/** Moves the enemy so that its centre is pDistance from the tower's centre, to its right. */
	private static void placeAt(TowerBottle pBottle, IBarrier pEnemy, float pDistance) {
		float[] centre = stoneCentre(pBottle, pEnemy);
		IEntity enemy = (IEntity) pEnemy;
		enemy.setPosition(enemy.getX() + pBottle.getCentreX() + pDistance - centre[0],
				enemy.getY() + pBottle.getCentreY() - centre[1]);
	}

	private static float[] stoneCentre(TowerBottle pBottle, IBarrier pStone) {
		com.talnovel.defender.game.vo.Vo_Aimed aimed = pBottle.checkIfInAttackRange(pBottle, pStone);
		return new float[] { aimed.getMonster_centerX(), aimed.getMonster_centerY() };
	}

	private static float scaleOf(IEntity pEntity) {
		return pEntity.getWidthScaled() / pEntity.getWidth();
	}

	private static IVo_Enemy vo(Object pEnemy) {
		return (IVo_Enemy) field(pEnemy, "mVo_Enemy");
	}

	private static Object field(Object pObject, String pName) {
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(pName);
				f.setAccessible(true);
				return f.get(pObject);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}
}
