/*
 * A level-select button on the map that shows a level's state by choosing one frame of an animated
 * sprite: locked, current, or passed with its star count. Branch-map levels 2, 5, 8, 11 and 14
 * have frames of their own. The constructor builds the sprites, then calls updateOpenLevel with
 * the unlocked-level count. For a branch button that count only decides whether the branch is
 * reachable, and the branch's own stored progress is then passed to initLevelBtnStatus. Touches
 * feed a click detector and are also forwarded to the map layer. A click on an open level checks
 * power and opens a dialog; a click on a locked level scrolls the map and shows a toast.
 */
package com.talnovel.defender.level.entity;

import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.input.touch.detector.ClickDetector;
import com.kk.res.RegionRes;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.layer.LevelMapLayer;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关卡按钮
 */
public class LevelButtonGroup extends PackerGroup implements ClickDetector.IClickDetectorListener, IConstant{
	/**
	 * 关卡
	 */
	private int intLevel;
	/**
	 * 关卡是否开放
	 */
	private boolean isLevelOpen = false;
	/**
	 * 当前开放数
	 */
	private int levelOpen;
	/**
	 * 按钮图片
	 */
	private PackerAnimatedSprite mEnterButton;	
	
	//当前可进入的关卡数按钮
	private PackerAnimatedSpineSprite mCurrentEnterBtnEffectMark;
	//标记点
	private PackerSprite mCurrentEnterBtnPlayerMark;
	
	//按钮背景
		private PackerSprite mEnterButtonLevelNumBg;
		//按钮关卡数精灵
		private NumberGroupStatic mEnterButtonLevelNum;

	private LevelScene mLevelScene;

	/**
	 * Turns the raw touch stream passed in by onAreaTouched into onClick calls.
	 */
	private ClickDetector mClickDetector;

	/**
	 * Only passed on to the tower card dialog.
	 */
	private int mTheme;
		//是否是分支地图
	private boolean mIsBranch;

	public LevelButtonGroup(float pX, float pY, LevelScene pLevelScene, int level, int pLevelOpen,
			int pTheme, boolean pIsBranch) {
		super(pX, pY, 0, 0, pLevelScene);
		mLevelScene = pLevelScene;
		// The group takes its size from the button's image region before any child exists, so its
		// touch area matches the button.
		float[] size = RegionRes.getRegionSize("checkpoint_checkpoint");
		setSize(size[0], size[1]);
		intLevel = level;
		levelOpen = pLevelOpen;
		mTheme = pTheme;
		mIsBranch = pIsBranch;
		this.setIgnoreTouch(false);

		mClickDetector = new ClickDetector(130, this);
		initView();
		// Must run after initView, since it changes the frame and the display flags of sprites
		// created there.
		updateOpenLevel(levelOpen);
	}

	public int getLevel() {
		return intLevel;
	}

	private void initView() {
		// 关卡按钮					
			mEnterButton = new PackerAnimatedSprite("checkpoint_checkpoint",mVertexBufferObjectManager);
			mEnterButton.setIgnoreUpdate(true);

			//当前可进入的关卡特效
			mCurrentEnterBtnEffectMark = new PackerAnimatedSpineSprite(0, 0,
					"nengliangquan_nengliangquan_nengliangquan", getScene());
			mCurrentEnterBtnEffectMark.setCentrePosition(
					mEnterButton.getCentreX(),
					mEnterButton.getY() + mEnterButton.getHeight() * 0.5f);
			// Hidden until initLevelBtnStatus finds that this is the current level.
			mCurrentEnterBtnEffectMark.setDisplay(false);
			// Attached before the button, so the effect is drawn behind it.
			attachChild(mCurrentEnterBtnEffectMark);
			
			attachChild(mEnterButton);
			//选关按钮背景-------------------------------	
			mEnterButtonLevelNumBg = new
			 PackerSprite(
			 "checkpoint_checkpoint_number_bg",
			 mVertexBufferObjectManager);
			 
			mEnterButtonLevelNumBg.setCentrePositionX(mEnterButton.getCentreX());
			mEnterButtonLevelNumBg.setBottomPositionY(mEnterButton.getBottomY()-6);
			attachChild(mEnterButtonLevelNumBg);
			 
			 mEnterButtonLevelNum = new NumberGroupStatic(
					 "checkpoint_heart_number", getScene());
			 attachChild(mEnterButtonLevelNum);
			 mEnterButtonLevelNum.setNum("" + intLevel);
			 mEnterButtonLevelNum.setCentrePosition(mEnterButtonLevelNumBg.getCentreX(),mEnterButtonLevelNumBg.getCentreY());
			
			mCurrentEnterBtnPlayerMark = new PackerSprite("checkpoint_checkpoint_player",
					mVertexBufferObjectManager);
			mCurrentEnterBtnPlayerMark.setCentrePosition(mEnterButton.getCentreX(), mEnterButton.getY() - mEnterButton.getHeight() * 0.3F);
			mCurrentEnterBtnPlayerMark.setDisplay(false);
			// The player mark is attached only when getGuide returns true; otherwise setting it to
			// display later shows nothing.
			if (DataUtil.getGuide(getActivity())) {
				attachChild(mCurrentEnterBtnPlayerMark);
			}
			// The bobbing loop starts here, even while the mark is hidden.
			playerMarkShow();
			
			//隐藏
			if (mIsBranch) {
				mEnterButtonLevelNumBg.setDisplay(false);
				mEnterButtonLevelNum.setVisible(false);
			}
	}
	
	
	private void playerMarkShow() {
		// The bob runs between 0.6 of the mark's Y and 15 above that, taking 0.9 each way; for
		// example, a Y of 100 loops between 60 and 45.
		float playPosY = mCurrentEnterBtnPlayerMark.getY() * 0.6f;
		// 上下移动
		MoveYModifier downToUp = new MoveYModifier(0.9f, playPosY,
				playPosY - 15);
		MoveYModifier upToDown = new MoveYModifier(0.9f, playPosY - 15, playPosY);
		SequenceEntityModifier sem = new SequenceEntityModifier(downToUp, upToDown);
		mCurrentEnterBtnPlayerMark.registerEntityModifier(new LoopEntityModifier(sem));
	}

