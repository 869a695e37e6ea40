/*
 * Abstract base for barrier enemies that adds nothing to Enemy beyond the IBarrier type. Its two
 * constructors pass data, scene and group to Enemy, with or without an explicit position.
 */
package com.talnovel.defender.game.entity.enemy.barrier;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.Enemy;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Barrier;

public abstract class BaseBarrier extends Enemy implements IBarrier {

    public BaseBarrier(float pX, float pY, Vo_Barrier pVo_Barrier, GameScene pGameScene, FightGroup pFightGroup) {
        super(pX, pY, pVo_Barrier, pGameScene, pFightGroup);
    }

    /**
     * The constructor without a position is the one Barrier uses.
     */
    public BaseBarrier(Vo_Barrier pVo_Barrier, GameScene pGameScene, FightGroup pFightGroup) {
        super(pVo_Barrier, pGameScene, pFightGroup);
    }

}
