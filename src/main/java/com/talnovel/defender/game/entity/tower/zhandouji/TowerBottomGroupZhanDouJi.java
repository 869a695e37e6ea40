/*
 * Holds the four base sprites of the ZhanDouJi tower and shows one of them per level. All four are
 * built up front in a fixed 60x60 group, and onUpdateLevel swaps which one is attached; only the
 * level-4 base animates.
 */
package com.talnovel.defender.game.entity.tower.zhandouji;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * @Description: 战斗机塔底座
 */
public class TowerBottomGroupZhanDouJi extends PackerGroup {

    private PackerAnimatedSpineSprite mTowerBottom_s, mTowerBottom_m, mTowerBottom_b, mTowerBottom_r,
            mCurrentTowerBottom;

    public TowerBottomGroupZhanDouJi(GameScene pScene) {
        super(0, 0, 60, 60, pScene);
        initView();
    }

    private void initView() {

        mTowerBottom_s = new PackerAnimatedSpineSprite(0, 0, "zhandouji_1_dipan_dipan",
                mVertexBufferObjectManager);
        mTowerBottom_m = new PackerAnimatedSpineSprite(0, 0, "zhandouji_2_dipan_dipan",
                mVertexBufferObjectManager);
        mTowerBottom_b = new PackerAnimatedSpineSprite(0, 0, "zhandouji_3_dipan_animation",
                mVertexBufferObjectManager);
        mTowerBottom_r = new PackerAnimatedSpineSprite(0, 0, "zhandouji_4_dipan_dipan",
                mVertexBufferObjectManager);

        // The sprites are centred but not attached; onUpdateLevel alone controls which one is a
        // child.
        mTowerBottom_s.setCentrePosition(getCentreX(), getCentreY());
        mTowerBottom_m.setCentrePosition(getCentreX(), getCentreY());
        mTowerBottom_b.setCentrePosition(getCentreX(), getCentreY());
        mTowerBottom_r.setCentrePosition(getCentreX(), getCentreY());

    }

    /**
     * @Description: 设置底座等级
     * @param pLevel
     */
    public void onUpdateLevel(int pLevel) {
        // The previous base is detached first, so at most one base is attached at a time.
        if (mCurrentTowerBottom != null && mCurrentTowerBottom.hasParent()) {
            detachChild(mCurrentTowerBottom);
        }

        // A level outside 1 to 4 leaves the previous sprite selected, and it is simply reattached
        // below.
        switch (pLevel) {
            case 1:
                mCurrentTowerBottom = mTowerBottom_s;
                break;
            case 2:
                mCurrentTowerBottom = mTowerBottom_m;
                break;
            case 3:
                mCurrentTowerBottom = mTowerBottom_b;
                break;
            case 4:
                mCurrentTowerBottom = mTowerBottom_r;
                break;
        }

        if (mCurrentTowerBottom != null) {
            attachChild(mCurrentTowerBottom);
        }

        // The level-4 base animates only at level 4 and is stopped at every other level, even
        // though it is detached then.
        if (pLevel == 4) {
            // 播放4级特效
            mTowerBottom_r.animate(true);
        } else {
            // 停止播放4级以下特效
            mTowerBottom_r.stopAnimation();
        }
    }

}
