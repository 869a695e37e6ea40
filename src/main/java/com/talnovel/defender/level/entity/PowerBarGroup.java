/*
 * Shows the player's power (stamina) as a row of five heart sprites over a background, plus a
 * countdown bar that appears below it while the hearts are not all filled. setPowerSprite must run
 * first: it reads the stored power total from DataUtil and attaches the hearts, which addPower,
 * deletePower, checkPower and checkIsFullPower then find by tag 1 and treat tile 0 as filled and
 * tile 1 as empty. A repeating one-second timer counts down from 9:59 and refills one heart at
 * 0:00. Each change to the count is written back through DataUtil. Touching the group while below
 * five opens the power dialog.
 */
package com.talnovel.defender.level.entity;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 体力值
 *
 */
public class PowerBarGroup extends PackerGroup {
	/**
	 * Gives access to the dialog layer, the ready group and the open power dialog.
	 */
	private LevelScene mLevelScene;
	
	/**
	 * Holds the background sprite as child 0 and the heart sprites after it, so heart loops walk
	 * this group's children.
	 */
	private PackerGroup mPowerBarBgGroup;//体力值背景组
	private PackerAnimatedSprite mPowerBarBgSprite;//体力值背景图
	
	private PackerGroup mPowerTimeBarGroup;//时间背景组
	private PackerSprite mPowerTimeBarBgSprite;//时间背景图
	
	private PackerGroup mPowerTimeGroup;//时间组
	private NumberGroupStatic mPowerTimeMinute;//分钟
	private PackerSprite mPowerTimeColon;//冒号
	private NumberGroupStatic mPowerTimeSecond;//秒
	private PackerSprite mAddPowerTimeButton;//添加体力按钮
	
	/**
	 * Fires every second and repeats; registered in the constructor so the countdown runs for the
	 * whole life of the group.
	 */
	private TimerHandler mPowerCountTimerHandler;//体力数值定时器
	/**
	 * The countdown minute and second, both starting at 9:59; the timer keeps the minute in 0..9
	 * and the second in 0..59.
	 */
	private int mMinute = 9;//分钟
	private int mSecond = 59;//秒
	
	/**
	 * Cached copy of the stored power total, kept between 0 and 5 by addPower and deletePower.
	 */
	private int mCurrentPowerNum;//当前拥有的体力数
	public PowerBarGroup(LevelScene pLevelScene) {
		super(pLevelScene);
		this.mLevelScene = pLevelScene;
		this.setIgnoreTouch(false);
		init();
		mPowerCountTimerHandler = new TimerHandler(1, true, powerCountTimerCallBack);
		registerUpdateHandler(mPowerCountTimerHandler);
		setWrapSize();
	}
	private void init() {
		mPowerBarBgGroup = new PackerGroup(mLevelScene);
		
		mPowerBarBgSprite = new PackerAnimatedSprite("checkpoint_heart_bg", mVertexBufferObjectManager);
		mPowerBarBgGroup.attachChild(mPowerBarBgSprite);
		
		mPowerBarBgGroup.setWrapSize();
		
		mPowerTimeBarGroup = new PackerGroup(mLevelScene);
		
		mPowerTimeBarBgSprite = new PackerSprite("checkpoint_time_bg",mVertexBufferObjectManager);
		mPowerTimeBarGroup.attachChild(mPowerTimeBarBgSprite);
		mPowerTimeBarGroup.setWrapSize();
		
		mAddPowerTimeButton = new PackerSprite("comm_button_pay_s",mVertexBufferObjectManager);
		mAddPowerTimeButton.setRightPositionX(mPowerTimeBarBgSprite.getRightX());
		mAddPowerTimeButton.setCentrePositionY(mPowerTimeBarBgSprite.getCentreY()-3);
		mAddPowerTimeButton.setScale(0.85f);
		mPowerTimeBarGroup.attachChild(mAddPowerTimeButton);
		
		//分秒之间的计数组
		mPowerTimeGroup = new PackerGroup(mLevelScene);
		
		mPowerTimeMinute = new NumberGroupStatic("checkpoint_heart_number",mLevelScene);
		mPowerTimeGroup.attachChild(mPowerTimeMinute);
		
		mPowerTimeColon = new PackerSprite("checkpoint_heart_number_colon", mVertexBufferObjectManager);
		mPowerTimeColon.setX(mPowerTimeMinute.getRightX());
		mPowerTimeGroup.attachChild(mPowerTimeColon);
		
		mPowerTimeSecond = new NumberGroupStatic("checkpoint_heart_number",mLevelScene);
		mPowerTimeSecond.setX(mPowerTimeColon.getRightX());
		mPowerTimeGroup.attachChild(mPowerTimeSecond);
		
		mPowerTimeGroup.setWrapSize();
		mPowerTimeGroup.setX(mPowerTimeBarGroup.getX()+35);
		mPowerTimeGroup.setY(mPowerTimeBarGroup.getY()+8);
		mPowerTimeBarGroup.attachChild(mPowerTimeGroup);
		
		
		// Places the time bar under the heart background, right-aligned with it and overlapping it
		// by 5 pixels.
		mPowerTimeBarGroup.setRightPositionX(mPowerBarBgSprite.getRightX());
		mPowerTimeBarGroup.setY(mPowerBarBgSprite.getBottomY()-5);
		
		attachChild(mPowerTimeBarGroup);
		attachChild(mPowerBarBgGroup);
		// Stays hidden until the timer finds an empty heart.
		mPowerTimeBarGroup.setDisplay(false);
	}
	//设置分钟
	private void setMinute(int pMinute) {
		// Pads one-digit values with a leading zero, for example 7 shows as "07"; the colon then
		// moves to the new right edge of the minute digits.
		String str ="";
		if(mMinute < 10) {
			str = "0";
		}
		mPowerTimeMinute.setNum(str+pMinute);
		mPowerTimeColon.setX(mPowerTimeMinute.getRightX());
	}
	
