/*
 * Shows the victory dialog for a branch level, saves the unlocked level, and awards diamonds and
 * power. The constructor first moves the stored unlock level for the level's branch (initLevel),
 * then builds the title, crown, score card and menu button. The caller then calls createStar,
 * which creates hidden star sprites and stores the reward. The animations then chain: when the
 * one-shot title ends, star one plays; its end starts star two; star two's end shows the crown and
 * star three. Clicking menu repeats the unlock check and returns to LevelScene with the player
 * object in a bundle.
 */
package com.talnovel.defender.game.dialog;

import com.kk.content.SceneBundle;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

public class GameSuccessBranchDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	private GameScene mGameScene;
	private PackerGroup mContentGroup;
	private PackerAnimatedSpineSprite mSuccessTitleAnimated;
	private PackerAnimatedSpineSprite mSuccessTitleXunhuanAnimated;
	private PackerGroup mScoringCardGroup;
	private PackerSprite mScoringCarSprite;
	private PackerSprite mCrownSprite;
	private ScaleButtonSprite mBackToMenuBtn;
	private NumberGroupStatic mDiamondNum;
	private NumberGroupStatic mPower;
	private int mGetDiamondsNum = 0;
	private int mGetPowerNum = 0;// every level get power num 
	private PackerAnimatedSpineSprite mOneStarAnimated;
	private PackerAnimatedSpineSprite mTwoStarAnimated;
	private PackerAnimatedSpineSprite mThreeStarAnimated;
	private EntityGroup mParent;
	
	public GameSuccessBranchDialog(EntityGroup pParent) {
		super(pParent);
		// mParent must be set before init, which reads its scene; initLevel runs first, so
		// progress is saved as soon as the dialog is built.
		mGameScene = ((GameScene)pParent.getScene());
		mParent = pParent;
		initLevel();
		init();
	}
	
	private void initLevel(){
		Vo_Player vo_Player = mGameScene.getVo_Player();
		// The level string must be numeric or Integer.parseInt throws NumberFormatException.
		int intLevel = Integer.parseInt(vo_Player.getLevelStr());
		
		// Levels fall into branches: up to 2 is branch one, 3–5 two, 6–8 three, 9–11 four, 12–14
		// five; above 14 nothing is stored.
		if(intLevel <= 2){
			int currentOneBranchLevel = DataUtil.getBranchOneLevelOpen(getActivity());
			// The stored value only moves forward: for level 4 with branch two at 4, 4-4=0 so 5 is
			// saved; with 6 stored it stays 6.
			if(currentOneBranchLevel - intLevel <= 0){
				++intLevel;
				DataUtil.setBranchOneLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel > 2 && intLevel <= 5){
			int currentTwoBranchLevel = DataUtil.getBranchTwoLevelOpen(getActivity());
			
			if(currentTwoBranchLevel - intLevel <= 0){
				++intLevel;
				DataUtil.setBranchTwoLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel > 5 && intLevel <= 8){
			int currentThreeBranchLevel = DataUtil.getBranchThreeLevelOpen(getActivity());
			if(currentThreeBranchLevel - intLevel <= 0){
				++intLevel;
				DataUtil.setBranchThreeLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel > 8 && intLevel <= 11){
			int currentFourBranchLevel = DataUtil.getBranchFourLevelOpen(getActivity());
			if(currentFourBranchLevel - intLevel <= 0){
				++intLevel;
				DataUtil.setBranchFourLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel > 11 && intLevel <= 14){
			int currentFiveBranchLevel = DataUtil.getBranchFiveLevelOpen(getActivity());
			if(currentFiveBranchLevel - intLevel <= 0){
				++intLevel;
				DataUtil.setBranchFiveLevelOpen(getActivity(), intLevel);
			}
		}
		// Clears the auto flag that the fail dialog's retry button sets.
		vo_Player.setmIsAuto(false);
	}
	
	private void init(){
    	mContentGroup = new PackerGroup(mParent.getScene());
	    mSuccessTitleAnimated = new PackerAnimatedSpineSprite(0, 0, "shengli_shengli_dongh",mGameScene);
	    mSuccessTitleAnimated.animate(false,null,animationListener);

	    mContentGroup.attachChild(mSuccessTitleAnimated);
        // Sized around the title alone so the following sprites can be placed from its centre; it
        // is sized again once all children are attached.
        mContentGroup.setWrapSize();

        
        mSuccessTitleXunhuanAnimated = new PackerAnimatedSpineSprite(0, -4, "shengli_shengli_xunhuan",mGameScene);
        mSuccessTitleXunhuanAnimated.setCentrePositionX(mSuccessTitleAnimated.getCentreX() - 3);
        mSuccessTitleXunhuanAnimated.animate(true);
        // Hidden until the one-shot title ends.
        mSuccessTitleXunhuanAnimated.setDisplay(false);

        mContentGroup.attachChild(mSuccessTitleXunhuanAnimated);
        
        mCrownSprite = new PackerSprite("game_win_bg_huangguan", this.mVertexBufferObjectManager);
        mCrownSprite.setPosition(mSuccessTitleXunhuanAnimated.getX() + 145, mSuccessTitleXunhuanAnimated.getY() + 250);
        // Stays hidden until star two finishes and star three exists.
        mCrownSprite.setDisplay(false);
        mContentGroup.attachChild(mCrownSprite);
        
        mScoringCardGroup = new PackerGroup(mParent.getScene());
    	mScoringCarSprite = new PackerSprite("game_win_get_bg", this.mVertexBufferObjectManager);
    	mScoringCardGroup.attachChild(mScoringCarSprite);
    	mScoringCardGroup.setWrapSize();
    	
    	mDiamondNum = new NumberGroupStatic("game_win_number", mParent.getScene());
    	mScoringCardGroup.attachChild(mDiamondNum);
    	// Shows 1 until createStar calls awardValue with the real amounts.
    	setDiamondNum(1);
    	    	
    	mPower = new NumberGroupStatic("game_win_number", mParent.getScene());
    	mScoringCardGroup.attachChild(mPower);
    	setPowerNum(1);
    	    	
    	mScoringCardGroup.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX());
    	// The score card sits 35 above the looping title's bottom edge, overlapping it.
    	mScoringCardGroup.setY(mSuccessTitleXunhuanAnimated.getBottomY() - 35);
    	
    	mContentGroup.attachChild(mScoringCardGroup);
        
    	mBackToMenuBtn = new ScaleButtonSprite(0, 0, "game_win_button_menu", this.mVertexBufferObjectManager, this);
    	mBackToMenuBtn.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX());
    	mBackToMenuBtn.setY(mScoringCardGroup.getBottomY() + 7);
    	mContentGroup.attachChild(mBackToMenuBtn);
    	
        // Sized again now that all children are in, so centring uses the full content.
        mContentGroup.setWrapSize();
        
        mContentGroup.setCentrePosition(getCentreX(), getCentreY());
        
        attachChild(mContentGroup);
	}
	
	public void setDiamondNum(int pNum){
		mDiamondNum.setNum(pNum + "");
		
		// Re-placed after each setNum because the digit count changes the width: the diamond
		// count's left edge is 55 left of the card centre.
		mDiamondNum.setX(mScoringCarSprite.getCentreX() - 55);
		mDiamondNum.setCentrePositionY(mScoringCarSprite.getCentreY());
	}
	
	public void setPowerNum(int pNum){
		mPower.setNum(pNum + "");
		
		// The power count is centred 125 right of the card centre.
		mPower.setCentrePositionX(mScoringCarSprite.getCentreX() + 125);
		mPower.setCentrePositionY(mScoringCarSprite.getCentreY());
	}
	
	/**
	 * @param pNum ：how many stars are create
	 * @param pDiamondValue ：how much diamond are get
	 */
	public void createStar(int pNum,int pDiamondValue){

		// pNum 1 creates star one and 2 creates stars one and two; any other value, including 0,
		// creates all three.
		if(pNum == 1){
			initStarPosition(1,-57,138);
		}else if(pNum == 2){
			initStarPosition(1,-57,138);
			initStarPosition(2,-104,7);
		}else{
			initStarPosition(1,-57,138);
			initStarPosition(2,-104,7);
			initStarPosition(3,-55,157);
		}
		// Star sprites are only created here, so createStar must run before the title animation
		// ends for the star chain to start.
		awardValue(pDiamondValue);
	}
	
	private void initStarPosition(int pWhichStar,float pX,float pY){
		
		if(pWhichStar == 1){
			// The second argument becomes the star's y; the third is a horizontal offset,
			// subtracted for star one and added for stars two and three.
			mOneStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_1",mGameScene);
			mOneStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() - pY);
			mOneStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mOneStarAnimated);
		}else if(pWhichStar == 2){
			mTwoStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_2",mGameScene);
			mTwoStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mTwoStarAnimated.setDisplay(false);
							
			mContentGroup.attachChild(mTwoStarAnimated);
		}else if(pWhichStar == 3){
			mThreeStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_4",mGameScene);
			mThreeStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mThreeStarAnimated.setDisplay(false);
	
			mContentGroup.attachChild(mThreeStarAnimated);
		}
	}
	
	private void showCrown(){
		mCrownSprite.setDisplay(true);
		// Fades the crown in from transparent to opaque over a duration of 1.0.
		AlphaModifier step = new AlphaModifier(1.0f, 0.0f, 1.0f);
		mCrownSprite.registerEntityModifier(step);
	}
	
	private void awardValue(int pDiamondValue){
		mGetPowerNum = 1;
		// pDiamondValue 1, 2 and 3 give 6, 12 and 18 diamonds; any other value leaves the previous
		// amount, which is 0 on first use.
		if(pDiamondValue == 1){
			mGetDiamondsNum = 6;
		}else if(pDiamondValue == 2){
			mGetDiamondsNum = 12;
		}else if(pDiamondValue == 3){
			mGetDiamondsNum = 18;
		}
		
		setDiamondNum(mGetDiamondsNum);
		setPowerNum(mGetPowerNum);
		
		// Adds the award to the saved diamond total; calling this twice would add it twice.
		int playerDiamond = DataUtil.getPlayerDiamond(getActivity()) + mGetDiamondsNum;
		DataUtil.setPlayerDiamond(getActivity(), playerDiamond);
		
		int totalPowerNum = DataUtil.getPowerTotalNum(getActivity());
		// Power grows only while the total is under 5: 4 becomes 5, but 5 or more is written back
		// unchanged.
		if(totalPowerNum < 5){
			totalPowerNum = totalPowerNum + mGetPowerNum;
		}
		DataUtil.setPowerTotalNum(getActivity(), totalPowerNum);
	}
	
	private AnimationState.AnimationStateListener animationListener = new AnimationState.AnimationStateListener() {
		
		@Override
		public void start(int trackIndex) {
		}
		
		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}
		
		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			mSuccessTitleXunhuanAnimated.setDisplay(true);
			
			// Null when createStar has not run yet, in which case the chain stops after the
			// looping title.
			if(mOneStarAnimated != null){
				mOneStarAnimated.setDisplay(true);
				mOneStarAnimated.animate(false,null,oneStarAnimationListener);
			}
		}
	};
	
	private AnimationState.AnimationStateListener oneStarAnimationListener = new AnimationState.AnimationStateListener() {
		
		@Override
		public void start(int trackIndex) {
		}
		
		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}
		
		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			// Star two exists only when createStar got something other than 1.
			if(mTwoStarAnimated != null){
				mTwoStarAnimated.setDisplay(true);
				mTwoStarAnimated.animate(false,null,twoStarAnimationListener);
			}
			
		}
	};
	
