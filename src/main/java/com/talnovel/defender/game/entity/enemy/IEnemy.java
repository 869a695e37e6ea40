/*
 * Contract for an enemy entity. It covers marking and unmarking it as the attack target, bullet
 * hits, damage and death, removal, clicks, and exposing its collision box and health-bar offsets
 * for placing overlays.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.IEntity;
import com.talnovel.defender.game.vo.Vo_Bullet;

public interface IEnemy extends IEntity {
	public abstract IEntity getEnemySprite();

	/** 选为攻击目标 */
	public abstract void selectAttackTarget();

	/** 取消选择攻击目标 */
	public abstract void unSelectAttackTarget();

	/** 敌人被杀死 */
	public abstract void onHitDeath();

	/** 被子弹击中 */
	public abstract void onHitByBullet(Vo_Bullet pBullet);

	/** 清除敌人 */
	public abstract void removeEnemy();

	/** 获取碰撞区域宽度 */
	public abstract float getCollisionRectWidth();

	/** 获取碰撞区域高度 */
	public abstract float getCollisionRectHight();

	/** 获取血条底部距Y轴偏移距离 */
	public float getHpBarOffsetY();

	/** 获取血条底部距X轴偏移距离 */
	public float getHpBarOffsetX();

	public abstract CollisionRect getCollisionRect();

	public abstract void reduceHp(float pHurt);

	public abstract void clickEnemy();
}
