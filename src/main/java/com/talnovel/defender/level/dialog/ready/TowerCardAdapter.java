/*
 * Supplies a list with four tower card items built up front in the constructor. Only the first is
 * given real texture names; the other three get empty strings.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.Entity;
import com.talnovel.defender.basic.list.BaseAdapter;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;

import java.util.ArrayList;

public class TowerCardAdapter extends BaseAdapter{
	
	private int mCount=0;//卡片数量
	
	private  ArrayList<TowerCardItem> mTowerCardItems = new ArrayList<TowerCardItem>();

	public TowerCardAdapter(LevelScene pLevelScene) {

		TowerCardData cardItem1 = new TowerCardData("checkpoint_item_qtp","checkpoint_item_bgn", "checkpoint_item_fc");
	    TowerCardItem item1 = new  TowerCardItem(pLevelScene,cardItem1);
		TowerCardData cardItem2 = new TowerCardData("", "", "");
		TowerCardItem item2 = new  TowerCardItem(pLevelScene,cardItem2);
	    TowerCardData cardItem3 = new TowerCardData("", "", "");
	    TowerCardItem item3 = new  TowerCardItem(pLevelScene,cardItem3);
	    
		TowerCardData cardItem4 = new TowerCardData("", "", "");
		TowerCardItem item4 = new  TowerCardItem(pLevelScene,cardItem4);

		mTowerCardItems.add(item1);
		mTowerCardItems.add(item2);
		mTowerCardItems.add(item3);
		mTowerCardItems.add(item4);
		// Fixed at 4 here, so getCount does not follow any later change to the list.
		mCount = mTowerCardItems.size();
	}
	

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Entity getEntity(int position, Entity convertEntity) {
		// convertEntity is ignored and the prebuilt item is returned, so the same instance comes
		// back for a given position. A position outside 0 to 3 throws IndexOutOfBoundsException.
		TowerCardItem entity=mTowerCardItems.get(position);
		return entity;
	}

}
