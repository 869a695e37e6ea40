/*
 * Base for menu-scene layers; built from a MenuScene, it caps any inherited height above 640 down
 * to 640.
 */
package com.talnovel.defender.menu.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.menu.scene.MenuScene;

public abstract class BaseMenuLayer extends PackerLayer {

    public BaseMenuLayer(MenuScene pMenuScene) {
        super(pMenuScene);
        if (this.getHeight() > 640){
            this.setHeight(640);
        } //设置最高高度是640
    }

}
