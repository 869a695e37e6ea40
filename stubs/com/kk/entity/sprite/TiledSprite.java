// Stand-in for the com.kk engine's TiledSprite: a sprite showing one tile (by index) of a region cut into tiles.
package com.kk.entity.sprite;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.texture.region.ITiledTextureRegion;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;

	/** The tile count is the region's (1 for a region that is not tiled). */
	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, pTextureRegion, pTextureRegion instanceof ITiledTextureRegion ? ((ITiledTextureRegion) pTextureRegion).getTileCount() : 1, pVertexBufferObjectManager);
	}

	protected TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final int pTileCount, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTileCount;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public int getTileCount() {
		return this.mTileCount;
	}
}
