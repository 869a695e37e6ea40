/*
 * Builds and runs a purchase dialog for a starter gift, shown over either the game scene or the
 * level scene. The constructor records which scene it sits in, and that flag decides which UI bars
 * are refreshed and whether the finish-guide caption is visible. Closing starts the game when in
 * the game scene, while confirming hands off to the MMSDK payment call; on success the same start
 * path runs, the gift is saved through DataUtil and the on-screen counters are updated. show and
 * cancel animate the content group, and the real dismissal waits for the closing animation to end.
 */
package com.talnovel.defender.guide;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class GuideGiftDialog extends DialogGroup implements ButtonSprite.OnClickListener, IConstant, MMSDK.MMSDKCallBack{

	private PackerSprite mBg;
	private PackerSprite mConfirmTxt;
	private PackerSprite mFinishGuideTxt;
	
	private NumberGroupStatic mPropDiamondNum;
	private NumberGroupStatic mPropIceNum;
	private NumberGroupStatic mPropHearNum;
	private NumberGroupStatic mPropFireNum;
	
	private NumberGroupStatic mPirce;
	
	private ScaleButtonSprite mConfirmBtn;
	private ScaleButtonSprite mCloseBtn;
	
	private Scene mScene;
	private GameScene mGameScene;
	private boolean isGameScene;
	private LevelScene mLevelScene;
	private PackerGroup mContentGroup;
	private EntityGroup mParent;
	
	public GuideGiftDialog(EntityGroup pParent){
		super(pParent);
		
		mParent = pParent;
		// Precondition: the parent's scene must be a GameScene or a LevelScene, because any other
		// type fails the cast below.
		mScene = pParent.getScene();
		if(mScene instanceof GameScene){
			mGameScene = (GameScene) mScene;
			isGameScene = true;
		}else{
			mLevelScene = (LevelScene) mScene;
			isGameScene = false;
		}
		
		init();
	}
	
	private void init(){
		mContentGroup = new PackerGroup(mScene);
		
		mBg = new PackerSprite("gift_xslb_bg", mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();

		//diamond
		mPropDiamondNum = new NumberGroupStatic("gift_xslb_diamond_number", mScene);
 		mPropDiamondNum.setNum("5");
		// The displayed counts of 5, 2, 2 and 2 match what onPaySucceed grants: 5 diamonds and 2
		// each of ice, heart and fireball.
		mPropDiamondNum.setPosition(mBg.getRightX() - 171f, mBg.getY() + 134f);
		mContentGroup.attachChild(mPropDiamondNum);
		//ice
		mPropIceNum = new NumberGroupStatic("gift_xslb_items_number", mScene);
		mPropIceNum.setNum("2");
		mPropIceNum.setPosition(mBg.getRightX() - 161f, mBg.getY() + 173f);
		mContentGroup.attachChild(mPropIceNum);
		//Hear
		mPropHearNum = new NumberGroupStatic("gift_xslb_items_number", mScene);
		mPropHearNum.setNum("2");
		mPropHearNum.setPosition(mBg.getRightX() - 161f, mBg.getY() + 221f);
		mContentGroup.attachChild(mPropHearNum);
		//Fire
		mPropFireNum = new NumberGroupStatic("gift_xslb_items_number", mScene);
		mPropFireNum.setNum("2");
		mPropFireNum.setPosition(mBg.getRightX() - 161f, mBg.getY() + 269f);
		mContentGroup.attachChild(mPropFireNum);
		
		//price
		mPirce = new NumberGroupStatic("gift_xslb_price_number", mScene);
		// The price text is read from the mm.info configuration under the key 201_price, which
		// matches the 201 code passed to pay in onClick; the cast expects the stored value to be a
		// String.
		setPrice((String) TxtConfigurationUtil.readTxtConfiguration(getActivity(), "mm.info").get("201_price"));
		mPirce.setScale(1.5f);
		mContentGroup.attachChild(mPirce);
		
		mCloseBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		mCloseBtn.setCentrePosition(mBg.getRightX() - 91f, mBg.getRightY() + 85f);
		mContentGroup.attachChild(mCloseBtn);
		
		mConfirmBtn = new ScaleButtonSprite(0, 0, "comm_button_blue", mVertexBufferObjectManager, this);
		mConfirmBtn.setCentrePosition(mBg.getCentreX(), mBg.getCentreY() + 179f);
		mConfirmBtn.setScale(0.5f);
		mContentGroup.attachChild(mConfirmBtn);
		
		//结束教学
		mFinishGuideTxt = new PackerSprite("gift_xslb_word", mVertexBufferObjectManager);
		mFinishGuideTxt.setCentrePosition(mConfirmBtn.getCentreX(), mConfirmBtn.getCentreY() - 81f);
		mContentGroup.attachChild(mFinishGuideTxt);
		
		mConfirmTxt = new PackerSprite("gift_word_buy", mVertexBufferObjectManager);
		mConfirmTxt.setCentrePosition(mConfirmBtn.getCentreX(), mConfirmBtn.getCentreY());
		mConfirmTxt.setScale(0.5f);
		mContentGroup.attachChild(mConfirmTxt);

		// Centres the finished panel within this dialog's own bounds.
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		
		attachChild(mContentGroup);
		
		// Only the game scene shows the finish-guide caption.
		if(!isGameScene){
			mFinishGuideTxt.setVisible(false);
		}
	}
	
	private void setPrice(String pPrice){
		// Sets the digits first, then places them at a fixed offset from the background's right
		// edge and top.
		mPirce.setNum(pPrice);
		mPirce.setPosition(mBg.getRightX() - 317f, mBg.getY() + 372f);
	}
	
	public void show() {
		// Pop-in effect: the scale goes 0.3 → 1.1 → 0.8 → 1.0, each step taking 0.1 s, for 0.3 s
		// in total.
		final ScaleModifier step1 = new ScaleModifier(0.1f, 0.3F, 1.1f);
		final ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		final ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		
		//弹出效果
		final SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		mContentGroup.registerEntityModifier(sem);
		
		// The pop animation is registered before the base show makes the dialog visible.
		super.show();
	}

	/**
	 * Fires when the closing animation ends and only then calls the base cancel, so the dialog
	 * stays attached while it shrinks and fades.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			GuideGiftDialog.super.cancel();
		}
	};
	
	public void cancel() {
		// Scale 1 → 0 over 0.3 s and alpha 1 → 0 over 0.2 s run in parallel; the parallel modifier
		// ends with the longer one, so the base cancel runs after 0.3 s.
		final ScaleModifier step1 = new ScaleModifier(0.3F, 1f, 0f);
		final AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0f);
		
		final ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
		mContentGroup.registerEntityModifier(pem);
	}

	

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only the close and confirm buttons register this listener, so any other button reaching
		// this method is the confirm button, which starts a purchase.
		if(pButtonSprite == mCloseBtn){
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			readyForStart();
		}else{
			// The payment result comes back through onPaySucceed or onPayFailed on this dialog.
			MMSDK.getInstance().pay("201", this);
		}
	}

	private void readyForStart(){
		// In the game scene this requires at least one tower in the fight group, because of
		// get(0). The dialog closes in both scenes.
		if(mScene instanceof GameScene){
			//升级第一座炮
			((ITower) mGameScene.getFightGroup().getTowers().get(0)).onUpdateLevel(4);
			
			mGameScene.startGame();
		}
		cancel();
	}
	
	@Override
	public void onPaySucceed(String payCode) {
		//移除引导背板
		readyForStart();
		
		// Each add method reads the stored total, adds the gift and writes the sum back before
		// refreshing its counter; for example, 3 stored fireballs become 5.
		addFireballProp(2);
		addIceProp(2);
		addHeartProp(2);
		addDiamond(5);
		
		new ToastSpriteDialog(mParent, "tips_gmcg").show();
	}

	/**
	 * A failed payment leaves the dialog open, and the close button still works.
	 */
	@Override
	public void onPayFailed(String msg) {
	}
	
	private void addFireballProp(int pNum){
		int totalPropFireballNum = DataUtil.getPlayerFireBallPropNum(getActivity());
		totalPropFireballNum += pNum;
		DataUtil.setPlayerFireBallPropNum(getActivity(), totalPropFireballNum);	
		// Props are shown only in the game scene here; in the level scene the new total is saved
		// without updating any display.
		if(isGameScene){
			mGameScene.getGameUiLayer().getmDownBar().getmSkillGroup().setFireBallPropNum(totalPropFireballNum);
		}
	}
	
	private void addIceProp(int pNum){
		int totalPropIceNum = DataUtil.getPlayerIcePropNum(getActivity());
		totalPropIceNum += pNum;
		DataUtil.setPlayerIcePropNum(getActivity(), totalPropIceNum);	
		if(isGameScene){
			mGameScene.getGameUiLayer().getmDownBar().getmSkillGroup().setIcePropNum(totalPropIceNum);
		}
	}
	
	private void addHeartProp(int pNum){
		int totalPropHeartNum = DataUtil.getPlayerHeartPropNum(getActivity());
		totalPropHeartNum += pNum;
		DataUtil.setPlayerHeartPropNum(getActivity(), totalPropHeartNum);	
		if(isGameScene){
			mGameScene.getGameUiLayer().getmDownBar().getmSkillGroup().setHeartPropNum(totalPropHeartNum);
		}
	}
	
	private void addDiamond(int pNum){
		int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity());
		totalDiamondsNum += pNum;
		DataUtil.setPlayerDiamond(getActivity(), totalDiamondsNum);	
		// Diamonds are refreshed in both scenes, either on the game scene's top bar or on the
		// level scene's diamond bar.
		if(isGameScene){
			mGameScene.getmUpBar().setDiamondNum(totalDiamondsNum);
		}else{
			mLevelScene.getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(totalDiamondsNum);
		}
	}
}
