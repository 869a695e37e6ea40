// Stand-in for the com.kk engine's spine animation sprite: plays the animation "<file>_<skeleton>_<anim>" of a loaded spine file; with no skeleton data each play lasts a fixed time or the duration AnimRes gives (nothing is drawn).
package com.kk.util.spine.entity.sprite.batch;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.res.AnimRes;

public class AnimatedSpineSpriteBatch extends Entity {

	/**
	 * Seconds one play (one loop) of an animation lasts at time scale 1 and animation delta 1,
	 * unless AnimRes gives its duration.
	 */
	public static final float PLACEHOLDER_DURATION = 1f;

	private final String mAnimName;
	private final AnimationState mState;
	private float mAnimationDelta = 1;
	private boolean mFlippedHorizontal;

	/** Side of the square a sprite takes when AnimRes gives no size (one 60 x 60 battle cell). */
	public static final float PLACEHOLDER_SIZE = 60f;

	/**
	 * Sized to the skeleton's bounds as AnimRes gives them, else PLACEHOLDER_SIZE square: without
	 * a size nothing, e.g. a monster, could contain a touch point or be hit.
	 */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final String pAnimName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, AnimRes.getSize(pAnimName, PLACEHOLDER_SIZE)[0], AnimRes.getSize(pAnimName, PLACEHOLDER_SIZE)[1], pAnimName, pVertexBufferObjectManager);
	}

	/** Fails when the animation's spine file (gfx/anim/&lt;file&gt;) is not loaded. */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, final String pAnimName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		if (!AnimRes.isPlayable(pAnimName)) {
			throw new IllegalArgumentException("No loaded spine file holds the animation \"" + pAnimName + "\"");
		}
		this.mAnimName = pAnimName;
		this.mState = new AnimationState(AnimRes.getDuration(pAnimName, PLACEHOLDER_DURATION));
	}

	public String getAnimName() {
		return this.mAnimName;
	}

	public AnimationState getState() {
		return this.mState;
	}

	/** Plays from the start without a listener. */
	public void animate(final boolean pLoop) {
		this.mState.play(pLoop, null);
	}

	/**
	 * Plays from the start; the listener (may be null) gets start now, frameCompleted after each
	 * loop, and end when a play that does not loop is over. pAnimation is not used (always null).
	 */
	public void animate(final boolean pLoop, final String pAnimation, final AnimationState.AnimationStateListener pAnimationStateListener) {
		this.mState.play(pLoop, pAnimationStateListener);
	}

	/** Stops where it is, without calling end. */
	public void stopAnimation() {
		this.mState.stop();
	}

	public void setTimeScale(final float pTimeScale) {
		this.mState.setTimeScale(pTimeScale);
	}

	/** Multiplies the time the animation advances by; 0 holds it still. */
	public void setAnimationDelta(final float pAnimationDelta) {
		this.mAnimationDelta = pAnimationDelta;
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.mState.update(pSecondsElapsed * this.mAnimationDelta);
	}
}
