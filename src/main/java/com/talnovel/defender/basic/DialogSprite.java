/*
 * Shows a packed texture sprite as a pop-up on a stored parent group. show attaches it to that
 * parent the first time or makes it visible again, dismiss hides it while leaving it attached, and
 * cancel detaches it. mShowing makes each act only on a change of state, so cancel after dismiss
 * does nothing.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.Layer;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 功能描述：弹出的窗口
 */
public class DialogSprite extends PackerAnimatedSprite {

	private boolean mShowing = false;
	private EntityGroup mParent;

	public DialogSprite(String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager, EntityGroup pParent) {
		// Starts at 0,0; the two-argument show can centre it later.
		this(0, 0, pTextureRegionName, pVertexBufferObjectManager, pParent);
	}

	public DialogSprite(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager, EntityGroup pParent) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
		mParent = pParent;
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
			// Already attached after a dismiss: only visibility changes.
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
	 * @param pCenterX 中心点X坐标
	 * @param pCenterY 中心点Y坐标
	 */
	public void show(float pCenterX, float pCenterY) {
		// Shown first, then centred on the given point.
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
		if (mShowing) {
			mParent.detachChild(this);
			mShowing = false;
		}
	}

	/**
	 * Returns the owner kept here, whether or not the sprite is attached.
	 */
	@Override
	public EntityGroup getParent() {
		return mParent;
	}

	public void setParent(Layer pParent) {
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
