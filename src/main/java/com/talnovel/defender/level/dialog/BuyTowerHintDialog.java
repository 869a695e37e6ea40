/*
 * Shows a dialog that confirms buying one tower card with diamonds. The constructor builds a
 * content group with the frame, a close button, a hidden preview backdrop used for layout, a pay
 * button carrying the price digits, and the card's tower picture and intro. show() plays a short
 * bouncing scale-in. cancel() scales and fades the content out, and only when that animation
 * finishes does the listener close the dialog through DialogGroup. On confirm, the card price is
 * taken from the stored diamonds: a non-negative remainder completes the purchase, and a negative
 * one opens the shop. The mIsClosing flag stops any further clicks once the exit animation has
 * started.
 */
package com.talnovel.defender.level.dialog;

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
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.level.dialog.ready.TowerCardGroup;
import com.talnovel.defender.level.dialog.ready.TowerReadyGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 
 * 说明：用钻石购买塔的确定对话框
 * 
 */
public class BuyTowerHintDialog extends DialogGroup implements
		ButtonSprite.OnClickListener, GameConstant {
	private LevelScene mLevelScene;
	private EntityGroup mParent;
	private PackerGroup mContentGroup; // 容器

	// 对话框中显示的元素

	private PackerSprite mBg; // 对话框的框
	private TowerCardGroup mTowerCardGroup;
	private TowerReadyGroup mTowerReadyGroup;
	private PackerSprite mPreviewTower; // 预览塔
	private PackerSprite mPreviewTowerBgSprite; // 预览塔的背景
	private PackerAnimatedSprite mPreviewTowerIntro;// 预览塔的简介
	private PackerAnimatedSpineSprite mPreviewTowerMonster;
	private NumberGroupStatic mDianondNumSprite; // 钻石的数量
	private ScaleButtonSprite mCancelBtn; // 取消按钮
	private ScaleButtonSprite mConfirmBtn; // 确定按钮
	/**
	 * Set true by cancel() and false by show(). onClick returns early while it is true, so a
	 * second tap during the exit animation cannot buy the tower twice or start another exit.
	 */
	private boolean mIsClosing; // 离开动画进行中

	// modifer listener
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Closes the dialog through the parent's cancel rather than this class's override,
			// which would only register the exit animation again.
			BuyTowerHintDialog.super.cancel();
		}
	};

	/**
	 * The parent's scene is cast to LevelScene, so any other scene type throws ClassCastException.
	 * Both groups are stored before init() because init() reads the card's price and type.
	 */
	public BuyTowerHintDialog(EntityGroup pParent,
			TowerReadyGroup pTowerReadyGroup, TowerCardGroup pTowerCardGroup) {
		super(pParent);
		mParent = pParent;
		mLevelScene = (LevelScene) pParent.getScene();
		mTowerReadyGroup = pTowerReadyGroup;
		mTowerCardGroup = pTowerCardGroup;

		init();

	}

	/**
	 * The frame is attached and the group wrapped to it first, because every later child is
	 * positioned from the frame or from siblings placed before it.
	 */
	private void init() {
		mContentGroup = new PackerGroup(mLevelScene);
		// 整个对话框的背景
		mBg = new PackerSprite("comm_frame_s", mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();
		
		// 取消按钮
		mCancelBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut",
				mVertexBufferObjectManager, this);
		// Puts the close button's centre 45 units left of the frame's right edge.
		mCancelBtn.setCentrePositionX(mBg.getRightX() - 45);
		mContentGroup.attachChild(mCancelBtn);

		// 塔预览框背景
		mPreviewTowerBgSprite = new PackerSprite("checkpoint_item_preview",
				mVertexBufferObjectManager);
		mPreviewTowerBgSprite.setRightPositionX(mBg.getCentreX() + 23);
		mPreviewTowerBgSprite.setCentrePositionY(mBg.getCentreY() + 10);
		// Hidden, but it still acts as the layout anchor for the confirm button, the preview tower
		// and the intro.
		mPreviewTowerBgSprite.setVisible(false);
		mContentGroup.attachChild(mPreviewTowerBgSprite);

		// 确定按钮
		mConfirmBtn = new ScaleButtonSprite(0, 0, "store_item_button_pay",
				mVertexBufferObjectManager, this);
		// The confirm button must be placed before setDiamondPrice runs, because the price digits
		// are centred on it.
		mConfirmBtn.setX(mPreviewTowerBgSprite.getRightX() + 15);
		mConfirmBtn.setBottomPositionY(mPreviewTowerBgSprite.getBottomY() - 19);
		mContentGroup.attachChild(mConfirmBtn);

		// 钻石数量显示
		mDianondNumSprite = new NumberGroupStatic(
				"checkpoint_heart_number", mLevelScene);
		mContentGroup.attachChild(mDianondNumSprite);
		// The price is the card's price string, shown as digits. The same string is later parsed
		// as an int on confirm.
		setDiamondPrice(mTowerCardGroup.getmTowerPrice());

		// 设置布局
		mContentGroup.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mContentGroup);

		// Runs last because it positions the preview from the backdrop and the confirm button, so
		// both must already be placed.
		showSelectedTowerPice(mTowerCardGroup);

	}

	/**
	 * Sets the digits, then re-centres them. A different price can change their width, so the
	 * centre is recomputed from the confirm button's centre shifted by (-7, -3).
	 */
	private void setDiamondPrice(String pPrice) {
		mDianondNumSprite.setNum(pPrice);
		mDianondNumSprite.setCentrePosition(
				mConfirmBtn.getCentreX() - 7,
				mConfirmBtn.getCentreY() - 3);
	}

	/**
	 * Three steps of 0.1 s each take the scale from 0.3 to 1.1, then to 0.8, then to 1.0, for an
	 * overshoot bounce of 0.3 s in all. mIsClosing is reset so the reopened dialog accepts clicks
	 * again.
	 */
	@Override
	public void show() {
		// 进入动画

		ScaleModifier step1 = new ScaleModifier(1f / 10, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(1f / 10, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(1f / 10, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2,
				step3);
		mContentGroup.registerEntityModifier(sem);
		mIsClosing = false;
		super.show();
	}

	/**
	 * Starts a parallel scale from 1 to 0 over 0.3 s and a fade from 1 to 0 over 0.2 s. The dialog
	 * itself is closed later by modifierListener when the animation finishes, not here.
	 */
	@Override
	public void cancel() {
		// 离开动画
		ScaleModifier step1 = new ScaleModifier(3f / 10, 1.0f, 0f);
		AlphaModifier step2 = new AlphaModifier(2f / 10, 1.0f, 0f);
		mIsClosing = true;
		ParallelEntityModifier pem = new ParallelEntityModifier(
				modifierListener, step1, step2);
		mPreviewTowerMonster.registerEntityModifier(pem);
		mContentGroup.registerEntityModifier(pem);
	}

	/**
	 *    
	 * 功能：用人物和塔的简介显示更换的塔        
	 * 参数： TowerCardGroup 要显示塔的卡片
	 */
	private void showSelectedTowerPice(TowerCardGroup pTowerCardGroup) {

		// 如果显示了塔，那么首先消失并释放掉

		if (mPreviewTower != null) {
			// Any previous preview pieces are detached before new ones are built, so a repeated
			// call does not stack sprites.
			mPreviewTower.detachSelf();
		}
		if (mPreviewTowerIntro != null) {
			mPreviewTowerIntro.detachSelf();
		}
		if(mPreviewTowerMonster!= null){
			mPreviewTowerMonster.detachSelf();
		}
		// A fresh looping spine sprite is built on every call. cancel() registers its exit
		// animation on this sprite, so it must exist before cancel() runs.
		mPreviewTowerMonster = new PackerAnimatedSpineSprite(0,0, "feiniao_zoulu_zoulu",mLevelScene);
		mPreviewTowerMonster.animate(true);
		// 设置塔的种类
		int towerType = pTowerCardGroup.getmTowerType();
		if (towerType == 1) {// 群体
			mPreviewTower = new PackerSprite("checkpoint_item_qtp_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_qtp",
					mVertexBufferObjectManager);
		} else if (towerType == 3) {// 减速
			mPreviewTower = new PackerSprite("checkpoint_item_fc_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_fc",
					mVertexBufferObjectManager);
		} else if (towerType == 2) {// 反伤
			mPreviewTower = new PackerSprite("checkpoint_item_bgn_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_bgn",
					mVertexBufferObjectManager);
		} else if (towerType == 4) { // 毒伤
			mPreviewTower = new PackerSprite("checkpoint_item_hhl_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_ht",
					mVertexBufferObjectManager);
		} else if (towerType == 5) { // 炸弹
			mPreviewTower = new PackerSprite("checkpoint_item_zdj_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_zdj",
					mVertexBufferObjectManager);
		} else if (towerType == 6) { // 地刀
			mPreviewTower = new PackerSprite("checkpoint_item_ddt_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_dd",
					mVertexBufferObjectManager);
		} else if (towerType == 7) { // 大魔鬼
			mPreviewTower = new PackerSprite("checkpoint_item_dgt_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_dgt",
					mVertexBufferObjectManager);
		} else if (towerType == 8) { // 手炮
			mPreviewTower = new PackerSprite("checkpoint_item_spt_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_spt",
					mVertexBufferObjectManager);
		} else if (towerType == 9) { // 激光
			mPreviewTower = new PackerSprite("checkpoint_item_jct_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_jct",
					mVertexBufferObjectManager);
		} else if (towerType == 10) { // 神兵
			mPreviewTower = new PackerSprite("checkpoint_item_sbt_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_sbt",
					mVertexBufferObjectManager);
		} else if (towerType == 11) { // 火箭炮
			mPreviewTower = new PackerSprite("checkpoint_item_hxb_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_hxt",
					mVertexBufferObjectManager);
		} else if (towerType == 12) { // 石盾
			mPreviewTower = new PackerSprite("checkpoint_item_sdt_preview",
					mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite(
					"checkpoint_item_preview_word_sdt",
					mVertexBufferObjectManager);
		}

		// 设置预览塔的位置居中
		mPreviewTower.setCentrePositionX(mPreviewTowerBgSprite.getCentreX());
		mPreviewTower.setCentrePositionY(mPreviewTowerBgSprite.getCentreY());
		// Enlarges the tower slightly so it fills the backdrop.
		float scaleTo = 1.05f;
		mPreviewTower.setScale(scaleTo);

		// 设置描述的的位置
		mPreviewTowerIntro.setX(mConfirmBtn.getX());
		mPreviewTowerIntro.setY(mPreviewTowerBgSprite.getY() + 19);

		// 设置图片
		mContentGroup.attachChild(mPreviewTower);
		mContentGroup.attachChild(mPreviewTowerIntro);

	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (mIsClosing) {
			return;
		}

		if (pButtonSprite == mCancelBtn) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			cancel();
		} else if (pButtonSprite == mConfirmBtn) {
			// cancel() runs first in both outcomes, so the dialog closes whether the purchase
			// succeeds or the shop opens.
			cancel();
			// 判断拥有的钻石数量是否足够，选择打开商店
			int ownDiamond = DataUtil.getPlayerDiamond(getActivity());
			// For example, with 50 owned and a price of "30" the remainder is 20, so the tower is
			// bought. With 20 owned it is -10, so the shop opens. A price that is not integer text
			// throws NumberFormatException.
			int lessDiamond = ownDiamond
					- Integer.parseInt(mTowerCardGroup.getmTowerPrice());
			// 如果钻石够 用
			if (lessDiamond >= 0) {

				// What follows adds the card to the ready group and sets its tick to tile 1
				// (selected). It then stores a bought flag keyed by texture name, saves the new
				// balance and refreshes the ready group's diamond display.
				AudRes.playSound("mfx/Items_BuyItem.mp3");
				// 更改已显示的塔
				mTowerReadyGroup.addSelectTower(mTowerCardGroup);

				// 改变卡片的选中状态
				mTowerCardGroup.getmTowerSelect().setCurrentTileIndex(1);

				// 记录以允许购买//更新砖石数量
				DataUtil.setIsAlreadyBuyTowerStatic(getActivity(),
						mTowerCardGroup.getmTextureName(), true);
				DataUtil.setPlayerDiamond(getActivity(), lessDiamond);
				mTowerReadyGroup.setCurrentDiamondNum(lessDiamond);
				
			} else {
				// 否则钻石不够的话，开启钻石购买界面
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				// The shop is opened on the same parent this dialog was built on.
				new ShopDialog(mParent, true).show();
			}
		}
	}

}
