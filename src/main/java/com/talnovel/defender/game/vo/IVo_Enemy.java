package com.talnovel.defender.game.vo;

/**
 * Shared view of anything that can be damaged, both monsters and barriers.
 */
public interface IVo_Enemy {
	/**
	 * 当前的血量
	 * @return
	 */
	public float getCurrentHp();
	/**
	 * 最大的血量
	 * @return
	 */
	public float getHp();
	/**
	 * 怪物的移动速度
	 * @return
	 */
	public float getSpeed();
	/**
	 * 设置当前的血量
	 */
	public void setCurrentHp(float currentHp);
	/**
	 * 怪物的金币
	 * @return
	 */
	public int getCoin();
	/**
	 * 怪物的寻路时间间隔
	 * @return
	 */
	public float getIntervalTime();
	/**
	 * 怪物的类型
	 * @return
	 */
	public int getType();
}
