package com.talnovel.defender.menu.dialog.entity;

import com.kk.entity.modifier.MoveModifier;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.CutGroupReferenceSelf;

/**
 * One help page: it knows whether it is the page being shown and slides along x.
 */
public class HelpContentBase extends CutGroupReferenceSelf {

	private boolean mIsShow;

	public HelpContentBase(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	/**
	 * Slides the page from pFromX to pToX over pDuration seconds, keeping its y.
	 */
	public void moveToX(float pDuration, float pFromX, float pToX) {
		// The move starts at pFromX rather than the current x, and y is held at its value when
		// this is called.
		registerEntityModifier(new MoveModifier(pDuration, pFromX, pToX, getY(), getY()));
	}

	public boolean isShow() {
		return mIsShow;
	}

	public void setShow(boolean pIsShow) {
		mIsShow = pIsShow;
	}
}
