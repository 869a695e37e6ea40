package com.talnovel.defender.basic;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.scene.Scene;

/**
 * Group that shows only the part of its children between two x positions given in its own space
 * (e.g. a progress bar cut at 0..progress). The cut range is kept; children lying wholly outside it
 * are made invisible, the others visible. Until setCutPostion is called the range is the group's
 * full width.
 */
public class CutGroupReferenceSelf extends PackerGroup {

	/**
	 * Both bounds are in the group's own space, the same space the children's x positions are in.
	 */
	private float mCutStartX;
	private float mCutEndX;

	public CutGroupReferenceSelf(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
		mCutStartX = 0;
		// The default range spans the full width, so no child is hidden before the first cut.
		mCutEndX = pWidth;
	}

	/**
	 * Shows only what lies between pStartX and pEndX (own space); pEndX <= pStartX shows nothing.
	 */
	public void setCutPostion(float pStartX, float pEndX) {
		mCutStartX = pStartX;
		mCutEndX = pEndX;
		for (int i = 0; i < getChildCount(); i++) {
			IEntity child = getChildByIndex(i);
			// A partly covered child stays visible. With a cut of 0..50, a child at x 40 and width
			// 20 is shown, while a child at x 50 is hidden.
			boolean inside = child.getX() < mCutEndX && child.getX() + child.getWidth() > mCutStartX;
			((Entity) child).setVisible(inside);
		}
	}

	public float getCutStartX() {
		return mCutStartX;
	}

	public float getCutEndX() {
		return mCutEndX;
	}
}
