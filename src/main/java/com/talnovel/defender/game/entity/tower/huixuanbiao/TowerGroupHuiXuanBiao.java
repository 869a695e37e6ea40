/*
 * Holds the boomerang tower's sprites. Unlike the fire variant, setTowerRotation turns only
 * mCurrentTowerSprite, not the whole group. getTowerRotation maps that sprite's rotation back
 * toward 0..360 for TowerHuiXuanBiao's aiming. The overrides give BaseTowerGroup four region names
 * per set and x/y offset pairs.
 */
package com.talnovel.defender.game.entity.tower.huixuanbiao;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupHuiXuanBiao extends BaseTowerGroup {

    private float mTowerRotation = 0;

    public TowerGroupHuiXuanBiao(float pX, float pY, BaseTower pTower, GameScene pScene) {
        super(pX, pY, pTower, pScene);
        initView();
    }

    public void setTowerRotation(float pTowerRotation) {
        mTowerRotation = pTowerRotation;
        // Only the current turret sprite is rotated; the stored field is a copy that the getter
        // does not read.
        mCurrentTowerSprite.setRotation(mTowerRotation);
    }

    public float getTowerRotation() {
        // Wraps once in each direction, so -45 reads as 315 and 365 reads as 5.
        float aRotation = mCurrentTowerSprite.getRotation();
        if (aRotation < 0) {
            aRotation += 360;
        }
        if (aRotation > 360) {
            aRotation -= 360;
        }
        return aRotation;
    }

    /**
     * 塔等级更新
     */
    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
    }

    @Override
    public String[] getTowerRegionNames() {
        String[] aNames = {"hxb_1_paotai_paotai", "hxb_2_paotai_paotai",
                "hxb_3_paotai_paotai", "hxb_4_paotai_paotai"};
        return aNames;
    }

    @Override
    public String[] getTowerBottomRegionNames() {
        String[] aNames = {"hxb_1_dipan_dipan", "hxb_2_dipan_dipan",
                "hxb_3_dipan_dipan", "hxb_4_dipan_dipan"};
        return aNames;
    }

    @Override
    public float[] getTowerOffsetXY_s() {
        // Each call returns a new array of two values.
        return new float[]{0.5f, -1};
    }

    @Override
    public float[] getTowerOffsetXY_m() {
        return new float[]{0, -1};
    }

    @Override
    public float[] getTowerOffsetXY_b() {
        return new float[]{0, -1};
    }

    @Override
    public float[] getTowerOffsetXY_r() {
        return new float[]{0, -1};
    }
}
