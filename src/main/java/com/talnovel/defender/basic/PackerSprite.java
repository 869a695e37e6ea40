/*
 * Static sprite whose texture region is looked up by name through RegionRes, with the same
 * show-and-hide switch and chained attach helper as the other wrappers.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.Sprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

public class PackerSprite extends Sprite {

    public boolean isDisplay = true;

    public PackerSprite(float pX, float pY, float pWidth, float pHeight, String pTextureRegionName,
                        VertexBufferObjectManager pVertexBufferObjectManager) {
        // The region name is resolved inside the super call, so every constructor takes a name
        // rather than a region.
        super(pX, pY, pWidth, pHeight, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
    }

    public PackerSprite(float pX, float pY, String pTextureRegionName,
                        VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
    }

    public PackerSprite(final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(0, 0, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerSprite(float pX, float pY, final String pTextureRegionName,
                        final Scene pScene) {
        this(pX, pY, pTextureRegionName, pScene.getVertexBufferObjectManager());
    }

    /**
     * Visibility and update skipping are switched together, so a hidden sprite neither draws nor
     * updates; isDisplay holds the last value.
     */
    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
        setVisible(this.isDisplay);
        setIgnoreUpdate(!isDisplay);
    }

    /**
     * Returns this after attaching, so calls can be chained.
     */
    public PackerSprite attachSelf(EntityGroup parent) {
        parent.attachChild(this);
        return this;
    }
}