	/**
	 * 更新当前开放关卡
	 * @param pLevelOpen 
	 */
	public void updateOpenLevel(int pLevelOpen) {
		// Main-map buttons use the count directly. Branch buttons are handled in groups of three
		// (0–2, 3–5, 6–8, 9–11, 12–14), and each group opens once the main count reaches 12, 15,
		// 26, 42 or 50 respectively. Until then the last level of a group shows frame count-3 and
		// the others count-4. For example, level 4 with a count of 20 uses branch two's stored
		// progress, while with a count of 10 it shows count-4. Branch levels from 15 up are left
		// unchanged.
		if (!mIsBranch) {
			initLevelBtnStatus(pLevelOpen);
		}else {
			if (intLevel < 3) {
				if (pLevelOpen >= 12) {
					int branchOneOpenLevel = DataUtil.getBranchOneLevelOpen(getActivity());
					initLevelBtnStatus(branchOneOpenLevel);
				}else {
					if (intLevel == 2) {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
					}else {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
					}
				}
			}
			
			if (intLevel >= 3 && intLevel < 6) {
				if (pLevelOpen >= 15) {
					int branchTwoOpenLevel = DataUtil.getBranchTwoLevelOpen(getActivity());
					initLevelBtnStatus(branchTwoOpenLevel);
				}else {
					if (intLevel == 5) {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
					}else {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
					}
				}
			}
			
			if (intLevel >= 6 && intLevel < 9) {
				if (pLevelOpen >= 26) {
					int branchThreeOpenLevel = DataUtil.getBranchThreeLevelOpen(getActivity());
					initLevelBtnStatus(branchThreeOpenLevel);
				}else {
					if (intLevel == 8) {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
					}else {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
					}
				}
			}
			
			
			if (intLevel >= 9 && intLevel < 12) {
				if (pLevelOpen >= 42) {
					int branchFourOpenLevel = DataUtil.getBranchFourLevelOpen(getActivity());
					initLevelBtnStatus(branchFourOpenLevel);
				}else {
					if (intLevel == 11) {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
					}else {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
					}
				}
			}
			
			
			if (intLevel >= 12 && intLevel < 15) {
				if (pLevelOpen >= 50) {
					int branchFiveOpenLevel = DataUtil.getBranchFiveLevelOpen(getActivity());
					initLevelBtnStatus(branchFiveOpenLevel);
				}else {
					if (intLevel == 14) {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
					}else {
						mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
					}
				}
			}
			
			
		}
	}

