/*
 * A cross mark shown briefly where a tower cannot be placed. show moves it to the given centre,
 * makes it opaque, and replaces any running modifiers with a 0.5 s wait followed by a 0.4 s fade
 * from alpha 1 to 0. When a modifier finish is reported to it through the listener interface, it
 * dismisses itself.
 */
package com.talnovel.defender.game.entity.select;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 不能建塔的时候屏幕显示叉号，与展示Group
 */
public class SelectForbidden extends DialogGroup implements IEntityModifier.IEntityModifierListener {

	public SelectForbidden(EntityGroup pParent) {
		super(pParent,0);
		initView();
		setWrapSize();
	}
	
	private void initView(){
		PackerSprite forbiddenSprite = new PackerSprite("forbidden", mVertexBufferObjectManager);
		attachChild(forbiddenSprite);
	}
	
	@Override
	public void show(float pCentreX,float pCentreY){
		setCentrePosition(pCentreX, pCentreY);
		super.show();
		setAlpha(1);
		// Clearing first means a second tap during the fade restarts the full 0.9 s cycle instead
		// of stacking two fades.
		clearEntityModifiers();
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(new DelayModifier(0.5f),new AlphaModifier(0.4f, 1, 0));
		registerEntityModifier(mSequenceEntityModifier);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false lets touches pass through the mark to whatever lies beneath.
		return false;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		dismiss();
	}

}
