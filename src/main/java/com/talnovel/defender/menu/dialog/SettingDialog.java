/*
 * Builds a settings dialog with two tabs: one switches background music and sound effects, the
 * other shows the game title and installed version name. The constructor lays out every sprite in
 * init, then sets the two switch tiles from the stored OptionsAudioData flags. For both switches
 * tile 0 means on and tile 1 means off, and onClick changes the tile, the stored flag and, for
 * music, the playing track together. show plays a bounce on the content group, while cancel plays
 * a shrink-and-fade and calls the parent cancel only after that animation ends.
 */
package com.talnovel.defender.menu.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.entity.text.Text;
import com.kk.res.FontRes;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.OptionsAudioData;

/**
 * 设置对话框
 */
public class SettingDialog extends DialogGroup implements ButtonSprite.OnClickListener {

    /**
     * Parent of every visible part of the dialog; show and cancel animate this group, so all
     * children scale and fade together.
     */
    private PackerGroup mContentGroup;
    /** 背景图 */
    private PackerSprite mDialogBg;
    /** 设置布局 */
    private PackerGroup mSoundSetGroup;
    /** 关于布局 */
    private PackerGroup mAboutGroup;

    /**
     * Cast from the parent's scene, so a parent in any other scene type makes the constructor
     * throw ClassCastException.
     */
    private MenuScene mMenuScene;
    /** 取消按钮 */
    private ScaleButtonSprite mCancelBtn;

    /**
     * Tab header for the sound layout; tile 0 marks the active tab and tile 1 an inactive one, as
     * with mDialogTitleAbout.
     */
    private ScaleButtonSprite mDialogTitleStting;

    private ScaleButtonSprite mDialogTitleAbout;

    private PackerSprite mBgMusicTxt;

    private PackerSprite mGameAudioTxt;
    /** 背景音开关 */
    private ScaleButtonSprite mMusicBtn;

    /**
     * Sound-effects switch, using the same tile convention as mMusicBtn.
     */
    private ScaleButtonSprite mAudioBtn;

    public SettingDialog(EntityGroup pParent) {
        super(pParent);

        // Must be set before init, which builds every group against this scene.
        this.mMenuScene = (MenuScene) pParent.getScene();

        // init creates mMusicBtn and mAudioBtn, so syncing their tiles has to come after it.
        this.init();
        // For example, music stored as off selects tile 1, the off picture.
        if (OptionsAudioData.isMusicOn(getActivity())) {
            mMusicBtn.setCurrentTileIndex(0);
        } else {
            mMusicBtn.setCurrentTileIndex(1);
        }
        if (OptionsAudioData.isSoundOn(getActivity())) {
            mAudioBtn.setCurrentTileIndex(0);
        } else {
            mAudioBtn.setCurrentTileIndex(1);
        }
    }

    private void init() {
        // 创建内容容器
        mContentGroup = new PackerGroup(mMenuScene);

        mDialogBg = new PackerSprite("comm_frame_m", mVertexBufferObjectManager);
        mContentGroup.attachChild(mDialogBg);
        // Sizes the group from the background, its only child so far; later centring in this
        // method reads this size.
        mContentGroup.setWrapSize();

        mDialogTitleStting = new ScaleButtonSprite(0f, 0f, "menu_settiing",
                mVertexBufferObjectManager, this);
        // The settings header ends at the frame's centre and the about header starts there, so the
        // two sit side by side; about starts on tile 1 because the settings tab is shown first.
        mDialogTitleStting.setRightPositionX(mDialogBg.getCentreX());
        mDialogTitleStting.setScaleNum(1.0f);
        mContentGroup.attachChild(mDialogTitleStting);

        mDialogTitleAbout = new ScaleButtonSprite(0f, 0f, "menu_settiing_about",
                mVertexBufferObjectManager, this);
        mDialogTitleAbout.setX(mDialogBg.getCentreX());
        mDialogTitleAbout.setCurrentTileIndex(1);
        mDialogTitleAbout.setScaleNum(1.0f);
        mContentGroup.attachChild(mDialogTitleAbout);


        mSoundSetGroup = new PackerGroup(mMenuScene);

        mBgMusicTxt = new PackerSprite("setting_music", mVertexBufferObjectManager);
        mSoundSetGroup.attachChild(mBgMusicTxt);


        mMusicBtn = new ScaleButtonSprite(0f, 0f, "setting_switch",
                mVertexBufferObjectManager, this);
        // Each switch sits 23 units right of its label, centred 3 units below the label's vertical
        // centre.
        mMusicBtn.setX(mBgMusicTxt.getRightX() + 23.0F);
        mMusicBtn.setCentrePositionY(mBgMusicTxt.getCentreY() + 3f);
        mMusicBtn.setScaleNum(1.0f);
        mSoundSetGroup.attachChild(mMusicBtn);

        mGameAudioTxt = new PackerSprite("setting_audio", mVertexBufferObjectManager);
        // The sound-effects row starts 53 units below the bottom of the music label.
        mGameAudioTxt.setY(mBgMusicTxt.getBottomY() + 53.0F);
        mSoundSetGroup.attachChild(mGameAudioTxt);

        mAudioBtn = new ScaleButtonSprite(0f, 0f, "setting_switch",
                mVertexBufferObjectManager, this);
        mAudioBtn.setX(mGameAudioTxt.getRightX() + 23.0F);
        mAudioBtn.setCentrePositionY(mGameAudioTxt.getCentreY() + 3f);
        mAudioBtn.setScaleNum(1.0f);
        mSoundSetGroup.attachChild(mAudioBtn);

        // Wraps the sound group to its two rows so the later centring uses their real extent.
        mSoundSetGroup.setWrapSize();

        mAboutGroup = new PackerGroup(mMenuScene);
        // The about layout takes the frame's size and starts hidden, since the settings tab is
        // active first.
        mAboutGroup.setSize(mDialogBg.getWidth(), mDialogBg.getHeight());
        mAboutGroup.setDisplay(false);
        String pName = "com.talnovel.defender";
        try {

            // If this lookup throws NameNotFoundException, the empty catch leaves the about layout
            // with no title or version text.
            PackageInfo pinfo = mMenuScene.getActivity().getPackageManager()
                    .getPackageInfo(pName,
                            PackageManager.GET_CONFIGURATIONS);
            String nVersionName = pinfo.versionName;

            Text tip2 = new Text(0, 93f, FontRes.getFont("pay_text_content1"), "保卫胡啪", mVertexBufferObjectManager);
            tip2.setX(mAboutGroup.getX() + 73f);

            Text nVersionNameTxt = new Text(0f, 0f, FontRes.getFont("pay_text_content1"), "版本号：" + nVersionName,
                    mVertexBufferObjectManager);
            // The version line is left-aligned with the title and placed 13 units below its bottom
            // edge.
            nVersionNameTxt.setX(tip2.getX());

            nVersionNameTxt.setY(tip2.getBottomY() + 13f);
            mAboutGroup.attachChild(tip2);
            mAboutGroup.attachChild(nVersionNameTxt);
        } catch (PackageManager.NameNotFoundException e) {
        }

        mCancelBtn = new ScaleButtonSprite(0f, 0f, "comm_redbutton_shut",
                mVertexBufferObjectManager, this);
        // Aligns the close button's right edge with the frame's right edge.
        mCancelBtn.setRightPositionX(mDialogBg.getRightX());
        mContentGroup.attachChild(mCancelBtn);

        // Both layouts are centred in the content group 23 units below its middle; for a 400 by
        // 300 frame their centres land at (200, 173).
        mContentGroup.setCentrePosition(getCentreX(), getCentreY());
        // 设置布局自居中
        mSoundSetGroup.setCentrePosition(mContentGroup.getWidthHalf(), mContentGroup.getHeightHalf() + 23.0f);
        mContentGroup.attachChild(mSoundSetGroup);

        mAboutGroup.setCentrePosition(mContentGroup.getWidthHalf(), mContentGroup.getHeightHalf() + 23.0f);
        mContentGroup.attachChild(mAboutGroup);
        this.attachChild(mContentGroup);
    }

