/*
 * Pointer sprite that tracks the chosen enemy. show() switches the target, stores the offsets and
 * starts the animation. Each frame the sprite is re-centred on the target's centre plus those
 * offsets.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.group.EntityGroup;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.talnovel.defender.basic.DialogSprite;

/** 指向被选中敌人组*/
public class SelectPointDialog extends DialogSprite {
	private IEnemy mTarget;
	private float mOffsetX, mOffsetY;
	
	public SelectPointDialog(VertexBufferObjectManager pVertexBufferObjectManager,EntityGroup pParent) {
		super("point", pVertexBufferObjectManager,pParent);
	}
	
	public void show(IEnemy pTarget,float pOffsetX,float pOffsetY){
		// The previous target is unselected first, so only one enemy stays marked as the attack
		// target through this pointer.
		if(mTarget!=null)mTarget.unSelectAttackTarget();
		mTarget=pTarget;
		mOffsetX=pOffsetX;
		mOffsetY=pOffsetY;
		super.show();
		animate(200L);
	}
	
	@Override
	public void cancel() {
		stopAnimation(0);
		// Clearing the target drops the reference to the enemy once the pointer is dismissed.
		mTarget=null;
		super.cancel();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		setCentrePosition(mTarget.getCentreX()+mOffsetX, mTarget.getCentreY()+mOffsetY);
	}
	
}
