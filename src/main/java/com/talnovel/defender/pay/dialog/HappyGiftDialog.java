/*
 * Shows the happy gift offer as a popup over a LevelScene and runs its purchase through MMSDK.
 * init lays out a background, fixed reward numbers, a price read from the mm.info config, a close
 * button and a buy button inside mContentGroup, centred on the dialog. show pops the content in
 * with a scale bounce; cancel shrinks and fades it and only then calls the base cancel. The close
 * button dismisses the dialog; the other button starts payment, and on success the dialog closes,
 * four player stocks are raised and saved, the diamond bar is updated and a success toast appears.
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
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.IPayConstant;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 欢乐礼包
 *
 */
public class HappyGiftDialog extends DialogGroup implements ButtonSprite.OnClickListener,IConstant ,MMSDK.MMSDKCallBack{
	
	
	/**
	 * Passed to the success toast so it is built on the parent group, not on this dialog.
	 */
	private EntityGroup mParent;
	private PackerSprite mBg; 
	private PackerGroup mContentGroup;
	private NumberGroupStatic mPirce;
	private ScaleButtonSprite mCloseBtn;
	private ScaleButtonSprite mConfirmBtn;
	private PackerSprite mConfirmTxt;
	private PackerSprite mBuyTxt;
	private NumberGroupStatic mPropFireNum;
	private NumberGroupStatic mPropIceNum;
	private NumberGroupStatic mPropHearNum;
	private NumberGroupStatic mPropDiamondNum;
	private LevelScene mLevelScene ;

	public HappyGiftDialog(EntityGroup pParent) {
		super(pParent);
		this.mParent = pParent;
		// The parent must belong to a LevelScene or this cast throws; addDiamond later needs its
		// UI layer.
		mLevelScene = (LevelScene) pParent.getScene();
		init();
	}

	private void init() {
		mContentGroup = new PackerGroup(mLevelScene);
		
		mBg = new PackerSprite("gift_dlb_bg", mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();
		
		
		// These reward figures are hard-coded apart from onPaySucceed, which grants 20 diamonds
		// and 3 of each prop; change both together.
		mPropDiamondNum = new NumberGroupStatic( "gift_xslb_items_number", -3 ,  mLevelScene) ;
		mPropDiamondNum.setNum("20");
		// Offsets from the background's right edge and top place each number over its slot; the
		// rows are 41 to 45 apart.
		mPropDiamondNum.setPosition(mBg.getRightX() - 112, mBg.getY() + 142);
		mContentGroup.attachChild(mPropDiamondNum);
		
		
		mPropIceNum = new NumberGroupStatic( "gift_xslb_items_number", mLevelScene);
		mPropIceNum.setNum("3");
		mPropIceNum.setPosition(mBg.getRightX() - 111, mBg.getY() + 183);
		mContentGroup.attachChild(mPropIceNum);
		
		
		mPropHearNum = new NumberGroupStatic( "gift_xslb_items_number", mLevelScene);
		mPropHearNum.setNum("3");
		mPropHearNum.setPosition(mBg.getRightX() - 111, mBg.getY() + 228);
		mContentGroup.attachChild(mPropHearNum);
		
		
		mPropFireNum = new NumberGroupStatic( "gift_xslb_items_number", mLevelScene);
		mPropFireNum.setNum("3");
		mPropFireNum.setPosition(mBg.getRightX() - 111, mBg.getY() + 273);
		mContentGroup.attachChild(mPropFireNum);
		
		
		mPirce = new NumberGroupStatic( "gift_xslb_price_number",  mLevelScene);
		mPirce.setScale(1.5f);
		mContentGroup.attachChild(mPirce);
		
		mCloseBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		mCloseBtn.setCentrePosition(mBg.getRightX() - 39, mBg.getRightY() + 61);
		mContentGroup.attachChild(mCloseBtn);
		
		mConfirmBtn= new ScaleButtonSprite(0, 0, "comm_button_blue", mVertexBufferObjectManager, this);
		mConfirmBtn.setCentrePosition(mBg.getCentreX(), mBg.getCentreY() + 179);
		mConfirmBtn.setScale(0.5f);
		mContentGroup.attachChild(mConfirmBtn);
		
		mBuyTxt = new PackerSprite("gift_dlb_word", mVertexBufferObjectManager);
		mBuyTxt.setCentrePosition(mConfirmBtn.getCentreX(), mConfirmBtn.getCentreY()-63);
		mContentGroup.attachChild(mBuyTxt);
		
		
		mConfirmTxt = new PackerSprite("gift_word_buy", mVertexBufferObjectManager);
		mConfirmTxt.setCentrePosition(mConfirmBtn.getCentreX(), mConfirmBtn.getCentreY());
		mConfirmTxt.setScale(0.5f);
		mContentGroup.attachChild(mConfirmTxt);
		
		 
		
		
		// Must run after mBuyTxt exists, since setPrice positions the price from its y; the price
		// string is looked up under "202_price".
		setPrice((String)TxtConfigurationUtil.readTxtConfiguration(getActivity(), "mm.info").get(IPayConstant.PAY_ITEM_HAPPY_GIFT+"_price"));
		
		
		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());
		attachChild(mContentGroup);
	}

