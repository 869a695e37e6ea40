// Stand-in for the com.kk engine's tiled texture region: a region cut into equal tiles.
package com.kk.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	/** Number of tiles (columns x rows). */
	int getTileCount();
}
