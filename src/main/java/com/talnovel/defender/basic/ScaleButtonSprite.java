/*
 * Button that shrinks while pressed and returns to full size when released.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class ScaleButtonSprite extends AnimatedButtonSprite {
	/**
	 * Pressed scale, 0.9 unless setScaleNum changes it.
	 */
	private float mScale = 0.9f;

	public ScaleButtonSprite(float pX, float pY,
			String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}

	public ScaleButtonSprite(float pX, float pY,
			String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
	}
	
	public void setScaleNum(float pScale){
		mScale = pScale;
	} 
	
	@Override
	protected void changeState(final ButtonSprite.State pState) {
		// Repeated calls with the same state do nothing. super.changeState is not called, so this
		// only records the state and sets the scale; states other than NORMAL and PRESSED keep the
		// current scale.
		if (pState == getState()) {
			return;
		}
		
		setState(pState);
		
		if(pState == ButtonSprite.State.NORMAL){
			setScale(1);
		}else if(pState == ButtonSprite.State.PRESSED){
			setScale(mScale);
		}
	}
}
