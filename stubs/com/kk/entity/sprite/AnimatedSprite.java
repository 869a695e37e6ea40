// Stand-in for the com.kk engine's AnimatedSprite: a tiled sprite that can step through all its tiles, one per frame duration, looping.
package com.kk.entity.sprite;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

public class AnimatedSprite extends TiledSprite {

	private boolean mAnimationRunning;
	private float mFrameDuration;
	private float mAnimationProgress;

	/** Looks the region up by name (RegionRes) and takes its tile size. */
	public AnimatedSprite(final float pX, final float pY, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
	}

	private AnimatedSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Shows tile 0, then each next tile after pFrameDurationEach milliseconds, back to 0 after the last, until stopped. */
	public void animate(final long pFrameDurationEach) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		setCurrentTileIndex(0);
	}

	/** Stops the animation and shows the given tile. */
	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning && this.mFrameDuration > 0) {
			this.mAnimationProgress = (this.mAnimationProgress + pSecondsElapsed) % (this.mFrameDuration * getTileCount());
			setCurrentTileIndex(Math.min((int) (this.mAnimationProgress / this.mFrameDuration), getTileCount() - 1));
		}
	}

	public static interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
