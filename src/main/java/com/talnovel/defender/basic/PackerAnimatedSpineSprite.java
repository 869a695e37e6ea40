/*
 * Adds a show-and-hide switch to a batched spine animation sprite; one constructor takes the
 * buffer manager from a scene.
 */
package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;

public class PackerAnimatedSpineSprite extends AnimatedSpineSpriteBatch {
	
	public boolean isDisplay = true;

	public PackerAnimatedSpineSprite(float pX, float pY, float pWidth,
			float pHeight, String pAnimName, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pAnimName, pVertexBufferObjectManager);
	}

	public PackerAnimatedSpineSprite(float pX, float pY, String pAnimName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pAnimName, pVertexBufferObjectManager);
	}

	public PackerAnimatedSpineSprite(float pX, float pY, final String pAnimName,
            final Scene pScene) {
	    this(pX, pY, pAnimName, pScene.getVertexBufferObjectManager());
	}
	
	/**
	 * Hiding also stops updates, so a hidden animation does not advance; isDisplay records the
	 * last value set.
	 */
	public void setDisplay(boolean isDisplay){
    	this.isDisplay = isDisplay;
    	setVisible(this.isDisplay);
    	setIgnoreUpdate(!isDisplay);
    }
}
