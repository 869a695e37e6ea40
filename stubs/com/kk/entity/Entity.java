// Stand-in for the com.kk engine's Entity: a node with position (top-left, y down), size, scale
// and rotation about its centre, alpha, visibility, modifiers, update handlers and touch. Nothing
// is drawn.
package com.kk.entity;

import java.util.ArrayList;

import com.kk.engine.camera.Camera;
import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.util.GLState;
import com.kk.util.color.Color;

public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	// A centre that was never set (or was reset) follows the middle of the current size.
	private boolean mScaleCenterSet;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private boolean mRotationCenterSet;
	private float mRotationCenterX;
	private float mRotationCenterY;

	protected float mAlpha = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected Color mColor;

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mIgnoreTouch = true;
	protected int mZIndex;
	protected int mTag;
	protected Object mUserData;

	protected IEntity mParent;

	private ArrayList<IEntityModifier> mEntityModifiers;
	private ArrayList<IUpdateHandler> mUpdateHandlers;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ===========================================================
	// Position and size
	// ===========================================================

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		setX(pX);
		setY(pY);
	}

	public void setPosition(IEntity pOther) {
		setPosition(pOther.getX(), pOther.getY());
	}

	public void setPositionX(float pX) {
		setX(pX);
	}

	public void setPositionY(float pY) {
		setY(pY);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidthHalf() {
		return getWidth() / 2;
	}

	public float getHeightHalf() {
		return getHeight() / 2;
	}

	public float getWidthScaled() {
		return getWidth() * mScaleX;
	}

	public float getHeightScaled() {
		return getHeight() * mScaleY;
	}

	public float getCentreX() {
		return getX() + getWidthHalf();
	}

	public float getCentreY() {
		return getY() + getHeightHalf();
	}

	public void setCentrePosition(float pCentreX, float pCentreY) {
		setPosition(pCentreX - getWidthHalf(), pCentreY - getHeightHalf());
	}

	public void setCentrePositionX(float pCentreX) {
		setX(pCentreX - getWidthHalf());
	}

	public void setCentrePositionY(float pCentreY) {
		setY(pCentreY - getHeightHalf());
	}

	public float getLeftX() {
		return getX();
	}

	public float getRightX() {
		return getX() + getWidth();
	}

	/** The y of the top-right corner. */
	public float getRightY() {
		return getY();
	}

	public float getBottomY() {
		return getY() + getHeight();
	}

	public void setRightPositionX(float pRightX) {
		setX(pRightX - getWidth());
	}

	public void setBottomPositionY(float pBottomY) {
		setY(pBottomY - getHeight());
	}

	// ===========================================================
	// Scale, rotation, colour, flags
	// ===========================================================

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterSet = true;
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void resetScaleCenter() {
		mScaleCenterSet = false;
	}

	public float getRotation() {
		return mRotation;
	}

	/** Degrees, clockwise on screen, about the rotation centre. */
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void resetRotationCenter() {
		mRotationCenterSet = false;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		setAlpha(pAlpha);
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Entities ignore touch until this is set to false. */
	public void setIgnoreTouch(boolean pIgnoreTouch) {
		mIgnoreTouch = pIgnoreTouch;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(int pTag) {
		mTag = pTag;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	// ===========================================================
	// Tree
	// ===========================================================

	public IEntity getParent() {
		return mParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	/** Engine internal: set by the group that attaches or detaches this entity. */
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public boolean detachSelf() {
		if (mParent instanceof BaseEntityGroup) {
			return ((BaseEntityGroup) mParent).detachChild(this);
		}
		return false;
	}

	/** Engine internal: whether this entity is currently attached to the given parent. */
	public boolean isChildOf(IEntity pParent) {
		return mParent != null && mParent == pParent;
	}

	/** Called after this entity was detached from its parent. */
	public void onDetached() {
	}

	/** Resets the registered modifiers and update handlers. */
	public void reset() {
		if (mEntityModifiers != null) {
			for (IEntityModifier modifier : mEntityModifiers) {
				modifier.reset();
			}
		}
		if (mUpdateHandlers != null) {
			for (IUpdateHandler handler : mUpdateHandlers) {
				handler.reset();
			}
		}
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	private float scaleCenterX() {
		return mScaleCenterSet ? mScaleCenterX : getWidth() / 2;
	}

	private float scaleCenterY() {
		return mScaleCenterSet ? mScaleCenterY : getHeight() / 2;
	}

	private float rotationCenterX() {
		return mRotationCenterSet ? mRotationCenterX : getWidth() / 2;
	}

	private float rotationCenterY() {
		return mRotationCenterSet ? mRotationCenterY : getHeight() / 2;
	}

	/** Local point to the parent's space: scale about the scale centre, rotate, then move. */
	private void localToParent(float[] pPoint) {
		final float scx = scaleCenterX();
		final float scy = scaleCenterY();
		float x = scx + (pPoint[0] - scx) * mScaleX;
		float y = scy + (pPoint[1] - scy) * mScaleY;
		if (mRotation != 0) {
			final float rcx = rotationCenterX();
			final float rcy = rotationCenterY();
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		pPoint[0] = x + getX();
		pPoint[1] = y + getY();
	}

	private void parentToLocal(float[] pPoint) {
		float x = pPoint[0] - getX();
		float y = pPoint[1] - getY();
		if (mRotation != 0) {
			final float rcx = rotationCenterX();
			final float rcy = rotationCenterY();
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		final float scx = scaleCenterX();
		final float scy = scaleCenterY();
		pPoint[0] = scx + (x - scx) / mScaleX;
		pPoint[1] = scy + (y - scy) / mScaleY;
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		final float[] point = new float[] { pX, pY };
		IEntity entity = this;
		while (entity instanceof Entity) {
			final Entity current = (Entity) entity;
			current.localToParent(point);
			entity = current.mParent;
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(float[] pSceneCoordinates) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		IEntity entity = this;
		while (entity instanceof Entity) {
			chain.add((Entity) entity);
			entity = ((Entity) entity).mParent;
		}
		final float[] point = new float[] { pSceneCoordinates[0], pSceneCoordinates[1] };
		for (int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).parentToLocal(point);
		}
		return point;
	}

	/** Whether the scene point lies inside this entity's (transformed) area. */
	public boolean contains(float pSceneX, float pSceneY) {
		final float[] local = convertSceneToLocalCoordinates(new float[] { pSceneX, pSceneY });
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/** Called with local coordinates when this entity takes touch and the point is inside it. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Engine internal: offers the event (scene coordinates) to this entity; groups offer it to
	 * their children first. Returns true once an entity took it.
	 */
	public boolean dispatchTouchEvent(TouchEvent pSceneTouchEvent) {
		if (!mVisible || mIgnoreTouch) {
			return false;
		}
		final float[] local = convertSceneToLocalCoordinates(new float[] { pSceneTouchEvent.getX(), pSceneTouchEvent.getY() });
		if (local[0] < 0 || local[0] > getWidth() || local[1] < 0 || local[1] > getHeight()) {
			return false;
		}
		return onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	// ===========================================================
	// Update
	// ===========================================================

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		if (mEntityModifiers == null) {
			mEntityModifiers = new ArrayList<IEntityModifier>();
		}
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		if (mEntityModifiers != null) {
			mEntityModifiers.clear();
		}
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		if (mUpdateHandlers == null) {
			mUpdateHandlers = new ArrayList<IUpdateHandler>();
		}
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers != null && mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Engine internal: one step for this entity, skipped while it ignores update. */
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the modifiers (finished ones are dropped), then the update handlers. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mEntityModifiers != null && !mEntityModifiers.isEmpty()) {
			// A copy, since modifiers and their listeners may register or clear modifiers.
			for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
				if (!mEntityModifiers.contains(modifier)) {
					continue;
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		if (mUpdateHandlers != null && !mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** Nothing is drawn here. */
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
	}
}
