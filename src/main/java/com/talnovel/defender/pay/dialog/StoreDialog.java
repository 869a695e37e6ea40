/*
 * Builds and runs an in-game store dialog where the player spends diamonds on single fireball, ice
 * or heart props, or on two bundles that grant several of each. init builds the whole entity tree
 * once, reading prop counts and the diamond balance from DataUtil. onClick routes each tap by
 * comparing the button's identity. hideAllProp swaps the single-prop panel to the chosen item and
 * records, in the pay button's tag, which price a purchase charges. buyProp deducts diamonds,
 * stores the new balance and decides which counts to raise from the price alone; inside a
 * GameScene it also pushes new totals to that scene's HUD. show and cancel animate the content
 * group, and the real dismissal waits for the closing animation to finish.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * Passes itself as the click listener to every button it creates, so all taps arrive in onClick.
 */
public class StoreDialog extends DialogGroup implements ButtonSprite.OnClickListener, IConstant {
	/** Group */
	private EntityGroup mParent;
	/**
	 * Host scene taken from the parent; its concrete type (LevelScene or GameScene) decides which
	 * HUD is registered with and updated.
	 */
	private Scene mScene;
	/**
	 * Root of every visual in the dialog; show and cancel animate this group, not the dialog
	 * itself, and it is centred on the dialog at the end of init.
	 */
	private PackerGroup mContentGroup;
	/** 背景 */
	private PackerSprite mStoreBgSprite;
	/** 拥有的钻石 */
	private PackerSprite mOwnDiamondBgSprite;
	/** 关闭按钮 */
	private ScaleButtonSprite mCloseButton;
	/** 持有道具背景 */
	private PackerSprite mHoldPropBgSprite;
	/** 持有道具菜单栏按钮 */
	private ScaleButtonSprite mPropButton;
	/** 赠送道具菜单栏按钮 */
	private ScaleButtonSprite mGiftButton;
	/** 持有道具内容栏 */
	private PackerGroup mPropContentGroup;
	/** 加血 */
	private ScaleButtonSprite mHeartBtn;
	/** 减速 */
	private ScaleButtonSprite mIceBtn;
	/** 火焰 */
	private ScaleButtonSprite mFireballBtn;
	/** 选择标记 */
	private PackerSprite mSelectedPropMarkSprite;
	/** 道具后的加号*/
	private PackerSprite mAddFireBallPropPlus;
	/**
	 * The plus sprites are created hidden inside each count badge by addPropNumSprite.
	 */
	private PackerSprite mAddIcePropPlus;
	private PackerSprite mAddHeartPropPlus;
	/**
	 * Large images for the single-prop panel; all share one position and only one is displayed at
	 * a time.
	 */
	private PackerSprite mFireBallSprite;
	private PackerSprite mIceRainSprite;
	private PackerSprite mHeartSprite;
	/** 购买道具背景 */
	private PackerSprite mPropDetailBgSprite;
	/**
	 * Description sprites, all centred on the same detail frame; hideAllProp displays exactly one.
	 */
	private PackerSprite mFireballPropDetailSprite;
	private PackerSprite mIceRainPropDetailSprite;
	private PackerSprite mHeartPropDetailSprite;
	/** 购买道具按钮*/
	private ScaleButtonSprite mBuyPropBgSprite;
	
	/**
	 * Count labels inside each prop badge, re-centred every time their number changes.
	 */
	private NumberGroupStatic mFireBallNum;
	private NumberGroupStatic mIceNum;
	private NumberGroupStatic mHeartNum;
	
	/**
	 * Counts read once in init and used only to fill the badges; later purchases reread the stored
	 * values instead of updating these.
	 */
	private int mCurrentFireBallNum;
	private int mCurrentIceNum;
	private int mCurrentHeartNum;
	
	/**
	 * Single-prop panel; the gift panel copies its size and position so the two tabs swap in the
	 * same area.
	 */
	private PackerGroup mSinglePropContentGroup;
	private NumberGroupStatic mOwnDiamondNumSprite;
	
	private NumberGroupStatic mBuyPropNumSprite;
	
	/**
	 * buyProp maps a price back to what it grants by comparing it with the literals 15, 10, 5, 50
	 * and 100, so each price here must equal its literal there and all five must differ.
	 */
	private int mFireballPrice = 15;
	private int mIcePrice = 10;
	private int mHeartPrice = 5;
	private PackerGroup mGiftPropContentGroup;
	/** 左边 钻石赠品*/
	private PackerSprite mGiftPropLeftSprite;
	private ScaleButtonSprite mGiftPropLeftDiamondBgSprite;
	private NumberGroupStatic mGiftPropLeftDiamondNum;
	
