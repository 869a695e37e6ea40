/*
 * Builds the fifth map page: a background and 12 button slots. Buttons placed from the TMX
 * coordinates for map "5" begin at level 48, and three fixed buttons numbered 12 to 14 follow
 * them. The page is then fitted to the camera height. updateOpenLevel passes the stored levelOpen
 * to each slot.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 地图5实体
 * 
 */
public class MapGroup_05 extends MapBaseGroup {

    /** 背景 **/
    private PackerSprite bg;

    /** 关卡按钮 **/
    private LevelButtonGroup[] levelButtons;

    public MapGroup_05(float pX, float pY, LevelScene pLevelScene) {
        super(pX, pY, 0, 0, pLevelScene);
        initView();
        // Above 640 the height is set to 640. Below it the page scales from its top-left corner by
        // height / 640, for example 600 gives 0.9375, and keeps the scaled size.
        if (getScene().getCameraHeight() > 640F) {
            setHeight(640F);
        } else {
            float scale = getScene().getCameraHeight() / 640F;
            this.setScaleCenter(0, 0);
            this.setScale(scale);
            this.setSize(this.getWidthScaled(), this.getHeightScaled());
        }
    }

    private void initView() {
        mTheme = 5;
        bg = new PackerSprite("checkpoint_bg5", mVertexBufferObjectManager);
        this.attachChild(bg);
        this.setWrapSize();

        // This page has 12 slots, the fewest of the five maps.
        mLevelNum = 12;
        levelButtons = new LevelButtonGroup[mLevelNum];

        parseTMXForCoordinate(mLevelNum, "5");

        // With levelTemp 47, slot 0 is level 48. That is numerically 34 plus the 13 slots map 4
        // leaves after its three fixed buttons.
        int levelTemp = 47;
        int mainLevelNum = 0;
        if (levelButtonXs.length != 0 && levelButtonYs.length != 0) {
            for (int i = 0, len = levelButtons.length; i < len; i++) {
                int level = i + 1 + levelTemp;
                if (levelButtonXs[i] > 0 && levelButtonYs[i] > 0) {
                    mainLevelNum++;
                    levelButtons[i] = new LevelButtonGroup(levelButtonXs[i], 0, mLevelScene, level,
                            levelOpen, mTheme, false);
                    levelButtons[i].setBottomPositionY(levelButtonYs[i]);
                    this.attachChild(levelButtons[i]);
                }
            }
        }

        // The fixed buttons take slots mainLevelNum to mainLevelNum + 2, so the positioned slots
        // must lead and their count plus three must stay within 12.
        levelButtons[mainLevelNum] = new LevelButtonGroup(148F + 186F, 0F, mLevelScene, 12,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum].setBottomPositionY(346F + 186F);
        this.attachChild(levelButtons[mainLevelNum]);

        levelButtons[mainLevelNum + 1] = new LevelButtonGroup(282F + 186F, 0F, mLevelScene, 13,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 1].setBottomPositionY(410F + 186F);
        this.attachChild(levelButtons[mainLevelNum + 1]);

        levelButtons[mainLevelNum + 2] = new LevelButtonGroup(429F + 186F, 0F, mLevelScene, 14,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 2].setBottomPositionY(395F + 186F);
        // Only the last fixed button, number 14, is scaled by 1.3.
        levelButtons[mainLevelNum + 2].setScale(1.3F);
        this.attachChild(levelButtons[mainLevelNum + 2]);
    }

    /**
     * All 12 slots are dereferenced, so initView must have filled every one of them.
     */
    public void updateOpenLevel() {
        for (int i = 0, len = levelButtons.length; i < len; i++) {
            levelButtons[i].updateOpenLevel(levelOpen);
        }
    }

}
