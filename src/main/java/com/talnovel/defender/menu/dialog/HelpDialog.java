/*
 * Shows a three-page help dialog whose pages slide horizontally between an off-screen left slot, a
 * centre slot and an off-screen right slot. The page that is showing is marked by each page's show
 * flag, and mCurrentIndex mirrors it. The arrow buttons and horizontal swipes in onAreaTouched
 * both call moveToLeft or moveToRight. These slide two pages in 0.2 s and then call hideAllPoint
 * to update the three indicator dots and the arrows' enabled state. Opening and closing use the
 * same pop-in and shrink-fade animations as the exit dialog. The base cancel() runs only when the
 * shrink-fade ends.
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
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.menu.dialog.entity.HelpContent1;
import com.talnovel.defender.menu.dialog.entity.HelpContent2;
import com.talnovel.defender.menu.dialog.entity.HelpContent3;
import com.talnovel.defender.menu.dialog.entity.HelpContentBase;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;

public class HelpDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	/**
	 * The left and right slots are each 726 units from the centre slot: 73 - (-653) = 726 and 799
	 * - 73 = 726.
	 */
	private static final float LEFT_POSITION_X = -653;
	private static final float CONTENT_POSITION_X = 73;
	private static final float RIGHT_POSITION_X = 799;

	/** the group in content **/
	private PackerGroup mContentGroup;

	private PackerSprite mDialogBg;
	/** help title */
	private PackerSprite mTitleTxt;

	/** cancel the dialog */
	private ScaleButtonSprite mCancelBtn;

	// arrow
	private ScaleButtonSprite mArrowsLeft;
	private ScaleButtonSprite mArrowsRight;
	/** the point */
	private PackerSprite mfirePoint;
	private PackerSprite mSecondPoint;
	private PackerSprite mThirdPoint;

	private MenuScene mMenuScene;

	private HelpContent1 mHelpContent1;
	private HelpContent2 mHelpContent2;
	private HelpContent3 mHelpContent3;

	/** the help pages in order */
	private SmartList<HelpContentBase> HelpContent;

	/**
	 * Index of the page in the centre. It starts at 0 to match page 1 being marked shown.
	 */
	private int mCurrentIndex = 0;

	/**
	 * X of the last touch-down, compared with the touch-up X to detect a swipe.
	 */
	private float downX = 0f;

	public HelpDialog(EntityGroup pParent) {
		super(pParent);
		// The parent's scene must be a MenuScene, or this cast throws ClassCastException.
		mMenuScene = (MenuScene) pParent.getScene();
		setIgnoreTouch(false);
		HelpContent = new SmartList<HelpContentBase>();
		init();
	}

	/**
	 * init the view
	 */
	private void init() {
		// create a new group
		mContentGroup = new PackerGroup(mMenuScene);

		// the dialog image bg
		mDialogBg = new PackerSprite("comm_frame_b", mVertexBufferObjectManager);
		mContentGroup.attachChild(mDialogBg);
		// set the mContentGroup's size
		mContentGroup.setWrapSize();

		// initTitle
		mTitleTxt = new PackerSprite(0, 17, "help_word",
				mVertexBufferObjectManager);
		mTitleTxt.setCentrePositionX(mDialogBg.getCentreX());
		mContentGroup.attachChild(mTitleTxt);

		mCancelBtn = new ScaleButtonSprite(0, 13, "comm_redbutton_shut",
				mVertexBufferObjectManager, this);
		mCancelBtn.setRightPositionX(mDialogBg.getRightX() - 21);
		mContentGroup.attachChild(mCancelBtn);

		mArrowsLeft = new ScaleButtonSprite(0, 0, "help_button_left",
				mVertexBufferObjectManager, this);
		// The left arrow's right edge is 20 units past the frame's left edge, so most of the arrow
		// lies outside the frame.
		mArrowsLeft.setRightPositionX(mDialogBg.getX() + 20);
		mArrowsLeft.setCentrePositionY(mDialogBg.getCentreY());

		mContentGroup.attachChild(mArrowsLeft);

		mArrowsRight = new ScaleButtonSprite(0, 0, "help_button_right",
				mVertexBufferObjectManager, this);
		mArrowsRight.setX(mDialogBg.getRightX() - 35);
		mArrowsRight.setCentrePositionY(mDialogBg.getCentreY());

		mContentGroup.attachChild(mArrowsRight);

		// page 1, shown first
		mHelpContent1 = new HelpContent1(CONTENT_POSITION_X, 121,

		mMenuScene);
		// All three pages get the same cut bounds, taken from the frame's left and right edges.
		mHelpContent1.setCutPostion(mDialogBg.getX() + 266,
				mDialogBg.getRightX() + 97);
		// Only page 1 is marked shown. Both move methods search for the shown page, so exactly one
		// must carry the flag.
		mHelpContent1.setShow(true);

		mContentGroup.attachChild(mHelpContent1);

		// page 2
		mHelpContent2 = new HelpContent2(RIGHT_POSITION_X, 121,

		mMenuScene);
		mHelpContent2.setCutPostion(mDialogBg.getX() + 266,
				mDialogBg.getRightX() + 97);
		// Pages 2 and 3 start in the right slot, waiting to slide in.
		mContentGroup.attachChild(mHelpContent2);

		// page 3
		mHelpContent3 = new HelpContent3(RIGHT_POSITION_X, 121,

		mMenuScene);
		mHelpContent3.setCutPostion(mDialogBg.getX() + 266,
				mDialogBg.getRightX() + 97);
		mContentGroup.attachChild(mHelpContent3);

		// Insertion order sets the page order that the move methods step through by index.
		HelpContent.add(mHelpContent1);
		HelpContent.add(mHelpContent2);
		HelpContent.add(mHelpContent3);

		PackerGroup points = new PackerGroup(mMenuScene);
		for (int i = 0; i < 3; i++) {
			PackerSprite pointBg = new PackerSprite("help_bg_selected",
					mVertexBufferObjectManager);
			// The dots are spaced 1.5 background widths apart. For example, a width of 20 gives x
			// = 0, 30, 60.
			pointBg.setX(i * (pointBg.getWidth() * 1.5f));
			points.attachChild(pointBg);
			if (i == 0) {
				mfirePoint = new PackerSprite("help_selected",
						mVertexBufferObjectManager);
				// The first background has x = 0, so its half size equals the centre that the
				// other two branches use.
				mfirePoint.setCentrePosition(pointBg.getWidthHalf(),
						pointBg.getHeightHalf());
				points.attachChild(mfirePoint);
			} else if (i == 1) {
				mSecondPoint = new PackerSprite("help_selected",
						mVertexBufferObjectManager);
				mSecondPoint.setCentrePosition(pointBg.getCentreX(),
						pointBg.getCentreY());
				points.attachChild(mSecondPoint);
			} else if (i == 2) {
				mThirdPoint = new PackerSprite("help_selected",
						mVertexBufferObjectManager);
				mThirdPoint.setCentrePosition(pointBg.getCentreX(),
						pointBg.getCentreY());
				points.attachChild(mThirdPoint);
			}
		}
		// This must follow dot and arrow creation, because hideAllPoint touches all of them. Index
		// 0 disables the left arrow and lights the first dot.
		hideAllPoint(mCurrentIndex);
		points.setWrapSize();
		points.setCentrePositionX(mContentGroup.getCentreX());

		// The dot row sits 16 units below page 1's bottom edge.
		points.setY(mHelpContent1.getBottomY() + 16);
		mContentGroup.attachChild(points);
		// set the dialog position
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);

	}

	@Override
	public void show() {
		// 添加动画
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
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
		mHelpContent1.setDisplay(false);
		mHelpContent2.setDisplay(false);
		mHelpContent3.setDisplay(false);

		ScaleModifier step1 = new ScaleModifier(0.3f, 1f, 0f);
		AlphaModifier step2 = new AlphaModifier(0.3f, 1f, 0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1,
				step2);
		mContentGroup.registerEntityModifier(pem);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// The left arrow calls moveToRight because the pages slide right to bring in the previous
		// one. The right arrow does the opposite.
		if (pButtonSprite == mCancelBtn) {
			this.cancel();
		} else if (pButtonSprite == mArrowsLeft) {
			moveToRight();
		} else if (pButtonSprite == mArrowsRight) {
			moveToLeft();
		}
	}

	/**
	 * Resets all dots off and both arrows on, then applies the index. The first page disables the
	 * left arrow and switches it to tile 1. The last page does the same to the right arrow. Any
	 * index other than 0, 1 or 2 leaves every dot hidden and both arrows enabled.
	 */
	private void hideAllPoint(int pIndex) {
		mfirePoint.setDisplay(false);
		mSecondPoint.setDisplay(false);
		mThirdPoint.setDisplay(false);
		// reset enabled.
		mArrowsLeft.setEnabled(true);
		mArrowsLeft.setCurrentTileIndex(0);
		mArrowsRight.setEnabled(true);
		mArrowsRight.setCurrentTileIndex(0);

		if (pIndex == 0) {
			mArrowsLeft.setEnabled(false);
			mArrowsLeft.setCurrentTileIndex(1);
			mfirePoint.setDisplay(true);
		} else if (pIndex == 1) {
			mSecondPoint.setDisplay(true);
		} else if (pIndex == 2) {
			mArrowsRight.setEnabled(false);
			mArrowsRight.setCurrentTileIndex(1);
			mThirdPoint.setDisplay(true);
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			downX = pSceneTouchEvent.getX();
		}
		else if (pSceneTouchEvent.isActionUp()) {
			final float upX = pSceneTouchEvent.getX();
			float distance = upX - downX;
			// A move of 5 or more units counts as a swipe. Example: down at 300, up at 250 gives
			// -50, so the next page slides in. A move of -4 does nothing.
			if (distance < 0 && distance <= -5) {
				moveToLeft();
			} else if (distance > 0 && distance >= 5) {
				moveToRight();
			}
		}
		// Every touch is consumed, whether or not it produced a page change.
		return true;
	}

	/**
	 * Finds the first shown page that has a successor, slides it from the centre to the left slot,
	 * and slides the next page in from the right. On the last page no item qualifies, so nothing
	 * moves.
	 */
	public void moveToLeft() {
		// find current show item;
		int k = 0;
		int length = HelpContent.size();
		for (; k < length; k++) {
			HelpContentBase item = HelpContent.get(k);
			if (item.isShow() && k + 1 < length) {
				// ignore last
				item.moveToX(0.2f, CONTENT_POSITION_X, LEFT_POSITION_X);
				item.setShow(false);
				// next one
				HelpContent.get(k + 1).moveToX(0.2f, RIGHT_POSITION_X,
						CONTENT_POSITION_X);
				HelpContent.get(k + 1).setShow(true);
				// set point
				mCurrentIndex = k + 1;
				// The break after this stops the loop from reaching the page just marked shown,
				// which would otherwise advance again in the same call.
				hideAllPoint(mCurrentIndex);
				// finished.
				break;
			}
		}

	}

	/**
	 * Mirrors moveToLeft. The shown page goes from the centre to the right slot and the previous
	 * page comes in from the left. On the first page the k - 1 >= 0 test fails, so nothing moves.
	 */
	public void moveToRight() {

		// find current show item;
		int k = 0;
		int length = HelpContent.size();
		for (; k < length; k++) {
			HelpContentBase item = HelpContent.get(k);
			if (item.isShow() && k - 1 >= 0) {
				// ignore first
				item.moveToX(0.2f, CONTENT_POSITION_X, RIGHT_POSITION_X);
				item.setShow(false);
				// previous one
				HelpContent.get(k - 1).moveToX(0.2f, LEFT_POSITION_X,
						CONTENT_POSITION_X);
				HelpContent.get(k - 1).setShow(true);
				// set point
				mCurrentIndex = k - 1;

				hideAllPoint(mCurrentIndex);
				break;
			}
		}
	}

	/**
	 * Runs the base cancel() only after the shrink-and-fade started in cancel() has finished.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// dismiss the group
			HelpDialog.super.cancel();
		}
	};

}
