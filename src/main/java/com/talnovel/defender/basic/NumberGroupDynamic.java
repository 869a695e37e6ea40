/*
 * Shows an integer as a row of digit sprites that counts toward a target value instead of jumping
 * to it. setNumber stores the target. A repeating 0.01 s timer registered in the constructor steps
 * the shown value toward the target by mIncrementNumber per tick, clamped so it never passes the
 * target, and rebuilds the digits after each step. The row keeps one AnimatedSprite per character
 * and uses each digit as a tile index of one tiled region.
 */
package com.talnovel.defender.basic;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.group.Orientation;
import com.kk.entity.layout.LinearEntityLayout;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;

/**
 * 功能描述：数字显示组，显示的数值逐步变化到目标数值
 */
public class NumberGroupDynamic extends LinearEntityLayout implements ITimerCallback {

	private IOnNumberGroupListener mOnNumberGroupListener;
	private int mNumber = 0;
	/**
	 * The value currently drawn; it differs from mNumber while counting.
	 */
	private int mViewNumber = 0;
	/**
	 * Step per tick, 3 by default; for example, counting from 0 to 10 shows 3, 6, 9, 10.
	 */
	private int mIncrementNumber = 3;
	private String mTextTextureRegionName;

	public NumberGroupDynamic(float pX, float pY, String pTextTextureRegionName,
			Scene pScene) {
		super(pX, pY, new LinearEntityLayout.LayoutParams(), pScene);
		mTextTextureRegionName = pTextTextureRegionName;
		setOrientation(Orientation.HORIZONTAL);
		// Fires every 0.01 s for as long as it stays registered, calling onTimePassed.
		registerUpdateHandler(new TimerHandler(0.01F, true, this));
		setViewNumber(0);
	}

	public void setNumber(int pNumber) {
		setNumber(pNumber, false);
	}

	public void setNumber(int pNumber, boolean pImmediateView) {
		mNumber = pNumber;
		// Passing true skips the counting and shows the target at once; otherwise the timer walks
		// to it.
		if(pImmediateView) {
			setViewNumber(pNumber);
		}
	}

	private void setViewNumber(int pNumber) {
		mViewNumber = pNumber;
		setViewNumber(String.valueOf(pNumber));
	}

	private void setViewNumber(String numberText) {
		if (numberText != null && numberText.length() > 0) {
			int childCount = getChildCount();
			int textLength = numberText.length();
			// The child count is matched to the text length. Extra sprites are appended, and
			// surplus ones are removed from the end; for example, 4 children and text "12" detach
			// indexes 3 then 2.
			if(textLength > childCount) {
				for(int i = 0; i < textLength - childCount; i++) {
					AnimatedSprite numberSprite = new AnimatedSprite(0, 0,
							mTextTextureRegionName, getVertexBufferObjectManager());
					attachChild(numberSprite);
				}
			} else if (textLength < childCount){
				for(int i = 0; i < childCount - textLength; i++) {
					detachChild(getChildByIndex(childCount - 1 - i));
				}
			}
			int tempInt;
			for (int i = 0; i < textLength; i++) {
				String textAt = String.valueOf(numberText.charAt(i));
				// A minus sign maps to tile 10 when the sprite's region has at least 10 tiles;
				// every other character is parsed as a decimal digit and used directly as the tile
				// index.
				if (textAt.equals("-") && getChildByIndex(i).getTileCount() >= 10) {
					tempInt = 10;
				} else {
					tempInt = Integer.parseInt(textAt);
				}
				getChildByIndex(i).setCurrentTileIndex(tempInt);
			}
		}
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		// The listener fires once per tick, before each step, so a single change of target can
		// notify it several times.
		if (mNumber != mViewNumber) {
			if (mOnNumberGroupListener != null) {
				mOnNumberGroupListener.onIncrementNumber();
			}
			if (mNumber > mViewNumber) {
				int addNumber = mViewNumber + mIncrementNumber;
				// Clamping makes the last step shorter, so the shown value lands exactly on the
				// target; the decreasing branch mirrors this.
				if (addNumber > mNumber) {
					addNumber = mNumber;
				}
				setViewNumber(addNumber);
			} else {
				int addNumber = mViewNumber - mIncrementNumber;
				if (addNumber < mNumber) {
					addNumber = mNumber;
				}
				setViewNumber(addNumber);
			}
		}
	}

	public int getNumber() {
		return mNumber;
	}

	public void setIncrementNumber(int pIncrementNumber) {
		mIncrementNumber = pIncrementNumber;
	}

	public IOnNumberGroupListener getOnNumberGroupListener() {
		return mOnNumberGroupListener;
	}

	public void setOnNumberGroupListener(IOnNumberGroupListener pOnNumberGroupListener) {
		mOnNumberGroupListener = pOnNumberGroupListener;
	}

	/**
	 * Narrows the child type. Every child this class attaches is an AnimatedSprite, and
	 * setViewNumber relies on that to set tiles.
	 */
	@Override
	public AnimatedSprite getChildByIndex(final int pIndex) {
		return (AnimatedSprite)super.getChildByIndex(pIndex);
	}

	public interface IOnNumberGroupListener {
		public void onIncrementNumber();
	}
}
