/*
 * Lays out one SevendayItemGroup per reward in a fixed 500 by 400 group. The first four cells sit
 * 111 apart at y 135; the last three sit at y 263, shifted right by 50 so they fall between the
 * upper ones.
 */
package com.talnovel.defender.level.dialog.sevenday;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;

import java.util.List;

public class SevenDaysGridGroup extends EntityGroup{
    public SevenDaysGridGroup(float pX, float pY, Scene pScene,
            List<Vo_SevenDaysItem> pVoSevenDaysItems) {
        super(pX, pY, 500, 400, pScene);
        
        // Items are read by position 0 to 6, so the list needs at least seven entries or get
        // throws IndexOutOfBoundsException. Entries past the seventh are not shown.
        SevendayItemGroup item1 = new SevendayItemGroup(52, 135, pScene,pVoSevenDaysItems.get(0));
        this.attachChild(item1);
        
        SevendayItemGroup item2 = new SevendayItemGroup(163, 135, pScene,pVoSevenDaysItems.get(1));
        this.attachChild(item2);
        
        SevendayItemGroup item3 = new SevendayItemGroup(274, 135, pScene,pVoSevenDaysItems.get(2));
        this.attachChild(item3);
        
        SevendayItemGroup item4 = new SevendayItemGroup(385, 135, pScene,pVoSevenDaysItems.get(3));
        this.attachChild(item4);
        
        SevendayItemGroup item5 = new SevendayItemGroup(102, 263, pScene,pVoSevenDaysItems.get(4));
        this.attachChild(item5);
        
        SevendayItemGroup item6 = new SevendayItemGroup(213, 263, pScene,pVoSevenDaysItems.get(5));
        this.attachChild(item6);
        
        SevendayItemGroup item7 = new SevendayItemGroup(324, 263, pScene,pVoSevenDaysItems.get(6));
        this.attachChild(item7);
        
        setWrapSize();
    }
}
