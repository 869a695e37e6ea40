package com.talnovel.defender.game.entity.ui.group;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.util.DataUtil;

/**
 * The bottom bar's rampage (暴走) button. Energy balls fly to it and each one adds a rampage;
 * dragging its light from the button onto a tower spends one and sends that tower to level 4.
 * The count is read from DataUtil when the level starts and saved as it changes (a restart
 * builds the next level before this one is destroyed) and by saveRampageNum on exit.
 */
public class RampageGroup extends PackerGroup {

	private GameScene mGameScene;
	private int mRampageNum;

	private PackerSprite mRampageSprite;
	private PackerSprite mRampageLight;
	private NumberGroupStatic mRampageNumSprite;
	private boolean mIsDragging;

	public RampageGroup(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		// Nothing else hands the group to the scene, and EnergyBall looks it up there.
		mGameScene.setRampageGroup(this);
		// Read once here; after this every change goes through setRampageNum.
		mRampageNum = DataUtil.getPlayerRampageNum(getActivity());
		// Left at the scene's size (no wrap), as the guide's RampageGroup is, so a drag that
		// leaves the button still reaches this group; the button sits at the bottom-left.
		setIgnoreTouch(false);
		init();
	}

	private void init() {
		mRampageSprite = new PackerSprite("game_bottom_button_baozou", mVertexBufferObjectManager);
		mRampageSprite.setPosition(20, getHeight() - 73);
		attachChild(mRampageSprite);

		// 数量
		PackerGroup numGroup = new PackerGroup(mGameScene);
		PackerSprite numBg = new PackerSprite("game_bottom_button_item_number_frame", mVertexBufferObjectManager);
		numGroup.attachChild(numBg);
		numGroup.setWrapSize();
		mRampageNumSprite = new NumberGroupStatic("checkpoint_heart_number", mGameScene);
		numGroup.attachChild(mRampageNumSprite);
		numGroup.setCentrePositionX(mRampageSprite.getRightX() - 13);
		numGroup.setY(mRampageSprite.getY());
		attachChild(numGroup);
		setRampageNum(mRampageNum);

		// 拖动的光
		mRampageLight = new PackerSprite("game_bottom_button_baozou_ico", mVertexBufferObjectManager);
		// The light waits hidden at the button's centre and is moved back there after each drag.
		mRampageLight.setCentrePosition(mRampageSprite.getCentreX(), mRampageSprite.getCentreY());
		mRampageLight.setVisible(false);
		attachChild(mRampageLight);
	}

	private void setRampageNum(int pNum) {
		mRampageNum = pNum;
		DataUtil.setPlayerRampageNum(getActivity(), pNum);
		// Re-centred after every setNum so counts of any digit length stay centred in the badge.
		mRampageNumSprite.setNum(pNum + "");
		mRampageNumSprite.setCentrePosition(13, 13);
	}

	/**
	 * An energy ball has arrived: one more rampage, with the pick-up effect on the button.
	 */
	public void playGetRampageEnergyEf() {
		// There is no upper limit on the count.
		setRampageNum(mRampageNum + 1);
		DialogAnimatedSpineSprite ef = new DialogAnimatedSpineSprite("nengliangqiu_1_sjtx_animation",
				mVertexBufferObjectManager, this);
		ef.show(mRampageSprite.getCentreX(), mRampageSprite.getCentreY());
	}

	public void saveRampageNum() {
		DataUtil.setPlayerRampageNum(getActivity(), mRampageNum);
	}

	public IEntity getRampageSprite() {
		return mRampageSprite;
	}

	public int getRampageNum() {
		return mRampageNum;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Scene coordinates are used for the button and tower hit tests, which both take scene
		// points.
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			// A drag starts only on the button and only with a rampage to spend.
			if (mRampageNum > 0 && mRampageSprite.contains(x, y)) {
				mIsDragging = true;
				mRampageLight.setVisible(true);
				moveLightTo(x, y);
				return true;
			}
			return false;
		}
		// Moves and ups of a touch that did not start on the button are not claimed.
		if (!mIsDragging) {
			return false;
		}
		if (pSceneTouchEvent.isActionMove()) {
			moveLightTo(x, y);
		} else if (pSceneTouchEvent.isActionUp()) {
			// The drag ends and the light goes home whether or not a tower is hit.
			mIsDragging = false;
			mRampageLight.setVisible(false);
			mRampageLight.setCentrePosition(mRampageSprite.getCentreX(), mRampageSprite.getCentreY());
			ITower tower = getTowerAt(x, y);
			// Dropping on empty ground or on a level 4 tower costs nothing.
			if (tower != null && tower.getVo_Tower().getTowerLevel() != 4) {
				setRampageNum(mRampageNum - 1);
				tower.onUpdateLevel(4);
			}
		}
		return true;
	}

	private void moveLightTo(float pSceneX, float pSceneY) {
		// The light is a child of this group, so the scene point must be turned into local space.
		float[] local = convertSceneToLocalCoordinates(new float[] { pSceneX, pSceneY });
		mRampageLight.setCentrePosition(local[0], local[1]);
	}

	private ITower getTowerAt(float pSceneX, float pSceneY) {
		// The first tower whose bounds hold the point wins.
		for (ITower tower : mGameScene.getFightGroup().getTowers()) {
			if (((Entity) tower).contains(pSceneX, pSceneY)) {
				return tower;
			}
		}
		return null;
	}
}
