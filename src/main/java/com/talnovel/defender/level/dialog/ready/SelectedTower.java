/*
 * Turns a tower card into a tappable button for the ready group's chosen slots. A tap passes the
 * card back to TowerReadyGroup.resetSelectedTower so the slot can be swapped. The texture name is
 * read live from the card, while the type is copied once at construction.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;

/**
 * 
 * 说明：用于选中的塔，点击之后进行更换
 *
 */
public class SelectedTower extends PackerGroup implements
		ButtonSprite.OnClickListener {

	private TowerReadyGroup mTowerReadyGroup; // 父类
	private TowerCardGroup mTowerCardGroup;// 实体的卡片类
	private ScaleButtonSprite mTowerSprite; // 要显示的塔
	private int mTowerType;

	public SelectedTower(TowerReadyGroup pTowerReadyGroup,
			TowerCardGroup pTowerCardGroup) {
		super(pTowerReadyGroup.getScene());
		mTowerCardGroup = pTowerCardGroup;
		mTowerReadyGroup = pTowerReadyGroup;
		// Copied once, so a later setmTowerType on the card does not change this value.
		mTowerType = mTowerCardGroup.getmTowerType();
		init();
		setWrapSize();
	}

	private void init() {
		mTowerSprite = new ScaleButtonSprite(0, 0,
				mTowerCardGroup.getmTextureName(),
				mVertexBufferObjectManager, this);
		// Shows frame 1 of the card texture and sets a press scale of 0.98.
		mTowerSprite.setCurrentTileIndex(1);
		mTowerSprite.setScaleNum(0.98f);
		attachChild(mTowerSprite);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		mTowerReadyGroup.resetSelectedTower(mTowerCardGroup);
	}

	public String getmTowerTextureName() {
		return mTowerCardGroup.getmTextureName();
	}

	public int getmTowerType() {
		return mTowerType;
	}

	public ScaleButtonSprite getmTowerSprite() {
		return mTowerSprite;
	}

}
