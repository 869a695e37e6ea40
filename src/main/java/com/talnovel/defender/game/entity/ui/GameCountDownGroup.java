/*
 * Countdown dialog that steps an animated number sprite from frame 3 down to frame 0, one frame
 * per scale-and-hold animation. show() starts the first step, and each finished sequence reports
 * back to this object. At frames above 0 it moves to the next frame and registers a fresh
 * sequence. At frame 0 it hides and cancels the dialog and calls the optional listener.
 */
package com.talnovel.defender.game.entity.ui;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.res.AudRes;

/**
 * 游戏开始倒计时
 * 
 */
public class GameCountDownGroup extends DialogGroup implements
		IEntityModifier.IEntityModifierListener {

	private IOnGameCountDownGroupListener mOnGameCountDownGroupListener;
	private AnimatedSprite mNumberSprite;

	public GameCountDownGroup(EntityGroup pParent) {
		super(pParent, 0f);
		mNumberSprite = new AnimatedSprite(0, 0, "game_count_down", getVertexBufferObjectManager());
		mNumberSprite.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mNumberSprite);
		
		// Hidden until show(), which also resets scale and frame so every run starts again from
		// frame 3.
		setVisible(false);
	}

	@Override
	public void show() {

		mNumberSprite.setScale(0.3f);
		mNumberSprite.setCurrentTileIndex(3);
		mNumberSprite.registerEntityModifier(getNumberEntityModifier());

		setVisible(true);
		super.show();
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}
	
	private IEntityModifier getNumberEntityModifier(){
		// Each step grows the number from 0.3 to full size over 0.25 s, then holds for 0.9 s, so
		// one step lasts 1.15 s and frames 3, 2, 1, 0 take about 4.6 s in all.
		return new SequenceEntityModifier(this, new ScaleModifier(0.25f, 0.3f, 1f), new DelayModifier(0.9f));
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		//播放音效
		if (mNumberSprite.getCurrentTileIndex() > 0) {
			AudRes.playSound("mfx/Items_CountDown.mp3");
		} else {
			AudRes.playSound("mfx/Items_GO.mp3");
		}
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		if (mNumberSprite.getCurrentTileIndex() > 0) {
			mNumberSprite.setCurrentTileIndex(mNumberSprite.getCurrentTileIndex() - 1);
			mNumberSprite.registerEntityModifier(getNumberEntityModifier());
		} else {
			setVisible(false);
			cancel();
			//通知调用者倒计时结束
			if (mOnGameCountDownGroupListener != null) {
				mOnGameCountDownGroupListener.onCountDownPlayEnd();
			}
		}
	}

	// // getter/setter
	public IOnGameCountDownGroupListener getOnGameCountDownGroupListener() {
		return mOnGameCountDownGroupListener;
	}

	public void setOnGameCountDownGroupListener(IOnGameCountDownGroupListener pOnGameCountDownGroupListener) {
		mOnGameCountDownGroupListener = pOnGameCountDownGroupListener;
	}

	// // inner interface
	public interface IOnGameCountDownGroupListener {
		/**
		 * 倒数播放结束
		 */
		public void onCountDownPlayEnd();
	}
}
