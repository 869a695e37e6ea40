/*
 * A road tile sprite with no behaviour of its own. Each constructor passes its arguments unchanged
 * to PackerSprite: one with an explicit size, one with a position only, and one with neither. The
 * class also carries the IRoad marker.
 */
package com.talnovel.defender.game.entity.road;

import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.talnovel.defender.basic.PackerSprite;

public class RoadSprite extends PackerSprite implements IRoad {

	public RoadSprite(float pX, float pY, float pWidth, float pHeight,
			String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegionName,
				pVertexBufferObjectManager);
	}

	public RoadSprite(float pX, float pY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}

	public RoadSprite(String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegionName, pVertexBufferObjectManager);
	}
	
}
