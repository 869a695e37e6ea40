/*
 * Contract for monster enemies. It covers path-modifier registration, subclass-supplied sprite
 * name, animation scale, burn and path offsets, and hooks for speed scaling, flipping, slow-down
 * and reaching the end of the path.
 */
package com.talnovel.defender.game.entity.enemy.monster;

import com.kk.entity.modifier.PathModifier;
import com.talnovel.defender.game.entity.enemy.IEnemy;

public interface IMonster extends IEnemy{
    void registerPathModifier(PathModifier pPathModifier);

    void unregisterPathModifier();

    /**
     * Spine animation name used to build the monster's sprite.
     */
    String getMosterRegionName();

    float getInitAnimateTimeScale();

    void onBiteHuBa();

    void setFlippedHorizontal(boolean pFlipped);

    void setSpeedScale(float pSpeedScale);

    float getSpeedScale();

    float getBurnOffset();

    void onSlowDownSkill();

    float getPathOffsetX();

    float getPathOffsetY();

}
