/*
 * Builds a confirm-exit dialog: one content group holding a frame, a message, a close button and a
 * confirm button, centred in the parent. show() registers a pop-in scale sequence on the group
 * before calling the base show(). cancel() does not dismiss at once. It starts a shrink-and-fade,
 * and the base cancel() runs from modifierListener when that animation ends. The confirm button
 * finishes the hosting activity.
 */
package com.talnovel.defender.menu.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.res.AudRes;

public class ExitDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	/** the group in content */
	private PackerGroup mContentGroup;

	private PackerSprite mDialogBg;

	private PackerSprite mContentTxt;

	/** cancel the dialog */
	private ScaleButtonSprite mCancelBtn;
	/** confirm the dialog */
	private ScaleButtonSprite mConfirmBtn;
	private PackerSprite mConfirmBtnTxt;

	public ExitDialog(EntityGroup pParent) {
		super(pParent);
		init();
	}

	/**
	 * init
	 * 
	 */
	private void init() {
		// create a new group
		mContentGroup = new PackerGroup(getScene());

		// init the dialog image contain the exit logo,the text,the button
		// the dialog image bg
		mDialogBg = new PackerSprite("comm_frame_s", mVertexBufferObjectManager);

		// The frame is attached first so the setWrapSize call below sizes the group to it. The
		// other children are then placed relative to the frame.
		mContentGroup.attachChild(mDialogBg);
		// set the mContentGroup's size
		mContentGroup.setWrapSize();

		// the content text
		mContentTxt = new PackerSprite(0, 0, "menu_word_exit",
				this.mVertexBufferObjectManager);
		mContentTxt.setCentrePosition(mDialogBg.getCentreX(),
				mDialogBg.getCentreY());
		mContentGroup.attachChild(mContentTxt);

		// cancel button
		mCancelBtn = new ScaleButtonSprite(0, 9, "comm_redbutton_shut",
				mVertexBufferObjectManager, this);
		// The close button starts at y 9, and its right edge is set 15 units inside the frame's
		// right edge.
		mCancelBtn.setRightPositionX(mDialogBg.getRightX() - 15);
		mContentGroup.attachChild(mCancelBtn);

		// confirm button
		mConfirmBtn = new ScaleButtonSprite(0, 0, "comm_button_green",
				mVertexBufferObjectManager, this);
		mConfirmBtn.setCentrePositionX(mDialogBg.getCentreX());
		// The confirm button's centre sits 13 units above the frame's bottom edge.
		mConfirmBtn.setCentrePositionY(mDialogBg.getBottomY() - 13);
		mContentGroup.attachChild(mConfirmBtn);

		// set the text on the confirm button
		mConfirmBtnTxt = new PackerSprite(0, 0, "comm_word_comfirm",
				this.mVertexBufferObjectManager);
		// The label is centred on the confirm button and attached after it.
		mConfirmBtnTxt.setCentrePosition(mConfirmBtn.getCentreX(),
				mConfirmBtn.getCentreY());
		mContentGroup.attachChild(mConfirmBtnTxt);

		// set the dialog position
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		// The group is centred before it is attached, so the pop-in scaling starts from the final
		// position.
		attachChild(mContentGroup);

	}

	@Override
	public void show() {
		// 添加动画
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		// The three 0.1 s steps run back to back: scale 0.3 to 1.1, then 1.1 to 0.8, then 0.8 to
		// 1, 0.3 s in all.
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1f);
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2,
				step3);
		mContentGroup.registerEntityModifier(sem);

		super.show();
	}

	@Override
	public void cancel() {
		// 移除对话框的动画
		ScaleModifier step1 = new ScaleModifier(0.3f, 1f, 0f);
		// Runs alongside the 0.3 s shrink. The parallel modifier ends with its longest child, so
		// the listener fires after about 0.3 s.
		AlphaModifier step2 = new AlphaModifier(0.2f, 1f, 0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(
				modifierListener, step1, step2);
		// The base dismissal is deferred to modifierListener, so the group stays attached while it
		// shrinks and fades.
		mContentGroup.registerEntityModifier(pem);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// 获取按钮的点击事件
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// Buttons are matched by reference against the two fields this dialog created.
		if (pButtonSprite == mCancelBtn) {
			this.cancel();
		} else if (pButtonSprite == mConfirmBtn) {
			// Confirm ends the activity that hosts the scene, not just this dialog.
			this.getScene().getActivity().finish();
		}
	}

	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		// Only now does the base cancel() run, after the content group has finished shrinking and
		// fading.
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// dismiss the group
			ExitDialog.super.cancel();

		}
	};

}
