/*
 * Builds three prop buttons in a row, each with a cool-down cover and a count badge, and keeps
 * each count in a field mirrored into prefs. init creates the buttons, then the covers, then the
 * badges, and only then loads the counts, because showing a count needs its badge. A tap goes
 * through onClick, which checks the pause flag, then the cover's press flag, then the count. It
 * either spends one prop (save, cool-down, skill dialog) or opens the store. setCDStatus has to be
 * fed the game's pause changes for taps and cool-downs to stop.
 */
package com.talnovel.defender.game.entity.ui.group;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.entity.skill.AddBloodDialog;
import com.talnovel.defender.game.entity.skill.FireAttackDialog;
import com.talnovel.defender.game.entity.skill.SlowDownDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.CDMesh;
import com.talnovel.defender.util.DataUtil;

/**
 * The bottom bar's props: fire ball (火球), ice (减速) and heart (加血). A tap with props left uses
 * one and starts that button's cool-down; a tap with none left opens the store on that prop and
 * pauses the game. Nothing can be used while the game is paused or the button is cooling down.
 * Counts are kept in prefs (prop_fireball, prop_ice, prop_heart) through DataUtil.
 */
public class SkillGroup extends PackerGroup implements ButtonSprite.OnClickListener, IConstant {

	private GameScene mGameScene;

	private ScaleButtonSprite mFireBallBtn;
	private ScaleButtonSprite mIceBtn;
	private ScaleButtonSprite mHeartBtn;

	private NumberGroupStatic mFireBallNumSprite;
	private NumberGroupStatic mIceNumSprite;
	private NumberGroupStatic mHeartNumSprite;

	private PackerSprite mFireBallPlus;
	private PackerSprite mIcePlus;
	private PackerSprite mHeartPlus;

	private CDMesh mFireBallCD;
	private CDMesh mIceCD;
	private CDMesh mHeartCD;

	private int mFireBallPropNum;
	private int mIcePropNum;
	private int mHeartPropNum;

	private boolean mIsPause;

	public SkillGroup(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		init();
		setWrapSize();
	}

	private void init() {
		// Buttons sit at y 13, leaving room above for the badges at y 0; each later button starts
		// 10 px past the previous one's right edge, so with width W the ice button is at W + 10.
		mFireBallBtn = new ScaleButtonSprite(0, 13, "store_item_huoyu", mVertexBufferObjectManager, this);
		attachChild(mFireBallBtn);
		mIceBtn = new ScaleButtonSprite(0, 13, "store_item_jiansu", mVertexBufferObjectManager, this);
		mIceBtn.setX(mFireBallBtn.getRightX() + 10);
		attachChild(mIceBtn);
		mHeartBtn = new ScaleButtonSprite(0, 13, "store_item_jiaxue", mVertexBufferObjectManager, this);
		mHeartBtn.setX(mIceBtn.getRightX() + 10);
		attachChild(mHeartBtn);

		// Covers are attached after the buttons and badges after the covers, so in that child
		// order each badge stays above the cover it overlaps.
		mFireBallCD = createCD(mFireBallBtn);
		mIceCD = createCD(mIceBtn);
		mHeartCD = createCD(mHeartBtn);

		mFireBallNumSprite = new NumberGroupStatic("checkpoint_heart_number", mGameScene);
		mFireBallPlus = createNumBadge(mFireBallBtn, mFireBallNumSprite);
		mIceNumSprite = new NumberGroupStatic("checkpoint_heart_number", mGameScene);
		mIcePlus = createNumBadge(mIceBtn, mIceNumSprite);
		mHeartNumSprite = new NumberGroupStatic("checkpoint_heart_number", mGameScene);
		mHeartPlus = createNumBadge(mHeartBtn, mHeartNumSprite);

		// Counts go through the setters rather than the fields, so the badges show the stored
		// values from the start.
		setFireBallPropNum(DataUtil.getPlayerFireBallPropNum(getActivity()));
		setIcePropNum(DataUtil.getPlayerIcePropNum(getActivity()));
		setHeartPropNum(DataUtil.getPlayerHeartPropNum(getActivity()));
	}

	/** Cool-down cover over a button, starting finished (nothing covered, usable). */
	private CDMesh createCD(ScaleButtonSprite pButton) {
		// Sized from half the button's width and placed on the button.
		CDMesh cdMesh = new CDMesh(pButton.getWidth() / 2, mVertexBufferObjectManager);
		cdMesh.setPosition(pButton);
		cdMesh.update(100);
		attachChild(cdMesh);
		return cdMesh;
	}