	//设置秒
	private void setSecond(int pSecond) {
		// Pads the same way as setMinute and keeps the seconds just right of the colon.
		String str = "";
		if(mSecond < 10) {
			str = "0";
		}
		mPowerTimeSecond.setNum(str+pSecond);
		mPowerTimeSecond.setX(mPowerTimeColon.getRightX());
	}
	/**
	 * 按照体力值数量加载图像
	 */
	public void setPowerSprite(){
		mCurrentPowerNum = DataUtil.getPowerTotalNum(getActivity());
		PackerAnimatedSprite mPowerHeartSprite;
		// Spaces the five hearts evenly: with a 245-pixel background, length is 40 and hearts sit
		// at x 40, 80, 120, 160 and 200.
		int length = (int) ((mPowerBarBgSprite.getWidth()-45)/5);
		for (int i = 1; i <= 5; i++) {
			mPowerHeartSprite = new PackerAnimatedSprite(0, 3, "checkpoint_heart", mVertexBufferObjectManager);
			// Heart i is filled only while i is at most the power total, so a total of 3 gives
			// three filled and two empty hearts.
			if (mCurrentPowerNum - i >= 0) {
				mPowerHeartSprite.setCurrentTileIndex(0);
			} else {
				//没有的时候也添加，只是调整索引
				mPowerHeartSprite.setCurrentTileIndex(1);
			}
			// The background plus five hearts make six children, so once they are attached a later
			// call builds sprites but attaches none of them.
			if(mPowerBarBgGroup.getChildCount() < 6) {
				mPowerHeartSprite.setTag(1);
				mPowerHeartSprite.setX(length*i);
				mPowerBarBgGroup.attachChild(mPowerHeartSprite);
			}
		}
	}
	/**
	 * 增加体力值
	 */
	public void addPower() {
		setStartBtnEnable();
		// Fills the lowest-index empty heart, then caps the total at 5 and saves it.
		for (int i = 0; i < mPowerBarBgGroup.getChildCount(); i++) {
			PackerAnimatedSprite powerHeartSprite = (PackerAnimatedSprite) mPowerBarBgGroup.getChildByIndex(i);
			if(powerHeartSprite.getTag() == 1 && powerHeartSprite.getCurrentTileIndex() == 1) {
				powerHeartSprite.setCurrentTileIndex(0);
				mCurrentPowerNum ++;
				if(mCurrentPowerNum > 5)
					mCurrentPowerNum = 5;
				DataUtil.setPowerTotalNum(getActivity(), mCurrentPowerNum);
				break;
			}
		}
	}
	
