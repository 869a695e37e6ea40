/*
 * Shows one tower card: its picture, its diamond price as digits, a dark shade overlay and a
 * chosen tick. The ready group is read from the LevelScene before init(), because a type 1 card
 * asks that group to preview it while it is being built. At construction, types 1 and 2 are saved
 * as bought and their tick is set to tile 1. Type 1 also turns the shade on. Other dialogs read
 * the price, texture name, type and tick sprite through the getters.
 */
package com.talnovel.defender.level.dialog.ready;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * 
 * 说明：塔的卡片
 *
 */
public class TowerCardGroup extends PackerGroup {

	private String mTextureName;// 塔的纹理。对应checkpoint_item_qtp等
	private String mTowerPrice; // 塔的钱
	private NumberGroupStatic mTowerPriceTexture;//塔的钱的显示
	private int mTowerType; // 塔的分类 群体、减速、反伤

	private TowerReadyGroup mTowerReadyGroup;
	private LevelScene mLevelScene;

	// 选择标签
	private PackerAnimatedSprite mTowerCardSprite;//塔的卡片
	private PackerSprite mTowerSelectShade; // 塔的选择阴影，默认不显示
	private PackerAnimatedSprite mTowerSelect; // 塔的选择标签，0为未选择，1为已选择

	public TowerCardGroup(LevelScene pLevelScene, String pTextureName,String pPrice,int pTowerType) {
		super(pLevelScene);
		this.mLevelScene = pLevelScene;
		this.mTextureName = pTextureName;
		this.mTowerPrice = pPrice;
		this.mTowerType = pTowerType;
		// Must be set on the scene before a type 1 card is built, or the call to
		// showSelectedTowerPice in init() fails.
		mTowerReadyGroup = mLevelScene.getmTowerRreadyGroup();
		init();
		setWrapSize();
	}


	/**
	 *    
	 * 功能：初始化
	 */
	private void init() {
		// 卡片总背景
		mTowerCardSprite = new PackerAnimatedSprite(mTextureName,
				mVertexBufferObjectManager);
		attachChild(mTowerCardSprite);

		// 钻石数量
		mTowerPriceTexture = new NumberGroupStatic("checkpoint_item_number",mLevelScene);
		mTowerPriceTexture.setNum(mTowerPrice);
		
		mTowerPriceTexture.setCentrePositionX(mTowerCardSprite.getCentreX());
		mTowerPriceTexture.setBottomPositionY(mTowerCardSprite.getBottomY()-23);
		attachChild(mTowerPriceTexture);

		// 选择阴影
		mTowerSelectShade = new PackerSprite("checkpoint_item_frame_black",mVertexBufferObjectManager);
		// Placed at the card sprite's position so it covers the card exactly.
		mTowerSelectShade.setPosition(mTowerCardSprite);
		mTowerSelectShade.setDisplay(false);
		attachChild(mTowerSelectShade);

		// 选择标签
		mTowerSelect = new PackerAnimatedSprite("checkpoint_item_ico_chose",mVertexBufferObjectManager);
		mTowerSelect.setRightPositionX(mTowerCardSprite.getRightX()-7);
		mTowerSelect.setBottomPositionY(mTowerCardSprite.getBottomY()-13);
		attachChild(mTowerSelect);
		
		//保存状态/已售状态
		if(mTowerType == 1 || mTowerType == 2){
			DataUtil.setIsAlreadyBuyTowerStatic(getActivity(), mTextureName, true);
			mTowerSelect.setCurrentTileIndex(1);
		}
		//开始默认显示阴影
		if(mTowerType == 1){
			setShade(true);
			mTowerReadyGroup.showSelectedTowerPice(this);
		}	


	}
	
	/**
	 * Toggles the shade overlay's display to match the flag.
	 */
	public void setShade(boolean pIsShowShade){
		if(pIsShowShade)
			mTowerSelectShade.setDisplay(true);
		else 
			mTowerSelectShade.setDisplay(false);
	}

	public void setSelect(boolean pIsSelect) {

	}

	public String getmTowerPrice() {
		return mTowerPrice;
	}

	public PackerAnimatedSprite getmTowerSelect() {
		return mTowerSelect;
	}

	public String getmTextureName() {
		return mTextureName;
	}


	public int getmTowerType() {
		return mTowerType;
	}


	/**
	 * Only changes the stored type; the bought, tick and preview choices made in init() are not
	 * redone.
	 */
	public void setmTowerType(int mTowerType) {
		this.mTowerType = mTowerType;
	}

}
