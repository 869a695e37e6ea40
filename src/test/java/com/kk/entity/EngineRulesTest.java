/*
 * Each test starts MainActivity through startLogo, attaches its own entities to the scene on top,
 * and drives them with GameTestBase's tap and play. The two counters record how often the click
 * and finish callbacks run.
 */
package com.kk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Rules of the engine stand-in that the game rests on, driven through GameActivity's loop. */
public class EngineRulesTest extends GameTestBase {
	private int mClicks;
	private int mFinished;

	/**
	 * No game time is played after setup, so the scene returned is the one on top right after
	 * launch.
	 */
	private Scene startLogo() {
		mController = Robolectric.buildActivity(com.talnovel.defender.MainActivity.class).setup();
		mActivity = mController.get();
		return topScene();
	}

	@Test
	public void buttonClicksOnReleaseInsideOnly() {
		Scene scene = startLogo();
		ButtonSprite button = new ButtonSprite(100, 100, "comm_button_back", scene.getVertexBufferObjectManager(),
				(pButtonSprite, pX, pY) -> mClicks++);
		scene.attachChild(button);
		// The tap lands 40 px right of and below the button's origin.
		tap(140, 140);
		assertEquals(1, mClicks);
		// A tap outside the button leaves the count unchanged.
		tap(300, 300);
		assertEquals(1, mClicks);
		// A disabled button ignores a tap even inside its area.
		button.setEnabled(false);
		tap(140, 140);
		assertEquals(1, mClicks);
	}

	@Test
	public void sequenceFinishesOnceAfterBothSteps() {
		Scene scene = startLogo();
		Entity entity = new Entity();
		scene.attachChild(entity);
		entity.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mFinished++;
			}
		}, new DelayModifier(0.5f), new MoveModifier(0.5f, 0, 100, 0, 0)));
		// At 0.75 s the 0.5 s delay is over and the move is 0.25 s into its 0.5 s, so x lies
		// between 0 and 100 and the listener has not yet run.
		play(0.75f);
		assertEquals(0, mFinished);
		assertTrue(entity.getX() > 0 && entity.getX() < 100);
		// At 1.25 s in all, past the sequence's 1.0 s end, the listener has run exactly once and x
		// sits at 100.
		play(0.5f);
		assertEquals(1, mFinished);
		assertEquals(100, entity.getX(), 0.01);
	}
}
