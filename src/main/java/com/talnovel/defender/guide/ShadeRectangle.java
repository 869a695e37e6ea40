/*
 * A half-transparent black rectangle that claims every touch on it. On each finger release, it
 * calls an optional callback, so one tap causes one call.
 */
package com.talnovel.defender.guide;

import com.kk.entity.primitive.Rectangle;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class ShadeRectangle extends Rectangle {
    /**
     * Zero-sized at the origin, so it needs a size set before it covers anything.
     */
    public ShadeRectangle(VertexBufferObjectManager pVertexBufferObjectManager) {
        this(0,0,0,0,pVertexBufferObjectManager);
    }

    public ShadeRectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        setIgnoreTouch(false);
        // Black at alpha 0.5, so the scene stays dimly visible underneath.
        setColor(0,0,0,0.5f);
    }

    private GuideShade.OnGuideButtonClickCallback onGuideButtonClickCallback;
    public void setOnNoviceButtonClickCallback(GuideShade.OnGuideButtonClickCallback onGuideButtonClickCallback){
        this.onGuideButtonClickCallback = onGuideButtonClickCallback;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        // Fires only on release, and does nothing when no callback is set.
        if(pSceneTouchEvent.isActionUp()){
            if(onGuideButtonClickCallback != null){
                onGuideButtonClickCallback.onGuideButtonClick();
            }
        }
        return true;
    }
}
