/*
 * The bullet contract: shootBullet fires at a locked enemy with an angle in radians, and
 * updateCollisionRect builds the hit box.
 */
package com.talnovel.defender.game.entity.bullet;

import com.talnovel.defender.game.entity.common.IUpdateLevel;
import com.talnovel.defender.game.entity.enemy.IEnemy;

/**
 * 子弹接口
 *
 */
public interface IBullet extends IUpdateLevel {

 	public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack); // 射击
 	public void updateCollisionRect();  //子弹的碰撞块
}
