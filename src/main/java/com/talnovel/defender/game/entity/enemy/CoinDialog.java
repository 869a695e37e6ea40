/*
 * Floating label for a coin gain. show() places the dialog and writes the amount into a
 * digit-sprite row over one of two backgrounds. It then runs a modifier that rises 53 pixels in
 * 0.5 s, waits 0.1 s and fades out over 0.2 s. This class is that sequence's listener, so the
 * dialog cancels itself when it finishes.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerSprite;

/** 显示金币数额的浮动提示 */
public class CoinDialog extends DialogGroup implements IEntityModifier.IEntityModifierListener {

	private PackerSprite aCoinIcon2;
	private PackerSprite aCoinIcon3;
	private NumberGroupStatic mNumBerSprice;

	public CoinDialog(EntityGroup pParent) {
		super(pParent, 0);
		initView();
	}

	private void initView() {
		aCoinIcon2 = new PackerSprite("game_money_get_bg1", this.mVertexBufferObjectManager);
		this.attachChild(aCoinIcon2);
		aCoinIcon2.setDisplay(false);

		aCoinIcon3 = new PackerSprite("game_money_get_bg2", this.mVertexBufferObjectManager);
		this.attachChild(aCoinIcon3);
		aCoinIcon3.setDisplay(false);

		// Wrapping the group to its children first gives it the width used to centre the first
		// background.
		this.setWrapSize();
		aCoinIcon2.setCentrePositionX(this.getCentreX());

		mNumBerSprice = new NumberGroupStatic(46.0f, 7.0f, "game_money_get_number", -4, this.getScene());
		this.attachChild(mNumBerSprice);
	}

	public void show(float pCenterX, float pCenterY, int pPrice) {
		super.show(pCenterX, pCenterY);
		mNumBerSprice.setNum(pPrice + "");
		// Amounts below 100 use the first background, with the digits centred 49 px from its left
		// edge. Amounts of 100 or more use the second background and a 53 px offset.
		if (pPrice < 100) {
			aCoinIcon2.setDisplay(true);
			mNumBerSprice.setCentrePositionX(aCoinIcon2.getX() + 49.0f);
		} else {
			aCoinIcon3.setDisplay(true);
			mNumBerSprice.setCentrePositionX(aCoinIcon3.getX() + 53.0f);
		}
		// Alpha is set back to 1 because the previous showing ended faded to 0.
		setAlpha(1);
		SequenceEntityModifier mSequenceEntityModifier;
		mSequenceEntityModifier = new SequenceEntityModifier(this, new MoveYModifier(0.5f, pCenterY, pCenterY - 53f), new DelayModifier(0.1f),
				new AlphaModifier(0.2f, 1, 0));
		registerEntityModifier(mSequenceEntityModifier);

	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// When the float-and-fade finishes, the dialog closes itself.
		cancel();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false means the floating label never consumes a touch.
		return false;
	}

}
