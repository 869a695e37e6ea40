/*
 * Callback contract with a single method that receives a level number.
 */
package com.talnovel.defender.game.entity.common;

public interface IUpdateLevel {
	public void onUpdateLevel(int pLevel);
}
