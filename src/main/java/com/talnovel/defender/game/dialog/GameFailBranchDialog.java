/*
 * Builds the level-failed dialog on the game scene and gives the player three choices. init stacks
 * a failure title animation, its looping effects and a row of three buttons in one content group,
 * then centres the group above the dialog's middle. The looping title and the two light-spot
 * effects stay hidden until the listener sees the one-shot title animation end. show gives the
 * group a short scale bounce before the base dialog shows. Each button click plays a sound and
 * opens LevelScene for the player's theme; the continue and shop buttons first set a flag the
 * level scene can act on.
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

public class GameFailBranchDialog extends DialogGroup implements ButtonSprite.OnClickListener{

    private GameScene mGameScene;

    private PackerAnimatedSpineSprite mFailTitalAnimated,mFailTitalAnimatedXunhuan,mGuangdianAnimated1,mGuangdianAnimated2,mXuehuaAnimated;
    private ScaleButtonSprite mBackToMenuBtn,mContinueBtn,mShopBtn;

    private PackerGroup mContentGroup;

    public GameFailBranchDialog(EntityGroup pParent){
        super(pParent);
        // The parent's scene is cast to GameScene, so this dialog can only be placed in a game
        // scene; it is used for the player data and as the owner of every sprite.
        mGameScene = (GameScene) pParent.getScene();
        init();
    }

    private void init(){
        mContentGroup = new PackerGroup(mGameScene);

        // The title plays once (looping off) with animationListener attached, so its end callback
        // can reveal the looping parts.
        mFailTitalAnimated = new PackerAnimatedSpineSprite(0,0,"shibai_shibai_donghua",mGameScene);
        mFailTitalAnimated.animate(false,null,animationListener);
        mContentGroup.attachChild(mFailTitalAnimated);
        // Sizing the group to the title first makes getCentreX the title's centre, which the
        // following sprites use as their anchor.
        mContentGroup.setWrapSize();
        // The looping title sits at y = 298, 5 units left of the title's centre, and waits hidden
        // for the end callback.
        mFailTitalAnimatedXunhuan = new PackerAnimatedSpineSprite(0,298,"shibai_shibai_xunhuan",mGameScene);
        mFailTitalAnimatedXunhuan.animate(true);
        mFailTitalAnimatedXunhuan.setCentrePositionX(mContentGroup.getCentreX() - 5);
        mFailTitalAnimatedXunhuan.setDisplay(false);
        mContentGroup.attachChild(mFailTitalAnimatedXunhuan);


        // The two light-spot effects use the same animation at y = 300, placed 169 left and 161
        // right of the title's centre, both hidden until the title ends.
        mGuangdianAnimated1 = new PackerAnimatedSpineSprite(0,300,"shibai_guangdian_xuehua",mGameScene);
        mGuangdianAnimated1.animate(true);
        mGuangdianAnimated1.setCentrePositionX(mContentGroup.getCentreX() - 169);
        mGuangdianAnimated1.setDisplay(false);
        mContentGroup.attachChild(mGuangdianAnimated1);

        mGuangdianAnimated2 = new PackerAnimatedSpineSprite(0,300,"shibai_guangdian_xuehua",mGameScene);
        mGuangdianAnimated2.animate(true);
        mGuangdianAnimated2.setCentrePositionX(mContentGroup.getCentreX() + 161);
        mGuangdianAnimated2.setDisplay(false);
        mContentGroup.attachChild(mGuangdianAnimated2);


        // The snow effect is centred and shown from the start, unlike the effects the listener
        // reveals.
        mXuehuaAnimated = new PackerAnimatedSpineSprite(0,100,"shibai_xuehua_xuehua",mGameScene);
        mXuehuaAnimated.animate(true);
        mXuehuaAnimated.setCentrePositionX(mContentGroup.getCentreX());
        mContentGroup.attachChild(mXuehuaAnimated);

        // The buttons form one row 33 units below the title's bottom: menu aligned to the title's
        // left edge, continue centred and shop aligned to its right edge.
        mBackToMenuBtn = new ScaleButtonSprite(0,0,"game_win_button_menu",mVertexBufferObjectManager,this);
        mBackToMenuBtn.setX(mFailTitalAnimated.getX());
        mBackToMenuBtn.setY(mFailTitalAnimated.getBottomY() + 33);
        mContentGroup.attachChild(mBackToMenuBtn);

        mContinueBtn = new ScaleButtonSprite(0,0,"game_lose_button_again",mVertexBufferObjectManager,this);
        mContinueBtn.setCentrePositionX(mFailTitalAnimated.getCentreX());
        mContinueBtn.setPositionY(mBackToMenuBtn.getY());
        mContentGroup.attachChild(mContinueBtn);

        mShopBtn = new ScaleButtonSprite(0,0,"game_lose_button_shop",mVertexBufferObjectManager,this);
        mShopBtn.setRightPositionX(mFailTitalAnimated.getRightX());
        mShopBtn.setPositionY(mContinueBtn.getY());
        mContentGroup.attachChild(mShopBtn);

        // Resizing again takes in the button row, then the whole group is centred 155 units above
        // the dialog's centre.
        mContentGroup.setWrapSize();
        mContentGroup.setCentrePosition(getCentreX(),getCentreY()- 155);

        attachChild(mContentGroup);
    }

    @Override
    public void show() {
        // Scale bounce of three 0.1 s steps, 0.3 to 1.1, 1.1 to 0.8, then 0.8 to 1, so the content
        // pops in over 0.3 s and ends at normal size.
        ScaleModifier step1 = new ScaleModifier(0.1f,0.3f,1.1f);
        ScaleModifier step2 = new ScaleModifier(0.1f,1.1f,0.8f);
        ScaleModifier step3 = new ScaleModifier(0.1f,0.8f,1f);
        SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
        mContentGroup.registerEntityModifier(sem);
        super.show();
    }

    /**
     * Only end has a body; the other callbacks are left empty.
     */
    private AnimationState.AnimationStateListener animationListener = new AnimationState.AnimationStateListener() {
        @Override
        public void event(int pTrackIndex, Event pEvent) {

        }

        @Override
        public void start(int pTrackIndex) {
        }

        @Override
        public void end(int pTrackIndex) {
            //设置可见了
            mFailTitalAnimatedXunhuan.setDisplay(true);
            // Both light spots appear together with the looping title once the one-shot title
            // animation ends.
            mGuangdianAnimated1.setDisplay(true);
            mGuangdianAnimated2.setDisplay(true);
        }

        @Override
        public void frameStarted(int pTrackIndex, int loopCount) {
        }

        @Override
        public void frameCompleted(int pTrackIndex, int loopCount) {
        }

        @Override
        public void frameChanged(int pTrackIndex, int loopCount, float currentTime) {
        }

        @Override
        public void frameIndexChanged(int pTrackIndex, int loopCount, int index) {
        }
    };

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
        // The click sound plays for every button before the branch is chosen.
        AudRes.playSound("mfx/Items_ButtonClick.mp3");
        //返回关卡选择
        if(mBackToMenuBtn == pButtonSprite){
            // Each branch looks up the scene key from the player's theme, so the return goes to
            // the level scene of the current theme.
            int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
            SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1);
        }else if(mContinueBtn == pButtonSprite){
            //继续游戏
            SceneBundle bundle = new SceneBundle();
            // Marks the player data with mIsAuto = true and passes it to LevelScene in a bundle
            // under "levelscene_bundle_key" so that scene can use it.
            Vo_Player vo_Player = mGameScene.getVo_Player();
            vo_Player.setmIsAuto(true);
            bundle.putObjectExtra("levelscene_bundle_key",vo_Player);

            int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
            SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1,bundle);
        }else if(mShopBtn == pButtonSprite){
            //去商店购买
            //回到选择关卡界面，并自动显示商店对话框
            DataUtil.setAutoShowStoreDialog(getActivity(),true);

            int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
            SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1);
        }
    }
}
