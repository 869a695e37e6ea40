package com.talnovel.defender;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.kk.entity.IEntity;
import com.kk.entity.scene.Scene;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game as a player would: MainActivity on Robolectric, game time by idling the main
 * looper, touches in camera coordinates dispatched to the content view, keys to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/** Game time from launch until the logo's progress bar has started the menu. */
	protected static final float START_SECONDS = 400;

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
}