	/**
	 * Frames are counted from the end of the tile sheet: -1 is a passed branch end, -2 a current
	 * branch end, -3 a locked branch end, -4 locked, -5 three stars, -6 two stars, -7 any other
	 * star count. pLevel above intLevel means passed, equal means current, and below means locked.
	 * For example, main level 7 with pLevel 10 and 2 stars shows count-6.
	 */
	private void initLevelBtnStatus(int pLevel) {
		int mAward;
		if (pLevel > intLevel) {
			isLevelOpen = true;
			//显示星数
			if (mIsBranch) {
				mAward = DataUtil.getBranchPassStar(getActivity(), intLevel);
				if (mAward == 3) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 5);
				}else if (mAward == 2) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 6);
				}else {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 7);
				}
				// Branch-end levels replace the star frame chosen just above with count-1.
				if (intLevel == 2) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 1);
				}else  if(intLevel == 5) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 1);
				}else  if(intLevel == 8) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 1);
				}else  if(intLevel == 11) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 1);
				}else  if(intLevel == 14) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 1);
				}
			}
			else {
				//星数
				mAward = DataUtil.getPassStar(getActivity(), intLevel);
				if (mAward == 3) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 5);
				}else if (mAward == 2) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 6);
				}else {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 7);
				}
			}
		} else if (pLevel == intLevel) {
			isLevelOpen = true;
			// Both paths show the player mark and start the effect at 0.8 time scale; only
			// branch-end levels also change frame.
			if (!mIsBranch) {
				mCurrentEnterBtnPlayerMark.setDisplay(true);
				mCurrentEnterBtnEffectMark.setTimeScale(0.8f);
				mCurrentEnterBtnEffectMark.setDisplay(true);
				mCurrentEnterBtnEffectMark.animate(true);
			}else {
				mCurrentEnterBtnPlayerMark.setDisplay(true);
				mCurrentEnterBtnEffectMark.setTimeScale(0.8f);
				mCurrentEnterBtnEffectMark.setDisplay(true);
				mCurrentEnterBtnEffectMark.animate(true);
				if (intLevel == 2) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 2);
				}else  if(intLevel == 5) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 2);
				}else  if(intLevel == 8) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 2);
				}else  if(intLevel == 11) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 2);
				}else  if(intLevel == 14) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 2);
				}
			}
		}else{
			// The locked frame is set first, and branch-end levels then override it with count-3.
			mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 4);
			if (mIsBranch) {
				if (intLevel == 2) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
				}else  if(intLevel == 5) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
				}else  if(intLevel == 8) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
				}else  if(intLevel == 11) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
				}else  if(intLevel == 14) {
					mEnterButton.setCurrentTileIndex(mEnterButton.getTileCount() - 3);
				}
			}
		}
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Each event goes both to the click detector and to the map layer.
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		mLevelScene.getLevelBgLayer().getLevelMapLayer().onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

		return true;
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,	float pSceneX, float pSceneY) {
		onItemClick();
	}

	public void onItemClick() {
		// If checkPower returns false, the remaining power timer and the current time are stored
		// and the tower card dialog opens; if it returns true, the power dialog opens.
		if (isLevelOpen) {
			//判断体力
			if (!((LevelScene)getScene()).getmLevelUiLayer().getmPowerBarGroup().checkPower()) {
				AudRes.playSound("mfx/Items_SelectButton.mp3");
				int minute = ((LevelScene)getScene()).getmLevelUiLayer().getmPowerBarGroup().getmMinute();
				int second = ((LevelScene)getScene()).getmLevelUiLayer().getmPowerBarGroup().getmSecond();
				// Stored as total seconds; for example, 4 minutes 30 seconds becomes 270.
				DataUtil.setGetPowerTotalTime(getActivity(), minute*60+second);
				//记录当前时间
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				DataUtil.setSystemTime(getActivity(), sdf.format(new Date()));
				
				new TowerCardDialog(mLevelScene.getmLevelDialogLayer(), intLevel, mTheme, mIsBranch).show();
			}else{
				//体力不足
				new PowerDialog(mLevelScene.getmLevelDialogLayer()).show();
			}
		} 
		else {
			// On the main map the view scrolls to the unlocked count. A branch group scrolls to a
			// fixed spot once the count reaches one below that group's threshold or more, and to
			// the count otherwise. For example, level 7 with a count of 30 meets 25 and scrolls to
			// 28. Branch levels 0–2 match no case, so the map does not move for them.
			LevelMapLayer levelMapLayer = mLevelScene.getmLevelMapLayer();
			if (!mIsBranch) {
				if (levelMapLayer != null) {

					levelMapLayer.setMapPosition(levelOpen);
				}
			}else {
				//非数字选关地图
				if (intLevel >2&&intLevel<=5) {
					if (levelOpen >= 14) {
						levelMapLayer.setMapPosition(15);
					}else {
						levelMapLayer.setMapPosition(levelOpen);
					}
				}else if(intLevel>5 && intLevel<=8){
					if (levelOpen >= 25) {
						levelMapLayer.setMapPosition(28);
					}else {
						levelMapLayer.setMapPosition(levelOpen);
					}
				}else if(intLevel>8 && intLevel<=11){
					if (levelOpen >= 41) {
						levelMapLayer.setMapPosition(42);
					}else {
						levelMapLayer.setMapPosition(levelOpen);
					}
				}else if(intLevel>11 && intLevel<=14){
					if (levelOpen >= 49) {
						levelMapLayer.setMapPosition(52);
					}else {
						levelMapLayer.setMapPosition(levelOpen);
					}
				}
				
			};	
		//显示提示
			//锁定的关卡
					ToastSpriteDialog toastSpriteDialog = new ToastSpriteDialog(mLevelScene.getmLevelDialogLayer(),
							"tips_gqwjs");
					toastSpriteDialog.show();
				}
		}
	
	
	/**
	 * Returns the count given to the constructor, since updateOpenLevel never writes this field.
	 */
	public int getLevelOpen() {
		return levelOpen;
	}
}
