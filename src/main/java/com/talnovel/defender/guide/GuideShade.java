/*
 * Runs a numbered, step-by-step tutorial overlay on top of a scene. Each call to show(step, ...)
 * removes the sprites the previous step attached, adds the sprites for the new step, and places a
 * tappable target button, a pointing finger and a notify panel. The steps therefore expect to be
 * shown in ascending order, because each case detaches fields that earlier cases filled. Taps on
 * the target button go to the callback passed to the latest show call, and RampageGroup drives the
 * move from step 7 to step 8. The layer reports every touch on itself as handled.
 */
package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.scene.GameScene;

/**
 * Its fields outlive a single show call, so sprites created in one step can be detached by a later
 * one.
 */
public class GuideShade extends GuideTip {
    /**
     * Step index from the latest show call, read back through getmStep.
     */
    private int mStep;
    /**
     * Created again by every show call with a non-empty texture name; most later steps detach the
     * previous one first.
     */
    private ScaleButtonSprite mTargetButton;
    private Finger mFinger;
    /**
     * Absolute position of the target for steps 0 to 2, and the layer centre plus the given
     * offsets from step 3 on.
     */
    private float mTargetBtnPositionX;
    private float mTargetBtnPositionY;
    private ShadeRectangle mShadeRectangle;
    private PackerSprite mLevelSelectRole;
    private PackerSprite mTowerPosition;
    private PackerSprite mRamgeMoveTarget;
    private PackerSprite mRamgeMoveTargetLight;
    private PackerSprite mGameTower;
    private PackerSprite mGameTowerLevelUpTip;
    private PackerSprite mGameTowerSellTip;
    private GuideNotify mGuideNotify;
    private RampageGroup mRampageGroup;
    /**
     * Fired when the target button is tapped; RampageGroup implements it so it can pass itself
     * into step 8.
     */
    public interface OnGuideButtonClickCallback {
        void onGuideButtonClick();
    }
    private OnGuideButtonClickCallback onNoviceButtonClickCallback;
    private GameScene mGameScene;
    private SmartList<IGrid> mGridSprites;

    /**
     * The game scene and its grid are looked up only when the parent's scene is a GameScene;
     * otherwise both stay null, and steps 5, 7 and 8 use them.
     */
    public GuideShade(EntityGroup pParent) {
        super(pParent);
        // Lets the layer take part in touch handling, so onAreaTouched below can report touches as
        // handled.
        setIgnoreTouch(false);
        Scene scene = pParent.getScene();
        if(scene instanceof GameScene){
            mGameScene = (GameScene) scene;
            mGridSprites = mGameScene.getFightGroup().getGridSprites();
        }
        init();
    }

