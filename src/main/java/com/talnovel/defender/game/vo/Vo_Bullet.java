/*
 * Carries a bullet's level, attack speed, attack force, damage radius, buff duration and tower
 * type. The constructor and updateData write the same six fields, so an existing bullet can take
 * new tower stats without being recreated.
 */
package com.talnovel.defender.game.vo;

public class Vo_Bullet {
	private int towerType = 1;// 炮弹的类型
	//和当前塔的信息类似
	private int level = 1;
	private float attackSpeed = 0;
	private float attackForce = 0;
	private float hurtRadius = 0;
	private float buffDuration = 0;
	
	/**
	 * Argument order matters: towerType comes fifth, after hurtRadius, not first as in the field
	 * list; the field defaults above are always overwritten here.
	 */
	public Vo_Bullet(int level, float attackSpeed, float attackForce,
			float hurtRadius, int towerType, float buffDuration) {
		this.level = level;
		this.attackSpeed = attackSpeed;
		this.attackForce = attackForce;
		this.hurtRadius = hurtRadius;
		this.towerType = towerType;
		this.buffDuration = buffDuration;
	}
	
	public void updateData(int level, float attackSpeed, float attackForce,
			float hurtRadius, int towerType, float buffDuration) {
		this.level = level;
		this.attackSpeed = attackSpeed;
		this.attackForce = attackForce;
		this.hurtRadius = hurtRadius;
		this.towerType = towerType;
		this.buffDuration = buffDuration;
	}

	public int getTowerType() {
		return towerType;
	}

	public int getLevel() {
		return level;
	}

	public float getAttackSpeed() {
		return attackSpeed;
	}

	public float getAttackForce() {
		return attackForce;
	}

	public float getHurtRadius() {
		return hurtRadius;
	}

	public float getBuffDuration() {
		return buffDuration;
	}
	
}