	/** Count badge at the button's top-right corner; its "+" shows instead of the count at 0. */
	private PackerSprite createNumBadge(ScaleButtonSprite pButton, NumberGroupStatic pNumSprite) {
		PackerGroup numGroup = new PackerGroup(mGameScene);
		PackerSprite numBg = new PackerSprite("game_bottom_button_item_number_frame", mVertexBufferObjectManager);
		numGroup.attachChild(numBg);
		numGroup.setWrapSize();
		PackerSprite plus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);
		plus.setCentrePosition(numBg.getCentreX(), numBg.getCentreY());
		numGroup.attachChild(plus);
		numGroup.attachChild(pNumSprite);
		// Badge centre is 13 px left of the button's right edge and its top at y 0, so it
		// overhangs the button's top by 13 px.
		numGroup.setCentrePositionX(pButton.getRightX() - 13);
		numGroup.setY(0);
		attachChild(numGroup);
		return plus;
	}

	private void showNum(NumberGroupStatic pNumSprite, PackerSprite pPlus, int pNum) {
		pNumSprite.setNum(pNum + "");
		// Re-centred after every setNum, since the number's width changes with its digit count.
		pNumSprite.setCentrePosition(13, 13);
		// A count of 0 or less hides the number and shows the "+": 1 shows "1", 0 shows "+".
		pNumSprite.setVisible(pNum > 0);
		pPlus.setDisplay(pNum <= 0);
	}

	public void setFireBallPropNum(int pNum) {
		mFireBallPropNum = pNum;
		showNum(mFireBallNumSprite, mFireBallPlus, pNum);
	}

	public void setIcePropNum(int pNum) {
		mIcePropNum = pNum;
		showNum(mIceNumSprite, mIcePlus, pNum);
	}

	public void setHeartPropNum(int pNum) {
		mHeartPropNum = pNum;
		showNum(mHeartNumSprite, mHeartPlus, pNum);
	}

	public int getFireBallPropNum() {
		return mFireBallPropNum;
	}

	public int getIcePropNum() {
		return mIcePropNum;
	}

	public int getHeartPropNum() {
		return mHeartPropNum;
	}

	/**
	 * Called with the game's pause state: cool-downs stop while paused and props cannot be used.
	 */
	public void setCDStatus(boolean pIsPause) {
		mIsPause = pIsPause;
		mFireBallCD.setPause(pIsPause);
		mIceCD.setPause(pIsPause);
		mHeartCD.setPause(pIsPause);
	}

	public void saveAllPropNum() {
		// The setters never write prefs, so a count changed only through them is stored here;
		// onClick stores its own spends at once.
		DataUtil.setPlayerFireBallPropNum(getActivity(), mFireBallPropNum);
		DataUtil.setPlayerIcePropNum(getActivity(), mIcePropNum);
		DataUtil.setPlayerHeartPropNum(getActivity(), mHeartPropNum);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Checked first, so a paused tap neither spends a prop nor opens the store.
		if (mIsPause) {
			return;
		}
		if (pButtonSprite == mFireBallBtn) {
			// startCD clears this flag, so a tap during cool-down returns here, before the count
			// check and the store.
			if (!mFireBallCD.isRealPress()) {
				return;
			}
			if (mFireBallPropNum > 0) {
				// With 2 fire balls a tap leaves 1 and saves it straight away, before the skill
				// dialog opens.
				setFireBallPropNum(mFireBallPropNum - 1);
				DataUtil.setPlayerFireBallPropNum(getActivity(), mFireBallPropNum);
				startCD(mFireBallCD);
				new FireAttackDialog(mGameScene).show();
			} else {
				// No count left: the store opens and no cool-down starts.
				openStore(PROP_FIREBALL);
			}
		} else if (pButtonSprite == mIceBtn) {
			if (!mIceCD.isRealPress()) {
				return;
			}
			if (mIcePropNum > 0) {
				setIcePropNum(mIcePropNum - 1);
				DataUtil.setPlayerIcePropNum(getActivity(), mIcePropNum);
				startCD(mIceCD);
				new SlowDownDialog(mGameScene).show();
			} else {
				openStore(PROP_ICE);
			}
		} else if (pButtonSprite == mHeartBtn) {
			if (!mHeartCD.isRealPress()) {
				return;
			}
			if (mHeartPropNum > 0) {
				setHeartPropNum(mHeartPropNum - 1);
				DataUtil.setPlayerHeartPropNum(getActivity(), mHeartPropNum);
				startCD(mHeartCD);
				new AddBloodDialog(mGameScene).show();
			} else {
				openStore(PROP_HEART);
			}
		}
	}

	private void startCD(CDMesh pCDMesh) {
		// Shows the cover and blocks presses before the timer starts, so no tap can get through
		// between the spend and the cool-down.
		pCDMesh.setRealShow(true);
		pCDMesh.setRealPress(false);
		pCDMesh.startCD();
	}

	/**
	 * The store unpauses the game when it closes (StoreDialog's close button).
	 */
	private void openStore(String pPropName) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// The game is paused before the store dialog is shown, so the fight does not run behind
		// it.
		mGameScene.getGameFightLayer().setPauseMenuDialogPause(true);
		new StoreDialog(mGameScene.getGameDialogLayer(), pPropName).show();
	}
}
