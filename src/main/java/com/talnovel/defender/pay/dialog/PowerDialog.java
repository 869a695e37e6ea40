/*
 * Builds a content group of frame, close button, heart row, owned-diamond count and buy button
 * with its price, and centres it on the dialog. initPower and setCurrentDiamondNum redraw from
 * saved values, both for outside callers and after a purchase. A buy click either spends diamonds,
 * adds power through the level UI's power bar and redraws, or opens ShopDialog. show scales the
 * content in with an overshoot, and cancel shrinks and fades it before the parent's cancel runs.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.adt.list.SmartList;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 获取更多体力: shows the player's power (five hearts) and diamonds, and exchanges POWER_PRICE
 * diamonds for POWER_NUMBER power. Without enough diamonds it opens the shop, where diamonds are
 * bought through MMSDK. It registers itself with the LevelScene so the power bar and the shop can
 * refresh it.
 */
public class PowerDialog extends DialogGroup implements ButtonSprite.OnClickListener, IConstant {

	private static final int MAX_POWER = 5;

	private EntityGroup mParent;
	private LevelScene mLevelScene;
	private PackerGroup mContentGroup;

	private PackerSprite mBg;
	private ScaleButtonSprite mCloseBtn;
	private SmartList<PackerAnimatedSprite> mHearts;
	private PackerSprite mOwnDiamondBgSprite;
	private NumberGroupStatic mOwnDiamondNumSprite;
	private ScaleButtonSprite mBuyBtn;
	private NumberGroupStatic mBuyPriceSprite;

	/**
	 * Both constants are parsed once per dialog, so a non-numeric value throws during
	 * construction; the price string itself is drawn unparsed at 133.
	 */
	private int mPowerPrice = Integer.parseInt(POWER_PRICE);
	private int mPowerNum = Integer.parseInt(POWER_NUMBER);

	public PowerDialog(EntityGroup pParent) {
		super(pParent);
		mParent = pParent;
		// The cast requires the parent to belong to a LevelScene; any other scene throws
		// ClassCastException here.
		mLevelScene = (LevelScene) pParent.getScene();
		// Nothing else hands the dialog to the scene; the power bar and the shop look it up there.
		mLevelScene.setmPowerDialog(this);
		init();
	}