private AnimationState.AnimationStateListener twoStarAnimationListener = new AnimationState.AnimationStateListener() {
		
		@Override
		public void start(int trackIndex) {
		}
		
		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}
		
		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}
		
		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			if(mThreeStarAnimated != null){
				// Only in the three-star case is the crown shown, together with star three, which
				// ends the chain.
				showCrown();
				mThreeStarAnimated.setDisplay(true);
				mThreeStarAnimated.animate(false);
			}
		}
	};

	@Override
	public void show(){
	    // Same pop-in as the fail dialog: 0.3 to 1.1, to 0.8, to 1.0.
	    ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);  
	    ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);  
	    ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
	    SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);  
	    mContentGroup.registerEntityModifier(sem);  

	    super.show();
		
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		
		if (mBackToMenuBtn == pButtonSprite){
			Vo_Player vo_Player = mGameScene.getVo_Player();

			SceneBundle bundle = new SceneBundle();
			int intLevel = Integer.parseInt(vo_Player.getLevelStr());
			
			// Repeats initLevel's branch update with strict bounds, so levels 2, 5, 8, 11 and 14
			// skip it here; since initLevel already ran, this usually finds the value moved and
			// writes nothing.
			if(intLevel < 2){
				int currentOneBranchLevel = DataUtil.getBranchOneLevelOpen(getActivity());
				if(currentOneBranchLevel - intLevel <= 0){
					++intLevel;
					DataUtil.setBranchOneLevelOpen(getActivity(), intLevel);
				}
			}else if(intLevel > 2 && intLevel < 5){
				int currentTwoBranchLevel = DataUtil.getBranchTwoLevelOpen(getActivity());
				
				if(currentTwoBranchLevel - intLevel <= 0){
					++intLevel;
					DataUtil.setBranchTwoLevelOpen(getActivity(), intLevel);
				}
			}else if(intLevel > 5 && intLevel < 8){
				int currentThreeBranchLevel = DataUtil.getBranchThreeLevelOpen(getActivity());
				if(currentThreeBranchLevel - intLevel <= 0){
					++intLevel;
					DataUtil.setBranchThreeLevelOpen(getActivity(), intLevel);
				}
				
			}else if(intLevel > 8 && intLevel < 11){
				int currentFourBranchLevel = DataUtil.getBranchFourLevelOpen(getActivity());
				if(currentFourBranchLevel - intLevel <= 0){
					++intLevel;
					DataUtil.setBranchFourLevelOpen(getActivity(), intLevel);
				}
				
			}else if(intLevel > 11 && intLevel < 14){
				int currentFiveBranchLevel = DataUtil.getBranchFiveLevelOpen(getActivity());
				if(currentFiveBranchLevel - intLevel <= 0){
					++intLevel;
					DataUtil.setBranchFiveLevelOpen(getActivity(), intLevel);
				}
			}
			
			vo_Player.setmIsAuto(false);
			// The player goes to LevelScene under the same key the fail dialog's retry uses, with
			// auto mode off.
			bundle.putObjectExtra("levelscene_bundle_key", vo_Player);
			
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1, bundle);
		}
	}

}
