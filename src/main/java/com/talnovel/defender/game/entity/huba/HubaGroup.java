/*
 * Shows the base character, whose look follows its life count, with a heart badge and the number
 * beside it. Damage and healing both go through addLifeNum, which clamps life at 0, redraws the
 * number and calls updateState. updateState picks one of five sprites by life band and swaps it in
 * only when the band changes. At 0 it plays the death effect, pauses the fight layer, shows one of
 * two fail dialogs chosen by the player's branch flag, and ends the game. Touching the group
 * replays the current sprite.
 */
package com.talnovel.defender.game.entity.huba;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.dialog.GameFailBranchDialog;
import com.talnovel.defender.game.dialog.GameFailDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.LogKlw;

/**
 * 胡巴群
 */
public class HubaGroup extends PackerGroup {

	/**
	 * 显示精灵
	 */
	private PackerAnimatedSpineSprite[] hubaSprites = new PackerAnimatedSpineSprite[5];
	/**
	 * 当前显示的胡巴
	 */
	private PackerAnimatedSpineSprite mCurrentHuba;
	/**
	 * 胡巴哭泣，相对位置在最后一个胡巴精灵
	 */
	private PackerAnimatedSpineSprite hubaCrying;
	/**
	 * 胡巴死亡特效，相对位置在整个胡巴Group正中心
	 */
	private PackerAnimatedSpineSprite hubaDeathEf;


	
	/**
	 * 生命：桃心显示
	 */
	private PackerSprite mLifeBg;
	/**
	 * 生命数字
	 */
	private NumberGroupStatic mLifeNum;
	
	/**
	 * 桃心值(默认10个)
	 */
	private int lifeHeartNum = 10;
	private GameScene mGameScene;
	
	public HubaGroup(GameScene pGameScene) {
		super(pGameScene);
		this.mGameScene = pGameScene;
		initView();
		setIgnoreTouch(false);
	}
	
	public int getLifeHeartNum(){
		return lifeHeartNum;
	}
	
	private void initView(){
		hubaSprites[0] = new PackerAnimatedSpineSprite(0, 0, "huba_huba_maimeng", mGameScene);
		hubaSprites[1] = new PackerAnimatedSpineSprite(0, 0, "huba_huba_beiyao_1", mGameScene);
		hubaSprites[2] = new PackerAnimatedSpineSprite(0, 0, "huba_huba_beiyao_2", mGameScene);
		hubaSprites[3] = new PackerAnimatedSpineSprite(0, 0, "huba_huba_beiyao_3", mGameScene);
		hubaSprites[4] = new PackerAnimatedSpineSprite(0, 0, "huba_huba_beiyao_4", mGameScene);
		hubaCrying = new PackerAnimatedSpineSprite(0, 0, "huba_yanlei_beiyao_4", mGameScene);
		
		//默认显示胡巴 0 
		mCurrentHuba = hubaSprites[0];
		attachChild(hubaSprites[0]);
		
		// Only sprite 0 is attached here, so the group's size, centre and bottom come from it.
		// Sprites 1 to 4 are then centred on that width and placed on the same bottom edge, so
		// swapping sprites does not shift the character.
		setWrapSize();
		//居中胡巴
		hubaSprites[1].setCentrePositionX(getCentreX());
		hubaSprites[1].setBottomPositionY(getBottomY());
		hubaSprites[2].setCentrePositionX(getCentreX());
		hubaSprites[2].setBottomPositionY(getBottomY());
		hubaSprites[3].setCentrePositionX(getCentreX());
		hubaSprites[3].setBottomPositionY(getBottomY());
		hubaSprites[4].setCentrePositionX(getCentreX());
		hubaSprites[4].setBottomPositionY(getBottomY());
		//哭泣位置
		hubaCrying.setCentrePosition(hubaSprites[4].getCentreX()-8, hubaSprites[4].getCentreY()+15);
		
		// The heart badge starts 10 units inside the right edge of the wrapped sprite 0.
		mLifeBg = new PackerSprite(getRightX()-10, 0, "game_huba_life", mVertexBufferObjectManager);
		attachChild(mLifeBg);
		mLifeNum = new NumberGroupStatic(0, 0, "game_huba_life_number", 0, mGameScene);
		mLifeNum.setNum(""+lifeHeartNum);
		// The number is centred 43 units from the badge's left edge and vertically on the badge.
		// addLifeNum re-centres x to the same spot after each change, since the digit count can
		// change, for example from 10 to 9.
		mLifeNum.setCentrePosition(mLifeBg.getX()+43,mLifeBg.getCentreY());
		attachChild(mLifeNum);
		
		hubaDeathEf = new PackerAnimatedSpineSprite(0, 0, "siwang_siwang_siwang", mGameScene);
		// The death effect is centred in the group and stays hidden until hubaDeath.
		hubaDeathEf.setCentrePosition(getWidthHalf(),getHeightHalf());
		hubaDeathEf.setVisible(false);
		attachChild(hubaDeathEf);
	}
	
