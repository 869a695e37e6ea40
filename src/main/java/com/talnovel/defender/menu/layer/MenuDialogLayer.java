/*
 * Holds the menu's dialogs. Its constructor registers it with the scene, which passes it to the
 * dialogs it opens and checks its child count before showing the exit dialog.
 */
package com.talnovel.defender.menu.layer;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.menu.scene.MenuScene;

public class MenuDialogLayer extends BaseMenuLayer implements ButtonSprite.OnClickListener{
    private MenuScene mMenuScene;

    public MenuDialogLayer(MenuScene pMenuScene) {
        super(pMenuScene);
        this.mMenuScene = pMenuScene;
        this.mMenuScene.setmMenuDialogLayer(this);
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        ;
    }
}
