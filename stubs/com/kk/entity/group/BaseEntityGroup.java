// Stand-in for the com.kk engine's BaseEntityGroup: an entity with ordered children, updated
// after itself and offered touches before itself (top-most child first).
package com.kk.entity.group;

import java.util.Collections;
import java.util.Comparator;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.ui.activity.GameActivity;
import com.kk.util.adt.list.SmartList;

public abstract class BaseEntityGroup extends Entity {

	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(IEntity pLeft, IEntity pRight) {
			return Integer.compare(((Entity) pLeft).getZIndex(), ((Entity) pRight).getZIndex());
		}
	};

	protected final SmartList<IEntity> mChildren = new SmartList<IEntity>();
	protected boolean mChildrenIgnoreUpdate;

	public BaseEntityGroup(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public abstract GameActivity getActivity();

	public abstract VertexBufferObjectManager getVertexBufferObjectManager();

	/** Adds the entity on top of the other children (it is taken off a previous parent first). */
	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			pEntity.detachSelf();
		}
		mChildren.add(pEntity);
		((Entity) pEntity).setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).setParent(null);
		((Entity) pEntity).onDetached();
		return true;
	}

	public void detachChildren() {
		final IEntity[] children = mChildren.toArray(new IEntity[mChildren.size()]);
		mChildren.clear();
		for (IEntity child : children) {
			((Entity) child).setParent(null);
			((Entity) child).onDetached();
		}
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public SmartList<IEntity> getChildren() {
		return mChildren;
	}

	/** Orders the children by z-index (stable: equal z-indices keep their order). */
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_COMPARATOR);
	}

	/** Sizes this group to reach the right and bottom edges of its children (in its own space). */
	public void setWrapSize() {
		float width = 0;
		float height = 0;
		for (IEntity child : mChildren) {
			width = Math.max(width, child.getX() + child.getWidth());
			height = Math.max(height, child.getY() + child.getHeight());
		}
		setSize(width, height);
	}

	public void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate) {
		mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
	}

	/** Updates this group (modifiers, handlers), then its children unless they are ignored. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mChildrenIgnoreUpdate && !mChildren.isEmpty()) {
			// A copy, since children attach and detach entities while they update.
			for (IEntity child : mChildren.toArray(new IEntity[mChildren.size()])) {
				final Entity entity = (Entity) child;
				if (entity.isChildOf(this)) {
					entity.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** The children get the event first, last attached first; then this group itself. */
	@Override
	public boolean dispatchTouchEvent(TouchEvent pSceneTouchEvent) {
		if (!isVisible()) {
			return false;
		}
		final IEntity[] children = mChildren.toArray(new IEntity[mChildren.size()]);
		for (int i = children.length - 1; i >= 0; i--) {
			final Entity entity = (Entity) children[i];
			if (entity.isChildOf(this) && entity.dispatchTouchEvent(pSceneTouchEvent)) {
				return true;
			}
		}
		return super.dispatchTouchEvent(pSceneTouchEvent);
	}
}
