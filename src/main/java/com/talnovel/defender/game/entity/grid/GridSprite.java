/*
 * A map cell that stays invisible until shown and acts on a finger-up touch according to its type
 * code. A free cell opens the tower picker for itself. A cell with a tower shows that tower's
 * attack range at its level. A barrier cell does nothing. A forbidden cell plays a fault sound and
 * flashes the forbidden mark at its centre. Type and tower are set from outside through setType
 * and setTower, and the tower branch dereferences mTower, so the tower has to be set before the
 * type becomes TYPE_USE_TOWER.
 */
package com.talnovel.defender.game.entity.grid;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;

/**
 * 格子精灵
 */
public class GridSprite extends PackerAnimatedSprite implements IGrid {

	public static final int TYPE_ALLOW = 0;
	public static final int TYPE_USE_TOWER = 1;
	public static final int TYPE_USE_BARRIER = 2;
	public static final int TYPE_FORBIDDEN = 3;
	
	private int type = TYPE_ALLOW;
	
	private ITower mTower;
	private FightGroup mFightGroup;
	private GameScene mGameScene;
	
	public GridSprite(float pX,float pY,int type,GameScene pGameScene) {
		super(pX,pY,"game_select",pGameScene.getVertexBufferObjectManager());
		this.type = type;
		this.mGameScene = pGameScene;
		this.mFightGroup = mGameScene.getFightGroup();
		// The cell starts fully transparent and skips updates but still takes touches, so a hidden
		// cell can be tapped.
		setAlpha(0);
		setIgnoreUpdate(true);//不更新
		setIgnoreTouch(false);//接收触控
		setCurrentTileIndex(1);
	}
	
	@Override
	public void show(boolean pEnable){
		// show(true) runs the frame animation at 120 ms per frame and makes the cell opaque.
		// show(false) stops on frame 0 and hides it again.
		if (pEnable) {
			setIgnoreUpdate(false);
			animate(120L);
			setAlpha(1);
		} else {
			setIgnoreUpdate(true);
			stopAnimation(0);
			setAlpha(0);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the release acts, but every event is consumed because the method always returns
		// true.
		if (pSceneTouchEvent.isActionUp()) {
			switch(type){
				case TYPE_ALLOW:
					mFightGroup.showSelectTowerGroup(this);
					break;
				case TYPE_USE_TOWER:
					mFightGroup.showAttackRangeGroup(this,mTower.getVo_Tower().getTowerLevel());
					break;
				case TYPE_USE_BARRIER:
					break;
				case TYPE_FORBIDDEN:
					AudRes.playSound("mfx/Items_SelectFault.mp3");
					mFightGroup.getSelectForbidden().show(getCentreX(),getCentreY());
					break;
			}
		}
		return true;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public ITower getTower() {
		return mTower;
	}

	@Override
	public void setTower(ITower pTower) {
		this.mTower = pTower;
	}

}
