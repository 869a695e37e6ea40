/*
 * An adapter for AnimationState.AnimationStateListener in which every callback has an empty body.
 * A subclass or anonymous instance therefore needs to override only the callbacks it cares about
 * and can ignore the rest.
 */
package com.talnovel.defender.game.base;

import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;

public class CAnimationStateListener implements AnimationState.AnimationStateListener {
	
	public CAnimationStateListener() {
	}
	
	@Override
	public void event(int trackIndex, Event event) {
	}

	@Override
	public void start(int trackIndex) {
	}

	@Override
	public void end(int trackIndex) {
	}

	@Override
	public void frameCompleted(int trackIndex, int loopCount) {
	}

	@Override
	public void frameChanged(int trackIndex, int loopCount, float currentTime) {
	}

	@Override
	public void frameIndexChanged(int trackIndex, int loopCount, int index) {
	}

	@Override
	public void frameStarted(int trackIndex, int loopCount) {
	}

}
