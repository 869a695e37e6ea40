/*
 * Builds one row of up to three tower cards over a shared long background sprite, placing each
 * card at the right edge of the previous one. The constructor stores the scene and its ready
 * group, then init creates a card for each non-empty texture name and may pass some bought cards
 * to the ready group. getTowerCardGroup finds and shades the card under a touch point, and
 * hideShade clears the shade on every card.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * 显示一行塔卡片（最多3张），共用一个背景条
 */
public class TowerCardItem extends PackerGroup
{
	private PackerSprite mStick;
	/**
	 * Holds only the cards actually created, in left-to-right order.
	 */
	private SmartList<TowerCardGroup> mTowerCardGroups;
	
	private LevelScene mLevelScene;
	private TowerCardData mTowerCardData;
	private TowerReadyGroup mTowerReadyGroup;
	
	
	public TowerCardItem(LevelScene pLevelScene, TowerCardData pTowerCardData)
	{
		super(pLevelScene);
		mLevelScene = pLevelScene;
		mTowerCardData = pTowerCardData;
		// Fetched before init because addTowerToGroup adds selected towers to this group.
		mTowerReadyGroup = mLevelScene.getmTowerRreadyGroup();
		
		init();
		// Called after init, so it runs once every child is attached.
		setWrapSize();
	}
	
	
	
	private void init()
	{
		mStick = new PackerSprite("checkpoint_item_bg_long", mVertexBufferObjectManager);
		this.attachChild(mStick);
		
		mTowerCardGroups = new SmartList<TowerCardGroup>();
		
		TowerCardGroup mTowerGroup1 = null;
		TowerCardGroup mTowerGroup2 = null;
		TowerCardGroup mTowerGroup3 = null;
		// A card slot is skipped when its texture name is the empty string.
		if(!"".equals(mTowerCardData.getmTextureName1()))
		{
			mTowerGroup1 = new TowerCardGroup(mLevelScene, 
					mTowerCardData.getmTowerCard1().getmTextureName(), 
					mTowerCardData.getmTowerCard1().getmTowerCardPrice(),
					mTowerCardData.getmTowerCard1().getmTowerCardType());
			this.attachChild(mTowerGroup1);
			mTowerCardGroups.add(mTowerGroup1);
		}
		if(!"".equals(mTowerCardData.getmTextureName2()))
		{
			mTowerGroup2 = new TowerCardGroup(mLevelScene, 
					mTowerCardData.getmTowerCard2().getmTextureName(), 
					mTowerCardData.getmTowerCard2().getmTowerCardPrice(),
					mTowerCardData.getmTowerCard2().getmTowerCardType());
			// Requires slot 1 to be filled whenever slot 2 is, since card 1 supplies this x
			// position.
			mTowerGroup2.setX(mTowerGroup1.getRightX());
			this.attachChild(mTowerGroup2);
			mTowerCardGroups.add(mTowerGroup2);
		}
		if(!"".equals(mTowerCardData.getmTextureName3()))
		{
			mTowerGroup3 = new TowerCardGroup(mLevelScene, 
					mTowerCardData.getmTowerCard3().getmTextureName(), 
					mTowerCardData.getmTowerCard3().getmTowerCardPrice(),
					mTowerCardData.getmTowerCard3().getmTowerCardType());
			// Likewise requires slot 2 to be filled whenever slot 3 is.
			mTowerGroup3.setX(mTowerGroup2.getRightX());
			this.attachChild(mTowerGroup3);
			mTowerCardGroups.add(mTowerGroup3);
		}
		
		addTowerToGroup();
	}
	
	/*隐藏遮罩*/
	public void hideShade()
	{
		for(int i = 0; i < mTowerCardGroups.size(); i++)
		{
			mTowerCardGroups.get(i).setShade(false);
		}
	}
	
	/**
	 * 返回触摸的塔组
	 */
	public TowerCardGroup getTowerCardGroup(float pX, float pY)
	{
		// Returns the first card containing the point and shades it as a side effect, or null when
		// no card matches.
		for(int i = 0; i < mTowerCardGroups.size(); i++)
		{
			if(mTowerCardGroups.get(i).contains(pX, pY))
			{
				mTowerCardGroups.get(i).setShade(true);
				return mTowerCardGroups.get(i);
			}
		}
		
		return null;
	}
	
	
	/**
	 * 添加角色方便管理
	 */
	private void addTowerToGroup()
	{
		for(int i = 0; i < mTowerCardGroups.size(); i++)
		{
			TowerCardGroup towerCardGroup = mTowerCardGroups.get(i);
			String textureName = towerCardGroup.getmTextureName();
			// Only towers already bought are considered.
			if(DataUtil.getIsAlreadyBuyTowerStatic(getActivity(), textureName))
			{
				// When the guide flag is false, the selection marker is hidden on each bought
				// card.
				if(DataUtil.getGuide(getActivity()) == false){
					towerCardGroup.getmTowerSelect().setDisplay(false);
				}else{
					// When the guide flag is true, types 1 and 2 go to the ready group only if
					// their select sprite shows tile 1, and other types have the marker hidden.
					if(towerCardGroup.getmTowerType() == 1 || towerCardGroup.getmTowerType() ==2){
						if(towerCardGroup.getmTowerSelect().getCurrentTileIndex() == 1)
							mTowerReadyGroup.addSelectTower(towerCardGroup);
					}else
						towerCardGroup.getmTowerSelect().setDisplay(false);
				}
			}
		}
	}
	
}