	/**
	 * 关卡就绪界面开始游戏是否可用
	 */
	private void setStartBtnEnable() {
		if(mLevelScene.getmTowerRreadyGroup()!=null) {
			mLevelScene.getmTowerRreadyGroup().setStartBtnEnable();
		}
	}
	/**
	 * 减小体力值，体力已用完时弹出体力对话框并返回true
	 */
	public boolean deletePower() {
		// Nothing is removed when no heart is filled; the dialog opens instead and true is
		// returned.
		boolean isPowerEmpty = true;
		if(!checkPower()) {
			// Walks down from the last child and stops before index 0, which is the background, so
			// the right-most filled heart is emptied first.
			for(int i= mPowerBarBgGroup.getChildCount()-1;i>0;i--) {
				PackerAnimatedSprite powerHeartSprite = (PackerAnimatedSprite) mPowerBarBgGroup.getChildByIndex(i);
				if(powerHeartSprite.getTag() == 1 &&powerHeartSprite.getCurrentTileIndex() == 0) {
					powerHeartSprite.setCurrentTileIndex(1);
					mCurrentPowerNum --;
					if(mCurrentPowerNum < 0) {
						mCurrentPowerNum = 0;
					}
					DataUtil.setPowerTotalNum(getActivity(), mCurrentPowerNum);
					break;
				}
			}
			return false;
		} else {
			new PowerDialog(mLevelScene.getmLevelDialogLayer()).show();
			return isPowerEmpty;
		}
	}
	/**
	 * 体力值是否已用完
	 */
	public boolean checkPower() {
		// Also returns true when no hearts have been attached yet.
		boolean isEmpty = true;
		for (int i = 0; i < mPowerBarBgGroup.getChildCount(); i++) {
			PackerAnimatedSprite powerHeartSprite = (PackerAnimatedSprite) mPowerBarBgGroup.getChildByIndex(i);
			if(powerHeartSprite.getTag() == 1 &&powerHeartSprite.getCurrentTileIndex() == 0) {
				isEmpty = false;
				break;
			}
		}
		return isEmpty;
	}
	
	/**
	 * 体力值满了
	 */
	public boolean checkIsFullPower() {
		// Also returns true when no hearts are attached, so the timer keeps the bar hidden until
		// setPowerSprite runs.
		boolean isFull = true;
		for (int i = 0; i < mPowerBarBgGroup.getChildCount(); i++) {
			PackerAnimatedSprite powerHeartSprite = (PackerAnimatedSprite) mPowerBarBgGroup.getChildByIndex(i);
			if(powerHeartSprite.getTag() == 1 &&powerHeartSprite.getCurrentTileIndex() == 1) {
				isFull = false;
				break;
			}
		}
		return isFull;
	}
	/**
	 * 体力值定时器回调函数
	 */
	private ITimerCallback powerCountTimerCallBack = new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {	
			// While a heart is empty, the display shows the current value and then counts down: at
			// second 1 it shows 01 and sets 0, and on the next tick it wraps to 59 and lowers the
			// minute.
			if(!checkIsFullPower()) {
				mPowerTimeBarGroup.setDisplay(true);
				if(mMinute >= 0) {
					if(mMinute >=10)
						mMinute = 9;
					setMinute(mMinute);
				}
				if(mSecond > 0) {
					setSecond(mSecond);
					mSecond --;
				} else if(mSecond == 0 ) {
					mSecond = 59;
					// At 0:00 one heart is refilled, the countdown restarts at 9:59 and an open
					// power dialog reloads its values.
					if(mMinute == 0) {
						addPower();
						mMinute = 9;
						mSecond = 59;
						if(mLevelScene.getmPowerDialog()!= null) {
							mLevelScene.getmPowerDialog().initPower();
						}
					} else {
						mMinute --;
					}
				}
			} else {
				// When full, the countdown is reset and the bar hidden only once, on the first
				// tick after it was shown.
				if(mPowerTimeBarGroup.isDisplay) {
					mMinute = 9;
					mSecond = 59;
					mPowerTimeBarGroup.setDisplay(false);
				}
				
			}
		}
	};
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Only a touch-down while below five hearts opens the dialog; returning true consumes
			// every touch on the group.
			if(mCurrentPowerNum<5) {
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				new PowerDialog(mLevelScene.getmLevelDialogLayer()).show();
			}
		} else if(pSceneTouchEvent.isActionUp()) {
		} else if(pSceneTouchEvent.isActionMove()){
		}
		return true;
	}
	/**
	 * Let the countdown position be read and set from outside; the timer carries on from whatever
	 * values are set.
	 */
	public void setmMinute(int mMinute) {
		this.mMinute = mMinute;
	}
	public int getmMinute() {
		return mMinute;
	}
	public void setmSecond(int mSecond) {
		this.mSecond = mSecond;
	}
	public int getmSecond() {
		return mSecond;
	}
}
