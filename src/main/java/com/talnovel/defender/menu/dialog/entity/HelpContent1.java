/*
 * A help page holding the single help_contest1 image, created at 363 by 186.
 */
package com.talnovel.defender.menu.dialog.entity;

import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 帮助说明1
 */
public class HelpContent1 extends HelpContentBase {

    private PackerSprite item;

    public HelpContent1(float pX, float pY, Scene pScene) {
        super(pX, pY, 363.0f, 186.0f, pScene);

        this.initView();
        // Replaces the 363 by 186 size given to the base with the bounds of the attached image.
        this.setWrapSize();
    }

    private void initView() {
        item = new PackerSprite("help_contest1", mVertexBufferObjectManager);
        attachChild(item);
    }

}
