/*
 * Builds the first map page: a background sprite and 14 LevelButtonGroup slots. Some buttons are
 * placed from the TMX coordinates for map "1" and two more are placed at fixed positions. The
 * whole page is then fitted to the camera height. updateOpenLevel passes the stored levelOpen to
 * every slot.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.LevelButtonGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * 地图1实体
 * 
 */
public class MapGroup_01 extends MapBaseGroup {

    /** 背景 **/
    private PackerSprite bg;

    /** 关卡按钮 **/
    private LevelButtonGroup[] levelButtons;

    public MapGroup_01(float pX, float pY, LevelScene pLevelScene) {
        super(pX, pY, 0, 0, pLevelScene);
        initView();
        // A camera taller than 640 only sets the page height to 640. A shorter one scales the page
        // from its top-left corner; for example, height 480 gives a scale of 0.75, and setSize
        // stores the scaled width and height.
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
        mTheme = 1;
        bg = new PackerSprite("checkpoint_bg1", mVertexBufferObjectManager);
        this.attachChild(bg);
        // setWrapSize runs while the background is the only child, before any button is attached.
        this.setWrapSize();

        mLevelNum = 14;
        levelButtons = new LevelButtonGroup[mLevelNum];

        parseTMXForCoordinate(mLevelNum, "1");

        // With levelTemp 0, slot i becomes level i + 1. mainLevelNum counts the slots whose x and
        // y are both positive.
        int levelTemp = 0;
        int mainLevelNum = 0;
        if (levelButtonXs.length != 0 && levelButtonYs.length != 0) {
            for (int i = 0, len = levelButtons.length; i < len; i++) {
                int level = i + 1 + levelTemp;
                if (levelButtonXs[i] > 0 && levelButtonYs[i] > 0) {
                    mainLevelNum++;
                    levelButtons[i] = new LevelButtonGroup(levelButtonXs[i], 0, mLevelScene, level,
                            levelOpen, mTheme, false);
                    // The button is built at y 0 and then moved so that its bottom sits at the TMX
                    // y.
                    levelButtons[i].setBottomPositionY(levelButtonYs[i]);
                    // The level 1 button is built and stored but attached only when
                    // DataUtil.getGuide returns true. Every other positioned button is always
                    // attached.
                    if(level != 1 || DataUtil.getGuide(getActivity())){
                    	this.attachChild(levelButtons[i]);
                    }
                }
            }
        }

        // The two fixed buttons, numbered 1 and 2, take the slots right after the count of
        // positioned buttons. So the positioned slots must be the leading ones, and that count
        // plus two must stay within 14.
        levelButtons[mainLevelNum] = new LevelButtonGroup(429F + 186F, 0, mLevelScene, 1, levelOpen,
                mTheme, true);
        levelButtons[mainLevelNum].setBottomPositionY(491F + 74F);
        this.attachChild(levelButtons[mainLevelNum]);

        levelButtons[mainLevelNum + 1] = new LevelButtonGroup(259F + 186F, 0, mLevelScene, 2,
                levelOpen, mTheme, true);
        levelButtons[mainLevelNum + 1].setBottomPositionY(521F + 74F);
        // Only the second fixed button is scaled, by 1.3.
        levelButtons[mainLevelNum + 1].setScale(1.3F);
        this.attachChild(levelButtons[mainLevelNum + 1]);
    }

    /**
     * Every slot is dereferenced, so initView must have filled all 14.
     */
    public void updateOpenLevel() {
        for (int i = 0, len = levelButtons.length; i < len; i++) {
            levelButtons[i].updateOpenLevel(levelOpen);
        }
    }

}
