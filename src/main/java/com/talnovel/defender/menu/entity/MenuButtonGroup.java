/*
 * Lays out the menu's settings and help buttons in one group and handles their clicks. The
 * constructor places both buttons, then wraps the group around them, and every click plays the
 * button sound first. Each press of the settings button builds and shows a new SettingDialog on
 * the scene's dialog layer. The help button builds a HelpDialog on that layer and then calls
 * Exit.exit with the activity.
 */
package com.talnovel.defender.menu.entity;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.MainActivity;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.menu.dialog.HelpDialog;
import com.talnovel.defender.menu.dialog.SettingDialog;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;

import testexit.Exit;

public class MenuButtonGroup extends PackerGroup implements ButtonSprite.OnClickListener {

    private ScaleButtonSprite mHelpButton;
    private ScaleButtonSprite mSettingsButton;
    private MenuScene mMenuScene;

    public MenuButtonGroup(MenuScene pMenuScene) {
        super(pMenuScene);
        this.mMenuScene = pMenuScene;

        this.init();
        this.setWrapSize();
    }

    private void init() {
        float itemOffsetX = 0;
        float itemBottomY = 0;

        // 设置
        mSettingsButton = new ScaleButtonSprite(itemOffsetX, 0, "preview_button_setting",
                mVertexBufferObjectManager, this);
        this.attachChild(mSettingsButton);

        // 帮助
        mHelpButton = new ScaleButtonSprite(itemOffsetX, 0, "preview_button_help",
                mVertexBufferObjectManager, this);
        // The help button sits 92 units left of and 23 units below the settings button, so the
        // wrapped size spans both buttons.
        mHelpButton.setX(-92f);
        mHelpButton.setY(itemBottomY + 23f);
        this.attachChild(mHelpButton);
    }


    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {

        AudRes.playSound("mfx/Items_ButtonClick.mp3");

        if (pButtonSprite == mHelpButton) {
            new HelpDialog(mMenuScene.getmMenuDialogLayer());
            Exit.exit(MainActivity.mAcitivity);

        } else if (pButtonSprite == mSettingsButton) {
            new SettingDialog(mMenuScene.getmMenuDialogLayer()).show();
        }
    }

}
