/*
 * Callback given a frame number and elapsed seconds.
 */
package com.talnovel.defender.game.bussiness.handler;

/**
 * 更新接口
 */
public interface ITdUpdateHandler {

	public void onTdUpdate(int pFrameNumber, float pSecondsElapsed);
}
