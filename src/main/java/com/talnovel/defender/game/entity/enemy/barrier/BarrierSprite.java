/*
 * A touchable static sprite for a barrier: it switches touch handling on and forwards each
 * touch-up to the owning barrier's clickEnemy.
 */
package com.talnovel.defender.game.entity.enemy.barrier;

import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerSprite;

public class BarrierSprite extends PackerSprite {
    private BaseBarrier mBarrier;

    public BarrierSprite(BaseBarrier pBarrier, String pTextureRegionName, Scene pScene) {
        super(0, 0, pTextureRegionName, pScene);
        mBarrier = pBarrier;
        setIgnoreTouch(false);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionUp()) {
            // Only the up action triggers a click.
            mBarrier.clickEnemy();
        }
        // Every touch action is reported as handled, including down and move.
        return true;
    }
}
