// Stand-in for the com.kk engine's Rectangle: a plain box entity that can test overlap with another entity (nothing is drawn).
package com.kk.entity.primitive;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Whether the scene-space bounding boxes (axis-aligned, around the scaled and rotated
	 * corners) of this and the other entity overlap; touching edges count.
	 */
	public boolean collidesWith(final IEntity pOtherEntity) {
		final float[] mine = sceneBounds(this);
		final float[] other = sceneBounds(pOtherEntity);
		return mine[0] <= other[2] && other[0] <= mine[2] && mine[1] <= other[3] && other[1] <= mine[3];
	}

	/** {minX, minY, maxX, maxY} of the entity's corners in scene coordinates. */
	private static float[] sceneBounds(final IEntity pEntity) {
		final float[][] corners = {
				pEntity.convertLocalToSceneCoordinates(0, 0),
				pEntity.convertLocalToSceneCoordinates(pEntity.getWidth(), 0),
				pEntity.convertLocalToSceneCoordinates(0, pEntity.getHeight()),
				pEntity.convertLocalToSceneCoordinates(pEntity.getWidth(), pEntity.getHeight()) };
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : corners) {
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}