	private NumberGroupStatic mLeftGiftFireballPropPrice;
	private NumberGroupStatic mLeftGiftIceRainPropPrice;
	private NumberGroupStatic mLeftGiftHeartPropPrice;
	
	/**
	 * Price of the left bundle, which grants 2 of each prop in buyProp.
	 */
	private int mGiftPropLeftPrice = 50;
	
	/** 右边 钻石赠品*/
	private PackerSprite mGiftPropRightSprite;
	private ScaleButtonSprite mGiftPropRightDiamondBgSprite;
	private NumberGroupStatic mGiftPropRightDiamondNum;
	
	private NumberGroupStatic mRightGiftFireballPropPrice;
	private NumberGroupStatic mRightGiftIceRainPropPrice;
	private NumberGroupStatic mRightGiftHeartPropPrice;
	
	/**
	 * Price of the right bundle, which grants 5 of each prop in buyProp.
	 */
	private int mGiftPropRightPrice = 100;
	/**购买的道具类型*/
	private String mCurrentBuyPropName;

	/**
	 * Registers itself with the host scene before building, so that scene can reach the open
	 * store; a scene of any other type gets no reference.
	 */
	public StoreDialog(EntityGroup pParent, String pCurrentBuyPropName) {
		super(pParent);
		
		mParent = pParent;
		mScene = pParent.getScene();
		if (mScene instanceof LevelScene) {
			((LevelScene) mScene).setmStoreDialog(this);
		} else if (mScene instanceof GameScene) {
			((GameScene) mScene).setmStoreDialog(this);
		}
		mCurrentBuyPropName = pCurrentBuyPropName;
		// Lets the dialog receive touches, which onAreaTouched needs for the diamond-balance press
		// effect.
		setIgnoreTouch(false);
		
		// Must run last: init reads mScene and mCurrentBuyPropName, both set above.
		init();
	}
	/** 初始化 */
	private void init() {
		// Stored counts seed the three badges built in addPropNumSprite.
		mCurrentFireBallNum = DataUtil.getPlayerFireBallPropNum(getActivity());
		mCurrentIceNum = DataUtil.getPlayerIcePropNum(getActivity());
		mCurrentHeartNum = DataUtil.getPlayerHeartPropNum(getActivity());
		
		mContentGroup = new PackerGroup(mScene);
		
		mStoreBgSprite = new PackerSprite("store_item_bg1", mVertexBufferObjectManager);
		mContentGroup.attachChild(mStoreBgSprite);
		// Sizes the root group to the background so the later placements relative to that sprite
		// line up.
		mContentGroup.setWrapSize();
		// 关闭
		mCloseButton = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		// Close button centred 83 px in from the background's right edge and 63 px below its top.
		mCloseButton.setCentrePosition(mStoreBgSprite.getRightX() - 83, mStoreBgSprite.getY() + 63);
		mContentGroup.attachChild(mCloseButton);
		// 持有道具背景
		mHoldPropBgSprite = new PackerSprite("store_item_bg2", mVertexBufferObjectManager);
		mHoldPropBgSprite.setCentrePositionX(mStoreBgSprite.getCentreX());
		mHoldPropBgSprite.setBottomPositionY(mStoreBgSprite.getBottomY() - 33);
		mContentGroup.attachChild(mHoldPropBgSprite);
		// 持有道具菜单栏按钮
		mPropButton = new ScaleButtonSprite(0, 0, "store_item_page_item", mVertexBufferObjectManager, this);
		// Tile index 1 marks the active tab; the prop tab starts active and the gift tab keeps
		// tile 0.
		mPropButton.setCurrentTileIndex(1);
		// Tabs hang off the right edge of the holding panel.
		mPropButton.setX(mHoldPropBgSprite.getRightX());
		mPropButton.setY(mHoldPropBgSprite.getY() + 39);
		mPropButton.setScaleNum(0.98f);
		mContentGroup.attachChild(mPropButton);
		// 赠送道具菜单栏按钮
		mGiftButton = new ScaleButtonSprite(0, 0, "store_item_page_gift", mVertexBufferObjectManager, this);
		mGiftButton.setX(mPropButton.getX());
		// The gift tab sits under the prop tab, overlapping it by 13 px.
		mGiftButton.setY(mPropButton.getBottomY() - 13);
		mGiftButton.setScaleNum(0.98f);
		mContentGroup.attachChild(mGiftButton);
		// 持有道具内容栏
		mPropContentGroup = new PackerGroup(mScene);
		mPropContentGroup.setWidth(mHoldPropBgSprite.getWidth());
		mPropContentGroup.setHeight(mHoldPropBgSprite.getHeight());
		// The content group takes the holding panel's size and position, so its children use
		// coordinates inside that panel.
		mPropContentGroup.setPosition(mHoldPropBgSprite);
		mContentGroup.attachChild(mPropContentGroup);
		// 加血
		mHeartBtn = new ScaleButtonSprite(0, 17, "store_item_jiaxue", mVertexBufferObjectManager, this);
		mHeartBtn.setCentrePositionX(mPropContentGroup.getWidthHalf());
		mPropContentGroup.attachChild(mHeartBtn);
		// 减速
		mIceBtn = new ScaleButtonSprite(0,0, "store_item_jiansu", mVertexBufferObjectManager, this);
		mIceBtn.setRightPositionX(mHeartBtn.getX());
		mIceBtn.setY(mHeartBtn.getY());
		mPropContentGroup.attachChild(mIceBtn);
		// 火焰
		mFireballBtn = new ScaleButtonSprite(0,0, "store_item_huoyu", mVertexBufferObjectManager, this);
		mFireballBtn.setRightPositionX(mIceBtn.getX());
		mFireballBtn.setY(mHeartBtn.getY());
		mPropContentGroup.attachChild(mFireballBtn);
		// 选择标记
		mSelectedPropMarkSprite = new PackerSprite("store_item_item_click", mVertexBufferObjectManager);
		// Selection marker starts on fireball, matching the default panel content built below;
		// hideAllProp moves it.
		mSelectedPropMarkSprite.setPosition(mFireballBtn);
		mPropContentGroup.attachChild(mSelectedPropMarkSprite);
		// 道具后的加号
		addPropNumSprite(mHeartBtn);
		addPropNumSprite(mIceBtn);
		addPropNumSprite(mFireballBtn);
		// 拥有的钻石
		mOwnDiamondBgSprite = new PackerSprite("store_diamond_mine_bg", mVertexBufferObjectManager);
		// Balance box is placed 103 px in from the panel's right edge, bottom 1 px above the heart
		// button's bottom.
		mOwnDiamondBgSprite.setRightPositionX(mPropContentGroup.getRightX() - 103);
		mOwnDiamondBgSprite.setBottomPositionY(mHeartBtn.getBottomY() - 1);
		mPropContentGroup.attachChild(mOwnDiamondBgSprite);
		// 拥有钻石的数量
		mOwnDiamondNumSprite = new NumberGroupStatic("shop_diamond_mine_number", mScene);
		mPropContentGroup.attachChild(mOwnDiamondNumSprite);
		// Balance comes from storage, so it reflects purchases made in earlier store visits.
		int diamondNum = DataUtil.getPlayerDiamond(getActivity());
		setOwnDiamondNum(diamondNum);
		
		// 单个道具内容栏 火球 减速 加血
		mSinglePropContentGroup = new PackerGroup(mScene);
		mFireBallSprite = new PackerSprite("store_single_fireball", mVertexBufferObjectManager);
		mSinglePropContentGroup.attachChild(mFireBallSprite);
		mIceRainSprite = new PackerSprite("store_single_icerain", mVertexBufferObjectManager);
		mIceRainSprite.setPosition(mFireBallSprite);
		mIceRainSprite.setDisplay(false);
		mSinglePropContentGroup.attachChild(mIceRainSprite);
		mHeartSprite = new PackerSprite("store_single_heart", mVertexBufferObjectManager);
		mHeartSprite.setPosition(mFireBallSprite);
		mHeartSprite.setDisplay(false);
		mSinglePropContentGroup.attachChild(mHeartSprite);
		// 购买道具详细背景
		mPropDetailBgSprite = new PackerSprite("store_item_frame2", mVertexBufferObjectManager);
		// Detail frame sits 13 px right of the prop image, tops aligned.
		mPropDetailBgSprite.setX(mFireBallSprite.getRightX() + 13);
		mPropDetailBgSprite.setY(mFireBallSprite.getY());
		mSinglePropContentGroup.attachChild(mPropDetailBgSprite);
		// 火焰
		mFireballPropDetailSprite = new PackerSprite("store_item_frame2_word_huoyu", mVertexBufferObjectManager);
		mFireballPropDetailSprite.setCentrePosition(mPropDetailBgSprite.getCentreX(), mPropDetailBgSprite.getCentreY());
		mSinglePropContentGroup.attachChild(mFireballPropDetailSprite);
		// 减速
		mIceRainPropDetailSprite =  new PackerSprite("store_item_frame2_word_jiansu", mVertexBufferObjectManager);
		mIceRainPropDetailSprite.setCentrePosition(mPropDetailBgSprite.getCentreX(), mPropDetailBgSprite.getCentreY());
		mIceRainPropDetailSprite.setDisplay(false);
		mSinglePropContentGroup.attachChild(mIceRainPropDetailSprite);
		// 加血
		mHeartPropDetailSprite = new PackerSprite("store_item_frame2_word_huixue", mVertexBufferObjectManager);
		mHeartPropDetailSprite.setCentrePosition(mPropDetailBgSprite.getCentreX(), mPropDetailBgSprite.getCentreY());
		mHeartPropDetailSprite.setDisplay(false);
		mSinglePropContentGroup.attachChild(mHeartPropDetailSprite);
		
		// 购买道具按钮
		mBuyPropBgSprite = new ScaleButtonSprite(0, 0, "store_item_button_pay", mVertexBufferObjectManager, this);
		mBuyPropBgSprite.setScaleNum(0.97f);
		mBuyPropBgSprite.setX(mPropDetailBgSprite.getCentreX() - 15);
		mBuyPropBgSprite.setBottomPositionY(mPropDetailBgSprite.getBottomY() - 19);
		mSinglePropContentGroup.attachChild(mBuyPropBgSprite);
		mBuyPropBgSprite.setTag(1);
		
		// 购买道具需要的钻石数量
		mBuyPropNumSprite = new NumberGroupStatic("checkpoint_heart_number", mScene);
		mSinglePropContentGroup.attachChild(mBuyPropNumSprite);
		// Called after the pay button is placed because setBuyPropDiamondNum centres the label on
		// that button.
		setBuyPropDiamondNum(mFireballPrice);
		
		// Wrap after all children are attached so the size covers them all; the gift panel copies
		// this size.
		mSinglePropContentGroup.setWrapSize();
		mSinglePropContentGroup.setX(mPropContentGroup.getX());
		// Single-prop panel starts 6 px below the bottom of the prop buttons.
		mSinglePropContentGroup.setY(mFireballBtn.getBottomY() + 6);
		mPropContentGroup.attachChild(mSinglePropContentGroup);
		
		// 赠送道具内容栏 2个赠送道具 
		mGiftPropContentGroup = new PackerGroup(mScene);
		// Same size as the single-prop panel so both tabs fill one area.
		mGiftPropContentGroup.setSize(mSinglePropContentGroup.getWidth(), mSinglePropContentGroup.getHeight());
		
		mGiftPropLeftSprite = new PackerSprite("store_gift_left", mVertexBufferObjectManager);
		// Left bundle's right edge is 5 px left of the panel centre and the right bundle starts 5
		// px right of it, leaving a 10 px gap.
		mGiftPropLeftSprite.setRightPositionX(mGiftPropContentGroup.getCentreX() - 5);
		mGiftPropContentGroup.attachChild(mGiftPropLeftSprite);
		// 赠送的左边道具
		mLeftGiftFireballPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		// "2" is the count of each prop in this bundle, matching addFireballProp(2) and its
		// siblings for price 50 in buyProp.
		mLeftGiftFireballPropPrice.setNum("2");
		// The three count labels sit at offsets -62, -2 and +63 from the bundle image's centre, 41
		// px above its bottom, one per prop.
		mLeftGiftFireballPropPrice.setCentrePositionX(mGiftPropLeftSprite.getCentreX() - 62);
		mLeftGiftFireballPropPrice.setY(mGiftPropLeftSprite.getBottomY() - 41);
		mGiftPropContentGroup.attachChild(mLeftGiftFireballPropPrice);
		
		mLeftGiftIceRainPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		mLeftGiftIceRainPropPrice.setNum("2");
		mLeftGiftIceRainPropPrice.setX(mGiftPropLeftSprite.getCentreX() - 2);
		mLeftGiftIceRainPropPrice.setY(mLeftGiftFireballPropPrice.getY());
		mGiftPropContentGroup.attachChild(mLeftGiftIceRainPropPrice);
		
		mLeftGiftHeartPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		mLeftGiftHeartPropPrice.setNum("2");
		mLeftGiftHeartPropPrice.setX(mGiftPropLeftSprite.getCentreX() + 63);
		mLeftGiftHeartPropPrice.setY(mLeftGiftFireballPropPrice.getY());
		mGiftPropContentGroup.attachChild(mLeftGiftHeartPropPrice);
		
		// 购买左边道具
		mGiftPropLeftDiamondBgSprite = new ScaleButtonSprite(0, 0, "store_item_button_pay", mVertexBufferObjectManager, this);
		mGiftPropLeftDiamondBgSprite.setCentrePositionX(mGiftPropLeftSprite.getCentreX());
		// Pay button hangs below the bundle image, its bottom 23 px under the image's bottom.
		mGiftPropLeftDiamondBgSprite.setBottomPositionY(mGiftPropLeftSprite.getBottomY() + 23);
		mGiftPropLeftDiamondBgSprite.setScaleNum(0.97f);
		mGiftPropContentGroup.attachChild(mGiftPropLeftDiamondBgSprite);
		// 购买左边的道具需要的钻石数
		mGiftPropLeftDiamondNum = new NumberGroupStatic("checkpoint_heart_number", mScene);
		mGiftPropContentGroup.attachChild(mGiftPropLeftDiamondNum);
		// Placed after the pay button exists, since the label centres on it.
		setBuyLeftPropGiftDiamondNum(mGiftPropLeftPrice);
		
		// 赠送的右边道具
		mGiftPropRightSprite = new PackerSprite("store_gift_right", mVertexBufferObjectManager);
		mGiftPropRightSprite.setX(mGiftPropContentGroup.getCentreX() + 5);
		mGiftPropContentGroup.attachChild(mGiftPropRightSprite);
		
		mRightGiftFireballPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		// "5" per prop matches the grants for price 100 in buyProp.
		mRightGiftFireballPropPrice.setNum("5");
		mRightGiftFireballPropPrice.setCentrePositionX(mGiftPropRightSprite.getCentreX() - 62);
		mRightGiftFireballPropPrice.setY(mGiftPropRightSprite.getBottomY() - 41);
		mGiftPropContentGroup.attachChild(mRightGiftFireballPropPrice);
		
		mRightGiftIceRainPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		mRightGiftIceRainPropPrice.setNum("5");
		mRightGiftIceRainPropPrice.setX(mGiftPropRightSprite.getCentreX() - 2);
		mRightGiftIceRainPropPrice.setY(mRightGiftFireballPropPrice.getY());
		mGiftPropContentGroup.attachChild(mRightGiftIceRainPropPrice);
		
		mRightGiftHeartPropPrice = new NumberGroupStatic("shop_diamond_prize_number", mScene);
		mRightGiftHeartPropPrice.setNum("5");
		mRightGiftHeartPropPrice.setX(mGiftPropRightSprite.getCentreX() + 63);
		mRightGiftHeartPropPrice.setY(mRightGiftFireballPropPrice.getY());
		mGiftPropContentGroup.attachChild(mRightGiftHeartPropPrice);
		
		// 购买右边道具
		mGiftPropRightDiamondBgSprite = new ScaleButtonSprite(0, 0, "store_item_button_pay", mVertexBufferObjectManager, this);
		mGiftPropRightDiamondBgSprite.setCentrePositionX(mGiftPropRightSprite.getCentreX());
		mGiftPropRightDiamondBgSprite.setBottomPositionY(mGiftPropRightSprite.getBottomY() + 23);
		mGiftPropRightDiamondBgSprite.setScaleNum(0.97f);
		mGiftPropContentGroup.attachChild(mGiftPropRightDiamondBgSprite);
		
		// 购买右边的道具需要的钻石数
		mGiftPropRightDiamondNum = new NumberGroupStatic("checkpoint_heart_number", mScene);
		mGiftPropContentGroup.attachChild(mGiftPropRightDiamondNum);
		setBuyRightPropGiftDiamondNum(mGiftPropRightPrice);
		
		// Gift panel takes the single-prop panel's position and starts hidden, so the prop tab is
		// what shows first.
		mGiftPropContentGroup.setPosition(mSinglePropContentGroup);
		mGiftPropContentGroup.setDisplay(false);
		
		mPropContentGroup.attachChild(mGiftPropContentGroup);
		
		// Centres the finished content within the dialog's own bounds.
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
		
		// Preselects the requested item; any other name, including an empty one, keeps the
		// fireball defaults built above.
		if ("prop_fireball".equals(mCurrentBuyPropName)) {
			hideAllProp(mFireballBtn);
		} else if ("prop_ice".equals(mCurrentBuyPropName)) {
			hideAllProp(mIceBtn);
		} else if ("prop_heart".equals(mCurrentBuyPropName)) {
			hideAllProp(mHeartBtn);
		}
		mCurrentBuyPropName = "";
	}
	/** 道具后的加号*/
	private void addPropNumSprite(ScaleButtonSprite pProp) {
		// Builds one count badge: a frame, a hidden plus sprite and a number label, then places it
		// over the button's upper right corner. The fields filled depend on which of the three
		// buttons is passed; any other button only gets a frame.
		PackerGroup propNumGroup = new PackerGroup(mScene);
		
		PackerSprite propNumBg = new PackerSprite("game_bottom_button_item_number_frame", mVertexBufferObjectManager);
		propNumGroup.attachChild(propNumBg);
		propNumGroup.setWrapSize();
		
		if (pProp == mFireballBtn) {
			mAddFireBallPropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);
			mAddFireBallPropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			mAddFireBallPropPlus.setVisible(false);
			propNumGroup.attachChild(mAddFireBallPropPlus);
			
			mFireBallNum = new NumberGroupStatic("checkpoint_heart_number", mScene);
			// The label field must be assigned before this call; the setter places it at (13, 13)
			// inside the badge.
			setFireBallPropNum(mCurrentFireBallNum);
			propNumGroup.attachChild(mFireBallNum);
		} else if (pProp == mIceBtn) {
			mAddIcePropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);
			mAddIcePropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			mAddIcePropPlus.setVisible(false);
			propNumGroup.attachChild(mAddIcePropPlus);
			
