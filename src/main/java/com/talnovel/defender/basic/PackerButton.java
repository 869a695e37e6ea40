/*
 * Button sprite with a show-and-hide switch. Its constructors take an optional click listener and
 * an optional position, and the forms without a position place the button at the origin.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class PackerButton extends ButtonSprite {

    public boolean isDisplay = true;

    public PackerButton(float pX, float pY, String pTextureRegionName,
                        VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerButton(float pX, float pY, String pTextureRegionName,
                        VertexBufferObjectManager pVertexBufferObjectManager, OnClickListener pOnClickListener) {
        super(pX, pY, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
    }

    public PackerButton(final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pTextureRegionName, pVertexBufferObjectManager);
    }

    public PackerButton(final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
        super(0, 0, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
    }

    /**
     * Hiding also makes the button ignore updates, and isDisplay keeps the last value given.
     */
    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
        setVisible(this.isDisplay);
        setIgnoreUpdate(!isDisplay);
    }
}
