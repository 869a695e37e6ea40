/*
 * A toast that brings a background sprite with a text sprite on it into the middle of the scene,
 * keeps it shown for a while, fades it out and then cancels itself. show() registers the entrance
 * modifier on mContentGroup. When that finishes, showModifierListener registers the fade, and when
 * the fade finishes cancelModifierListener calls cancel(). The chain only runs in that order
 * because each listener is handed to the modifier that comes before it.
 */
package com.talnovel.defender.common.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;

/** 自动消失的Toast*/
public class ToastSpriteDialog extends DialogGroup {

	/**
	 * Holds the sprites and carries every modifier, so the dialog group itself is never animated.
	 */
	private PackerGroup mContentGroup;
	
	private Scene mScene;
	
	public ToastSpriteDialog(EntityGroup pParent, String pTextureName) {
		super(pParent, -1.0f);
		
		setWidth(370);
		setHeight(68);
		mScene = pParent.getScene();
		mContentGroup = new PackerGroup(pParent.getScene());
		mContentGroup.setWidth(370);
		mContentGroup.setHeight(68);
		
		// The background is attached first, so the setWrapSize call just below sizes the group to
		// the background before the text sprite is added.
		PackerSprite bg = new PackerSprite("tips_bg", mVertexBufferObjectManager);
		bg.setCentrePosition(mContentGroup.getCentreX(), mContentGroup.getCentreY());
		mContentGroup.attachChild(bg);
		mContentGroup.setWrapSize();
		
		PackerSprite word = new PackerSprite(pTextureName, mVertexBufferObjectManager);
		word.setCentrePosition(bg.getCentreX(), bg.getCentreY());
		mContentGroup.attachChild(word);
		
		// Only X is centred here; Y is left to the MoveYModifier in show().
		mContentGroup.setCentrePositionX(mScene.getCentreX());
		
		attachChild(mContentGroup);
		setWrapSize();
	}
	
	/**
	 * This listener refers to cancelModifierListener inside a method body, so it is only read when
	 * the entrance ends, long after both fields are set.
	 */
	private IEntityModifier.IEntityModifierListener showModifierListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// The fade from alpha 1 to 0 starts only after the entrance group has finished.
			AlphaModifier step1 = new AlphaModifier(.3f, 1.0f, 0.0f);
			SequenceEntityModifier sem = new SequenceEntityModifier(cancelModifierListener, step1);
			mContentGroup.registerEntityModifier(sem);
		}
	};
	
	private IEntityModifier.IEntityModifierListener cancelModifierListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// The qualified this is needed to reach the dialog's cancel from inside the anonymous
			// listener.
			ToastSpriteDialog.this.cancel();
		}
	};
	
	
	@Override
	public void show() {
		// The content slides up by 70, e.g. with centreY 240 it moves from 310 to 240 over 0.3.
		MoveYModifier step1 = new MoveYModifier(.3f, mScene.getCentreY() + 70, mScene.getCentreY());
		AlphaModifier step2 = new AlphaModifier(.7f, 0.0f, 1.0f);
		// The three modifiers run side by side, and the 1.5 delay is the longest of them, so it
		// sets how long the toast stays fully shown before the fade begins.
		ParallelEntityModifier pem = new ParallelEntityModifier(showModifierListener, step1, step2, new DelayModifier(1.5f));
		mContentGroup.registerEntityModifier(pem);
		super.show();
	}
	
	@Override
	public void cancel() {
		super.cancel();
		
	}

}