    /**
     * The shade rectangle spans the whole layer, and it is the only child attached here; the
     * finger is attached later in show, and the notify panel gets this layer as its parent.
     */
    private void init() {
        mShadeRectangle = new ShadeRectangle(0,0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mFinger = new Finger(0,0,getScene());

        mGuideNotify = new GuideNotify(this);

        attachChild(mShadeRectangle);
    }

    /**
     * For steps 0 to 2, btn_x and btn_y are absolute; from step 3 they are offsets from the layer
     * centre. For example, with a centre of (400, 240) and offsets (-255, -183), the target lands
     * at (145, 57).
     */
    public void show(int pStep, float btn_x, float btn_y, String pTextureRegionName, OnGuideButtonClickCallback pOnGuideButtonClickCallback) {
        super.show();
        mTargetBtnPositionX = btn_x;
        mTargetBtnPositionY = btn_y;
        mStep = pStep;

        onNoviceButtonClickCallback = pOnGuideButtonClickCallback;

        if (pStep >= 3) {
            mTargetBtnPositionX = getCentreX() + btn_x;
            mTargetBtnPositionY = getCentreY() + btn_y;
        }

        float xDistance = 0;
        float yDistance = 0;

        // The notify panel leaves first, so every step shows it afresh at its new position.
        mGuideNotify.exit();

        // Each case sets xDistance and yDistance, the finger offset from the button centre, and
        // swaps the step-specific sprites.
        switch (pStep) {
            case 0:
                // The role sprite is created here but attached only after the finger, near the end
                // of show.
                mLevelSelectRole = new PackerSprite("checkpoint_checkpoint_player", mVertexBufferObjectManager);
                mLevelSelectRole.setPosition(mTargetBtnPositionX + 20, getCentreY() - 187);
                mLevelSelectRole.setScale(0.9f);

                xDistance = 50;
                yDistance = 69;
                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);
                break;

            // Step 1 hides the half-transparent shade and uses a textured shading sprite instead;
            // the step 0 button and role sprite are removed first.
            case 1:
                detachChild(mTargetButton);
                detachChild(mLevelSelectRole);

                xDistance = 50;
                yDistance = 69;

                mShadeRectangle.setVisible(false);
                PackerSprite upBg =  new PackerSprite(5,4, "game_guide_yinying_all", mVertexBufferObjectManager);
                attachChild(upBg);

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                break;

            // The button from step 1 is only hidden here, not detached, before the new step 2
            // button is made below.
            case 2:
                mTargetButton.setVisible(false);
                PackerSprite selectedTower = new PackerSprite("qtp_guide_selected", mVertexBufferObjectManager);
                selectedTower.setPosition(103, 422);
                attachChild(selectedTower);

                xDistance = 50;
                yDistance = 69;

                mGuideNotify.setX(getCentreX() - 153);
                mGuideNotify.setY(-61);
                mGuideNotify.setRoleTipPosition();
                mGuideNotify.show(pStep);
                break;

            // Step 3 is the first step with centre-relative positions, and it removes nothing.
            case 3:
                xDistance = 50;
                yDistance = 69;

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);
                break;

            // Adds a marker at the target plus (19, 91), the same vertical offset later used for
            // the tower sprites.
            case 4:
                detachChild(mTargetButton);

                xDistance = 45;
                yDistance = 69;

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                mTowerPosition = new PackerSprite("game_select_position", mVertexBufferObjectManager);
                mTowerPosition.setPosition(mTargetBtnPositionX + 19, mTargetBtnPositionY + 91);
                attachChild(mTowerPosition);
                break;

            // Builds a real tower of type 1 on grid cell 36 through the fight group, then marks it
            // with an icon above the target.
            case 5:
                detachChild(mTargetButton);
                detachChild(mTowerPosition);
                xDistance = 40;
                yDistance = 65;

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                mGameScene.getFightGroup().createTower(1, (GridSprite) mGridSprites.get(36));

                mGameTowerLevelUpTip = new PackerSprite("game_ico_levelup", mVertexBufferObjectManager);
                mGameTowerLevelUpTip.setPosition(mTargetBtnPositionX + 25, mTargetBtnPositionY - 35);
                attachChild(mGameTowerLevelUpTip);
                break;

            // Removes the level-up icon and shows a tower sprite with a sell tip below it, at the
            // target plus (17, 160).
            case 6:
                detachChild(mTargetButton);
                detachChild(mGameTowerLevelUpTip);

                xDistance = 40;
                yDistance = 65;

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                mGameTower = new PackerSprite("game_guide_jcta", mVertexBufferObjectManager);
                mGameTower.setPosition(mTargetBtnPositionX + 7, mTargetBtnPositionY + 91);
                attachChild(mGameTower);

                mGameTowerSellTip = new PackerSprite("game_guide_tower_sell", mVertexBufferObjectManager);
                mGameTowerSellTip.setPosition(mTargetBtnPositionX + 17, mTargetBtnPositionY + 160);
                attachChild(mGameTowerSellTip);
                break;

            // Starts the drag step: RampageGroup handles the drag between the button sprite and
            // its light sprite.
            case 7:
                detachChild(mTargetButton);
                detachChild(mGameTowerSellTip);
                detachChild(mGameTower);

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                mRamgeMoveTarget = new PackerSprite("game_bottom_button_baozou", mVertexBufferObjectManager);
                mRamgeMoveTarget.setPosition(20, getBottomY() - 73);
                attachChild(mRamgeMoveTarget);

                mRamgeMoveTargetLight = new PackerSprite("game_bottom_button_baozou_ico", mVertexBufferObjectManager);
                mRamgeMoveTargetLight.setCentrePosition(mRamgeMoveTarget.getCentreX(),mRamgeMoveTarget.getCentreY());
                attachChild(mRamgeMoveTargetLight);

                mRampageGroup = new RampageGroup(this, mRamgeMoveTarget, mRamgeMoveTargetLight, mTargetBtnPositionX, mTargetBtnPositionY, mGameScene);
                mRampageGroup.setCentrePosition(getCentreX(), getCentreY());
                attachChild(mRampageGroup);

                // Unlike the other steps, these distances come from the target. With a target of
                // (145, 57), they give x 12 and y 536, which become absolute finger coordinates
                // when no texture name is given.
                xDistance = mTargetBtnPositionX - 133;
                yDistance = mTargetBtnPositionY + 479;
                break;
            // Reached from RampageGroup with offsets (-255, -183) and an empty texture name, so
            // this step adds no button. It removes the drag sprites and the group, hides the
            // finger, and shows the upgraded tower with a level-up effect.
            case 8:
                detachChild(mRamgeMoveTargetLight);
                detachChild(mRamgeMoveTarget);
                mFinger.setVisible(false);
                detachChild(mRampageGroup);

                mGuideNotify.setX(getCentreX() - 133);
                mGuideNotify.setY(-11);
                mGuideNotify.show(pStep);

                mGameTower = new PackerSprite("game_guide_bzta", mVertexBufferObjectManager);
                mGameTower.setScale(1.2f);
                mGameTower.setPosition(mTargetBtnPositionX + 7, mTargetBtnPositionY + 91);
                attachChild(mGameTower);

                PackerAnimatedSpineSprite levelupEffect = new PackerAnimatedSpineSprite(0, 0, "putongshengji_putongshengji_animation", mGameScene);
                levelupEffect.setCentrePosition(mTargetBtnPositionX + 47, mTargetBtnPositionY + 91);
                levelupEffect.animate(false);
                attachChild(levelupEffect);
                break;
            default:
                break;
        }

