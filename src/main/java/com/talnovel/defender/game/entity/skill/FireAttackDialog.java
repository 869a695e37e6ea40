/*
 * Runs a fire rain skill on the game UI layer, where a charge-up background and logo animation
 * play together. When the background animation ends, the dialog cancels itself, plays a bomb sound
 * and launches ten fire balls. Each ball starts above the field at one of the fixed X positions,
 * waits a random delay, then falls to its own end Y and damages monsters as FireBall does.
 */
package com.talnovel.defender.game.entity.skill;

import com.kk.util.math.MathUtils;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;

public class FireAttackDialog extends DialogGroup {
    /**
     * Paired by index with FIRE_BALL_CENTER_Y_END; both arrays hold ten entries, and the loop
     * below uses this array's length for both.
     */
    public static final float[] FIRE_BALL_CENTER_X = new float[]{
            145.5f,
            324.5f,
            501.5f,
            669.5f,
            833.5f,
            188.5f,
            472.5f,
            728.5f,
            129.5f,
            490.5f,
    };
    public static final float[] FIRE_BALL_CENTER_Y_END = new float[]{
            156, 212, 156, 242, 201,
            391, 340, 411, 507, 520,
    };

    /**
     * Every ball starts at this Y, whatever its target.
     */
    public static final float FIRE_BALL_CENTER_Y_INIT = -50;
    private PackerAnimatedSpineSprite mPrepareEf_bg;
    private PackerAnimatedSpineSprite mPrepareEf_logo;
    CAnimationStateListener mAnimationStateListener = new CAnimationStateListener() {
        @Override
        public void end(int trackIndex) {
            FireAttackDialog.this.cancel();
            AudRes.playSound("mfx/Skills_PropBomb.mp3");
            for (int i = 0; i < FIRE_BALL_CENTER_X.length; i++) {
                FireBall aFireBall = new FireBall(mFightGroup);
                aFireBall.show(FIRE_BALL_CENTER_X[i], FIRE_BALL_CENTER_Y_INIT);
                // The target is the listed Y minus 160, e.g. 156 becomes -4. The delay is a random
                // value from 0 to 1000 ms, which FireBall converts to seconds.
                aFireBall.playAction(FIRE_BALL_CENTER_Y_END[i] - 160, (long) MathUtils.random(0, 1000));
            }
        }
    };
    private FightGroup mFightGroup;
    private GameScene mGameScene;
    /**
     * Damage that each ball deals to every monster in the fight group when it lands.
     */
    public static final float FIRE_BOMB_ReduceDeltaHp = 500;
    public FireAttackDialog(GameScene pGameScene) {
        super(pGameScene.getGameUiLayer(), 0);
        mGameScene = pGameScene;
        mFightGroup = mGameScene.getFightGroup();
        initView();
    }

    private void initView() {
        mPrepareEf_bg = new PackerAnimatedSpineSprite(0, 0, "huoyugongji_shuaxiao_shuaxiao", mVertexBufferObjectManager);
        mPrepareEf_bg.setCentrePosition(getWidthHalf(), getHeightHalf());
        attachChild(mPrepareEf_bg);

        mPrepareEf_logo = new PackerAnimatedSpineSprite(0, 0, "huoyugongji_xuli_xuli", mVertexBufferObjectManager);
        mPrepareEf_logo.setCentrePosition(getWidthHalf(), getHeightHalf());
        attachChild(mPrepareEf_logo);
    }

    @Override
    public void show() {
        super.show();
        // Only the background animation has a listener, so its end alone triggers the attack.
        mPrepareEf_bg.animate(false, null, mAnimationStateListener);
        mPrepareEf_logo.animate(false, null, null);
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
