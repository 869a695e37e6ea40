/*
 * A group placed at (pX, pY) with zero size, using the same show, dismiss and exit state handling
 * as GuideTip. The first show attaches it to the stored parent, dismiss hides it, and exit
 * detaches it, each only on a real change of state.
 */
package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.Layer;
import com.talnovel.defender.basic.PackerGroup;

public class TextGroup extends PackerGroup {
    private boolean mShowing = false;
    private EntityGroup mParent;
    /**
     * It is built on the parent's scene, and the parent is kept for attaching and detaching later.
     */
    public TextGroup(float pX, float pY, EntityGroup pParent) {
        super(pX, pY, 0, 0, pParent.getScene());
        mParent = pParent;
    }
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
