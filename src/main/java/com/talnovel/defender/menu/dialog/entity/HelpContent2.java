/*
 * A help page showing the help_contest2 image in a 229 by 266 area, keeping that size instead of
 * wrapping to the image.
 */
package com.talnovel.defender.menu.dialog.entity;

import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 帮助说明2
 */
public class HelpContent2 extends HelpContentBase {

    private PackerSprite item;

    public HelpContent2(float pX, float pY, Scene pScene) {
        super(pX, pY, 229.0f, 266.0f, pScene);

        this.initView();
    }

    private void initView() {
        item = new PackerSprite("help_contest2", mVertexBufferObjectManager);
        attachChild(item);
    }

}
