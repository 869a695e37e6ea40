package com.talnovel.defender;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.Sprite;
import com.kk.entity.sprite.TiledSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game as a player would: MainActivity on Robolectric, game time by idling the main
 * looper, touches in camera coordinates dispatched to the content view, keys to the activity;
 * saved state preset before launch, the common ways into the level map, and look-ups in the tree.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/** Game time from launch until the logo's progress bar has started the menu. */
	protected static final float START_SECONDS = 10;

	protected ActivityController<MainActivity> mController;
	protected MainActivity mActivity;

	/** Launches the activity and plays until the menu is on top. */
	protected MainActivity launchToMenu() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		play(START_SECONDS);
		return mActivity;
	}

	/** Plays the given seconds of game time, letting the game's loading threads finish. */
	protected void play(float pSeconds) {
		for (float done = 0; done < pSeconds; done += 0.25f) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			settleWorkers();
		}
	}

	private static void settleWorkers() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread == Thread.currentThread() || !thread.isAlive()) {
				continue;
			}
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().startsWith("com.talnovel.defender")) {
					try {
						thread.join(10000);
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
					break;
				}
			}
		}
	}

	protected Scene topScene() {
		return mActivity.getTopScene();
	}

	/** A finger down and up at (x, y) in camera coordinates, then one step of game time. */
	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		play(0.1f);
	}

	/** Taps the centre of an entity. */
	protected void tap(IEntity pEntity) {
		float[] centre = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	/** Sends one touch action at (x, y) in camera coordinates to the content view. */
	protected void touch(int pAction, float pX, float pY) {
		View view = mActivity.findViewById(android.R.id.content);
		View game = ((android.view.ViewGroup) view).getChildAt(0);
		float sx = game.getWidth() > 0 ? game.getWidth() / 960f : 1;
		float sy = game.getHeight() > 0 ? game.getHeight() / 540f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * sx, pY * sy, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void pressKey(int pKeyCode) {
		mActivity.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		mActivity.onKeyUp(pKeyCode, new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
		play(0.1f);
	}

	// ---------------------------------------------------------------- saved state and the way in

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static int today() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	/** Saved state: today's sign-in is taken, so no sign-in dialog covers the menu. */
	protected static void presetSignedInToday() {
		SevenDaysData.setLastDate(context(), today());
	}

	/** Saved state of a returning player: the guide is done and today's sign-in is taken. */
	protected static void presetReturningPlayer() {
		DataUtil.setGuide(context(), true);
		presetSignedInToday();
	}

	/**
	 * With the guide done, launches and closes the day's sign-in by its red X (comm_redbutton_shut,
	 * 64 x 64, at 799,87).
	 */
	protected void launchToMenuPastSignIn() {
		DataUtil.setGuide(context(), true);
		launchToMenu();
		tap(831, 119);
		play(1);
	}

	/** Taps the menu's start (the animation at its centre) and plays the seconds the level map takes. */
	protected LevelScene startFromMenu(float pSeconds) {
		tap(480, 270);
		play(pSeconds);
		return (LevelScene) topScene();
	}

	// ---------------------------------------------------------------- look-ups

	/** All entities of the class in the tree, the root included, depth first in attach order. */
	protected static <T> List<T> findAll(IEntity pRoot, Class<T> pClass) {
		List<T> found = new ArrayList<T>();
		if (pClass.isInstance(pRoot)) {
			found.add(pClass.cast(pRoot));
		}
		if (pRoot instanceof BaseEntityGroup) {
			BaseEntityGroup group = (BaseEntityGroup) pRoot;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(findAll(group.getChildByIndex(i), pClass));
			}
		}
		return found;
	}

	/** The first entity of the class in the tree that passes the test, depth first; null if none. */
	protected static <T> T find(IEntity pRoot, Class<T> pClass, Predicate<T> pTest) {
		for (T entity : findAll(pRoot, pClass)) {
			if (pTest.test(entity)) {
				return entity;
			}
		}
		return null;
	}

	/** The first entity of the class in the tree, depth first; null when there is none. */
	protected static <T> T find(IEntity pRoot, Class<T> pClass) {
		return find(pRoot, pClass, entity -> true);
	}

	/** The sprites of that region in the tree, in attach order. */
	protected static List<Sprite> sprites(IEntity pRoot, String pRegion) {
		List<Sprite> found = findAll(pRoot, Sprite.class);
		found.removeIf(sprite -> sprite.getTextureRegion() == null
				|| !pRegion.equals(sprite.getTextureRegion().getName()));
		return found;
	}

	/** The first sprite of that region in the tree; null when there is none. */
	protected static Sprite sprite(IEntity pRoot, String pRegion) {
		List<Sprite> found = sprites(pRoot, pRegion);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first button of the level on the map: map pages hold their main buttons before branch ones. */
	protected static LevelButtonGroup levelButton(IEntity pRoot, int pLevel) {
		LevelButtonGroup button = find(pRoot, LevelButtonGroup.class, b -> b.getLevel() == pLevel);
		if (button == null) {
			throw new AssertionError("no button for level " + pLevel);
		}
		return button;
	}

	/** The string a digit group shows (tiles 0-9 are the digits, 10 the dot). */
	protected static String shown(NumberGroupStatic pNumber) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < pNumber.getChildCount(); i++) {
			int tile = ((TiledSprite) pNumber.getChildByIndex(i)).getCurrentTileIndex();
			shown.append(tile == 10 ? "." : String.valueOf(tile));
		}
		return shown.toString();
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
