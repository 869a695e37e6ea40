// Stand-in for the com.kk engine's Layer: an entity group that makes up one layer of a scene.
package com.kk.entity.layer;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;

public class Layer extends EntityGroup {
	public Layer(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}
}
