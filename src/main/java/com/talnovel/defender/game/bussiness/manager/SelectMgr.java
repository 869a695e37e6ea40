/*
 * Shows and hides the tower picker for one grid cell. show highlights the cell, builds a
 * SelectTowerGroup from the player's selectable tower types and places it beside the cell so it
 * stays on screen. cancel undoes this. isShow records whether a picker is open, so repeated cancel
 * calls do nothing.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.select.SelectTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

import java.util.List;

/**
 * 选择塔管理
 */
public class SelectMgr implements GameConstant {

    /**
     * Picker built by the latest show call; cancel sets it to null, so the getter returns null
     * when no picker is open.
     */
    private SelectTowerGroup mSelectTowerGroup;
    /**
     * Cell being offered a tower; kept so cancel can clear its highlight.
     */
    private GridSprite mCurrentGridSprite;
    private boolean isShow;

    private GameScene mGameScene;

    public SelectMgr(GameScene pGameScene){
        isShow = false;
        mGameScene = pGameScene;
    }

    /**
     * Creates a new picker on every call and positions it from the cell's centre and edges
     * relative to pParent's size.
     */
    public void show(GridSprite pGridSprite,PackerGroup pParent){
        isShow = true;

        mCurrentGridSprite = pGridSprite;
        mCurrentGridSprite.show(true);

        List<Integer> aSelectTowerTypes = mGameScene.getVo_Player().getSelectTowerTypes();
        mSelectTowerGroup = new SelectTowerGroup(pGridSprite,pParent,mGameScene);
        mSelectTowerGroup.showSelectTower(aSelectTowerTypes);

        float aTowerCenterX = pGridSprite.getCentreX();
        float aTowerCenterY = pGridSprite.getCentreY();
        // A cell whose centre is at or below half of pParent's height gets the picker above it,
        // with its bottom 30 units above the centre; otherwise the picker's top sits 30 units
        // below the centre.
        if(aTowerCenterY >= pParent.getHeightHalf()){
            //宝塔再下半屏，塔选择框在上面显示
            mSelectTowerGroup.setBottomPositionY(aTowerCenterY - 30.0F);
        }else{
            //宝塔再上半屏，塔选择框在下面显示
            mSelectTowerGroup.setY(aTowerCenterY + 30.0F);
        }

        //判断左右边界
        if(pGridSprite.getX() < 120.0F){
            //向左偏移
            mSelectTowerGroup.setX(pGridSprite.getX());
        }else if(pGridSprite.getRightX() > (pParent.getWidth() - 120.0F)){
            //向右偏移
            mSelectTowerGroup.setRightPositionX(pGridSprite.getRightX());
        }else{
            // Example: a cell with x = 80 is under 120, so the picker's left edge matches the
            // cell's left edge; a cell closer than 120 to the right edge gets the picker's right
            // edge matched instead; any other cell gets a centred picker.
            mSelectTowerGroup.setCentrePositionX(aTowerCenterX);
        }
    }

    /**
     * Clears the cell highlight and the picker in that order, then drops both references so a
     * later show starts fresh.
     */
    public void cancel(){
        if(isShow){
            isShow = false;
            if(mCurrentGridSprite != null){
                mCurrentGridSprite.show(false);
                mCurrentGridSprite = null;
            }

            if(mSelectTowerGroup != null){
                mSelectTowerGroup.cancel();
                mSelectTowerGroup = null;
            }
        }
    }

    public SelectTowerGroup getSelectTowerGroup() {
        return mSelectTowerGroup;
    }

    public boolean isShow() {
        return isShow;
    }
}
