// Stand-in for the com.kk engine's ButtonSprite: a tiled sprite that always takes touch; pressed on down, clicked on an up inside it, and taking no click while disabled.
package com.kk.entity.sprite;

import com.kk.input.touch.TouchEvent;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.texture.region.ITiledTextureRegion;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

public class ButtonSprite extends TiledSprite {

	private final OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private State mState = State.NORMAL;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, 3, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pNormalTextureRegion, 3, pVertexBufferObjectManager, pOnClickListener);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, 2, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pNormalTextureRegion, 2, pVertexBufferObjectManager, pOnClickListener);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, 1, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pNormalTextureRegion, 1, pVertexBufferObjectManager, pOnClickListener);
	}

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion, pTiledTextureRegion.getTileCount(), pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pTiledTextureRegion, pTiledTextureRegion.getTileCount(), pVertexBufferObjectManager, pOnClickListener);
	}

	/** Looks the region up by name (RegionRes); its tiles are the button's. */
	public ButtonSprite(final float pX, final float pY, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, (ITiledTextureRegion) RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, (ITiledTextureRegion) RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager, pOnClickListener);
	}

	private ButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final int pTileCount, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pTileCount, pVertexBufferObjectManager);
		this.mOnClickListener = pOnClickListener;
		setIgnoreTouch(false);
	}

	public State getState() {
		return this.mState;
	}

	/** Records the state; changeState is what the button calls when its state changes. */
	public void setState(final State pState) {
		this.mState = pState;
	}

	/** Called on every state change (touch, setEnabled); subclasses may add to it. */
	protected void changeState(final State pState) {
		if (pState != this.mState) {
			setState(pState);
		}
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
		changeState(pEnabled ? State.NORMAL : State.DISABLED);
	}

	/**
	 * Takes every touch inside it. Down presses it; an up after a press releases it and clicks;
	 * a cancel releases it without a click. A disabled button takes the touch and does nothing.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.mEnabled) {
			return true;
		}
		if (pSceneTouchEvent.isActionDown()) {
			changeState(State.PRESSED);
		} else if (pSceneTouchEvent.isActionUp()) {
			if (this.mState == State.PRESSED) {
				changeState(State.NORMAL);
				if (this.mOnClickListener != null) {
					this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		} else if (pSceneTouchEvent.isActionCancel()) {
			changeState(State.NORMAL);
		}
		return true;
	}

	public static interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public static enum State {
		NORMAL, PRESSED, DISABLED
	}
}
