/*
 * Shows the defeat dialog and sends the player back to the level-select scene in one of three
 * ways. The constructor builds every sprite up front, stacking a one-shot title animation, its
 * looping follow-up, two side effects and three buttons in one content group. When the title
 * animation's end callback fires, the hidden looping parts are revealed. show() pops the group in
 * with a short scale sequence. Each button click plays a sound and starts LevelScene for the
 * current theme; the retry and shop buttons first change what that scene will do.
 */
package com.talnovel.defender.game.dialog;

import com.kk.content.SceneBundle;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

public class GameFailDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	private GameScene mGameScene;
	private PackerGroup mContentGroup;
	private PackerAnimatedSpineSprite mFailTitleAnimated;
	private PackerAnimatedSpineSprite mFailTitleAnimatedXunhuan;
	private PackerAnimatedSpineSprite mGuangdianAnimated1;
	private PackerAnimatedSpineSprite mGuangdianAnimated2;
	private PackerAnimatedSpineSprite mXuehuaAnimated;
	private ScaleButtonSprite mContinueBtn;
	private ScaleButtonSprite mBackToMenuBtn;
	private ScaleButtonSprite mShopBtn;
	
	public GameFailDialog(EntityGroup pParent) {
		super(pParent);
		// The parent's scene must be a GameScene or the cast throws; the dialog registers itself
		// with the scene before init builds anything.
		mGameScene = ((GameScene)pParent.getScene());
		mGameScene.setmFailDialog(this);
		init();
	}

	private void init(){
    	mContentGroup = new PackerGroup(mGameScene);
	    mFailTitleAnimated = new PackerAnimatedSpineSprite(0, 0, "shibai_shibai_donghua",mGameScene);
	    // Plays once, not looping; the listener's end callback is what later reveals the looping
	    // title and both side effects.
	    mFailTitleAnimated.animate(false,null,animationListener);

	    mContentGroup.attachChild(mFailTitleAnimated);
        // Sized around the title alone, so every later getCentreX call centres relative to the
        // title's bounds, not the final content.
        mContentGroup.setWrapSize();

        
        mFailTitleAnimatedXunhuan = new PackerAnimatedSpineSprite(0, 298, "shibai_shibai_xunhuan",mGameScene);
        mFailTitleAnimatedXunhuan.animate(true);
        mFailTitleAnimatedXunhuan.setCentrePositionX(mContentGroup.getCentreX() - 5);
        // Hidden until the one-shot title finishes, so the two title animations are never shown
        // together.
        mFailTitleAnimatedXunhuan.setDisplay(false);

        mContentGroup.attachChild(mFailTitleAnimatedXunhuan);
        
        mGuangdianAnimated1 = new PackerAnimatedSpineSprite(0, 300, "shibai_guangdian_xuehua",mGameScene);
        mGuangdianAnimated1.animate(true);
        // The two copies of the same effect sit 169 left and 161 right of the title centre, and
        // both wait hidden for the title to end.
        mGuangdianAnimated1.setCentrePositionX(mContentGroup.getCentreX() - 169.0f);
        mGuangdianAnimated1.setDisplay(false);
        
        mContentGroup.attachChild(mGuangdianAnimated1);
        
        mGuangdianAnimated2 = new PackerAnimatedSpineSprite(0, 300, "shibai_guangdian_xuehua",mGameScene);
        mGuangdianAnimated2.animate(true);
        mGuangdianAnimated2.setCentrePositionX(mContentGroup.getCentreX() + 161.0f);
        mGuangdianAnimated2.setDisplay(false);
        mContentGroup.attachChild(mGuangdianAnimated2);
        
        mXuehuaAnimated = new PackerAnimatedSpineSprite(0, 100, "shibai_xuehua_xuehua",mGameScene);
        // Unlike the three looping sprites above, this one is visible from the start and is never
        // hidden.
        mXuehuaAnimated.animate(true);
        mXuehuaAnimated.setCentrePositionX(mContentGroup.getCentreX());
        mContentGroup.attachChild(mXuehuaAnimated);
        
        mBackToMenuBtn = new ScaleButtonSprite(0, 0, "game_win_button_menu", this.mVertexBufferObjectManager, this);
    	// The three buttons share one row 33 below the title: menu left-aligned with the title,
    	// retry centred on it and shop right-aligned with it.
    	mBackToMenuBtn.setX(mFailTitleAnimated.getX());
    	mBackToMenuBtn.setY(mFailTitleAnimated.getBottomY() + 33);
    	mContentGroup.attachChild(mBackToMenuBtn);
        
    	mContinueBtn = new ScaleButtonSprite(0, 0, "game_lose_button_again", this.mVertexBufferObjectManager, this);
    	mContinueBtn.setCentrePositionX(mFailTitleAnimated.getCentreX());
    	mContinueBtn.setPositionY(mBackToMenuBtn.getY());
    	mContentGroup.attachChild(mContinueBtn);
    	
      	mShopBtn = new ScaleButtonSprite(0, 0, "game_lose_button_shop", this.mVertexBufferObjectManager, this);
    	mShopBtn.setRightPositionX(mFailTitleAnimated.getRightX());
    	mShopBtn.setPositionY(mContinueBtn.getY());
    	mContentGroup.attachChild(mShopBtn);
        
        // Puts the content 155 above the dialog's centre.
        mContentGroup.setCentrePosition(getCentreX(), getCentreY() - 155);
        
        attachChild(mContentGroup);
        
	}
	
	/**
	 * Of all the callbacks, only end does work.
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
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}
		
		@Override
		public void event(int trackIndex, Event event) {
		}
		
		@Override
		public void end(int trackIndex) {
			// Runs when the one-shot title finishes and reveals the three parts that init hid.
			mFailTitleAnimatedXunhuan.setDisplay(true);
			mGuangdianAnimated1.setDisplay(true);
			mGuangdianAnimated2.setDisplay(true);
		}
	};

	@Override
	public void show(){
	    // Scale runs 0.3 to 1.1, then to 0.8, then to 1.0, giving an overshoot-and-settle pop over
	    // three 0.1-long steps.
	    ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);  
	    ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);  
	    ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
	    SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);  
	    mContentGroup.registerEntityModifier(sem);  

	    // The modifier is registered before the parent shows the dialog, so the group starts at
	    // the first step's scale.
	    super.show();
		
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		
		if (mBackToMenuBtn == pButtonSprite){
			
			// The scene key comes from the player's theme; this branch passes no bundle.
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1);
			
		}else if(mContinueBtn == pButtonSprite){
			
			//replay
			SceneBundle bundle = new SceneBundle();
			Vo_Player vo_Player = mGameScene.getVo_Player();
			//修改是否是自动走
			vo_Player.setmIsAuto(true);
			bundle.putObjectExtra("levelscene_bundle_key", vo_Player);
			
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1, bundle);

		}else if(mShopBtn == pButtonSprite){
			
			// Stores a flag so the level scene opens its store dialog; the scene switch is the
			// same as the menu button's.
			DataUtil.setAutoShowStoreDialog(getActivity(), true);
			
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1);

		}
	}
	
}
