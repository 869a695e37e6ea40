package com.talnovel.defender.pay.dialog;

import android.content.Context;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.sprite.Sprite;
import com.kk.entity.sprite.TiledSprite;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.util.DataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers for the store, shop and gift tests: saved state before launch, the way into a level, and
 * looking up what is on screen by region name.
 */
public abstract class PayTestBase extends GameTestBase {

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saved state before launch: signed in today (no sign-in dialog over the menu), tutorial flag. */
	protected static void presetSignedInToday(boolean pGuideDone) {
		SevenDaysData.setLastDate(app(), Calendar.getInstance().get(Calendar.DATE));
		DataUtil.setGuide(app(), pGuideDone);
	}

	/** Menu start button, then level 1 on the map, then the tower card dialog's start button. */
	protected GameScene playLevelOne() {
		tap(480, 270);
		play(10);
		// The first level button on the first map page is level 1.
		tap(findAll("checkpoint_checkpoint").get(0));
		play(2);
		tap(find("game_guide_start"));
		play(20);
		return (GameScene) topScene();
	}

	/** Every visible entity drawn with the region, in attach order (the last is on top). */
	protected List<Entity> findAll(String pRegionName) {
		List<Entity> found = new ArrayList<Entity>();
		collect(topScene(), pRegionName, found);
		return found;
	}

	/** The top-most visible entity drawn with the region. */
	protected Entity find(String pRegionName) {
		List<Entity> found = findAll(pRegionName);
		if (found.isEmpty()) {
			throw new AssertionError("nothing visible shows " + pRegionName);
		}
		return found.get(found.size() - 1);
	}

	protected boolean shows(String pRegionName) {
		return !findAll(pRegionName).isEmpty();
	}

	private static void collect(IEntity pEntity, String pRegionName, List<Entity> pFound) {
		Entity entity = (Entity) pEntity;
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() != null
				&& pRegionName.equals(((Sprite) entity).getTextureRegion().getName())) {
			pFound.add(entity);
		}
		if (entity instanceof BaseEntityGroup) {
			BaseEntityGroup group = (BaseEntityGroup) entity;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildByIndex(i), pRegionName, pFound);
			}
		}
	}

	/** The first entity of the class in the top scene's tree, or null. */
	protected <T> T findInstance(Class<T> pClass) {
		return findInstance(topScene(), pClass);
	}

	private static <T> T findInstance(IEntity pEntity, Class<T> pClass) {
		if (pClass.isInstance(pEntity)) {
			return pClass.cast(pEntity);
		}
		if (pEntity instanceof BaseEntityGroup) {
			BaseEntityGroup group = (BaseEntityGroup) pEntity;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findInstance(group.getChildByIndex(i), pClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The prices of mm.info as the asset holds them. */
	protected static java.util.Properties mmInfo() {
		java.util.Properties properties = new java.util.Properties();
		try (java.io.InputStream in = app().getAssets().open("mm.info")) {
			properties.load(in);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return properties;
	}

	/** The strings shown by the digit groups of one digit atlas inside an entity, in attach order. */
	protected static List<String> shownNumbers(IEntity pEntity, String pDigitRegionName) {
		List<String> shown = new ArrayList<String>();
		for (NumberGroupStatic number : numbersIn(pEntity)) {
			if (pDigitRegionName.equals(number.getNumTextureRegionName())) {
				shown.add(shownNumber(number));
			}
		}
		return shown;
	}

	/** The string a digit group shows (tiles 0-9 are the digits, 10 the dot). */
	protected static String shownNumber(NumberGroupStatic pNumber) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pNumber.getChildCount(); i++) {
			int tile = ((TiledSprite) pNumber.getChildByIndex(i)).getCurrentTileIndex();
			sb.append(tile == 10 ? "." : String.valueOf(tile));
		}
		return sb.toString();
	}

	/** The digit groups inside an entity, in attach order. */
	protected static List<NumberGroupStatic> numbersIn(IEntity pEntity) {
		List<NumberGroupStatic> found = new ArrayList<NumberGroupStatic>();
		collectNumbers(pEntity, found);
		return found;
	}

	private static void collectNumbers(IEntity pEntity, List<NumberGroupStatic> pFound) {
		if (pEntity instanceof NumberGroupStatic) {
			pFound.add((NumberGroupStatic) pEntity);
		} else if (pEntity instanceof BaseEntityGroup) {
			BaseEntityGroup group = (BaseEntityGroup) pEntity;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectNumbers(group.getChildByIndex(i), pFound);
			}
		}
	}
}
