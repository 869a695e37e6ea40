/*
 * Builds the third map page: a background and 14 button slots. Buttons placed from the TMX
 * coordinates for map "3" are numbered from level 24, and three fixed buttons numbered 6 to 8
 * follow them. The page is then fitted to the camera height. getLevelButtons exposes the slot
 * array, and updateOpenLevel passes levelOpen to every slot.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 地图3实体
 * 
 */
public class MapGroup_03 extends MapBaseGroup {

    /** 背景 **/
    private PackerSprite bg;

    /** 关卡按钮 **/
    private LevelButtonGroup[] levelButtons;

    public MapGroup_03(float pX, float pY, LevelScene pLevelScene) {
        super(pX, pY, 0, 0, pLevelScene);
        initView();
        // Above 640 only the height is clamped to 640. Otherwise the page scales from its top-left
        // corner, for example 480 / 640 = 0.75, and setSize takes the scaled dimensions.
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
        mTheme = 3;
        bg = new PackerSprite("checkpoint_bg3", mVertexBufferObjectManager);
        this.attachChild(bg);
        this.setWrapSize();

        mLevelNum = 14;
        levelButtons = new LevelButtonGroup[mLevelNum];

        parseTMXForCoordinate(mLevelNum, "3");

        // With levelTemp 23, slot 0 is level 24. That is numerically 12 plus the 11 slots map 2
        // leaves after its three fixed buttons.
        int levelTemp = 23;
        int mainLevelNum = 0;
        if (levelButtonXs.length != 0 && levelButtonYs.length != 0) {
            for (int i = 0, len = levelButtons.length; i < len; i++) {
                int level = i + 1 + levelTemp;
                // A slot counts only when both coordinates are positive. Any other slot is skipped
                // and left without a button.
                if (levelButtonXs[i] > 0 && levelButtonYs[i] > 0) {
                    mainLevelNum++;
                    levelButtons[i] = new LevelButtonGroup(levelButtonXs[i], 0, mLevelScene, level,
                            levelOpen, mTheme, false);
                    levelButtons[i].setBottomPositionY(levelButtonYs[i]);
                    this.attachChild(levelButtons[i]);
                }
            }
        }

        // The fixed buttons take slots mainLevelNum to mainLevelNum + 2. They assume the
        // positioned slots are the leading ones and that the count plus three fits in 14.
        levelButtons[mainLevelNum] = new LevelButtonGroup(22F + 186F, 0F, mLevelScene, 6, levelOpen,
                mTheme, true);
        levelButtons[mainLevelNum].setBottomPositionY(130F + 127F);
        this.attachChild(levelButtons[mainLevelNum]);

        levelButtons[mainLevelNum + 1] = new LevelButtonGroup(147F + 186F, 0F, mLevelScene, 7,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 1].setBottomPositionY(160F + 127F);
        this.attachChild(levelButtons[mainLevelNum + 1]);

        levelButtons[mainLevelNum + 2] = new LevelButtonGroup(258F + 186F, 0F, mLevelScene, 8,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 2].setBottomPositionY(224F + 127F);
        // Only the third fixed button, number 8, is scaled by 1.3.
        levelButtons[mainLevelNum + 2].setScale(1.3F);
        this.attachChild(levelButtons[mainLevelNum + 2]);
    }

    /**
     * Every slot is dereferenced, so all 14 must hold a button.
     */
    public void updateOpenLevel() {
        for (int i = 0, len = levelButtons.length; i < len; i++) {
            levelButtons[i].updateOpenLevel(levelOpen);
        }
    }

    /**
     * Returns the field's own array, so changes made by a caller show up in this page's slots.
     */
    public LevelButtonGroup[] getLevelButtons() {
        return levelButtons;
    }

}