	/**
	 * 更新胡巴状态
	 * @param pLifeHeartNum
	 */
	private void updateState(int pLifeHeartNum){
		// Life bands: 10 and above gives sprite 0, 8–9 sprite 1, 6–7 sprite 2, 4–5 sprite 3, and
		// 1–3 sprite 4 with crying. For example, life 7 shows sprite 2. Every band except the
		// first replays its sprite once on each call, even when the sprite did not change.
		if (pLifeHeartNum >= 10) {
			// 胡巴 0
			if (mCurrentHuba != hubaSprites[0]) {
				if (mCurrentHuba.hasParent()) {
					mCurrentHuba.detachSelf();
				}
				mCurrentHuba = hubaSprites[0];
				attachChild(mCurrentHuba);
			}
		} else if (pLifeHeartNum < 10 && pLifeHeartNum >= 8) {
			// 胡巴 1 
			if (mCurrentHuba != hubaSprites[1]) {
				if (mCurrentHuba.hasParent()) {
					mCurrentHuba.detachSelf();
				}
				mCurrentHuba = hubaSprites[1];
				attachChild(mCurrentHuba);
			}
			mCurrentHuba.animate(false);
		} else if (pLifeHeartNum < 8 && pLifeHeartNum >= 6) {
			// 胡巴 2 
			if (mCurrentHuba != hubaSprites[2]) {
				if (mCurrentHuba.hasParent()) {
					mCurrentHuba.detachSelf();
				}
				mCurrentHuba = hubaSprites[2];
				attachChild(mCurrentHuba);
			}
			mCurrentHuba.animate(false);
		} else if (pLifeHeartNum < 6 && pLifeHeartNum >= 4) {
			// 胡巴 3 
			if (mCurrentHuba != hubaSprites[3]) {
				if (mCurrentHuba.hasParent()) {
					mCurrentHuba.detachSelf();
				}
				mCurrentHuba = hubaSprites[3];
				attachChild(mCurrentHuba);
			}
			mCurrentHuba.animate(false);
		} else if (pLifeHeartNum < 4 && pLifeHeartNum >= 1) {
			// 胡巴 4 (哭泣)
			if (mCurrentHuba != hubaSprites[4]) {
				if (mCurrentHuba.hasParent()) {
					mCurrentHuba.detachSelf();
				}
				mCurrentHuba = hubaSprites[4];
				attachChild(mCurrentHuba);
				// The crying overlay is attached once and started only when switching into sprite
				// 4, not on later calls inside that band.
				if (!hubaCrying.hasParent()) {
					attachChild(hubaCrying);
				}
				hubaCrying.animate(true);
			}
			mCurrentHuba.animate(false);
		} else if (pLifeHeartNum == 0) {
			// 胡巴 死亡--结束游戏
			hubaDeath();
			// The fight layer is paused before the fail dialog appears, and endGame runs last.
			mGameScene.getGameFightLayer().setPause(true);
			boolean isBranch = mGameScene.getVo_Player().ismIsBranch();
			if (isBranch) {
				AudRes.playSound("mfx/Items_Lose.mp3");
				new GameFailBranchDialog(mGameScene.getGameUiLayer()).show();
			} else {
				AudRes.playSound("mfx/Items_Lose.mp3");
				new GameFailDialog(mGameScene.getGameUiLayer()).show();
			}
			mGameScene.endGame();
		}
	}
	
	/**
	 * Hides the current sprite and the crying overlay, then plays the death effect once. When its
	 * end callback fires, the whole group detaches itself from its parent.
	 */
	private void hubaDeath(){
		mCurrentHuba.stopAnimation();
		mCurrentHuba.setVisible(false);
		hubaCrying.setVisible(false);
		hubaDeathEf.setVisible(true);
		hubaDeathEf.animate(false,null,new CAnimationStateListener() {
			@Override
			public void end(int trackIndex) {
				// 死亡动作结束后移除胡巴
				HubaGroup.this.detachSelf();
				LogKlw.d("胡巴死亡，移除胡巴");
			}
		});
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A press replays the current sprite once. Every touch event is consumed.
		if (pSceneTouchEvent.isActionDown()) {
			mCurrentHuba.animate(false);
		}
		return true;
	}
	
	/**
	 * For example, hurt(3) at life 10 leaves 7 and shows sprite 2.
	 */
	public void hurt(int pReduceHeartNum){
		addLifeNum(-pReduceHeartNum);
	}
	
	public void addLifeNum(int pAddLifeNum){
		lifeHeartNum+=pAddLifeNum;
		// For example, hurt(5) at life 2 gives -3, which is stored as 0.
		if (lifeHeartNum < 0) {
			// 胡巴生命最小为0
			lifeHeartNum = 0;
		}
		mLifeNum.setNum(""+lifeHeartNum);
		mLifeNum.setCentrePositionX(mLifeBg.getX()+43);
		updateState(lifeHeartNum);
	}
	
	/**
	 * 设置生命桃心位置
	 * @param pPosition left right top down
	 */
	public void setLifePosition(String pPosition){
		if ("left".equals(pPosition)) {
			
		} else if ("right".equals(pPosition)) {
			
		} else if ("top".equals(pPosition)) {
			
		} else if ("down".equals(pPosition)) {
			
		} else {
			
		}
	}
}
