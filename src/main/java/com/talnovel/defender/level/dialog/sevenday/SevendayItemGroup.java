/*
 * Draws one day's reward cell in an 85 by 115 group: frame, day label, reward icon, a grey shade
 * over the icon, reward text, the award count, and a hidden claimed mark. The item's flags, read
 * once in initView, set the cell's state. Today's cell and claimed cells drop the shade, and
 * claimed cells also show the mark.
 */
package com.talnovel.defender.level.dialog.sevenday;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerSprite;

public class SevendayItemGroup extends EntityGroup implements IConstant{
    
    private Vo_SevenDaysItem mVoSevenDaysItem;
    
    private PackerSprite currentIcon;   //静态光圈
    private PackerSprite dayIcon;   //第几天图标
    private PackerSprite propIcon; //图标
    private PackerSprite shadeIcon; //蒙层
    private NumberGroupStatic numProp; //图标数量
    private PackerAnimatedSprite hasGetIcon;    //完成标记
    

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this manager is set by the time initView uses it.
     */
    private VertexBufferObjectManager mVertexBufferObjectManager = getVertexBufferObjectManager();
    
    public SevendayItemGroup(float pX, float pY, Scene pScene,
            Vo_SevenDaysItem pVoSevenDaysItem) {
        super(pX, pY, 85, 115, pScene);
        mVoSevenDaysItem = pVoSevenDaysItem;
        initView();
    }
    
    private void initView(){
        
        //当前日期标识
        currentIcon = new PackerSprite("signin_frame", mVertexBufferObjectManager);
        this.attachChild(currentIcon);
        
        //第几天文字
        dayIcon = new PackerSprite(mVoSevenDaysItem.getmDayIconTextureRegionName(), mVertexBufferObjectManager);
        // Centred on the frame horizontally and placed 20 past the frame's y.
        dayIcon.setCentrePosition(currentIcon.getCentreX(), currentIcon.getY()+20);
        this.attachChild(dayIcon);
        
        //道具图标
        propIcon = new PackerSprite(mVoSevenDaysItem.getIconTextureRegionName(), mVertexBufferObjectManager);
        propIcon.setCentrePosition(currentIcon.getCentreX(), currentIcon.getCentreY());
        this.attachChild(propIcon);
        
        //灰色蒙层
        shadeIcon = new PackerSprite("signin_frame_black", mVertexBufferObjectManager);
        shadeIcon.setCentrePosition(currentIcon.getCentreX(), currentIcon.getCentreY());
        this.attachChild(shadeIcon);
        
        
        PackerSprite propTxt = new PackerSprite(0, 5, mVoSevenDaysItem.getmPropTextTextureRegionName(), mVertexBufferObjectManager);
        propTxt.setCentrePositionX(currentIcon.getCentreX());
        propTxt.setBottomPositionY(currentIcon.getBottomY()-19);
        this.attachChild(propTxt);
        
        // The x given here is replaced by setX below. The count ends up 9 left of the icon's x, at
        // the icon's getRightY.
        numProp = new NumberGroupStatic(propTxt.getRightX()-7, 0, "checkpoint_item_number", -2, getScene());
        numProp.setNum(mVoSevenDaysItem.getAwardNumber() + "");
        numProp.setX(propIcon.getX()-9);
        numProp.setY(propIcon.getRightY());
        this.attachChild(numProp);
        
        hasGetIcon = new PackerAnimatedSprite("checkpoint_item_ico_chose", mVertexBufferObjectManager);
        // Frame 1 of the mark is the one used; the mark stays hidden unless the item is claimed.
        hasGetIcon.setCurrentTileIndex(1);
        hasGetIcon.setPosition(propTxt.getRightX(), propTxt.getY());
        this.attachChild(hasGetIcon);
        hasGetIcon.setVisible(false);
        
        // Vo_SevenDays sets at most one of these flags per item, so a cell is either today's,
        // claimed, or shaded.
        if(mVoSevenDaysItem.isIsToday()){
            currentIcon.setVisible(true);
            shadeIcon.setVisible(false);
        }
        
        if(mVoSevenDaysItem.isIsAlready()){
            hasGetIcon.setVisible(true);
            shadeIcon.setVisible(false);
        }
    }
}
