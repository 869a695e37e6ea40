/*
 * Match layer that caches its buffer manager for subclasses and returns itself from attachSelf for
 * chaining.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.MatchLayer;
import com.kk.entity.scene.Scene;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class PackerLayer extends MatchLayer {

    protected VertexBufferObjectManager mVertexBufferObjectManager;

    public PackerLayer(Scene scene) {
        super(scene);
        mVertexBufferObjectManager = getVertexBufferObjectManager();
    }

    @Override
    public void setWrapSize() {
        // Centers are reset after the size is recomputed, so rotation and scaling use the new
        // size.
        super.setWrapSize();
        resetRotationCenter();
        resetScaleCenter();
    }

    public PackerLayer attachSelf(EntityGroup parent) {
        parent.attachChild(this);
        return this;
    }

}
