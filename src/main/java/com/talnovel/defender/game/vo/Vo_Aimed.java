/*
 * Holds the result of a range check between one target and one tower: whether the target entered
 * the tower's attack range, and the centre coordinates of both. It only stores values set by
 * callers; until then the flag is false and every coordinate is 0.
 */
package com.talnovel.defender.game.vo;

public class Vo_Aimed {
	// 该目标寻路的时候是否进入塔的攻击范围
	private boolean inAttackRange;
	// 该目标与塔的中心坐标
	private float monster_centerX;
	private float monster_centerY;
	private float tower_centerX;
	private float tower_centerY;
	
	public boolean isInAttackRange() {
		return inAttackRange;
	}
	public void setInAttackRange(boolean inAttackRange) {
		this.inAttackRange = inAttackRange;
	}
	public float getMonster_centerX() {
		return monster_centerX;
	}
	public void setMonster_centerX(float monster_centerX) {
		this.monster_centerX = monster_centerX;
	}
	public float getMonster_centerY() {
		return monster_centerY;
	}
	public void setMonster_centerY(float monster_centerY) {
		this.monster_centerY = monster_centerY;
	}
	public float getTower_centerX() {
		return tower_centerX;
	}
	public void setTower_centerX(float tower_centerX) {
		this.tower_centerX = tower_centerX;
	}
	public float getTower_centerY() {
		return tower_centerY;
	}
	public void setTower_centerY(float tower_centerY) {
		this.tower_centerY = tower_centerY;
	}
}