        // An empty texture name means no new button, and the finger offsets are then used as
        // absolute positions.
        if (!"".equals(pTextureRegionName)) {
            mTargetButton = new ScaleButtonSprite(0, 0, pTextureRegionName, mVertexBufferObjectManager, targetBtnClickListener);
            mTargetButton.setPosition(mTargetBtnPositionX, mTargetBtnPositionY);
            attachChild(mTargetButton);
            mTargetButton.setVisible(true);

            mFinger.setCentrePositionX(mTargetButton.getCentreX() + xDistance);
            mFinger.setBottomPositionY(mTargetButton.getCentreY() + yDistance);
        } else {
            mFinger.setCentrePositionX(xDistance);
            mFinger.setBottomPositionY(yDistance);
        }
        // Detaching and attaching again moves the finger to the end of the child list, so it draws
        // above the sprites this step added.
        detachChild(mFinger);
        attachChild(mFinger);

        // Step 0 needs a button: it is shrunk to the role sprite's 0.9 scale and moved to sit on
        // the role.
        if (pStep == 0) {
            attachChild(mLevelSelectRole);
            mTargetButton.setScale(0.9f);
            mTargetButton.setPosition(mTargetBtnPositionX + 6, getCentreY() - 141);
        }
        // Any running finger animation is cancelled before the new one starts; only step 7 passes
        // true.
        mFinger.cancel();
        if(pStep == 7){
            mFinger.show(true, mTargetBtnPositionX, mTargetBtnPositionY);
        }else{
            mFinger.show(false, mTargetBtnPositionX, mTargetBtnPositionY);
        }
    }

    /**
     * Shared by every target button. It reads the callback field at click time, so the callback
     * from the latest show call fires, and a null callback is ignored.
     */
    private ButtonSprite.OnClickListener targetBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (onNoviceButtonClickCallback != null) {
                onNoviceButtonClickCallback.onGuideButtonClick();
            }
        }
    };

    /**
     * Removes the button and stops the finger before hiding the layer; the other step sprites stay
     * attached.
     */
    @Override
    public void dismiss() {
        detachChild(mTargetButton);
        mFinger.cancel();
        super.dismiss();
    }

    /**
     * Same clean-up as dismiss, but the base class detaches the layer from its parent instead of
     * hiding it.
     */
    @Override
    public void exit() {
        detachChild(mTargetButton);
        mFinger.cancel();
        super.exit();
    }

    /**
     * Claims every touch on the layer, so the game beneath does not react while the guide is up.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return true;
    }

    /**
     * @return the mStep
     */
    public int getmStep() {
        return mStep;
    }
}