	private void setPrice(String pPrice) {
		mPirce.setNum(pPrice);
		// The price sits 176 left of the background's right edge, 2 below the top of the buy text.
		mPirce.setPosition(mBg.getRightX() - 176, mBuyTxt.getY() + 2);
	}
	
	
	
	

	@Override
	public void show() {
		super.show();
		
		// Scale goes 0.3 to 1.1, back to 0.8, then settles at 1.0, each step 0.1 long, for 0.3 in
		// all.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		
		mContentGroup.registerEntityModifier(sem);
	}

	
	
	@Override
	public void cancel() {
		// Shrinks to 0 over 0.30 while fading over 0.2 in parallel; the base cancel is left to the
		// listener so the dialog stays until the animation ends.
		ScaleModifier step1 = new ScaleModifier(0.30f, 1.0f, 0.0f);
		AlphaModifier step2 = new AlphaModifier(0.2f, 1f, 0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener , step1,step2);
		mContentGroup.registerEntityModifier(pem);
	}

	
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			 // Calls DialogGroup's cancel directly; calling the overridden cancel here would start
			 // the animation again.
			 HappyGiftDialog.super.cancel();
		}
	};
	
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only mCloseBtn and mConfirmBtn have this listener, so any other click is the buy button.
		if(pButtonSprite ==  mCloseBtn ){
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			readyForStart();
		}else {
			 // This dialog is the callback; results arrive in onPaySucceed or onPayFailed.
			 MMSDK.getInstance().pay(IPayConstant.PAY_ITEM_HAPPY_GIFT,this );
		}
		
		
	}
	private void readyForStart() {
		cancel(); 
	}

	@Override
	public void onPaySucceed(String payCode) {
		// The close animation starts first, then rewards are added: 3 fireball, 3 ice, 3 heart and
		// 20 diamonds.
		readyForStart(); 
		addFireballProp(3);
		addIceProp(3);
		addHeartProp(3);
		addDiamond(20);
		
		new ToastSpriteDialog(mParent, "tips_gmcg").show();
	}
	
	
	/**
	 * 增加火焰球道具数量
	 */
	private void addFireballProp(int pNum) {
		// Read, add, write back: for example 5 stored plus 3 saves 8.
		int totalPropFireballNum = DataUtil.getPlayerFireBallPropNum(getActivity());//获取玩家火焰道具数量
		totalPropFireballNum = totalPropFireballNum + pNum  ;
		DataUtil.setPlayerFireBallPropNum(getActivity(), totalPropFireballNum);//保存玩家火焰道具数量
	}
	 
	
	/**
	 * 增加冰球道具数量
	 */
	private void addIceProp(int pNum) {
		int totalPropIceNum = DataUtil.getPlayerIcePropNum(getActivity());//获取玩家冰冻道具数量
		totalPropIceNum = totalPropIceNum +  pNum ;
		DataUtil.setPlayerIcePropNum(getActivity(), totalPropIceNum);//保存玩家冰冻道具数量
	}
	/**
	 * 增加生命回复道具数量
	 */
	private void addHeartProp(int pNum) {
		int totalPropHeartNum = DataUtil.getPlayerHeartPropNum(getActivity());//获取玩家生命回复道具数量
		totalPropHeartNum = totalPropHeartNum + pNum;
		DataUtil.setPlayerHeartPropNum(getActivity(), totalPropHeartNum);//保存生命回复数量
	}
	
	/**
	 * 增加钻石数量
	 */
	private void addDiamond(int pNum) {
		int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity()) ;//获取玩家总钻石数量
		totalDiamondsNum = totalDiamondsNum + pNum  ;
		DataUtil.setPlayerDiamond(getActivity(), totalDiamondsNum);//保存玩家总钻石数量
		// Diamonds, unlike the props, also refresh the level's diamond bar with the new total.
		mLevelScene.getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(totalDiamondsNum);//设置钻石总数量
	}



	@Override
	public void onPayFailed(String msg) {
	}
	
}
