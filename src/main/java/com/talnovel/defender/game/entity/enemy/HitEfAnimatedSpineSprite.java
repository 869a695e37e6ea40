/*
 * Hit effect built on a Spine animation whose visibility follows the animation listener. start()
 * shows the sprite and marks it playing; end() hides it and clears the flag.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.scene.Scene;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;

public class HitEfAnimatedSpineSprite extends PackerAnimatedSpineSprite implements AnimationState.AnimationStateListener {
	private boolean isPlaying = false;

	public HitEfAnimatedSpineSprite(float pX, float pY, String pAnimName, Scene pScene) {
		super(pX, pY, pAnimName, pScene);
		this.setVisible(false);
	}

	public void play() {
		// While an effect is between its start and end callbacks, further play() calls are ignored
		// rather than restarting it.
		if (!isPlaying) {
			animate(false, null, this);
		}
	}

	@Override
	public void event(int trackIndex, Event event) {

	}

	@Override
	public void start(int trackIndex) {
		isPlaying = true;
		setVisible(true);
	}

	@Override
	public void end(int trackIndex) {
		isPlaying = false;
		setVisible(false);
	}

	@Override
	public void frameCompleted(int trackIndex, int loopCount) {

	}

	@Override
	public void frameChanged(int trackIndex, int loopCount, float time) {

	}

	@Override
	public void frameIndexChanged(int trackIndex, int loopCount, int time) {

	}

	@Override
	public void frameStarted(int trackIndex, int loopCount) {

	}

}
