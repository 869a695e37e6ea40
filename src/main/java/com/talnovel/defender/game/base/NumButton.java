/*
 * A button with a number drawn over it. Every constructor passes into the full one, which stores
 * the number and the listener before initView builds the PackerButton and a NumberGroupStatic that
 * shows the number. After that, setNum and setNumPostion change only the number sprite.
 */
package com.talnovel.defender.game.base;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 有数字的按钮，见塔的最下面的按钮
 * 
 */
public class NumButton extends PackerGroup {
	
	/** 按钮*/
	private PackerButton mButton;
	
	/** 按钮上的数字 */
	private NumberGroupStatic mNumberSprite;
	
	/** 要显示的数字*/
	private int mNum = 0;
	
	/** 监控*/
	private ButtonSprite.OnClickListener mOnClickListener;
	
	public ButtonSprite.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public PackerButton getButton() {
		return mButton;
	}

	/**
	 * Only replaces the stored field; mButton got its listener in initView, and this setter does
	 * not pass the new one on.
	 */
	public void setOnClickListener(ButtonSprite.OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	public NumButton(float pX, float pY, String textureRegionName, int num,
			GameScene pGameScene, ButtonSprite.OnClickListener onClickListener) {
		super(pX, pY, 0, 0, pGameScene);
		this.mNum = num;
		// mNum and the listener must both be set before initView, because it reads them.
		this.mOnClickListener = onClickListener;
		initView(textureRegionName);
	}

	public NumButton(String textureRegionName, GameScene pGameScene,
			ButtonSprite.OnClickListener onClickListener) {
		this(0, 0, textureRegionName, 0, pGameScene, onClickListener);
	}

	public NumButton(String textureRegionName,int num, GameScene pGameScene,
			ButtonSprite.OnClickListener onClickListener) {
		this(0, 0, textureRegionName, num, pGameScene, onClickListener);
	}

	private void initView(String textureRegionName) {
		mButton = new PackerButton(0, 0, textureRegionName,
				getScene().getVertexBufferObjectManager(), mOnClickListener);
		attachChild(mButton);
		// The wrap happens before the number sprite is attached, so the group's size matches the
		// button alone.
		setWrapSize();
		mNumberSprite = new NumberGroupStatic(20, 44, "game_bottom_item_buy_number", 0, getScene());
		mNumberSprite.setNum("" + mNum);
		// This overrides the Y of 44 passed to the constructor, leaving the sprite centred at 46.
		mNumberSprite.setCentrePositionY(46);
		attachChild(mNumberSprite);
	}
	
	/**
	 * 设置数字
	 * @param number
	 */
	public void setNum(float number) {
		// Whole numbers are shown without a decimal part, matching the int formatting used in
		// initView.
		mNumberSprite.setNum(number == (int) number ? "" + (int) number : "" + number);
	}
	
	/**
	 * 设置数字的位置
	 * @param x
	 * @param y
	 */
	public void setNumPostion(float x, float y) {
		mNumberSprite.setPosition(x, y);
	}

}
