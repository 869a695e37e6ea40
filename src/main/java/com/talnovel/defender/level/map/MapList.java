/*
 * Lays the five map pages out in one row from left to right. Each page's x comes from the previous
 * page's getRightX, so the pages must be built in order, each fully sized before the next is
 * placed. updateOpenLevel forwards to all five pages.
 */
package com.talnovel.defender.level.map;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * Comment:地图从左到右展示
 * 
 */
public class MapList extends PackerGroup {

    /** 间距 **/
    private static final float GAP = -1F;

    /** 5个地图界面 **/
    private MapGroup_01 mapGroup_01;
    private MapGroup_02 mapGroup_02;
    private MapGroup_03 mapGroup_03;
    private MapGroup_04 mapGroup_04;
    private MapGroup_05 mapGroup_05;

    private LevelScene mLevelScene;

    /**
     * initView adds only mapGroup_01, so this list holds one element.
     */
    private SmartList<MapBaseGroup> mapGroups;

    public SmartList<MapBaseGroup> getMapGroups() {
        return mapGroups;
    }

    public MapList(LevelScene pLevelScene) {
        super(pLevelScene);
        mLevelScene = pLevelScene;
        // The group registers itself before its pages exist. Each page's constructor also calls
        // setmMapBaseGroup, so that call happens five times, the last time with map 5.
        mLevelScene.setmMapList(this);
        mapGroups = new SmartList<MapBaseGroup>();
        initView();
        // The size is wrapped only after all five pages are attached.
        setWrapSize();
    }

    private void initView() {
        mapGroup_01 = new MapGroup_01(0, 0, mLevelScene);
        this.attachChild(mapGroup_01);

        // GAP is -1, so each page starts one unit left of the previous page's getRightX and
        // neighbouring pages overlap by one unit.
        mapGroup_02 = new MapGroup_02(mapGroup_01.getRightX() + GAP, 0, mLevelScene);
        this.attachChild(mapGroup_02);

        mapGroup_03 = new MapGroup_03(mapGroup_02.getRightX() + GAP, 0, mLevelScene);
        this.attachChild(mapGroup_03);

        mapGroup_04 = new MapGroup_04(mapGroup_03.getRightX() + GAP, 0, mLevelScene);
        this.attachChild(mapGroup_04);

        mapGroup_05 = new MapGroup_05(mapGroup_04.getRightX() + GAP, 0, mLevelScene);
        this.attachChild(mapGroup_05);

        mapGroups.add(mapGroup_01);
    }

    public void updateOpenLevel() {
        mapGroup_01.updateOpenLevel();
        mapGroup_02.updateOpenLevel();
        mapGroup_03.updateOpenLevel();
        mapGroup_04.updateOpenLevel();
        mapGroup_05.updateOpenLevel();
    }

}
