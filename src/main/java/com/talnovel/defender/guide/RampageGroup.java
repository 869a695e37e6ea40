/*
 * Handles the drag in tutorial step 7. The user presses on the button sprite and drags its light
 * sprite. When released over a fixed point, the tower picture is swapped and the GuideShade moves
 * on to step 8. The two sprites are owned and attached by the GuideShade; this group only moves
 * the light sprite and changes its visibility.
 */
package com.talnovel.defender.guide;

import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;

public class RampageGroup extends PackerGroup implements GuideShade.OnGuideButtonClickCallback{
    private float mTargetBtnPositionX;
    private float mTargetBtnPositionY;
    private PackerSprite mGameTower;
    private PackerSprite mRampageMoveTarget;
    private PackerSprite mRampageMoveTargetLight;
    /**
     * True while a drag that began on the button sprite is still active, and also after a release
     * back on the button.
     */
    private boolean mIsRampageClick;
    private GuideShade mGuideShade;
    private GameScene mGameScene;
    public RampageGroup(GuideShade pGuideShade, PackerSprite pRamgeMoveTarget, PackerSprite pRamgeMoveTargetLight, float pTargetBtnPositionX, float pTargetBtnPositionY, Scene pScene) {
        super(pScene);
        mGuideShade = pGuideShade;
        if(pScene instanceof GameScene){
            mGameScene = (GameScene) pScene;
        }
        mTargetBtnPositionX = pTargetBtnPositionX;
        mTargetBtnPositionY = pTargetBtnPositionY;
        mRampageMoveTarget = pRamgeMoveTarget;
        mRampageMoveTargetLight = pRamgeMoveTargetLight;
        setIgnoreTouch(false);
        init();
    }

    /**
     * Starting tower picture, at the same target offset (7, 91) that GuideShade uses for its tower
     * sprites.
     */
    private void init() {
        mGameTower = new PackerSprite("game_guide_ejta", mVertexBufferObjectManager);
        mGameTower.setPosition(mTargetBtnPositionX + 7, mTargetBtnPositionY + 91);
        attachChild(mGameTower);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A press on the button sprite starts a drag, and the light sprite jumps to the touch
        // point.
        if(pSceneTouchEvent.isActionDown()){
            if(mRampageMoveTarget.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())){
                mIsRampageClick = true;
                mRampageMoveTargetLight.setVisible(true);
                mRampageMoveTargetLight.setCentrePosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
                return true;
            }else if(mIsRampageClick){
                mRampageMoveTargetLight.setCentrePosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
                return true;
            }
        } else if(pSceneTouchEvent.isActionMove()){
            if(mIsRampageClick){
                mRampageMoveTargetLight.setCentrePosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
            }
            return true;
        }else if(pSceneTouchEvent.isActionUp()) {
            // The drop counts only when the light sprite covers the scene point (275, 225). On
            // success, the upgraded tower replaces the old one, and the guide shows step 8 with
            // centre offsets and no button.
            if(mRampageMoveTargetLight.contains(275,225)){
                detachChild(mGameTower);
                mGameTower = new PackerSprite("game_guide_bzta", mVertexBufferObjectManager);
                mGameTower.setScale(1.2f);
                mGameTower.setPosition(mTargetBtnPositionX + 7, mTargetBtnPositionY + 91);
                attachChild(mGameTower);
                mGuideShade.show(8,-255,-183,"",this);
                mIsRampageClick = false;
            }else {
                // Releasing back on the button keeps the drag armed; any other miss hides the
                // light and ends the drag.
                if(mRampageMoveTarget.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())){
                    mIsRampageClick = true;
                }else {
                    mRampageMoveTargetLight.setVisible(false);
                    mIsRampageClick = false;
                }
            }
            // After any release, the light sprite goes back to the centre of the button sprite.
            mRampageMoveTargetLight.setCentrePosition(mRampageMoveTarget.getCentreX(),mRampageMoveTarget.getCentreY());
            return true;
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    /**
     * Passed as the step 8 callback; it does nothing.
     */
    @Override
    public void onGuideButtonClick() {

    }
}
