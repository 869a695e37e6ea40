/*
 * Builds the fourth map page: a background and 16 button slots. Buttons placed from the TMX
 * coordinates for map "4" start at level 35, and three fixed buttons numbered 9 to 11 follow them.
 * The page is then fitted to the camera height. updateOpenLevel forwards the stored levelOpen to
 * each slot.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 地图4实体
 * 
 */
public class MapGroup_04 extends MapBaseGroup {

    /** 背景 **/
    private PackerSprite bg;

    /** 关卡按钮 **/
    private LevelButtonGroup[] levelButtons;

    public MapGroup_04(float pX, float pY, LevelScene pLevelScene) {
        super(pX, pY, 0, 0, pLevelScene);
        initView();
        // A camera height over 640 just sets the height to 640. A smaller one scales the page from
        // its top-left corner by height / 640, for example 320 gives 0.5, and stores the scaled
        // size.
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
        mTheme = 4;
        bg = new PackerSprite("checkpoint_bg4", mVertexBufferObjectManager);
        this.attachChild(bg);
        this.setWrapSize();

        // This page has 16 slots, two more than maps 1 to 3.
        mLevelNum = 16;
        levelButtons = new LevelButtonGroup[mLevelNum];

        parseTMXForCoordinate(mLevelNum, "4");

        // With levelTemp 34, slot 0 is level 35. That is numerically 23 plus the 11 slots map 3
        // leaves after its three fixed buttons.
        int levelTemp = 34;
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

        // The fixed buttons fill slots mainLevelNum through mainLevelNum + 2, so the positioned
        // slots must lead and the positioned count plus three must stay within 16.
        levelButtons[mainLevelNum] = new LevelButtonGroup(249F + 186F, 0F, mLevelScene, 9,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum].setBottomPositionY(145F + 186F);
        this.attachChild(levelButtons[mainLevelNum]);

        levelButtons[mainLevelNum + 1] =
                new LevelButtonGroup(272F + 186F, 0F, mLevelScene, 10, levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 1].setBottomPositionY(10F + 186F);
        this.attachChild(levelButtons[mainLevelNum + 1]);

        levelButtons[mainLevelNum + 2] =
                new LevelButtonGroup(72F + 186F, 0F, mLevelScene, 11, levelOpen, mTheme, true);
        // The bottom of this button sits at 155 (-31 + 186).
        levelButtons[mainLevelNum + 2].setBottomPositionY(-31 + 186F);
        // Only this last fixed button is scaled, by 1.3.
        levelButtons[mainLevelNum + 2].setScale(1.3F);
        this.attachChild(levelButtons[mainLevelNum + 2]);
    }

    /**
     * Every one of the 16 slots is dereferenced, so initView must have filled each of them.
     */
    public void updateOpenLevel() {
        for (int i = 0, len = levelButtons.length; i < len; i++) {
            levelButtons[i].updateOpenLevel(levelOpen);
        }
    }

}
