/*
 * One entry in the tower picker: a button for a tower type, with its price drawn on it, enabled
 * only while the player's coins cover the price. The button reports clicks to the owning
 * SelectTowerGroup, which reads the type and price back from this group as the button's parent.
 */
package com.talnovel.defender.game.entity.select;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;

/**
 * 需要放在 塔的选择精灵上
 */
public class SelectButton extends PackerGroup {
	
	private int mTowerType;//类型
	private int mPrice = 0;//0表示默认
	private PackerButton mButton;
	private SelectTowerGroup mSelectTowerGroup;
	private NumberGroupStatic mPriceNum;
	
	public SelectButton(float pX, float pY,String pTextureRegionName,int pTowerType,int price,SelectTowerGroup pSelectTowerGroup) {
		// The group is created with size 0 and is resized by setWrapSize once the button is
		// attached.
		super(pX, pY, 0, 0, pSelectTowerGroup.getScene());
		mSelectTowerGroup = pSelectTowerGroup;
		mTowerType = pTowerType;
		mPrice = price;
		initView(pTextureRegionName,pSelectTowerGroup);
	}
	
	private void initView(String pTextureRegionName,SelectTowerGroup pSelectTowerGroup){
		mButton = new PackerButton(0, 0, pTextureRegionName, pSelectTowerGroup.getVertexBufferObjectManager(), pSelectTowerGroup);
		attachChild(mButton);
		// Starting disabled is overridden at once by updateButtonEnable at the end of initView,
		// which sets the state from the current coins.
		mButton.setEnabled(false);//默认禁用
		setWrapSize();
		
		// The price digits sit at x 26 with their vertical centre at 56 in the group's space,
		// added after setWrapSize so they do not change the wrapped size.
		mPriceNum = new NumberGroupStatic(26,0,"game_bottom_item_buy_number",-1,getScene());
		mPriceNum.setNum(""+mPrice);
		mPriceNum.setCentrePositionY(56);
		attachChild(mPriceNum);
		updateButtonEnable();
	}
	
	/**
	 * 更新按钮的可使用性
	 */
	public void updateButtonEnable(){
		// Enables the button when coins reach the price and disables it again when coins drop
		// below the price.
		if (mSelectTowerGroup.getScene().getVo_Player().getCoin() >= mPrice) {
			mButton.setEnabled(true);
		} else {
			mButton.setEnabled(false);
		}
	}

	public int getTowerType() {
		return mTowerType;
	}

	public int getPrice() {
		return mPrice;
	}
	
}
