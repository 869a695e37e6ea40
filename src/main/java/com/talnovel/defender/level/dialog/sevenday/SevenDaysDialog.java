/*
 * Sign-in dialog that builds a centred panel with a background, a close button, a green confirm
 * button with its label, and the seven-day reward grid, all from the shared view object. Confirm
 * grants the reward for the stored day index, shows a toast, saves the day and advances the index,
 * then animates closed; close only animates. Dismissal is deferred: cancel scales and fades the
 * panel, and the parent class's cancel runs only when that animation ends.
 */
package com.talnovel.defender.level.dialog.sevenday;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.res.RegionRes;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.util.DataUtil;

public class SevenDaysDialog extends DialogGroup implements ButtonSprite.OnClickListener,
		IConstant {

	/**
	 * Taken from SevenDaysData at construction, so initSevenDaysData must have run first, or
	 * building the grid fails on null.
	 */
	private Vo_SevenDays mVoSevenDays;

	/**
	 * Used as the parent of the success toast created in getOk.
	 */
	private EntityGroup mParent;

	private EntityGroup mContentGroup;

	private ScaleButtonSprite mConfirmButton;

	private ScaleButtonSprite btnCancel;

	private PackerSprite mConfirmButtonTxt;

	public SevenDaysDialog(EntityGroup pParent) {
		super(pParent);

		mParent = pParent;
		mVoSevenDays = SevenDaysData.getVoSevenDays();

		float[] sizes = RegionRes.getRegionSize("signin_bg");
		// The content group takes the background region's size, so centring the group on this
		// dialog also centres the background.
		mContentGroup = new EntityGroup(0, 0, sizes[0], sizes[1], getScene());
		mContentGroup.setCentrePosition(this.getWidthHalf(),
				this.getHeightHalf());
		this.attachChild(mContentGroup);

		AnimatedSprite bgSprite = new AnimatedSprite(0, 0, "signin_bg",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(bgSprite);

		btnCancel = new ScaleButtonSprite(0, 0, "comm_redbutton_shut",
				mVertexBufferObjectManager, this);
		btnCancel.setCentrePosition(bgSprite.getRightX() - 39, bgSprite.getRightY() + 79);
		mContentGroup.attachChild(btnCancel);

		// 确定按钮
		mConfirmButton = new ScaleButtonSprite(0, 0, "comm_button_green",
				mVertexBufferObjectManager, this);
		mConfirmButton.setCentrePosition(bgSprite.getCentreX(),
				bgSprite.getBottomY()-7);
		mContentGroup.attachChild(mConfirmButton);

		// 确定按钮上的文字
		mConfirmButtonTxt = new PackerSprite("signin_button_word",
				mVertexBufferObjectManager);
		mConfirmButtonTxt.setCentrePosition(mConfirmButton.getCentreX(),
				mConfirmButton.getCentreY());
		mContentGroup.attachChild(mConfirmButtonTxt);

		//签到奖励
		SevenDaysGridGroup sevenDaysGridGroup = new SevenDaysGridGroup(0, 0, getScene(),
                mVoSevenDays.getVoSevenDaysItems());
        // The grid reads each item's today and claimed flags once, when it is built just above.
        mContentGroup.attachChild(sevenDaysGridGroup);
	}

	// ===========================================================
	// 方法重写
	// ===========================================================

	@Override
	public void show() {

		// Pop-in lasting 0.6 s: three 0.2 s steps scale from 0.5 to 1.15, back to 0.8, then settle
		// at 1.0.
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.15f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.15f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.8f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1, step2,
				step3));

		super.show();
	}

	@Override
	public void cancel() {
		// Scaling to 0 over 0.3 s and fading over 0.2 s run together. The parallel modifier ends
		// with its longer child, so the listener fires after 0.3 s.
		ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
		AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0.0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(
				modifierListener, step1, step2);
		mContentGroup.registerEntityModifier(pem);
	}

	/**
	 * Dismisses the dialog when the close animation ends. It calls the parent's cancel rather than
	 * this class's override, so the animation is not started again.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			SevenDaysDialog.super.cancel();// 关键方法
		}

	};

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The reward is granted before closing. getOk must read the index before updateLastDate
		// advances it.
		if (pButtonSprite == mConfirmButton) {
			this.getOk();
			cancel();

		} else if (pButtonSprite == btnCancel) {
			cancel();
		}
	}

	/**
	 * Grants the reward for the current day index, then records today's date and advances the
	 * index. The heart, ice and fireball icons add props; the diamond icons add diamonds.
	 */
	private void getOk() {
		
		// Reads the stored index again, not the display flags. With the index at 3, the fourth
		// item grants 3 diamonds.
		Vo_SevenDaysItem vo_SevenDaysItem = mVoSevenDays.getVoSevenDaysItems()
                .get(mVoSevenDays.getDayIndex());
		String iconTextureRegionName = vo_SevenDaysItem.getIconTextureRegionName();
		int awardNum = vo_SevenDaysItem.getAwardNumber();
		
		// An icon name that matches no branch grants nothing, but the toast and the date update
		// still run.
		if(iconTextureRegionName.equals("signin_item_hx")){
			int currentHeartNum = DataUtil.getPlayerHeartPropNum(getActivity()) + awardNum;
			DataUtil.setPlayerHeartPropNum(getActivity(), currentHeartNum);
		}else if(iconTextureRegionName.equals("signin_item_bd")){			
			int currentIceNum = DataUtil.getPlayerIcePropNum(getActivity()) + awardNum;
			DataUtil.setPlayerIcePropNum(getActivity(), currentIceNum);
		}else if (iconTextureRegionName.equals("signin_item_hy")){
			int currentFireballNum = DataUtil.getPlayerFireBallPropNum(getActivity()) + awardNum;
			DataUtil.setPlayerFireBallPropNum(getActivity(), currentFireballNum);
		}else if (iconTextureRegionName.equals("signin_item_zs_s")
				|| iconTextureRegionName.equals("signin_item_zs_b")){
			int currentDiamondNum = DataUtil.getPlayerDiamond(getActivity()) + awardNum;
			DataUtil.setPlayerDiamond(getActivity(), currentDiamondNum);
		}
		new ToastSpriteDialog(mParent,"tips_qdcg").show();
		// Must come after the grant. It stores today's day of the month and moves the index
		// forward, wrapping from 6 to 0.
		mVoSevenDays.updateLastDate();
    }
}
