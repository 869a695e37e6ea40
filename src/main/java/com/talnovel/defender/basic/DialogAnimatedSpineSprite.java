/*
 * Shows a skeleton-animated sprite as a pop-up on a stored parent group and can remove it again
 * when its animation ends. The first show attaches it to that parent, and later shows make it
 * visible again; with auto play on, show also starts the animation with the listener field. That
 * listener's end callback calls cancel when removal on finish is enabled. dismiss hides the sprite
 * while leaving it attached, and cancel detaches it.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.layer.Layer;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;

/**
 * 功能描述：弹出的窗口，可骨骼特效
 */
public class DialogAnimatedSpineSprite extends PackerAnimatedSpineSprite {
	private boolean isPlayAuto = true; // 显示时是否自动开始播放动画
	private boolean isRemoveWhenPlayFinished = true; // 是否动画播放结束时，移除本对象

	/**
	 * True between show and dismiss or cancel. A second show while showing does nothing, and so
	 * does cancel after dismiss, so a dismissed sprite stays attached but hidden.
	 */
	private boolean mShowing = false;
	private EntityGroup mParent;

	public DialogAnimatedSpineSprite(float pX, float pY, String pAnimName,
		VertexBufferObjectManager pVertexBufferObjectManager,
		EntityGroup pParent) {
		super(pX, pY, pAnimName, pVertexBufferObjectManager);
		mParent = pParent;
	}

	public DialogAnimatedSpineSprite(String pAnimName,
		VertexBufferObjectManager pVertexBufferObjectManager,
		EntityGroup pParent) {
		this(0, 0, pAnimName, pVertexBufferObjectManager, pParent);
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
			// Already attached, for example after a dismiss: only visibility changes, so the
			// sprite is not attached twice.
			if (hasParent()) {
				setVisible(true);
			} else {
				mParent.attachChild(this);
			}
			if (isPlayAuto) {
				// The animation starts on each show, so showing again after dismiss or cancel
				// replays it when auto play is on.
				animate(false, null, mAnimationStateListener);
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
		// The position is set before show, so the sprite is placed before it becomes visible or
		// attached.
		this.setCentrePosition(pCenterX, pCenterY);
		show();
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
	 * Returns the owner given at construction or through setParent, whether or not the sprite is
	 * currently attached.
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
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isPlayAuto() {
		return isPlayAuto;
	}

	public void setPlayAuto(boolean isPlayAuto) {
		this.isPlayAuto = isPlayAuto;
	}

	public boolean isRemoveWhenPlayFinished() {
		return isRemoveWhenPlayFinished;
	}

	public void setRemoveWhenPlayFinished(boolean isRemoveWhenPlayFinished) {
		this.isRemoveWhenPlayFinished = isRemoveWhenPlayFinished;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	private AnimationState.AnimationStateListener mAnimationStateListener = new AnimationState.AnimationStateListener() {
		@Override
		public void event(int trackIndex, Event event) {

		}

		// The track end drives auto removal; cancel detaches the sprite from mParent only if it is
		// still marked as showing.
		@Override
		public void end(int trackIndex) {
			if (isRemoveWhenPlayFinished) {
				cancel();
			}
		}

		@Override
		public void start(int trackIndex) {

		}

		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameIndexChanged(int trackIndex, int oldIndex, int newIndex) {

		}

		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
			
		}

		@Override
		public void frameChanged(int trackIndex, int frameIndex, float currentTime) {

		}
	};

	@Override
	public String toString() {
		return getClass().getSimpleName() + ":宽：" + getWidth() + ", 高：" + getHeight();
	}
}
