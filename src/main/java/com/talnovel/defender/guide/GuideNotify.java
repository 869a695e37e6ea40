/*
 * Shows the tutorial's tip panel, made of a background with a title, body text, a skip button and
 * a character portrait, and handles the taps that end the tutorial. The owner calls show with a
 * step index from 0 to 8; each call replaces the title and body, and step 8 also swaps the skip
 * button for a start button. At any earlier step, a touch-down on the skip button closes the
 * shade, marks the guide as done and returns to the level scene. At step 8, a touch anywhere on
 * the panel closes the shade, marks the guide as done and opens the gift dialog over the game.
 */
package com.talnovel.defender.guide;

import android.util.Log;

import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

public class GuideNotify extends GuideTip{

	private PackerGroup mTipContentGroup;
	private PackerSprite mTipBg;
	private PackerSprite mRole;
	private PackerSprite mTipTitle;
	private PackerSprite mTipContent;
	private PackerSprite mPassBtn;
	private Scene mScene;
	private GameScene mGameScene;
	
	private GuideShade mGuideShade;
	
	private int mStep;

	public GuideNotify(GuideShade pGuideShade) {
		super(pGuideShade);
		mScene = pGuideShade.getScene();
		if(mScene instanceof GameScene){
			mGameScene = (GameScene) mScene;
			Log.d("guidelog", "mark1");
		}
		mGuideShade = pGuideShade;
		
		// Turns on touch handling so that onAreaTouched receives the skip and start taps.
		setIgnoreTouch(false);
		Log.d("guidelog", "mark2");
		init();
	}
	
	private void init(){
		
		mTipContentGroup = new PackerGroup(getScene());
		
		mTipBg = new PackerSprite("game_guide_tip_bg", mVertexBufferObjectManager);
		mTipContentGroup.attachChild(mTipBg);
		mTipContentGroup.setWrapSize();
		
		//跳过引导
		mPassBtn = new PackerSprite("game_guide_next", mVertexBufferObjectManager);
		mPassBtn.setX(mTipBg.getRightX() - 135f);
		mPassBtn.setY(mTipBg.getBottomY() - 83f);
		mTipContentGroup.attachChild(mPassBtn);
		attachChild(mTipContentGroup);
		
		mRole = new PackerSprite("game_protagonist", mVertexBufferObjectManager);
		// The portrait sits below and to the right of the tip panel's centre; setRoleTipPosition
		// moves it to the left side.
		mRole.setX(mTipContentGroup.getCentreX() + 103f);
		mRole.setY(mTipContentGroup.getCentreY() + 17f);
		attachChild(mRole);
		
		setWrapSize();
	}		

	
	/**
	 * [0]    第一步
	 * [1-2]  第二步
	 * [3-4]  第三步
	 * [5-6]  第四步
	 * [7-8]  第五步
	 * 
	 * @param pStep
	 */
	public void show(int pStep) {
		super.show();
		
		// The step is kept for onAreaTouched, which uses it to choose between the skip behaviour
		// and the start behaviour.
		mStep = pStep;
		
		String titleTextureRegionName = "";
		String contentTextureRegionName = "";
		
		// Detaches the previous step's title and body first, so repeated calls do not stack
		// sprites.
		cleanTip();

		// Steps come in pairs that share one image set; for example, steps 3 and 4 both show the
		// third title and text. Step 8 keeps the fifth title but uses a different body.
		switch (mStep) {
		case 0:
			titleTextureRegionName = "game_guide_steps_first";
			contentTextureRegionName = "game_guide_one";
			break;
		case 1:
			titleTextureRegionName = "game_guide_steps_second";
			contentTextureRegionName = "game_guide_two";
			break;
		case 2:
			titleTextureRegionName = "game_guide_steps_second";
			contentTextureRegionName = "game_guide_two";
			break;
		case 3:
			titleTextureRegionName = "game_guide_steps_third";
			contentTextureRegionName = "game_guide_three";
			break;
		case 4:
			titleTextureRegionName = "game_guide_steps_third";
			contentTextureRegionName = "game_guide_three";
			break;
		case 5:
			titleTextureRegionName = "game_guide_steps_fourth";
			contentTextureRegionName = "game_guide_four";
			break;
		case 6:
			titleTextureRegionName = "game_guide_steps_fourth";
			contentTextureRegionName = "game_guide_four";
			break;
		case 7:
			titleTextureRegionName = "game_guide_steps_fifth";
			contentTextureRegionName = "game_guide_five";
			break;
		case 8:
			titleTextureRegionName = "game_guide_steps_fifth";
			contentTextureRegionName = "game_guide_six";
			// The old skip sprite is detached and a scaled start sprite takes its place, so
			// mPassBtn now refers to it; at step 8, though, the touch test uses the whole panel.
			mTipContentGroup.detachChild(mPassBtn);
			mPassBtn = new PackerSprite("game_guide_start", mVertexBufferObjectManager);
			mPassBtn.setScale(0.7f);
			mPassBtn.setX(mTipBg.getRightX() - 205f);
			mPassBtn.setY(mTipBg.getBottomY() - 83f);
			mTipContentGroup.attachChild(mPassBtn);
			break;
		}
		
		// New sprites are created on every call: the title is placed by its corner near the
		// background's centre, the body by its own centre.
		mTipTitle = new PackerSprite(titleTextureRegionName, mVertexBufferObjectManager);
		mTipTitle.setX(mTipBg.getCentreX() - 105f);
		mTipTitle.setY(mTipBg.getCentreY() - 65);
		mTipContentGroup.attachChild(mTipTitle);
		
		mTipContent = new PackerSprite(contentTextureRegionName, mVertexBufferObjectManager);
		mTipContent.setCentrePosition(mTipContentGroup.getCentreX() + 15f, mTipContentGroup.getCentreY() + 53f);
		mTipContentGroup.attachChild(mTipContent);
	}
	
	//human翻转
	public void setRoleTipPosition(){
		mRole.setFlippedHorizontal(true);
		// Mirrors the portrait and puts its right edge 73 units to the right of the panel's left
		// x.
		mRole.setRightPositionX(mTipContentGroup.getX() + 73f);
		mRole.setY(mTipContentGroup.getCentreY() - 17f);
	}
	
	//清除提示标题和内容
	private void cleanTip(){
		mTipContentGroup.detachChild(mTipTitle);
		mTipContentGroup.detachChild(mTipContent);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
			// Precondition for step 8: mGameScene is set only when the shade's scene is a
			// GameScene, and the gift dialog is attached to that scene's dialog layer.
			if(mStep == 8){
				if(contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					mGuideShade.exit();
					
					//标记已经引导过
					DataUtil.setGuide(getActivity(), true);
					
					new GuideGiftDialog(mGameScene.getGameDialogLayer()).show();
				}
			}else{
				if(mPassBtn.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					mGuideShade.exit();
					//标记已经引导过
					DataUtil.setGuide(getActivity(), true);
					//回到关卡界面
					SceneMgr.getInstance().startScene(mScene, 2, LevelScene.class, 1);
				}
			}
		}
		// Returns false in every case, so the touch is never marked as handled.
		return false;
	}	

}
