/*
 * A marker type for road pieces that adds nothing to IEntity.
 */
package com.talnovel.defender.game.entity.road;

import com.kk.entity.IEntity;

public interface IRoad extends IEntity {
}
