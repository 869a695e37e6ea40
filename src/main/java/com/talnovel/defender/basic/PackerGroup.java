/*
 * Entity group that caches its buffer manager, defaults its size to the scene's camera size, and
 * adds the shared show-and-hide switch and chained attach helper.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class PackerGroup extends EntityGroup {

    public boolean isDisplay = true;
    protected VertexBufferObjectManager mVertexBufferObjectManager;

    public PackerGroup(float pX, float pY, float pWidth, float pHeight, Scene scene) {
        super(pX, pY, pWidth, pHeight, scene);
        // Read once the super constructor has run, so subclasses can build children with it.
        mVertexBufferObjectManager = getVertexBufferObjectManager();
    }

    public PackerGroup(float pX, float pY, final Scene pScene) {
        this(pX, pY, pScene.getCameraWidth(), pScene.getCameraHeight(), pScene);
    }

    public PackerGroup(final Scene pScene) {
        this(0, 0, pScene.getCameraWidth(), pScene.getCameraHeight(), pScene);
    }

    @Override
    public void setWrapSize() {
        // Rotation and scale centers are reset after the size is recomputed, so they follow the
        // new size.
        super.setWrapSize();
        resetRotationCenter();
        resetScaleCenter();
    }

    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
        setVisible(this.isDisplay);
        setIgnoreUpdate(!isDisplay);
    }

    public PackerGroup attachSelf(EntityGroup parent) {
        parent.attachChild(this);
        return this;
    }
}
