/*
 * Full-area touch layer over the fight screen. On a finger-down it first closes its FightGroup's
 * open tower-selection panel, or failing that the attack-range display, and swallows that touch.
 * Every other touch goes to the normal group handling, so child entities still receive it.
 */
package com.talnovel.defender.game.entity.common;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.FightGroup;

public class FightTopGroup extends PackerGroup {
	private FightGroup mFightGroup;

	public FightTopGroup(float pX, float pY, float pWidth, float pHeight, FightGroup pFightGroup) {
		super(pX, pY, pWidth, pHeight, pFightGroup.getScene());
		mFightGroup = pFightGroup;
		// Enables touch handling on this group so that onAreaTouched receives events.
		this.setIgnoreTouch(false);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean touchConsumed = false;// 是否已处理事件 true:消息不下传 false:消息下传
		// ACTION_DOWN时优先关闭选择塔界面或攻击范围
		if (pSceneTouchEvent.isActionDown()) {
			// Only one overlay closes per press. If both are open, the selection panel closes
			// first and the range stays until the next press.
			if (mFightGroup.getSelectMgr().isShow()) {
				mFightGroup.cancleSelectTowerGroup();
				return true;
			}
			if (mFightGroup.isAttackRangeShowing()) {
				mFightGroup.cancelAttackRangeGroup();
				return true;
			}
		}
		touchConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		return touchConsumed;
	}
}
