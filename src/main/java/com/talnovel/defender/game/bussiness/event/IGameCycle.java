/*
 * Declares the five lifecycle callbacks a game implements: start, pause, resume, reset and end.
 */
package com.talnovel.defender.game.bussiness.event;

/**
 * 游戏基本步骤事件接口
 * @category 游戏基本步骤事件
 */
public interface IGameCycle {
	public void startGame();
	public void pauseGame();
	public void resumeGame();
	public void resetGame();
	public void endGame();
}
