/*
 * One falling fire ball in the fight group. show() places it hidden, and playAction waits the
 * given delay, then shows it and moves it down along Y at a fixed speed. When that move ends, the
 * ball sprite is removed, the bomb animation is shown and every monster loses
 * FIRE_BOMB_ReduceDeltaHp. When the bomb animation ends, the ball cancels itself.
 */
package com.talnovel.defender.game.entity.skill;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.MoveYModifierByCenter;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.util.LogKlw;

public class FireBall extends DialogGroup implements IEntityModifier.IEntityModifierListener{
    private PackerAnimatedSpineSprite mFireBallSprite;
    private PackerAnimatedSpineSprite mFireBombSprite;
    private FightGroup mFightGroup;
    /**
     * Fall speed along Y, in units per second.
     */
    public static final float FIRE_BALL_SPEED=600;
    public FireBall(FightGroup pFightGroup) {
        super(pFightGroup,0);
        mFightGroup=pFightGroup;
        initView();
    }

    private void initView() {
        mFireBallSprite = new PackerAnimatedSpineSprite(0, 0, "huoyugongji_gongji_gongji", mVertexBufferObjectManager);
        attachChild(mFireBallSprite);
        // The group is sized while only the ball sprite is attached. The bomb sprite is then
        // centred across that size, with its bottom on the group's bottom edge.
        setWrapSize();
        mFireBombSprite = new PackerAnimatedSpineSprite(0, 0, "huoyugongji_baozha_baozha", mVertexBufferObjectManager);
        mFireBombSprite.setCentrePositionX(getWidthHalf());
        mFireBombSprite.setBottomPositionY(getBottomY());
        mFireBombSprite.setVisible(false);
        attachChild(mFireBombSprite);
    }

    @Override
    public void show(float pCenterX, float pCenterY) {
        super.show(pCenterX, pCenterY);
        // The ball stays hidden until the delay in playAction ends.
        setVisible(false);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void playAction(final float pToCenterY, long delayMillis) {
        // The delayed start runs on the game update loop, after a delay modifier finishes.
        registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                setVisible(true);
                mFireBallSprite.animate(true);//飞行动画
                // The duration comes from the remaining Y distance: a ball centred at -50 falling
                // to -4 takes 46/600, about 0.077 s.
                float pDuration=(pToCenterY - getCentreY())/FIRE_BALL_SPEED;
                // This FireBall is the listener, so the end of the move reaches the class's
                // onModifierFinished, not this anonymous listener.
                MoveYModifierByCenter moveYModifierByCenter = new MoveYModifierByCenter(pDuration, getCentreY(), pToCenterY, FireBall.this);
                registerEntityModifier(moveYModifierByCenter);
            }
        }, new DelayModifier(delayMillis / 1000f)));
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        detachChild(mFireBallSprite);
        mFireBombSprite.setVisible(true);
        mFireBombSprite.animate(false, null, mCAnimationStateListener);
        // Walking the list from the end means a removal at the current index does not skip the
        // next monster.
        for (int i = mFightGroup.getMonsters().size() - 1; i >= 0; i--) {
            mFightGroup.getMonsters().get(i).reduceHp(FireAttackDialog.FIRE_BOMB_ReduceDeltaHp);
        }
    }

    CAnimationStateListener mCAnimationStateListener=new CAnimationStateListener() {
        @Override
        public void end(int trackIndex) {
            // The bomb sprite detaches itself before the group is cancelled.
            mFireBombSprite.detachSelf();
            cancel();
            LogKlw.d(" FireBall 动画完毕，清除="+FireBall.this.hashCode());
        }
    };
}
