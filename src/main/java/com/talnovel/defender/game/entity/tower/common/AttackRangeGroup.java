/*
 * Shows a tower's attack range circle as a popup dialog, with an upgrade button above it and a
 * sell button below. The constructor builds the range sprite and all four buttons but attaches
 * only the sell button. show calls onUpdateLevel to attach the upgrade button that matches the
 * tower level, scales the circle up to the tower's attack radius in a short animation, then places
 * the buttons and enables the upgrade button against the player's coins. Clicks spend or refund
 * coins through the scene's player data and refresh the gold bar; every click then asks the fight
 * group to cancel this group, and cancel closes the dialog once the circle has shrunk.
 */
package com.talnovel.defender.game.entity.tower.common;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.base.NumButton;
import com.talnovel.defender.game.entity.common.IUpdateLevel;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Tower;

public class AttackRangeGroup extends DialogGroup implements
		ButtonSprite.OnClickListener, GameConstant, IUpdateLevel{

	public PackerSprite mCurrentRange;
	// 升级按钮
	public NumButton  btnUpgradeTwoGrade,btnUpgradeThreeGrade;
	// 升至满级按钮
	public PackerButton upgradeMax;
	// 卖出按钮
	public NumButton btnSell;
	
	private GameScene mGameScene;
	private Vo_Tower mVo_Tower;
	
	// 攻击范围圈的素材半径（用于缩放到真实攻击半径）
	private float mReally_radius;
	// 按钮默认间距
	private float offset = 79;
	private BaseTower mTower;
	/**
	 * Ratio of the tower's attack radius to the sprite's own radius, set in show and reused by
	 * cancel so the shrink starts from the same size.
	 */
	private float mScale;
	/**
	 * Upgrade button currently attached; onUpdateLevel swaps it, and it stays null until the first
	 * call with level 1, 2 or 3.
	 */
	private IEntity mCuttentUpgradeGradeBtn;
	
	/**
	 * 范围弹射组构造器
	 * 
	 * @param pParent
	 * @param pTower
	 * @param pScene
	 */
	public AttackRangeGroup(PackerGroup pParent, ITower pTower, GameScene pScene) {
		super(pParent, 0);
		setSize(60, 60);
		// The cast requires the tower passed in to be a BaseTower; any other ITower throws a
		// ClassCastException here.
		mTower = (BaseTower) pTower;
		mGameScene = pScene;
		// The button prices shown are the values read from this tower data when initView builds
		// the buttons.
		mVo_Tower = mTower.getVo_Tower();
		initView();
	}

	private void initView() {
		mCurrentRange = new PackerSprite(0, 0, "game_range",
				mVertexBufferObjectManager);
		mReally_radius = mCurrentRange.getWidth() * 0.5f;
		mCurrentRange.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mCurrentRange);
		
		// 二阶段塔升级按钮
		btnUpgradeTwoGrade = new NumButton(0, -offset,
				"game_bottom_item_levelup",(int)mVo_Tower.getNeedPrice(),
				mGameScene, this);
		btnUpgradeTwoGrade.setCentrePositionX(getWidthHalf());
		btnUpgradeTwoGrade.setScale(0.93f);
		btnUpgradeTwoGrade.setNumPostion(27, 49);
		// Starts disabled; updateButtonEnable sets the real state from the coin balance each time
		// the group is shown.
		btnUpgradeTwoGrade.getButton().setEnabled(false);
		
		// 三阶段塔升级按钮
		btnUpgradeThreeGrade = new NumButton(btnUpgradeTwoGrade.getX(), btnUpgradeTwoGrade.getY(),
				"game_bottom_item_levelup",(int)mVo_Tower.getNeedPrice(),
				mGameScene, this);
		// The three-grade and max buttons take the two-grade button's position, and
		// updateButtonPosition copies it again, so whichever one onUpdateLevel attaches appears in
		// the same place.
		btnUpgradeThreeGrade.setScale(0.93f);
		btnUpgradeThreeGrade.setNumPostion(27, 49);
		btnUpgradeThreeGrade.getButton().setEnabled(false);
		
		// 升到满级按钮
		upgradeMax  = new PackerButton(btnUpgradeTwoGrade.getX(), btnUpgradeTwoGrade.getY(),
				"game_bottom_item_toplevel", mVertexBufferObjectManager, this);
		
		// 卖出按钮
		btnSell = new NumButton(0, 0, 
				"sell_tower",(int)mVo_Tower.getSellPrice(),mGameScene, this);
		btnSell.setCentrePositionX(getWidthHalf());
		// The bottom edge goes 0.9 × offset (about 71) past the group's height, opposite the
		// upgrade button, which sits offset above.
		btnSell.setBottomPositionY(getHeight() + offset * 0.9f);
		btnSell.setScale(0.93f);
		btnSell.setNumPostion(27, 49);
		// Only the sell button is attached here; the upgrade button is attached later by
		// onUpdateLevel.
		attachChild(btnSell);
	}
	
	/**
	 * 显示范围弹射组
	 * @param pCenterX 中点X坐标
	 * @param pCenterY 中点Y坐标
	 * @param pLevel 塔的等级
	 */
	public void show(float pCenterX, float pCenterY, int pLevel) {
		// The level is applied first, so the matching upgrade button is already attached when
		// positions and the enabled state are set below.
		onUpdateLevel(pLevel);
		setCentrePosition(pCenterX, pCenterY);
		// E.g. an attack radius of 150 with a 100-wide sprite (radius 50) gives a scale of 3, so
		// the circle grows from 0.6 to 3 in 0.05 seconds.
		mScale = mVo_Tower.getAttackRadius() / mReally_radius;
		mCurrentRange.setScale(mScale * 0.2f);
		ScaleModifier step1 = new ScaleModifier(0.05f,
				mScale * 0.2f, 1.0f * mScale);
		mCurrentRange.registerEntityModifier(step1);
		super.show();
		// 检查按钮位置
		updateButtonPosition();
		// 查看升级按钮是否可用
		updateButtonEnable();
    }
	
	/**
	 * 取消显示
	 */
	@Override
	public void cancel() {
		// Plays the show animation in reverse, from full scale down to 0.2 in 0.05 seconds; the
		// dialog stays visible until this shrink finishes.
		ScaleModifier step1 = new ScaleModifier(0.05f, 
				1.0f * mScale, 0.2f * mScale,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
						// The qualified super call reaches DialogGroup.cancel from inside the
						// listener; a plain cancel() here would run this override again and
						// restart the shrink.
						AttackRangeGroup.super.cancel();
					}
				});
		mCurrentRange.registerEntityModifier(step1);
	}
	
	/**
	 * 查看与塔的升级等级配套的升级按钮
	 */
	@Override
	public void onUpdateLevel(int pTowerLevel) {
		// Detaches the earlier button so that a level change never leaves two upgrade buttons
		// attached; the hasParent check skips a button that is not attached.
		if(mCuttentUpgradeGradeBtn != null && mCuttentUpgradeGradeBtn.hasParent()){
			detachChild(mCuttentUpgradeGradeBtn);
		}
		// 根据塔的等级选择显示的升级按钮
		switch (pTowerLevel) {
		case 1:
			mCuttentUpgradeGradeBtn = btnUpgradeTwoGrade;
			break;
		case 2:
			mCuttentUpgradeGradeBtn = btnUpgradeThreeGrade;
			break;
		case 3:
			mCuttentUpgradeGradeBtn = upgradeMax;
			break;

		// Any other level keeps the earlier choice, which was just detached and is attached again
		// below.
		default:
			break;
		}
		if(mCuttentUpgradeGradeBtn != null){
			attachChild(mCuttentUpgradeGradeBtn);
		}
	}
	
	/**
	 * 更新“升级”按钮的可点击状态
	 */
	public void updateButtonEnable() {
		// Buttons start disabled; here they are enabled or disabled by the current coin balance. The
		// PackerButton for max level is never a NumButton, so it is left untouched.
		if(mCuttentUpgradeGradeBtn != null
				&& mCuttentUpgradeGradeBtn instanceof NumButton){
			((NumButton)mCuttentUpgradeGradeBtn).getButton().setEnabled(mGameScene.getVo_Player().getCoin() >=
				(int)mVo_Tower.getNeedPrice());
		}
	}
	
	/**
	 * Moves buttons only when the group is near a screen edge: with no room above, the upgrade
	 * buttons go beside the circle at mid-height; with no room below, the sell button does. E.g.
	 * tem is 89, so a group at y 50 fails 50 - 89 >= 0 and its upgrade button moves to the side.
	 */
	private void updateButtonPosition() {
		float tem = offset + 10;// 热区加了10px
		// 算出提示界面上方有没有足够空间来显示按钮
		if (getY() - tem < 0) {
			// 右侧空间不足时按钮放在左边
			if (getRightX() + tem > getDialogParent().getWidth()) {
				btnUpgradeTwoGrade.setX(getWidthHalf() - tem);
			} else {
				btnUpgradeTwoGrade.setRightPositionX(getWidthHalf() + tem);
			}
			btnUpgradeTwoGrade.setCentrePositionY(getHeightHalf());
			// The other two upgrade buttons copy this position, so whichever one is attached shows
			// in the same place.
			btnUpgradeThreeGrade.setPosition(btnUpgradeTwoGrade);
			upgradeMax.setPosition(btnUpgradeTwoGrade);
		} else if (getBottomY() + tem > getDialogParent().getHeight()) {
			if (getRightX() + tem > getDialogParent().getWidth()) {
				btnSell.setX(getWidthHalf() - tem);
			} else {
				btnSell.setRightPositionX(getWidthHalf() + tem);
			}
			btnSell.setCentrePositionY(getHeightHalf());
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reports every touch on the group's own area as not handled.
		return false;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Buttons are matched by identity: each NumButton is compared through its inner
		// ButtonSprite, and the max button is compared directly because it is itself the clicked
		// sprite.
		if (pButtonSprite == btnUpgradeTwoGrade.getButton()) {
			// Coins are taken before the tower levels up, and the gold bar is then set from the
			// new balance.
			mGameScene.getVo_Player().addCoin(-(int)mVo_Tower.getNeedPrice());
				mTower.onUpdateLevel(2);
				mGameScene.getmUpBar().setGoldNum(mGameScene.getVo_Player().getCoin());
		} else if (pButtonSprite == btnUpgradeThreeGrade.getButton()) {
			mGameScene.getVo_Player().addCoin(-(int)mVo_Tower.getNeedPrice());
			mTower.onUpdateLevel(3);
			mGameScene.getmUpBar().setGoldNum(mGameScene.getVo_Player().getCoin());
		} else if (pButtonSprite == btnSell.getButton()) {
			// Selling removes the tower first, then refunds the sell price from the tower data
			// held by this group.
			mGameScene.getFightGroup().removeTower(mTower);
			mGameScene.getVo_Player().addCoin((int)mVo_Tower.getSellPrice());
			mGameScene.getmUpBar().setGoldNum(mGameScene.getVo_Player().getCoin());
		}else if(pButtonSprite == upgradeMax){
			
		}
		// Every click ends here, including the empty max-level branch, so any button press closes
		// the range group.
		mGameScene.getFightGroup().cancelAttackRangeGroup();
	}
}
