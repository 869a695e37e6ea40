/*
 * An animated Spine sprite for a monster that turns touch handling on and forwards each touch-up
 * to the owning monster's clickEnemy.
 */
package com.talnovel.defender.game.entity.enemy.monster;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.scene.GameScene;

public class MonsterSprite extends PackerAnimatedSpineSprite {

    private BaseMonster mMonster;

    public MonsterSprite(BaseMonster pMonster, String pAnimName, GameScene pGameScene) {
        // Placed at 0,0 inside the monster entity, which is sized to wrap it.
        super(0, 0, pAnimName, pGameScene);
        mMonster = pMonster;
        // 怪物吸收touch
        setIgnoreTouch(false);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionUp()) {
            // Only the up action counts as a click.
            mMonster.clickEnemy();
        }
        // Every touch action is reported as handled, including down and move.
        return true;
    }
}
