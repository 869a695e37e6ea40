/*
 * Marker type grouping barrier enemies under IEnemy, with no methods.
 */
package com.talnovel.defender.game.entity.enemy.barrier;

import com.talnovel.defender.game.entity.enemy.IEnemy;

public interface IBarrier extends IEnemy {
}
