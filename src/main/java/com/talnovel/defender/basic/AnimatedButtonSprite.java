/*
 * Makes a button sprite that can also play a frame animation by changing its tile on each engine
 * update. The constructors only pass their arguments to ButtonSprite. Timing and frame layout come
 * from the held AnimationData. Progress in nanoseconds, the shown frame, the remaining loops and
 * the running flag live in fields that initAnimation resets and onManagedUpdate advances. An
 * optional listener hears the start, each frame change, each finished loop and the end.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.AnimationData;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.entity.sprite.IAnimationData;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.texture.region.ITiledTextureRegion;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class AnimatedButtonSprite extends ButtonSprite {

	/**
	 * Passed as the old index in the first frame-changed callback, since no frame was shown before
	 * the run started.
	 */
	private static final int FRAMEINDEX_INVALID = -1;

	/**
	 * Holds the loop count, frame list, total duration and first frame index; everything
	 * onManagedUpdate reads about the animation comes from here.
	 */
	private final IAnimationData mAnimationData = new AnimationData();

	// ===========================================================
	// Fields
	// ===========================================================

	private long mAnimationProgress;
	/**
	 * Offset of the shown frame within the sequence, compared on each update to detect a frame
	 * change.
	 */
	private int mCurrentFrameIndex;

	/**
	 * Loops still to play; it is only decremented when the loop count is not -1, and a value below
	 * zero ends the animation.
	 */
	private int mRemainingLoopCount;

	private boolean mAnimationRunning;
	/**
	 * Makes the start callback fire once per run: it is set on the first update where progress is
	 * still 0, and only initAnimation clears it.
	 */
	private boolean mAnimationStartedFired;
	/**
	 * May be null; each callback below is guarded by a null check.
	 */
	private IAnimationListener mAnimationListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pVertexBufferObjectManager, pOnClickListener);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ITextureRegion pPressedTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pPressedTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ITextureRegion pPressedTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pPressedTextureRegion, pVertexBufferObjectManager, pOnClickListener);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pOnClickListener);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pOnClickListener);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}

	public AnimatedButtonSprite(final float pX, final float pY, final String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
	}


	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isAnimationRunning() {
		return AnimatedButtonSprite.this.mAnimationRunning;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The base update runs first, so button handling happens whether or not an animation is
		// running.
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			final int loopCount = this.mAnimationData.getLoopCount();
			final int[] frames = this.mAnimationData.getFrames();
			final long animationDuration = this.mAnimationData.getAnimationDuration();
			// First update of a run: the first frame is shown at once, taken from the explicit
			// frame list or, when there is none, from the first tile index.
			if(!this.mAnimationStartedFired && this.mAnimationProgress == 0) {
				this.mAnimationStartedFired = true;
				if(frames == null){
					setCurrentTileIndex(this.mAnimationData.getFirstFrameIndex());
				} else {
					setCurrentTileIndex(frames[0]);
				}
				this.mCurrentFrameIndex = 0;

				// The old index FRAMEINDEX_INVALID tells the listener that no earlier frame
				// existed.
				if(this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationStarted(this, loopCount);
					this.mAnimationListener.onAnimationFrameChanged(this, FRAMEINDEX_INVALID, 0);
				}
			}

			// Engine time arrives in seconds; for example a 0.016 s update adds 16,000,000 ns.
			final long nanoSecondsElapsed = (long) (1000000000 * pSecondsElapsed);

			// Progress counts nanoseconds since the start of the current loop and is wrapped back
			// by the duration below.
			this.mAnimationProgress += nanoSecondsElapsed;

			// a loop count of -1 means the animation loops forever
			if(loopCount != -1) {
				// Each whole duration passed ends one loop. Example: loop count 1, duration 1e9
				// ns, progress 2.5e9. The first pass leaves 1.5e9 with 0 loops left and reports a
				// finished loop. The second leaves 0.5e9 with -1 and breaks, so the animation then
				// finishes. A progress exactly equal to the duration is not wrapped.
				while(this.mAnimationProgress > animationDuration) {
					this.mAnimationProgress -= animationDuration;

					this.mRemainingLoopCount--;

					if(this.mRemainingLoopCount < 0){
						break;
					}else {
						if(this.mAnimationListener != null){
							this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, loopCount);
						}
					}
				}
			} else {
				// Endless mode wraps the same way but never counts down, so each loop-finished
				// callback reports the unchanged remaining count.
				while(this.mAnimationProgress > animationDuration) {
					this.mAnimationProgress -= animationDuration;
					if(this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, loopCount);
					}
				}
			}

			// The running flag is cleared before the finished callback, so isAnimationRunning
			// already reports false inside it.
			if(loopCount != -1 && this.mRemainingLoopCount < 0) {
				this.mAnimationRunning = false;
				if(this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationFinished(this);
				}
			} else {
				// The frame offset is computed from the wrapped progress, so it always refers to
				// the current loop.
				final int newFrameIndex = this.mAnimationData.calculateCurrentFrameIndex(this.mAnimationProgress);

				if(this.mCurrentFrameIndex != newFrameIndex) {
					// Without a frame list, tiles are consecutive from the first frame index; for
					// example, first index 4 and offset 2 shows tile 6. With a list, the offset
					// picks the list entry.
					if(frames == null){
						setCurrentTileIndex(this.mAnimationData.getFirstFrameIndex() + newFrameIndex);
					} else {
						setCurrentTileIndex(frames[newFrameIndex]);
					}
					if(this.mAnimationListener != null){
						this.mAnimationListener.onAnimationFrameChanged(this, this.mCurrentFrameIndex, newFrameIndex);
					}
				}
				// Stored after the callback, so the listener receives the previous offset as the
				// old index.
				this.mCurrentFrameIndex = newFrameIndex;
			}
		}
	}



	// ===========================================================
	// Methods
	// ===========================================================

	public void stopAnimation() {
		// Only stops further updates; progress, frame offset and remaining loops are kept, and the
		// current tile stays shown.
		this.mAnimationRunning = false;
	}
	/**
	 * Same as stopAnimation(), then shows the given tile instead of the current frame.
	 */
	public void stopAnimation(int pTileIndex) {
		this.mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	/**
	 * Resets a run. Progress 0 together with a cleared started flag is what makes the next
	 * onManagedUpdate fire the start callback and show the first frame; the loop budget is
	 * reloaded from the animation data.
	 */
	private void initAnimation(final IAnimationListener pAnimationListener){
		this.mAnimationStartedFired = false;
		this.mAnimationListener = pAnimationListener;
		this.mRemainingLoopCount = this.mAnimationData.getLoopCount();
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface IAnimationListener {
		/**
		 * Each method is called from onManagedUpdate. Frame indexes are offsets into the sequence,
		 * not tile indexes, and the started call receives the configured loop count, where -1
		 * means endless.
		 */
		public abstract void onAnimationStarted(final AnimatedButtonSprite pAnimatedSprite, final int pInitialLoopCount);

		public abstract void onAnimationFrameChanged(final AnimatedButtonSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public abstract void onAnimationLoopFinished(final AnimatedButtonSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public abstract void onAnimationFinished(final AnimatedButtonSprite pAnimatedSprite);
	}
}
