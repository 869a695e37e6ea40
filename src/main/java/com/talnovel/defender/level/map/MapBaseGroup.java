/*
 * Shared base for the scrollable map pages. The first constructor creates a TMXParse and registers
 * the page with its LevelScene. Subclasses then call parseTMXForCoordinate to fill the parallel
 * coordinate arrays that position their level buttons. levelOpen is read once, when the page is
 * built.
 */
package com.talnovel.defender.level.map;

import com.kk.entity.scene.Scene;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.level.entity.TMXParse;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

import java.util.ArrayList;

/**
 * 地图界面基类
 * 
 */
public abstract class MapBaseGroup extends PackerGroup implements IConstant {

    // 当前开启了的关卡
	protected int levelOpen = DataUtil.getMainLevelOpen(getActivity());

    // 当前地图的关卡数
    protected int mLevelNum;

    // 当前章节
    protected int mTheme;

    /**
     * Parallel arrays: slot i holds the TMX x and y for the i-th button, and a slot left at 0
     * means no coordinate was read for it.
     */
    protected float[] levelButtonXs;
    protected float[] levelButtonYs;
    protected TMXParse mTmxParse;
    protected LevelScene mLevelScene;

    /**
     * Only this constructor creates mTmxParse and sets mLevelScene, so parseTMXForCoordinate needs
     * a group built through it.
     */
    public MapBaseGroup(float pX, float pY, float pWidth, float pHeight, LevelScene pLevelScene) {
        super(pX, pY, pWidth, pHeight, pLevelScene);
        mTmxParse = new TMXParse();
        mLevelScene = pLevelScene;
        mLevelScene.setmMapBaseGroup(this);
    }

    public MapBaseGroup(float pWidth, float pHeight, Scene pScene) {
        super(pWidth, pHeight, pScene);
    }

    public MapBaseGroup(LevelScene pLevelScene) {
        super(pLevelScene);
    }

    /**
     * 实现当前地图下所有关卡按钮的xy坐标解析
     * 
     * @param pLevelNum  当前地图下的关卡数量
     * @param pMapNum    当前的地图索引
     */
    protected void parseTMXForCoordinate(int pLevelNum, String pMapNum) {
        // Each array gets pLevelNum slots, all starting at 0. If the TMX yields fewer points, the
        // trailing slots stay 0; for example, 12 points for 14 slots leaves slots 12 and 13 at 0.
        levelButtonXs = new float[pLevelNum];
        levelButtonYs = new float[pLevelNum];
        mTmxParse.parseTMXForCoordinate(getActivity(), pMapNum);
        ArrayList<Integer> xList = mTmxParse.getXList();
        ArrayList<Integer> yList = mTmxParse.getYList();
        // X and Y are copied independently, and a null or empty list leaves that whole array at 0.
        if (xList != null && xList.size() != 0) {
            for (int i = 0; i < xList.size(); i++) {
                levelButtonXs[i] = xList.get(i);
            }
        }
        if (yList != null && yList.size() != 0) {
            for (int i = 0; i < yList.size(); i++) {
                levelButtonYs[i] = yList.get(i);
            }
        }
    }

    /**
     * 获得当前最新开启的关卡
     * 
     * @return
     */
    public int getLevelOpen() {
        return levelOpen;
    }

}
