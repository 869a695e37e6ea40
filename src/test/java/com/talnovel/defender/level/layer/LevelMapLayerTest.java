package com.talnovel.defender.level.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.talnovel.defender.level.LevelTestBase;
import com.talnovel.defender.level.scene.LevelScene;

import java.time.Duration;

import org.junit.Test;

public class LevelMapLayerTest extends LevelTestBase {

	/** A finger drag from pFromX to pToX in 50 px moves pMoveMillis apart, then a rest, then up. */
	private void drag(float pFromX, float pToX, long pMoveMillis, float pRestSeconds) {
		// The step's sign follows the drag's direction.
		float step = pToX < pFromX ? -50 : 50;
		touch(MotionEvent.ACTION_DOWN, pFromX, 300);
		// Stops at the last 50 px step not past pToX.
		for (float x = pFromX + step; step < 0 ? x >= pToX : x <= pToX; x += step) {
			// Advances the looper clock between moves, so the speed is 50 px per pMoveMillis: 250
			// ms is slow, 50 ms is 1000 px/s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMoveMillis));
			touch(MotionEvent.ACTION_MOVE, x, 300);
		}
		play(pRestSeconds);
		touch(MotionEvent.ACTION_UP, pToX, 300);
	}

	/** Job 2 and the drag's clamping: a drag short of a page stays, past either end springs back, a fast drag flings. */
	@Test
	public void dragMovesBetweenPagesWithinEndsAndFlings() {
		presetReturningPlayer();
		LevelScene scene = enterLevelScene();
		Entity maps = scene.getmMapList();
		// Negative: the map is wider than the layer.
		float lastPageX = scene.getmLevelMapLayer().getWidth() - maps.getWidth();
		assertTrue(lastPageX < -3 * 960);

		// short of a page: the map follows the finger (the first step from the end at a quarter) and stays
		drag(800, 450, 250, 0.5f);
		play(2);
		// 800 to 450 is seven 50 px moves; the first counts a quarter (−50 / 4 = −12 in int) and
		// the other six give −300, so −312.
		assertEquals(-50 / 4 - 300, maps.getX(), 0);

		// a fast drag flings on after the finger leaves, slowing to a stop
		drag(800, 600, 50, 0);
		float released = maps.getX();
		// Four more 50 px moves add −200 at release: −512.
		assertEquals(-50 / 4 - 300 - 200, released, 0);
		play(3);
		float stopped = maps.getX();
		assertTrue("flung from " + released + " to " + stopped, stopped < released - 100);
		play(1);
		// Once stopped, the map stays.
		assertEquals(stopped, maps.getX(), 0);

		// drags past the last page spring back to its end
		for (int i = 0; i < 5; i++) {
			drag(900, 100, 250, 0.5f);
			play(2);
		}
		assertEquals(lastPageX, maps.getX(), 0);

		// and drags back past the first page spring back to its start
		for (int i = 0; i < 5; i++) {
			drag(100, 900, 250, 0.5f);
			play(2);
		}
		assertEquals(0, maps.getX(), 0);
	}
}
