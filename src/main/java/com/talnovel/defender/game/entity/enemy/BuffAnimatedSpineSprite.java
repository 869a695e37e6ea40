/*
 * Runs one buff on a monster as a Spine animation ticked by the TD update loop. setVo_Bullet
 * supplies the duration and per-tick damage. play() shows the animation and, for the bingBuff and
 * juchuita animations, changes the monster's speed scale. onTdUpdate counts elapsed time, damages
 * the monster every half second for the huobuff and duqita animations, and calls stop() when time
 * runs out.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.scene.Scene;
import com.kk.util.math.MathUtils;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.bussiness.handler.ITdUpdateHandler;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;

public class BuffAnimatedSpineSprite extends PackerAnimatedSpineSprite implements AnimationState.AnimationStateListener, ITdUpdateHandler {
	private IMonster mMonster;
	
	/**是否播放*/
	private boolean isPlaying = false;
	/**buff计时器*/
	private float mBuffTimerPassed;
	/**buff持续时间*/
	private float mBuffDuration;
	/**
	 * For huobuff and duqita this is the half-second damage timer, reset after each hit. For other
	 * animations it keeps growing toward mBuffDuration.
	 */
	private float mExcuteTime;
	private String mAnimName;
	private float mBuffHarm;
	private GameScene mGameScene;
	private Vo_Bullet mVo_Bullet;

	public BuffAnimatedSpineSprite(BaseMonster pMonster, String pAnimName, Scene pScene) {
		super(0, 0, pAnimName, pScene);
		mMonster = pMonster;
		mAnimName = pAnimName;
		this.setVisible(false);
	}

	public void play() {
		// The reset runs before the isPlaying check. So play() on a running buff only restarts its
		// duration timer and does not repeat the speed change.
		reset();
		if (!isPlaying) {
			isPlaying = true;
			setVisible(true);
			animate(true, null, this);
			if(mAnimName.equals("bingBuff_buff_bingdong_buff_bingdong")){
				mMonster.setSpeedScale(0.3f);
			}else if(mAnimName.equals("juchuita_buff_skeleton_buff")){
				// Rolls below 10 freeze the monster with speed scale 0. Any other roll stops the
				// buff at once, which also puts the speed scale back to 1.
				int random = MathUtils.random(1, 20);
				if(random < 10){
					mMonster.setSpeedScale(0f);
				}else{
					stop();
				}
			}
		}
	}

	/**
	 * A slowing or stunning buff that stops restores full speed; burn and poison, which never
	 * changed it, leave another buff's slow in place.
	 */
	public void stop() {
		isPlaying = false;
		stopAnimation();
		setVisible(false);
		reset();
		if(mAnimName.equals("bingBuff_buff_bingdong_buff_bingdong") || mAnimName.equals("juchuita_buff_skeleton_buff")){
			mMonster.setSpeedScale(1f);
		}
	}
	
	@Override
	public void reset() {
		mBuffTimerPassed = 0;
	}

	@Override
	public void event(int trackIndex, Event event) {
	}

	@Override
	public void start(int trackIndex) {
	}

	@Override
	public void end(int trackIndex) {
	}

	@Override
	public void frameCompleted(int trackIndex, int loopCount) {
	}

	@Override
	public void frameChanged(int trackIndex, int loopCount, float time) {
	}

	@Override
	public void frameIndexChanged(int trackIndex, int loopCount, int time) {
	}

	@Override
	public void frameStarted(int trackIndex, int loopCount) {
	}

	@Override
	public void onTdUpdate(int TimeId, float pSecondsElapsed) {
		// With a duration of zero or less, nothing here runs: no timer, no damage and no expiry.
		if (isPlaying && mBuffDuration > 0) {
			mBuffTimerPassed += pSecondsElapsed;
			if (mBuffTimerPassed >= mBuffDuration) {
				stop();
			}
			if(mAnimName.equals("huobuff_buff_huoshao_buff_huoshao")){
				mExcuteTime += pSecondsElapsed;
				// Example: huobuff at bullet level 2 with a 2-second duration deals 10 damage at
				// about 0.5, 1.0, 1.5 and 2.0 seconds, 40 in total. The last hit lands even though
				// stop() ran earlier in the same call.
				if(mExcuteTime >= .5f){
					mMonster.reduceHp(mBuffHarm);
					mExcuteTime = 0;
				}
			}else if(mAnimName.equals("duqita_buff_buff_buff")){
				mExcuteTime += pSecondsElapsed;
				if(mExcuteTime >= 0.5f){
					mMonster.reduceHp(mBuffHarm);
					mExcuteTime = 0;
				}
			}else{
				// For a slowing buff mExcuteTime counts up toward mBuffDuration; burn and poison
				// advanced it above as their damage timer.
				mExcuteTime += pSecondsElapsed;
			}
			// A second expiry path for buffs that lowered the monster's speed, measured with
			// mExcuteTime rather than mBuffTimerPassed.
			if(mMonster.getSpeedScale() < 1 && mExcuteTime >= mBuffDuration){
				stop();
				mExcuteTime = 0;
			}
		}
	}
	
	public void setVo_Bullet(Vo_Bullet pVo_Bullet){
		mVo_Bullet = pVo_Bullet;
		// The duration is taken from the bullet on every call. Damage is set only for levels 1 to
		// 4; any other level keeps the previous mBuffHarm, which starts at 0.
		mBuffDuration = pVo_Bullet.getBuffDuration();
		if(mAnimName.equals("huobuff_buff_huoshao_buff_huoshao")){
			if(mVo_Bullet.getLevel() == 1){
				mBuffHarm = 5;
			}else if(mVo_Bullet.getLevel() == 2){
				mBuffHarm = 10;
			}else if(mVo_Bullet.getLevel() == 3){
				mBuffHarm = 15;
			}else if(mVo_Bullet.getLevel() == 4){
				mBuffHarm = 20;
			}
		}else if(mAnimName.equals("duqita_buff_buff_buff")){
			if(mVo_Bullet.getLevel() == 1){
				mBuffHarm = 10;
			}else if(mVo_Bullet.getLevel() == 2){
				mBuffHarm = 15;
			}else if(mVo_Bullet.getLevel() == 3){
				mBuffHarm = 20;
			}else if(mVo_Bullet.getLevel() == 4){
				mBuffHarm = 25;
			}
		}
	}

	public void setBuffDuration(float mBuffDuration) {
		this.mBuffDuration = mBuffDuration;
	}

	public String getmAnimName() {
		return mAnimName;
	}
	
	
}
