/*
 * Builds and runs the victory dialog shown when a level is won. It holds a title animation, up to
 * three star animations, a crown, a score card with diamond and power rewards, and three buttons.
 * Constructing it registers the dialog with the GameScene, unlocks the next level in stored data
 * and lays out the fixed widgets. The owner must then call createStar, which builds the stars and
 * grants and saves the rewards. The title intro's end callback starts a chain of listeners that
 * reveals the stars one after another, with the crown arriving alongside the third. Button clicks
 * either reset the game or move to LevelScene with the player data advanced to the next level.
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

public class GameSuccessDialog extends DialogGroup implements ButtonSprite.OnClickListener {
	private GameScene mGameScene;
	private EntityGroup mParent;
	private PackerGroup mContentGroup;// 通过后的内容容器
	private PackerAnimatedSpineSprite mSuccessTitleAnimated;// 成功头饰动画
	private PackerAnimatedSpineSprite mSuccessTitleXunhuanAnimated;
    private PackerSprite mCrownSprite;// 启动皇冠图片
    private PackerAnimatedSpineSprite mOneStarAnimated;
    private PackerAnimatedSpineSprite mTwoStarAnimated;
    private PackerAnimatedSpineSprite mThreeStarAnimated;//三星星动画
	private PackerGroup mScoringCardGroup;// 评分卡容器(皇冠的下面的东西)
    private PackerSprite mScoringCarSprite;// 评分卡
    private NumberGroupStatic mDiamonds;// 钻石数量
    private NumberGroupStatic mPower;// 能量
    private ScaleButtonSprite mBackToMenuBtn;//返回菜单按钮
    private ScaleButtonSprite mContinueBtn;//继续游戏按钮
    private ScaleButtonSprite mRestartBtn;//重新开始游戏按钮

	/**
	 * Rewards from the last awardValue call; mGetDiamondsNum stays 0 until a diamond value of 1 to
	 * 3 arrives.
	 */
	private int mGetDiamondsNum;// 获取到的钻石
	private int mGetPowerNum;// 获取到的能量
	

	public GameSuccessDialog(EntityGroup pParent) {
		super(pParent);
		this.mGameScene = (GameScene) pParent.getScene();
		// The dialog is registered before initialisation so the scene can reach it. initLevel must
		// run after mGameScene is set because it reads the player from it.
		this.mGameScene.setmSuccDialog(this);
		this.mParent = pParent;
		initLevel();
		init();
	}

	private void initLevel() {
		Vo_Player vo_Player = mGameScene.getVo_Player();
		// The stored level string is the level just finished, so the next level is one higher;
		// e.g. "5" gives 6. A non-numeric string makes parseInt throw.
		int level = Integer.parseInt(vo_Player.getLevelStr()) + 1;
		int mainLevelisOpen = DataUtil.getMainLevelOpen(getActivity());
		int c = mainLevelisOpen - level;
		// This only raises the unlocked level. With 6 as the next level, a stored 4 or 6 is
		// overwritten with 6, while a stored 8 is kept.
		if (c <= 0) {
			DataUtil.setMainLevelOpen(getActivity(), level);
		}
	}

	private void init() {
        //初始化界面小组（目的是为了实现动画的效果）
        mContentGroup = new PackerGroup(mParent.getScene());
        //成功提示过度动画
        mSuccessTitleAnimated = new PackerAnimatedSpineSprite(0, 0, "shengli_shengli_dongh", mGameScene);
        // Plays once (false) and gives animationListener the end event that starts the whole
        // reveal chain.
        mSuccessTitleAnimated.animate(false, null, animationListener);
        mContentGroup.attachChild(mSuccessTitleAnimated);
        // Sizing the group to the intro title now lets the later widgets be placed from the
        // title's centre and bottom.
        mContentGroup.setWrapSize();
        
        //成功提示动画   
        mSuccessTitleXunhuanAnimated = new PackerAnimatedSpineSprite(0, -4, "shengli_shengli_xunhuan", mGameScene);
        mSuccessTitleXunhuanAnimated.setCentrePositionX(mSuccessTitleAnimated.getCentreX()-3);
        // Hidden until the intro ends; animationListener then shows it and loops it.
        mSuccessTitleXunhuanAnimated.setDisplay(false);
        mContentGroup.attachChild(mSuccessTitleXunhuanAnimated);
        
        //启动皇冠图片
        mCrownSprite = new PackerSprite("game_win_bg_huangguan", mVertexBufferObjectManager);
        mCrownSprite.setPosition(mSuccessTitleXunhuanAnimated.getX()+145, mSuccessTitleXunhuanAnimated.getY()+250);
        // Hidden until showCrown runs, which happens only when a third star exists.
        mCrownSprite.setDisplay(false);
        mContentGroup.attachChild(mCrownSprite);
        
        //评分卡容器界面小组
        mScoringCardGroup = new PackerGroup(mParent.getScene());
        //评分卡
        mScoringCarSprite = new PackerSprite(
        		"game_win_get_bg",mVertexBufferObjectManager);
        mScoringCardGroup.attachChild(mScoringCarSprite);
        // The card group takes the card image's size before the numbers are added, so
        // setDiamondNum and setPowerNum can place the numbers relative to the card.
        mScoringCardGroup.setWrapSize();
        //钻石数量
        mDiamonds = new NumberGroupStatic("game_win_number",mParent.getScene());
        mScoringCardGroup.attachChild(mDiamonds);
        // Placeholder value; awardValue replaces it when createStar runs.
        setDiamondNum(1);// 默认值
        //能量数量
        mPower = new NumberGroupStatic("game_win_number",mParent.getScene());
        mScoringCardGroup.attachChild(mPower);
        setPowerNum(1);// 默认值
        mScoringCardGroup.setCentrePositionX(mSuccessTitleAnimated.getCentreX());
        // Placed 10 units above the intro title's bottom edge, so the card overlaps the title
        // slightly.
        mScoringCardGroup.setY(mSuccessTitleAnimated.getBottomY() - 10);
        mContentGroup.attachChild(mScoringCardGroup);
        
        //返回菜单按钮
        mBackToMenuBtn = new ScaleButtonSprite(
        		0,0,"game_win_button_menu", mVertexBufferObjectManager, this);
        // The three buttons share one row under the card, at the title centre −155, at the centre
        // and at +155.
        mBackToMenuBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX()-155);
        mBackToMenuBtn.setY(mScoringCardGroup.getBottomY() + 10);
        mContentGroup.attachChild(mBackToMenuBtn);
        //继续游戏按钮
        mContinueBtn = new ScaleButtonSprite(
        		0,0,"game_win_button_jixuyouxi", mVertexBufferObjectManager, this);
        mContinueBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX());
        mContinueBtn.setPositionY(mBackToMenuBtn.getY());
        mContentGroup.attachChild(mContinueBtn);
        //重新开始游戏按钮
        mRestartBtn = new ScaleButtonSprite(
        		0,0,"game_win_button_fanhui", mVertexBufferObjectManager, this);
        mRestartBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX()+155);
        mRestartBtn.setPositionY(mContinueBtn.getY());
        mContentGroup.attachChild(mRestartBtn);
        
        // Centres the whole content 105 units above the dialog's centre. Every child above is
        // positioned inside this group, so moving the group moves them all together.
        mContentGroup.setCentrePosition(getCentreX(), getCentreY()-105);
        attachChild(mContentGroup);
        
	}
    /**
     * 动画播放完毕后回调的接口
     */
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
		public void frameChanged(int trackIndex, int loopCount,
				float currentFrameTime) {
		}

		@Override
		public void event(int trackIndex, Event event) {
		}

		@Override
		public void end(int trackIndex) {
			// Swaps the one-shot intro for the looping title, then starts the first star if
			// createStar has built it. If the stars are still null at this point, none of them is
			// ever shown.
			mSuccessTitleXunhuanAnimated.setDisplay(true);
			mSuccessTitleXunhuanAnimated.animate(true);
			if (mOneStarAnimated != null){
				mOneStarAnimated.setDisplay(true);
        		//播放一颗星出现
        		mOneStarAnimated.animate(false, null,oneStarAnimationListener);
        	}
		}
	};
	/**
	 * 一颗星播放完毕后回调的接口
	 */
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
		public void frameChanged(int trackIndex, int loopCount,
				float currentFrameTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			// Chains to the second star only if it was created, so with one star the reveal stops
			// here.
			if (mTwoStarAnimated != null){
        		mTwoStarAnimated.setDisplay(true);
        		//播放两颗星出现
        		mTwoStarAnimated.animate(false, null,twoStarAnimationListener);
        	}
		}
	};
	/**
	 * 两颗星播放完毕后回调的接口
	 */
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
		public void frameChanged(int trackIndex, int loopCount,
				float currentFrameTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			// The crown fades in together with the third star, so it appears only for a three-star
			// result. The third star plays once and ends the chain.
			if (mThreeStarAnimated != null){
        		showCrown();
        		mThreeStarAnimated.setDisplay(true);
        		//播放三颗星出现
        		mThreeStarAnimated.animate(false);
        	}
		}
	};

	/**
	 * 获取得到的钻石
	 */
	public void setDiamondNum(int pNum) {
		// Position is recomputed after every setNum. The diamond count's left edge sits 55 units
		// left of the card centre, and the count is centred vertically on the card.
		mDiamonds.setNum("" + pNum);
        mDiamonds.setX(mScoringCarSprite.getCentreX() - 55);
        mDiamonds.setCentrePositionY(mScoringCarSprite.getCentreY());
	}

	/**
	 * 获取得到的能量
	 */
	public void setPowerNum(int pNum) {
		mPower.setNum("" + pNum);
        // Unlike the diamonds, the power count is centred horizontally, at 125 units right of the
        // card centre.
        mPower.setCentrePositionX(mScoringCarSprite.getCentreX() + 125);
        mPower.setCentrePositionY(mScoringCarSprite.getCentreY());
	}
	
    /**
     * 创建星的个数
     * @param pNum 得到的星的个数
     * @param pDiamondValue 钻石价值
     */
	public void createStar(int pNum,int pDiamondValue) {
		// Any count other than 1 or 2, including 0, builds all three stars. Stars are built
		// hidden, and the reveal chain shows them.
		if (pNum == 1) {
			initStarPosition(1, -57, 138);
			
		}else if (pNum == 2) {
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
			
		}else {
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
			initStarPosition(3, -55, 157);
		}
		//根据钻石价值，发放奖励
		awardValue(pDiamondValue);
	}
    /**
     * 根据星级显示
     * @param pWhichStar（返回那个位置的星星）
     * @param pX（Y坐标）
     * @param pY（X偏移值）
     */
	private void initStarPosition(int pWhichStar,float pX,float pY) {
		// pX is passed as the star's Y and pY as a horizontal offset from the looping title's
		// centre. Star 1 lands 138 units left of that centre, star 2 7 units right and star 3 157
		// units right. A pWhichStar outside 1 to 3 does nothing.
		if (pWhichStar == 1) {
			mOneStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_1", mGameScene);
			mOneStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX()-pY);
			mOneStarAnimated.setDisplay(false);
	        mContentGroup.attachChild(mOneStarAnimated);
		}else if (pWhichStar == 2) {
			mTwoStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_2", mGameScene);
			mTwoStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX()+pY);
			mTwoStarAnimated.setDisplay(false);
	        mContentGroup.attachChild(mTwoStarAnimated);
		}else if (pWhichStar == 3) {
			mThreeStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_4", mGameScene);
			mThreeStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX()+pY);
			mThreeStarAnimated.setDisplay(false);
	        mContentGroup.attachChild(mThreeStarAnimated);
		}
	}
	/**
	 * 显示皇冠，三个星出现后显示
	 */
	private void showCrown(){
		mCrownSprite.setDisplay(true);
		// Fades the crown from fully transparent to opaque over one second.
		AlphaModifier alphaModifier = new AlphaModifier(1, 0, 1);
		mCrownSprite.registerEntityModifier(alphaModifier);
	}

    /**
     * 设置玩家奖励
     */
    private void awardValue(int pDiamondValue) {
    	//默认获得能量是一个
    	mGetPowerNum = 1;
	    // Maps the diamond value to 3 diamonds per step: 1→3, 2→6, 3→9. Any other value leaves
	    // mGetDiamondsNum unchanged, which is 0 on the first call.
	    if (pDiamondValue == 1) {
	    	mGetDiamondsNum = 3;
	    }else if (pDiamondValue == 2) {
	    	mGetDiamondsNum = 6;
		}else if (pDiamondValue == 3) {
			mGetDiamondsNum = 9;
		}
	    setDiamondNum(mGetDiamondsNum);
	    setPowerNum(mGetPowerNum);
	    
	    //赋给一个临时的空间用于保存玩家拥有的钻石
		int mPlayerDiamond = DataUtil.getPlayerDiamond(getActivity());
		//将游戏中获得的钻石赋给临时空间
		int mCurrentDiamond = mPlayerDiamond+=mGetDiamondsNum;
		// Adds the reward to the stored total; e.g. 40 stored plus 6 saves 46.
		DataUtil.setPlayerDiamond(getActivity(), mCurrentDiamond);
		//赋给一个临时的空间用于保存玩家拥有的能量
		int mPlayerPower = DataUtil.getPowerTotalNum(getActivity());
		//如果能量小于5，将能量加一，否则不加
		if (mPlayerPower < 5) {
			// With a reward of 1 this caps the total at 5: 4 becomes 5, while 5 or more is saved
			// back unchanged.
			mPlayerPower += mGetPowerNum;
		}
		//将能量保存到本地数据库
		DataUtil.setPowerTotalNum(getActivity(), mPlayerPower);
    }
    
    @Override
	public void show() {
    	//缩放动画实例化，（放大，缩小，恢复正常）
		ScaleModifier scaleModifier1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier scaleModifier2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier scaleModifier3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		
		// Each step lasts 0.1 s, so the content pops from 0.3 to 1.1, dips to 0.8 and settles at
		// 1.0 over 0.3 s. The sequence is registered before super.show, so it runs as the dialog
		// appears.
		SequenceEntityModifier sem = new SequenceEntityModifier(scaleModifier1,scaleModifier2,scaleModifier3);
		mContentGroup.registerEntityModifier(sem);
		super.show();
	}
    

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
		float pTouchAreaLocalY) {
		// The click sound plays for every button, before the click is dispatched.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
        //判断是那个按钮被点击
		if (mBackToMenuBtn == pButtonSprite) {//返回菜单按钮被点击
			// Continue passes true and back-to-menu passes false; returnToLevel stores this as the
			// player's isAuto flag for LevelScene.
			returnToLevel(false);
		} else if (mContinueBtn == pButtonSprite) {//继续游戏按钮被点击
			returnToLevel(true);
		} else if (mRestartBtn == pButtonSprite) {//重新开始游戏按钮被点击
			// Restart applies the same unlock rule as initLevel, then resets the game in place
			// without leaving the scene or changing stored power.
			Vo_Player vo_Player = mGameScene.getVo_Player();
			int level = Integer.parseInt(vo_Player.getLevelStr()) + 1;
			int mainLevelisOpen = DataUtil.getMainLevelOpen(getActivity());
			int c = mainLevelisOpen - level;
			if (c <= 0) {
				DataUtil.setMainLevelOpen(getActivity(), level);
			}
			mGameScene.resetGame();
		}

	}
    /**
     * 返回关卡界面（bundle参数传递玩家数据）
     * @param pIsShowSelectTower 返回界面后是否显示选择塔的界面
     */
	private void returnToLevel(boolean pIsShowSelectTower) {
		Vo_Player vo_Player = mGameScene.getVo_Player();//玩家状态
		SceneBundle bundle = new SceneBundle();//跳转界面的参数
		// The player object is advanced in place to the next level; e.g. after level "12" it
		// becomes "13" with theme 2.
		int level = Integer.parseInt(vo_Player.getLevelStr()) + 1;//下一关卡
		int mainLevelisOpen = DataUtil.getMainLevelOpen(getActivity());//已开启关卡
		int c = mainLevelisOpen - level;//下一关卡与开启关卡之差
		if (c <= 0) {
			DataUtil.setMainLevelOpen(getActivity(), level);//保存开启关到本地数据库
		}
		//将当前主题、关卡赋予levelScene界面
		vo_Player.setTheme(setTheme(level));//换算出当前主题
		vo_Player.setLevelStr("" + level);
		//设置是否显示选择塔的界面
		vo_Player.setmIsAuto(pIsShowSelectTower);
		//将玩家数据存入bundle
		bundle.putObjectExtra("levelscene_bundle_key", vo_Player);
		//赋予levelscene界面对象
		int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
		SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1, bundle);
	}
	
	/**
	 * 根据关卡计算主题
	 */
	private int setTheme(int pIntLevel) {
		// Levels up to 12, including any zero or negative value, stay theme 1. Levels 13–23 give
		// 2, 24–34 give 3, 35–47 give 4, and 48 or more give 5.
		int mTheme = 1;
		if (pIntLevel > 12 && pIntLevel <= 23) {
			mTheme = 2;
		} else if (pIntLevel > 23 && pIntLevel <= 34) {
			mTheme = 3;
		} else if (pIntLevel > 34 && pIntLevel <= 47) {
			mTheme = 4;
		} else if (pIntLevel > 47) {
			mTheme = 5;
		}
		return mTheme;
	}

}