    @Override
    public void show() {
        // Pop-in scale runs 0.3 to 1.1, down to 0.8, then settles at 1.0, three 0.1 s steps for
        // 0.3 s in all.
        ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
        ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
        ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
        SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
        mContentGroup.registerEntityModifier(sem);
        super.show();
    }

    @Override
    public void cancel() {
        // Scale lasts 0.3 s and alpha 0.2 s; the dialog itself is dismissed only when
        // modifierListener sees the whole animation finish.
        ScaleModifier sm = new ScaleModifier(0.3f, 1.0f, 0.0f);
        AlphaModifier am = new AlphaModifier(0.2f, 1.0f, 0.0f);
        ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, sm, am);
        mContentGroup.registerEntityModifier(pem);
    }

    /**
     * Links the end of the closing animation to DialogGroup.cancel; SettingDialog.super is needed
     * because a bare super inside this anonymous class would refer to Object.
     */
    private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity
                pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity
                pItem) {
            SettingDialog.super.cancel();
        }
    };

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {

        // The click sound plays for every button, including the tab headers and the close button.
        AudRes.playSound("mfx/Items_ButtonClick.mp3");

        if (pButtonSprite == mCancelBtn) {
            cancel();

        } else if (pButtonSprite == mMusicBtn) {
            // The new state is taken from the current tile, not the stored flag, so the
            // constructor's sync keeps both in step.
            if (mMusicBtn.getCurrentTileIndex() == 0) {
                mMusicBtn.setCurrentTileIndex(1);
                OptionsAudioData.setMusicOn(getActivity(), false);
                // Turning music off pauses the main track; turning it on plays it again.
                AudRes.pauseMusic("mfx/Main_BGMusic.mp3");
            } else {
                mMusicBtn.setCurrentTileIndex(0);
                OptionsAudioData.setMusicOn(getActivity(), true);
                AudRes.playMusic("mfx/Main_BGMusic.mp3");
            }

        } else if (pButtonSprite == mAudioBtn) {
            if (mAudioBtn.getCurrentTileIndex() == 0) {
                mAudioBtn.setCurrentTileIndex(1);
                // Only the stored flag changes here; no sound that is already playing is stopped.
                OptionsAudioData.setSoundOn(getActivity(), false);
            } else {
                mAudioBtn.setCurrentTileIndex(0);
                OptionsAudioData.setSoundOn(getActivity(), true);
            }

        } else if (pButtonSprite == mDialogTitleStting) {
            // Shows the sound layout, hides the about layout and marks the settings header active
            // with tile 0.
            mSoundSetGroup.setDisplay(true);
            mAboutGroup.setDisplay(false);
            mDialogTitleAbout.setCurrentTileIndex(1);
            mDialogTitleStting.setCurrentTileIndex(0);

        } else if (pButtonSprite == mDialogTitleAbout) {
            // Mirror of the settings branch: shows the about layout and marks its header active.
            mSoundSetGroup.setDisplay(false);
            mAboutGroup.setDisplay(true);
            mDialogTitleStting.setCurrentTileIndex(1);
            mDialogTitleAbout.setCurrentTileIndex(0);
        }


    }

}
