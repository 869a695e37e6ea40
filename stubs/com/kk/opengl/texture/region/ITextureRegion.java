// Stand-in for the com.kk engine's texture region: a named image area; here only its name and size (there are no images).
package com.kk.opengl.texture.region;

public interface ITextureRegion {
	String getName();

	/** Width of what a sprite of this region shows (one tile of a tiled region). */
	float getWidth();

	float getHeight();
}
