/*
 * Frame-update handler bound to one fight group; it passes the group's scene to its base class and
 * keeps the group and that group's tower manager.
 */
package com.talnovel.defender.game.bussiness.handler;

import com.talnovel.defender.game.bussiness.manager.TowerMgr;
import com.talnovel.defender.game.entity.FightGroup;

/**
 * 战斗区update事件 
 */
public class FightGroupUpdataHandler extends TdUpdateHandler {
	private FightGroup mFightGroup;
	private TowerMgr mTowerMgr;
	public FightGroupUpdataHandler(FightGroup pFightGroup) {
		super(pFightGroup.getScene());
		mFightGroup = pFightGroup;
		mTowerMgr = mFightGroup.getTowerMgr();
	}

	@Override
	public void onTdUpdate(int pFrameNumber, float pSecondsElapsed) {
	}

}
