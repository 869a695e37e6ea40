/*
 * Builds a full-layer modal dialog on a scene: a MatchLayer, optionally shaded by a translucent
 * black rectangle, that absorbs every touch on its area. Constructors store the group or scene it
 * will attach to and the shade alpha. show attaches or re-shows it, dismiss hides it while it
 * stays attached, and cancel detaches it; mShowing makes each of these act only on a change of
 * state. Subclasses can build content with the protected buffer manager.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.MatchLayer;
import com.kk.entity.primitive.Rectangle;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.color.Color;

public class DialogGroup extends MatchLayer {
	private boolean mShowing = false;
	private BaseEntityGroup mParent;

	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public DialogGroup(EntityGroup pParent, float pShadowAlpha) {
		// The layer is built on the parent's scene, while the parent group itself is where show
		// attaches it.
		super(pParent.getScene());
		mParent = pParent;
		init(pShadowAlpha);
	}

	public DialogGroup(Scene pParent, float pShadowAlpha) {
		super(pParent);
		mParent = pParent;
		init(pShadowAlpha);
	}

	public DialogGroup(EntityGroup pParent) {
		// Default shade: black at half opacity.
		this(pParent, 0.5f);
	}

	public DialogGroup(Scene pParent) {
		this(pParent, 0.5f);
	}

	private void init(float pShadowAlpha) {
		mVertexBufferObjectManager = getVertexBufferObjectManager();
		setIgnoreTouch(false);
		// An alpha of 0 or below adds no shade. Otherwise the rectangle takes the layer's size at
		// construction and is attached first, so later children draw above it.
		if (pShadowAlpha > 0) {
			Rectangle rectangle = new Rectangle(0, 0, getWidth(), getHeight(), getVertexBufferObjectManager());
			rectangle.setColor(Color.BLACK);
			rectangle.setAlpha(pShadowAlpha);
			attachChild(rectangle);
		}
	}

	/**
	 * Returning true reports every touch on the layer as handled, so the dialog blocks input to
	 * what lies beneath.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	/**********************************************************************************************/
	/**
	 * 函数名称：show
	 * 功能描述：显示
	 * 参数及说明：无
	 */
	public void show() {
		if (!mShowing) {
			mShowing = true;
			if (hasParent()) {
				setVisible(true);
			} else {
				mParent.attachChild(this);
			}
		}
	}

	/**********************************************************************************************/
	/**
	 * 函数名称：show
	 * 功能描述：显示
	 * 参数及说明：
	 * @param pCenterX 对话框中心点X坐标
	 * @param pCenterY 对话框中心点Y坐标
	 */
	public void show(float pCenterX, float pCenterY) {
		// The dialog is shown first and centred on the given point afterwards.
		show();
		this.setCentrePosition(pCenterX, pCenterY);
	}

	/**********************************************************************************************/
	/**
	 * 函数名称：dismiss
	 * 功能描述：隐藏
	 */
	public void dismiss() {
		if (mShowing) {
			setVisible(false);
			mShowing = false;
		}
	}

	/**********************************************************************************************/
	/**
	 * 函数名称：cancel
	 * 功能描述：从父节点移除
	 */
	public void cancel() {
		// Only a showing dialog is detached; after a dismiss it stays attached but hidden.
		if (mShowing) {
			mParent.detachChild(this);
			mShowing = false;
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public BaseEntityGroup getDialogParent() {
		return mParent;
	}

	public void setDialogParent(BaseEntityGroup pParent) {
		mParent = pParent;
	}

	public boolean isShowing() {
		return mShowing;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ":宽：" + getWidth() + ", 高：" + getHeight();
	}
}
