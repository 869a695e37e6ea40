/*
 * Builds the second map page: a background and 14 button slots. Buttons from the TMX coordinates
 * for map "2" are numbered from level 13 upward, and three fixed buttons follow them. The page is
 * then fitted to the camera height. updateOpenLevel pushes the stored levelOpen to every slot.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 地图2实体
 * 
 */
public class MapGroup_02 extends MapBaseGroup {

    /** 背景 **/
    private PackerSprite bg;

    /** 关卡按钮 **/
    private LevelButtonGroup[] levelButtons;

    public MapGroup_02(float pX, float pY, LevelScene pLevelScene) {
        super(pX, pY, 0, 0, pLevelScene);
        initView();
        // Above 640 the height is clamped to 640. Otherwise the page scales from its top-left
        // corner by cameraHeight / 640; for example, 560 gives 0.875, and the scaled size is
        // stored.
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
        mTheme = 2;
        bg = new PackerSprite("checkpoint_bg2", mVertexBufferObjectManager);
        this.attachChild(bg);
        this.setWrapSize();

        mLevelNum = 14;
        levelButtons = new LevelButtonGroup[mLevelNum];

        parseTMXForCoordinate(mLevelNum, "2");

        // With levelTemp 12, slot 0 is level 13 and slot 3 is level 16. That is numerically one
        // past the 12 slots map 1 has left after its two fixed buttons.
        int levelTemp = 12;
        int mainLevelNum = 0;
        if (levelButtonXs.length != 0 && levelButtonYs.length != 0) {
            for (int i = 0, len = levelButtons.length; i < len; i++) {
                int level = i + 1 + levelTemp;
                if (levelButtonXs[i] > 0 && levelButtonYs[i] > 0) {
                    mainLevelNum++;
                    levelButtons[i] = new LevelButtonGroup(levelButtonXs[i], 0, mLevelScene, level,
                            levelOpen, mTheme, false);
                    levelButtons[i].setBottomPositionY(levelButtonYs[i]);
                    // Unlike the first map, every positioned button is attached here.
                    this.attachChild(levelButtons[i]);
                }
            }
        }

        // Fixed buttons 3 to 5 continue the 1 and 2 used on map 1. They fill slots mainLevelNum
        // through mainLevelNum + 2, so the positioned count plus three must fit in 14.
        levelButtons[mainLevelNum] = new LevelButtonGroup(83 + 186F, 0, mLevelScene, 3, levelOpen,
                mTheme, true);
        levelButtons[mainLevelNum].setBottomPositionY(347 + 126F);
        this.attachChild(levelButtons[mainLevelNum]);

        levelButtons[mainLevelNum + 1] = new LevelButtonGroup(113 + 186F, 0, mLevelScene, 4,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 1].setBottomPositionY(465 + 126F);
        this.attachChild(levelButtons[mainLevelNum + 1]);

        levelButtons[mainLevelNum + 2] = new LevelButtonGroup(273 + 186F, 0, mLevelScene, 5,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 2].setBottomPositionY(475 + 126F);
        // Only the last fixed button is enlarged, by 1.3.
        levelButtons[mainLevelNum + 2].setScale(1.3F);
        this.attachChild(levelButtons[mainLevelNum + 2]);
    }

    /**
     * Each of the 14 slots is dereferenced, so initView must have filled them all.
     */
    public void updateOpenLevel() {
        for (int i = 0, len = levelButtons.length; i < len; i++) {
            levelButtons[i].updateOpenLevel(levelOpen);
        }
    }
}
