/*
 * Plays a slow-down animation across the fight group, with a sound at its start. When the
 * animation ends, the dialog cancels itself and applies the slow-down to every monster then in the
 * fight group.
 */
package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;

public class SlowDownDialog extends  DialogGroup {
    public static final float BUFF_DURATION = 8;
    public static final String TYPE_SKILL_SLOW_DOWN = "slowDownKey";
    private PackerAnimatedSpineSprite mSlowDown;
    private GameScene mGameScene;
    private FightGroup mFightGroup;
    public SlowDownDialog(GameScene pGameScene) {
        super(pGameScene.getFightGroup(),0);
        mGameScene=pGameScene;
        mFightGroup=mGameScene.getFightGroup();
        // The dialog is sized to the fight group, so the animation centred in initView sits at the
        // group's centre.
        setSize(mFightGroup.getWidth(),mFightGroup.getHeight());
        initView();
    }

    private void initView() {
        mSlowDown = new PackerAnimatedSpineSprite(0, 0, "jiansu_jiansu_jiansu", mVertexBufferObjectManager);
        mSlowDown.setCentrePosition(getWidthHalf(),getHeightHalf());
        attachChild(mSlowDown);
    }

    @Override
    public void show() {
        super.show();
        // The sound starts with the animation, but the effect on monsters waits for the
        // animation's end.
        mSlowDown.animate(false,null,mAnimationStateListener);
        AudRes.playSound("mfx/Skills_PropIce.mp3");
    }

    @Override
    public void cancel() {
        super.cancel();
    }
    CAnimationStateListener mAnimationStateListener=new CAnimationStateListener() {
        @Override
        public void end(int trackIndex) {
            cancel();
            // Monsters are visited from the last index down, so a removal at the current index
            // does not skip another monster.
            for (int i = mFightGroup.getMonsters().size() - 1; i >= 0; i--) {
                mFightGroup.getMonsters().get(i).onSlowDownSkill();
            }
        }
    };
}