			mIceNum = new NumberGroupStatic("checkpoint_heart_number", mScene);
			setIcePropNum(mCurrentIceNum);
			propNumGroup.attachChild(mIceNum);
		} else if (pProp == mHeartBtn) {
			mAddHeartPropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);
			mAddHeartPropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			mAddHeartPropPlus.setVisible(false);
			propNumGroup.attachChild(mAddHeartPropPlus);
			
			mHeartNum = new NumberGroupStatic("checkpoint_heart_number", mScene);
			setHeartPropNum(mCurrentHeartNum);
			propNumGroup.attachChild(mHeartNum);
		}
		// Badge centre sits 23 px left of the button's right edge at y 23, 6 px below the buttons'
		// top of 17.
		propNumGroup.setCentrePositionX(pProp.getRightX() - 23);
		propNumGroup.setY(23);
		
		mPropContentGroup.attachChild(propNumGroup);
	}
	/** 设置火球道具的数量*/
	public void setFireBallPropNum(int pNum) {
		// The label is re-centred after every setNum because its width follows the digit count,
		// e.g. going from 9 to 10 widens it.
		mFireBallNum.setNum(pNum + "");
		mFireBallNum.setCentrePosition(13, 13);
	}
	/** 设置减速道具的数量*/
	public void setIcePropNum(int pNum) {
		mIceNum.setNum(pNum + "");
		mIceNum.setCentrePosition(13, 13);
	}
	/** 设置加血道具的数量*/
	public void setHeartPropNum(int pNum) {
		mHeartNum.setNum(pNum + "");
		mHeartNum.setCentrePosition(13, 13);
	}
	/** 设置拥有的钻石数量*/
	public void setOwnDiamondNum(int pNum) {
		mOwnDiamondNumSprite.setNum(pNum + "");
		// Number is centred 5 px left of the balance box's centre and level with it vertically.
		mOwnDiamondNumSprite.setCentrePositionX(mOwnDiamondBgSprite.getCentreX() - 5);
		mOwnDiamondNumSprite.setCentrePositionY(mOwnDiamondBgSprite.getCentreY());
	}
	/** 设置当前购买道具需要的钻石数量*/private void setBuyPropDiamondNum(int pNum) {
		// Re-centred on the pay button, 5 px left and 2 px up, on each call, since the price text
		// changes with the selected item.
		mBuyPropNumSprite.setNum(pNum + "");
		mBuyPropNumSprite.setCentrePosition(mBuyPropBgSprite.getCentreX() - 5, mBuyPropBgSprite.getCentreY() - 2);
	}
	/** 设置赠送道具购买的左边的钻石需要的数量*/
	public void setBuyLeftPropGiftDiamondNum(int pNum) {
		mGiftPropLeftDiamondNum.setNum(pNum + "");
		// Centred 5 px left and 3 px above the left pay button's centre.
		mGiftPropLeftDiamondNum.setCentrePosition(mGiftPropLeftDiamondBgSprite.getCentreX() - 5, mGiftPropLeftDiamondBgSprite.getCentreY() - 3);
	}
	/** 设置赠送道具购买的右边的钻石需要的数量*/
	public void setBuyRightPropGiftDiamondNum(int pNum) {
		mGiftPropRightDiamondNum.setNum(pNum + "");
		// Same offsets as the left price, applied to the right pay button.
		mGiftPropRightDiamondNum.setCentrePosition(mGiftPropRightDiamondBgSprite.getCentreX() - 5, mGiftPropRightDiamondBgSprite.getCentreY() - 3);
	}
	@Override
	public void show() {
		// Pop-in: scale goes 0.3 to 1.1 to 0.8 to 1.0 in three 0.1 s steps, 0.3 s in total,
		// started before the base class shows the dialog.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		
		mContentGroup.registerEntityModifier(sem);
		
		super.show();
	}
	
	@Override
	public void cancel() {
		// Does not close at once: shrink over 0.3 s and fade over 0.2 s run in parallel, and the
		// dismissal happens in the listener when the longer one ends.
		ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
		AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0.0f);
		
		ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
		
		mContentGroup.registerEntityModifier(pem);
	}
	
	/**
	 * Finishes the close once the exit animation completes.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Calls the base class cancel directly, skipping the animated override so the
			// animation is not started again.
			StoreDialog.super.cancel();
		}
	};
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// On close, a LevelScene gets its diamond bar refreshed from storage; a GameScene instead
		// has its pause-menu pause flag cleared.
		if (pButtonSprite == mCloseButton) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity());
			if (mScene instanceof LevelScene) {
				((LevelScene) mScene).getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(totalDiamondsNum);
			} else if (mScene instanceof GameScene) {
				((GameScene) mScene).getGameFightLayer().setPauseMenuDialogPause(false);
			}
			cancel();
		} else if (pButtonSprite == mPropButton) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			// Switching tabs sets tile 1 on the active tab and 0 on the other, and swaps which
			// content panel is displayed.
			mPropButton.setCurrentTileIndex(1);
			mGiftButton.setCurrentTileIndex(0);
			
			mSinglePropContentGroup.setDisplay(true);
			mGiftPropContentGroup.setDisplay(false);
		} else if (pButtonSprite == mGiftButton) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			mPropButton.setCurrentTileIndex(0);
			mGiftButton.setCurrentTileIndex(1);
			
			mSinglePropContentGroup.setDisplay(false);
			mGiftPropContentGroup.setDisplay(true);
		} else if (pButtonSprite == mFireballBtn || pButtonSprite == mIceBtn || pButtonSprite == mHeartBtn){
			AudRes.playSound("mfx/Items_SelectButton.mp3");
			hideAllProp(pButtonSprite);
		
		} else if (pButtonSprite == mBuyPropBgSprite) {
			AudRes.playSound("mfx/Items_BuyItem.mp3");
			// The tag set in hideAllProp picks the price; buyProp then infers the item from that
			// price.
			if (mBuyPropBgSprite.getTag() == 1) {
				buyProp(mFireballPrice);
			} else if (mBuyPropBgSprite.getTag() == 2) {
				buyProp(mIcePrice);
			} else if (mBuyPropBgSprite.getTag() == 3) {
				buyProp(mHeartPrice);
			}
		} else if (pButtonSprite == mGiftPropLeftDiamondBgSprite) {
			AudRes.playSound("mfx/Items_BuyItem.mp3");
			buyProp(mGiftPropLeftPrice);
		} else if (pButtonSprite == mGiftPropRightDiamondBgSprite) {
			AudRes.playSound("mfx/Items_BuyItem.mp3");
			buyProp(mGiftPropRightPrice);
		} 
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Gives the balance box, which is not a button, press feedback: down inside shrinks it to
		// 0.9, moving outside restores it, and up inside restores it and opens a ShopDialog. The
		// event is always passed on to the base class.
		if (pSceneTouchEvent.isActionDown()) {
			if (mOwnDiamondBgSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				mOwnDiamondBgSprite.setScale(0.9f);
				mOwnDiamondNumSprite.setScale(0.9f);
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mOwnDiamondBgSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				mOwnDiamondBgSprite.setScale(1f);
				mOwnDiamondNumSprite.setScale(1f);
				
				new ShopDialog(mParent, true).show();
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!mOwnDiamondBgSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				mOwnDiamondBgSprite.setScale(1f);
				mOwnDiamondNumSprite.setScale(1f);
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	/**
	 * Charges pPropPrice only when the balance covers it, the exact balance included. Example: 40
	 * diamonds buying fireball at 15 leaves 25, which is stored and shown, and fireball rises by
	 * 1. With 10 diamonds the result is -5, so nothing changes and a ShopDialog opens instead.
	 */
	private void buyProp(int pPropPrice) {
		int ownDiamonds = DataUtil.getPlayerDiamond(getActivity());
		int lessDiamonds = ownDiamonds - pPropPrice;
		if (lessDiamonds >= 0) {
			// Confirmation toast shown before the state updates below.
			new ToastSpriteDialog(mParent, "tips_dhcg").show();
			
			// In a GameScene the top bar shows the new balance as well.
			if (mScene instanceof GameScene) {
				((GameScene) mScene).getGameUiLayer().getmUpBar().setDiamondNum(lessDiamonds);
			}
			
			// Label and storage are both updated so reopening the store shows the same balance.
			setOwnDiamondNum(lessDiamonds);
			DataUtil.setPlayerDiamond(getActivity(), lessDiamonds);
			
			// Grants are chosen by price: 15, 10 and 5 give one fireball, ice or heart; 50 and 100
			// give 2 or 5 of each.
			if (pPropPrice == 15) {
				addFireballProp(1);
			}else if (pPropPrice == 10) {
				addIceProp(1);
			} else if (pPropPrice == 5) {
				addHeartProp(1);
			} else if (pPropPrice == 50) {
				addFireballProp(2);
				addIceProp(2);
				addHeartProp(2);
			} else if (pPropPrice == 100) {
				addFireballProp(5);
				addIceProp(5);
				addHeartProp(5);
			}
		} else {
			new ShopDialog(mParent, true).show();
		}
	}
	
	private void addFireballProp(int pNum) {
		// Reads the stored count rather than mCurrentFireBallNum, so repeated purchases in one
		// visit keep accumulating: stored 3 plus 2 gives 5.
		int totalPropFireballNum = DataUtil.getPlayerFireBallPropNum(getActivity());
		totalPropFireballNum = totalPropFireballNum + pNum;
		setFireBallPropNum(totalPropFireballNum);
		DataUtil.setPlayerFireBallPropNum(getActivity(), totalPropFireballNum);
		if (mScene instanceof GameScene) {
			((GameScene) mScene).getGameUiLayer().getmDownBar().getmSkillGroup().setFireBallPropNum(totalPropFireballNum);
		}
	}
	
	/**
	 * Same read, add, show, store and HUD-update steps as addFireballProp, for the ice count.
	 */
	private void addIceProp(int pNum) {
		int totalPropIceNum = DataUtil.getPlayerIcePropNum(getActivity());
		totalPropIceNum = totalPropIceNum + pNum;
		setIcePropNum(totalPropIceNum);
		DataUtil.setPlayerIcePropNum(getActivity(), totalPropIceNum);
		if (mScene instanceof GameScene) {
			((GameScene) mScene).getGameUiLayer().getmDownBar().getmSkillGroup().setIcePropNum(totalPropIceNum);
		}
	}
	
	/**
	 * Same steps as addFireballProp, applied to the heart count.
	 */
	private void addHeartProp(int pNum) {
		int totalPropHeartNum = DataUtil.getPlayerHeartPropNum(getActivity());
		totalPropHeartNum = totalPropHeartNum + pNum;
		setHeartPropNum(totalPropHeartNum);
		DataUtil.setPlayerHeartPropNum(getActivity(), totalPropHeartNum);
		if (mScene instanceof GameScene) {
			((GameScene) mScene).getGameUiLayer().getmDownBar().getmSkillGroup().setHeartPropNum(totalPropHeartNum);
		}
	}
	
	/** 切换到单个道具栏, 只显示选中道具的图片和说明 */
	private void hideAllProp(ButtonSprite pButtonSprite) {
		// Moves the selection marker onto the chosen button.
		mSelectedPropMarkSprite.setPosition(pButtonSprite);
		
		// Forces the prop tab active, so this works even when called while the gift tab is
		// showing.
		mPropButton.setCurrentTileIndex(1);
		mGiftButton.setCurrentTileIndex(0);
		mSinglePropContentGroup.setDisplay(true);
		mGiftPropContentGroup.setDisplay(false);
		
		// Hides every image and description first, so exactly one pair is visible after the branch
		// below; a button other than the three leaves all of them hidden.
		mFireBallSprite.setDisplay(false);
		mIceRainSprite.setDisplay(false);
		mHeartSprite.setDisplay(false);
		
		mFireballPropDetailSprite.setDisplay(false);
		mIceRainPropDetailSprite.setDisplay(false);
		mHeartPropDetailSprite.setDisplay(false);
		
		if (pButtonSprite == mFireballBtn) {
			mFireBallSprite.setDisplay(true);
			mFireballPropDetailSprite.setDisplay(true);
			setBuyPropDiamondNum(mFireballPrice);
			mBuyPropBgSprite.setTag(1);
		} else if (pButtonSprite == mIceBtn){
			mIceRainSprite.setDisplay(true);
			mIceRainPropDetailSprite.setDisplay(true);
			setBuyPropDiamondNum(mIcePrice);
			mBuyPropBgSprite.setTag(2);
		} else if (pButtonSprite == mHeartBtn) {
			mHeartSprite.setDisplay(true);
			mHeartPropDetailSprite.setDisplay(true);
			setBuyPropDiamondNum(mHeartPrice);
			mBuyPropBgSprite.setTag(3);
		}
	}
}
