package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.sprite.Sprite;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the store, shop and gift tests: the way into a level, and looking up what is on
 * screen by region name.
 */
public abstract class PayTestBase extends GameTestBase {

	/** Menu start button, then level 1 on the map, then the tower card dialog's start button. */
	protected GameScene playLevelOne() {
		startFromMenu(10);
		// The first level button on the first map page is level 1.
		tap(findAll("checkpoint_checkpoint").get(0));
		play(2);
		tap(find("game_guide_start"));
		// If the level has not started within 20 s, the cast below fails.
		play(20);
		return (GameScene) topScene();
	}

	/** Every visible entity drawn with the region, in attach order (the last is on top). */
	protected List<Sprite> findAll(String pRegionName) {
		List<Sprite> found = sprites(topScene(), pRegionName);
		// Hidden sprites are dropped, so taps never go to something off screen.
		found.removeIf(sprite -> !isShown(sprite));
		return found;
	}

	/** The top-most visible entity drawn with the region. */
	protected Sprite find(String pRegionName) {
		List<Sprite> found = findAll(pRegionName);
		if (found.isEmpty()) {
			// Fails with the region name instead of an index error.
			throw new AssertionError("nothing visible shows " + pRegionName);
		}
		return found.get(found.size() - 1);
	}

	protected boolean shows(String pRegionName) {
		return !findAll(pRegionName).isEmpty();
	}

	/** The prices of mm.info as the asset holds them. */
	protected static java.util.Properties mmInfo() {
		java.util.Properties properties = new java.util.Properties();
		// The stream is closed either way; a read failure fails the test.
		try (java.io.InputStream in = context().getAssets().open("mm.info")) {
			properties.load(in);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return properties;
	}

	/** The strings shown by the digit groups of one digit atlas inside an entity, in attach order. */
	protected static List<String> shownNumbers(IEntity pEntity, String pDigitRegionName) {
		List<String> numbers = new ArrayList<String>();
		for (NumberGroupStatic number : findAll(pEntity, NumberGroupStatic.class)) {
			// Groups drawn with another digit atlas are skipped; the order of the rest is kept.
			if (pDigitRegionName.equals(number.getNumTextureRegionName())) {
				numbers.add(shown(number));
			}
		}
		return numbers;
	}
}
