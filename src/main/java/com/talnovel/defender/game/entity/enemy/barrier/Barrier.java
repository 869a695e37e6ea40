/*
 * A barrier enemy drawn as a single texture-region sprite named by the region passed in. The
 * constructor creates and attaches the sprite, sizes this entity, then runs the base view setup.
 * Removal also drops the barrier from the fight group's barrier list. The collision box is half
 * the entity size, and the HP bar has no offset.
 */
package com.talnovel.defender.game.entity.enemy.barrier;

import com.kk.entity.IEntity;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Barrier;

public class Barrier extends BaseBarrier {
    private BarrierSprite mBarrierSprite;
    private Vo_Barrier mVo_Barrier;
    private String mRegionName;

    public Barrier(String pRegionName, Vo_Barrier pVo_Barrier, GameScene pGameScene, FightGroup pFightGroup) {
        super(pVo_Barrier, pGameScene, pFightGroup);
        mVo_Barrier = pVo_Barrier;
        mRegionName = pRegionName;
        // The sprite forwards touch-ups back to this barrier's clickEnemy.
        mBarrierSprite = new BarrierSprite(this, mRegionName, mGameScene);
        attachChild(mBarrierSprite);

        mBarrierSprite.setIgnoreUpdate(true);
        // Sizing runs after the sprite is attached, and initView runs only after sizing.
        setWrapSize();
        super.initView();
    }

    @Override
    public IEntity getEnemySprite() {
        return mBarrierSprite;
    }

    @Override
    public void removeEnemy() {
        // Base cleanup runs first, then the barrier leaves the group's list.
        super.removeEnemy();
        mFightGroup.getBarriers().remove(this);
    }

    @Override
    public float getCollisionRectWidth() {
        // Half of the entity width: an 80-wide barrier gets a 40-wide collision rectangle.
        return getWidth() * 0.5f;
    }

    @Override
    public float getCollisionRectHight() {
        return getHeight() * 0.5f;
    }

    @Override
    public float getHpBarOffsetX() {
        return 0;
    }

    @Override
    public float getHpBarOffsetY() {
        return 0;
    }

}
