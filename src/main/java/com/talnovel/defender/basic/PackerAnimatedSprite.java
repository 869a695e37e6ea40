/*
 * Wraps an animated sprite with a show-and-hide switch and a chained attach helper. The
 * constructors differ only in whether a position, a size or a scene is given, and the name-only
 * form places the sprite at the origin.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class PackerAnimatedSprite extends AnimatedSprite {

    public boolean isDisplay = true;

    public PackerAnimatedSprite(float pX, float pY, float pWidth, float pHeight, String pTextureRegionName,
                                VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerAnimatedSprite(float pX, float pY, String pTextureRegionName,
                                VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerAnimatedSprite(final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerAnimatedSprite(float pX, float pY, final String pTextureRegionName,
                                final Scene pScene) {
        this(pX, pY, pTextureRegionName, pScene.getVertexBufferObjectManager());
    }

    /**
     * Visibility and update skipping change together, so a hidden sprite neither draws nor
     * animates; isDisplay mirrors the last call.
     */
    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
        setVisible(this.isDisplay);
        setIgnoreUpdate(!isDisplay);
    }

    /**
     * Returns this, so creation and attachment fit in one expression.
     */
    public PackerAnimatedSprite attachSelf(EntityGroup parent) {
        parent.attachChild(this);
        return this;
    }
}
