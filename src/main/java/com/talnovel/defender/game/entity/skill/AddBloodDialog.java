/*
 * Plays a heal effect on the fight group: one effect animation over the Huba, and a second sprite
 * that starts at the dialog's centre and flies to the Huba. When the flight ends the Huba gains
 * one life, and when the effect animation ends the dialog closes. The constructor only builds and
 * places the sprites; show() attaches them and starts both animations and the move.
 */
package com.talnovel.defender.game.entity.skill;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.DelayModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.MoveModifierByCenter;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.huba.HubaGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;

public class AddBloodDialog extends DialogGroup {
    private PackerAnimatedSpineSprite mAddBloodEf;
    private PackerAnimatedSpineSprite mAddBloodSprite;
    private GameScene mGameScene;
    private FightGroup mFightGroup;
    private HubaGroup mHuba;

    public AddBloodDialog(GameScene pGameScene) {
        super(pGameScene.getFightGroup(),0);
        mGameScene= pGameScene;
        mFightGroup=mGameScene.getFightGroup();
        mHuba=mFightGroup.getHuba();
        // The dialog takes the fight group's full size, so getWidthHalf and getHeightHalf in
        // initView give the group's centre.
        setSize(mFightGroup.getWidth(),mFightGroup.getHeight());
        initView();
    }

    private void initView() {
        mAddBloodEf = new PackerAnimatedSpineSprite
                (0, 0,  "jiaxue_texiao_jiaxuetexiao", mVertexBufferObjectManager);
        mAddBloodSprite = new PackerAnimatedSpineSprite
                (0, 0, "jiaxue_xing_jiaxue", mVertexBufferObjectManager);
        // The Huba's centre is read only once, here, so the effect stays where the Huba was when
        // the dialog was built.
        mAddBloodEf.setCentrePosition(mHuba.getCentreX(), mHuba.getCentreY());
        mAddBloodSprite.setCentrePosition(getWidthHalf(), getHeightHalf());
    }

    @Override
    public void show() {
        super.show();
        play();
    }
    /**
     * This listener is registered on the whole sequence, so it runs once, after the 1.2 s delay
     * and the 0.2 s flight, about 1.4 s after play.
     */
    IEntityModifier.IEntityModifierListener mEntityModifierListener=new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            AudRes.playSound("mfx/Skills_PropBlood.mp3");
            detachChild(mAddBloodSprite);
            mHuba.addLifeNum(1);
        }
    };
    public void play() {
        // Attaching only when the sprite has no parent lets play run again without attaching a
        // sprite twice.
        if (!mAddBloodEf.hasParent())
            attachChild(mAddBloodEf);
        if (!mAddBloodSprite.hasParent())
            attachChild(mAddBloodSprite);
        // The flight starts from the sprite's centre at the moment play is called and ends on the
        // Huba's current centre.
        SequenceEntityModifier sequenceModifier = new SequenceEntityModifier
                (mEntityModifierListener, new DelayModifier(1.2f),
                        new MoveModifierByCenter(0.2f, mAddBloodSprite.getCentreX(), mHuba.getCentreX(),
                                mAddBloodSprite.getCentreY(), mHuba.getCentreY()));
        mAddBloodEf.animate(false, null, mAddBloodEfListener);
        mAddBloodSprite.animate(false);
        mAddBloodSprite.registerEntityModifier(sequenceModifier);
    }

    /**
     * Removing the effect and cancelling the dialog depend on the effect animation, not on the
     * flight.
     */
    CAnimationStateListener mAddBloodEfListener = new CAnimationStateListener() {
        @Override
        public void end(int trackIndex) {
            detachChild(mAddBloodEf);
            cancel();
        }
    };
}
