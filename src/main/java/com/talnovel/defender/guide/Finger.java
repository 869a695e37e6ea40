/*
 * Shows a guide hand sprite that either slides in a loop toward a target position or taps in place
 * by flipping between two frames. show starts one of the two motions and does nothing more while
 * the hand is already showing. cancel hides the hand, stops the tap timer and resets the frame, so
 * the next show starts from frame 0. The tap timer and the animation listener share isBoolean,
 * which pauses frame flipping while a sprite animation runs.
 */
package com.talnovel.defender.guide;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.MoveModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;

public class Finger extends PackerGroup implements ITimerCallback, AnimatedSprite.IAnimationListener{
	private PackerAnimatedSprite fingerSprite;
	//当前状态是否显示
	private boolean isShowing = false;
	/**
	 * Cleared in onAnimationStarted and set again in onAnimationFinished; while it is false,
	 * onTimePassed leaves the frame alone.
	 */
	private boolean isBoolean = true;
	
	/**
	 * Repeating 0.5 s timer that flips the frame on each tick, so one full tap cycle takes 1 s.
	 */
	private TimerHandler mTimerHandler = new TimerHandler(0.5f, true, this);
	
	public Finger(final float pX, final float pY, final Scene pScene) {
		super(pX, pY, 0f, 0f, pScene);
		initView();
		setWrapSize();
		setVisible(false);
	}
	
	private void initView(){
		fingerSprite = new PackerAnimatedSprite("game_guide_shou",  mVertexBufferObjectManager);
		attachChild(fingerSprite);
	}
	
	public void show(boolean pFlag, float pTargetBtnPositionX, float pTargetBtnPositionY) {
		// Runs on every call, even when the hand is already showing, so any running slide loop is
		// removed first.
		clearEntityModifiers();
		if(!isShowing){
			isShowing = true;
			setVisible(true);
			
			//如果为true，则表示手指是从左往右走的动画 ；如果为false，则表示手指是在原地动的
			if(!pFlag){
				registerUpdateHandler(mTimerHandler);
			}
			else{
			// Sequence 循环动作
			final MoveModifier step1 = new MoveModifier(1.7f, pTargetBtnPositionX - 155, pTargetBtnPositionX + 55, pTargetBtnPositionY + 409f, pTargetBtnPositionY + 127f);
			
			// One cycle is the 1.7 s slide from (x − 155, y + 409) to (x + 55, y + 127), then a
			// 0.7 s pause; for a target at (300, 200) the hand moves from (145, 609) to (355,
			// 327).
			SequenceEntityModifier sem = new SequenceEntityModifier(step1, new DelayModifier(0.7f));
			
			// 循环动画
			final LoopEntityModifier lem = new LoopEntityModifier(sem);
			registerEntityModifier(lem);
			}
		}
	}
	
	public void cancel(){
		isShowing = false;
		setVisible(false);
		// Removes only the tap timer; the slide loop registered by show is cleared on the next
		// call to show.
		unregisterUpdateHandler(mTimerHandler);
		fingerSprite.setCurrentTileIndex(0);
	}


	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		if(isBoolean){
			 // Only frames 0 and 1 are toggled; any other frame index is left as it is.
			 if(fingerSprite.getCurrentTileIndex() == 0) {
		            fingerSprite.setCurrentTileIndex(1);
		        } else if(fingerSprite.getCurrentTileIndex() == 1) {
		            fingerSprite.setCurrentTileIndex(0);
		        }
		}
	}


	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
		isBoolean = false;
	}


	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {}


	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {}


	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		isBoolean = true;
	}

}
