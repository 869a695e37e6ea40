/*
 * Base layer for guide overlays. It tracks whether the layer is showing and moves it between three
 * states: attached and visible, attached and hidden by dismiss, and detached by exit. Each method
 * changes state only on a real transition, so calling it again has no effect.
 */
package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.Layer;
import com.kk.entity.layer.MatchLayer;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public abstract class GuideTip extends MatchLayer {
    private boolean mShowing = false;
    private EntityGroup mParent;
    protected VertexBufferObjectManager mVertexBufferObjectManager;
    public GuideTip(EntityGroup pParent){
        super(pParent.getScene());
        mParent = pParent;
        setIgnoreTouch(false);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return true;
    }
    /**
     * The first show attaches the layer to the stored parent; a show after dismiss only makes it
     * visible again.
     */
    public void show() {
        if (!mShowing) {
            mShowing = true;
            if (hasParent()) {
                setVisible(true);
            }else{
                mParent.attachChild(this);
            }
        }
    }

    public void dismiss() {
        if (mShowing) {
            setVisible(false);
            mShowing = false;
        }
    }

    public void exit() {
        if (mShowing) {
            mParent.detachChild(this);
            mShowing = false;
        }
    }
    /**
     * Returns the stored parent, which may differ from the one the entity is actually attached to
     * after setParent.
     */
    @Override
    public EntityGroup getParent() {
        return mParent;
    }

    public void setParent(Layer pParent){
        mParent = pParent;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
