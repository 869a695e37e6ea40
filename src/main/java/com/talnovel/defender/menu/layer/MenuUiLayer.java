/*
 * Builds the main menu screen (an animated background, a logo, an animated start button and a
 * button group) and turns touches on the start button into a press effect and a switch to the
 * level scene. The constructor registers the layer with the scene and enables touch before init
 * runs. Init attaches the children in drawing order, so later ones draw on top. The button group
 * is placed from the background's edges, so the background must be set up first.
 */
package com.talnovel.defender.menu.layer;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.menu.entity.MenuButtonGroup;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;

public class MenuUiLayer extends BaseMenuLayer {
    private PackerSprite mMenuLogoSprite;//LOGO
    private MenuButtonGroup mMenuButtonGroup;//按钮组
    private MenuScene mMenuScene;//菜单场景
    private PackerAnimatedSpineSprite mGameAnimatedStartButton;//开始按钮
    private PackerAnimatedSpineSprite mMenuBgAnimatedSprite;//背景动画

    public MenuUiLayer(MenuScene pMenuScene) {
        super(pMenuScene);
        this.mMenuScene = pMenuScene;
        this.mMenuScene.setmMenuUiLayer(this);
        this.setIgnoreTouch(false);//开启触摸
        this.init();
    }

    private void init() {
        //背景
        mMenuBgAnimatedSprite = new PackerAnimatedSpineSprite(0f, 0f, "zhujiemian_zhujiemian_zhujiemian", mMenuScene);
        mMenuBgAnimatedSprite.setCentrePositionY(getCentreY());//计算背景的屏幕中心
        mMenuBgAnimatedSprite.setTimeScale(0.7f);
        mMenuBgAnimatedSprite.animate(true);//播放动画
        this.attachChild(mMenuBgAnimatedSprite);

        //LOGO
        mMenuLogoSprite = new PackerSprite(20, 20, "menu_logo", mVertexBufferObjectManager);//LOGO添加不能太前不然挡住开始按钮
        this.attachChild(mMenuLogoSprite);

        //开始游戏
        mGameAnimatedStartButton = new PackerAnimatedSpineSprite(0, 0, "zhujiemian_anniu_anniu", mMenuScene);
        mGameAnimatedStartButton.setCentrePosition(getCentreX()- 0f, getCentreY()+ 0f);//整个世界的中心点计算，加入位移
        mGameAnimatedStartButton.setTimeScale(0.7f);
        mGameAnimatedStartButton.animate(true);
        this.attachChild(mGameAnimatedStartButton);

        //几个按钮组
        mMenuButtonGroup = new MenuButtonGroup(mMenuScene);
        // The group's right edge lines up with the background's right edge, and its top sits 173
        // units above the background's bottom.
        mMenuButtonGroup.setRightPositionX(mMenuBgAnimatedSprite.getRightX());//计算全体按钮的右边位置
        mMenuButtonGroup.setY(mMenuBgAnimatedSprite.getBottomY()-173);//世界下来点距离
        this.attachChild(mMenuButtonGroup);
    }

    //屏幕触摸事件
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The check uses the event's scene coordinates, not the local coordinates passed in.
        float pTouchX = pSceneTouchEvent.getX();//触摸坐标X
        float pTouchY = pSceneTouchEvent.getY();//触摸坐标Y
        //点击开始游戏
        if (this.mGameAnimatedStartButton.contains(pTouchX,pTouchY))//开始游戏的是否按在动画上
        {
            // Down and move shrink the button to 95%. Up restores it, plays the click and starts
            // the level. Only an up that lands on the button starts the game.
            if (pSceneTouchEvent.isActionDown())
            {
                this.mGameAnimatedStartButton.setScale(0.95f);
            }else if (pSceneTouchEvent.isActionUp())//起手放开
            {
                AudRes.playSound("mfx/Items_ButtonClick.mp3");
                this.mGameAnimatedStartButton.setScale(1f);
                mMenuScene.startLevelScene();//进入关卡场景
            }else if (pSceneTouchEvent.isActionMove()){
                this.mGameAnimatedStartButton.setScale(0.95f);
            }
        }else {
            // A touch outside the button resets its scale, so dragging off cancels the pressed
            // look without starting.
            this.mGameAnimatedStartButton.setScale(1f);
        }
        // Every touch is consumed, whether or not it hit the button.
        return true;
    }
}
