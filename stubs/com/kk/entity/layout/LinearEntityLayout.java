// Stand-in for the com.kk engine's LinearEntityLayout: places its children one after another
// (left to right, or top to bottom) and wraps its size around them.
package com.kk.entity.layout;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.group.Orientation;
import com.kk.entity.scene.Scene;

public class LinearEntityLayout extends EntityGroup {
	private Orientation mOrientation = Orientation.HORIZONTAL;

	public LinearEntityLayout(float pX, float pY, LayoutParams pLayoutParams, Scene pScene) {
		super(pX, pY, 0, 0, pScene);
	}

	public void setOrientation(Orientation pOrientation) {
		mOrientation = pOrientation;
		layoutChildren();
	}

	@Override
	public void attachChild(IEntity pEntity) {
		super.attachChild(pEntity);
		layoutChildren();
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		final boolean detached = super.detachChild(pEntity);
		layoutChildren();
		return detached;
	}

	private void layoutChildren() {
		float along = 0;
		float across = 0;
		for (IEntity child : mChildren) {
			if (mOrientation == Orientation.HORIZONTAL) {
				child.setPosition(along, 0);
				along += child.getWidth();
				across = Math.max(across, child.getHeight());
			} else {
				child.setPosition(0, along);
				along += child.getHeight();
				across = Math.max(across, child.getWidth());
			}
		}
		if (mOrientation == Orientation.HORIZONTAL) {
			setSize(along, across);
		} else {
			setSize(across, along);
		}
	}

	public static class LayoutParams {
		public LayoutParams() {
		}
	}
}
