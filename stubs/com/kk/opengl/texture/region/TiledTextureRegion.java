// Stand-in for the com.kk engine's texture regions as RegionRes reads them from an atlas file: name, tile size and tile count.
package com.kk.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final String mName;
	private final float mWidth;
	private final float mHeight;
	private final int mTileCount;

	public TiledTextureRegion(final String pName, final float pWidth, final float pHeight, final int pTileCount) {
		this.mName = pName;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTileCount = pTileCount;
	}

	@Override
	public String getName() {
		return this.mName;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}
}