	private void init() {
		mContentGroup = new PackerGroup(mLevelScene);
		mBg = new PackerSprite("comm_frame_s", mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();

		// 关闭
		mCloseBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		// Only x is set: the centre sits 45 px inside the frame's right edge, and y keeps the 0 it
		// was created with.
		mCloseBtn.setCentrePositionX(mBg.getRightX() - 45);
		mContentGroup.attachChild(mCloseBtn);

		// 体力 (five hearts: tile 0 full, tile 1 empty)
		mHearts = new SmartList<PackerAnimatedSprite>();
		PackerGroup heartGroup = new PackerGroup(mLevelScene);
		for (int i = 0; i < MAX_POWER; i++) {
			PackerAnimatedSprite heart = new PackerAnimatedSprite("checkpoint_heart", mVertexBufferObjectManager);
			// Hearts are spaced by width plus 8; with a 40 px heart they start at 0, 48, 96, 144
			// and 192.
			heart.setX(i * (heart.getWidth() + 8));
			heartGroup.attachChild(heart);
			mHearts.add(heart);
		}
		// This runs after all hearts are attached, so the centring below uses the whole row.
		heartGroup.setWrapSize();
		heartGroup.setCentrePosition(mBg.getCentreX(), mBg.getCentreY() - 40);
		mContentGroup.attachChild(heartGroup);

		// 拥有的钻石
		mOwnDiamondBgSprite = new PackerSprite("store_diamond_mine_bg", mVertexBufferObjectManager);
		mOwnDiamondBgSprite.setX(mBg.getX() + 40);
		mOwnDiamondBgSprite.setBottomPositionY(mBg.getBottomY() - 40);
		mContentGroup.attachChild(mOwnDiamondBgSprite);
		mOwnDiamondNumSprite = new NumberGroupStatic("shop_diamond_mine_number", mLevelScene);
		mContentGroup.attachChild(mOwnDiamondNumSprite);
		setCurrentDiamondNum(DataUtil.getPlayerDiamond(getActivity()));

		// 购买体力 with its diamond price
		mBuyBtn = new ScaleButtonSprite(0, 0, "store_item_button_pay", mVertexBufferObjectManager, this);
		mBuyBtn.setScaleNum(0.97f);
		mBuyBtn.setRightPositionX(mBg.getRightX() - 40);
		mBuyBtn.setBottomPositionY(mBg.getBottomY() - 40);
		mContentGroup.attachChild(mBuyBtn);
		mBuyPriceSprite = new NumberGroupStatic("checkpoint_heart_number", mLevelScene);
		mBuyPriceSprite.setNum(POWER_PRICE);
		mBuyPriceSprite.setCentrePosition(mBuyBtn.getCentreX() - 5, mBuyBtn.getCentreY() - 2);
		mContentGroup.attachChild(mBuyPriceSprite);

		// This must follow the creation of mBuyBtn, because initPower enables or disables that
		// button.
		initPower();

		// Centring happens last, once every child is attached.
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
	}

	/**
	 * Shows the stored power count; buying is possible only below full power.
	 */
	public void initPower() {
		int power = DataUtil.getPowerTotalNum(getActivity());
		for (int i = 0; i < mHearts.size(); i++) {
			// With power 3, hearts 0 to 2 show tile 0 and hearts 3 and 4 show tile 1. A count
			// above five shows all hearts full, and zero or less shows all empty.
			mHearts.get(i).setCurrentTileIndex(i < power ? 0 : 1);
		}
		mBuyBtn.setEnabled(power < MAX_POWER);
	}

	public void setCurrentDiamondNum(int pNum) {
		// The group is recentred after each setNum, so a count that gains a digit, such as 99
		// becoming 100, stays centred 5 px left of its background.
		mOwnDiamondNumSprite.setNum(pNum + "");
		mOwnDiamondNumSprite.setCentrePositionX(mOwnDiamondBgSprite.getCentreX() - 5);
		mOwnDiamondNumSprite.setCentrePositionY(mOwnDiamondBgSprite.getCentreY());
	}

	private void buyPower() {
		// This repeats the check behind the button's enabled state, so a buy at full power does
		// nothing and plays no sound.
		if (DataUtil.getPowerTotalNum(getActivity()) >= MAX_POWER) {
			return;
		}
		// With 30 diamonds and a price of 20, 10 remain and the purchase goes ahead; with 15 the
		// result is -5, and the shop opens instead.
		int lessDiamonds = DataUtil.getPlayerDiamond(getActivity()) - mPowerPrice;
		if (lessDiamonds >= 0) {
			AudRes.playSound("mfx/Items_BuyItem.mp3");
			// The saved count, this dialog's label and the level UI's diamond bar each get the
			// same value and must stay in step.
			DataUtil.setPlayerDiamond(getActivity(), lessDiamonds);
			setCurrentDiamondNum(lessDiamonds);
			mLevelScene.getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(lessDiamonds);
			// The power bar fills its hearts, saves the count and re-enables the start button.
			for (int i = 0; i < mPowerNum; i++) {
				mLevelScene.getmLevelUiLayer().getmPowerBarGroup().addPower();
			}
			// Hearts and the buy button are redrawn from the count the power bar has just saved.
			initPower();
			new ToastSpriteDialog(mParent, "tips_dhcg").show();
		} else {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			new ShopDialog(mParent, true).show();
		}
	}

	@Override
	public void show() {
		// The three 0.1 s steps scale 0.3 to 1.1, 1.1 to 0.8 and 0.8 to 1.0, 0.3 s in all.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1, step2, step3));
		super.show();
	}

	@Override
	public void cancel() {
		// Scaling takes 0.3 s and fading 0.2 s, both running in parallel; the dialog is not
		// removed here but in the listener.
		ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
		AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0.0f);
		mContentGroup.registerEntityModifier(new ParallelEntityModifier(modifierListener, step1, step2));
	}

	/**
	 * The field initialiser runs before the constructor body, so the listener exists before cancel
	 * can be called. The same instance is reused on every close.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// This reaches DialogGroup's cancel; calling cancel() here would re-enter the override
			// and start the closing animation again.
			PowerDialog.super.cancel();
		}
	};

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Buttons are matched by identity against the two created in init, and any other button is
		// ignored.
		if (pButtonSprite == mCloseBtn) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			cancel();
		} else if (pButtonSprite == mBuyBtn) {
			buyPower();
		}
	}

}
