/*
 * Holds the fire tower's turret sprites and turns them as one unit. setTowerRotation rotates the
 * whole group, and getTowerRotation maps the group's rotation back toward 0..360 for TowerFire's
 * aiming. The other overrides give BaseTowerGroup its texture region names and its x/y offset
 * pairs.
 */
package com.talnovel.defender.game.entity.tower.fire;

import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * Title:TowerGroupFire<br>
 * Description:炮台精灵集合<br>
 */
public class TowerGroupFire extends BaseTowerGroup {

    private float mTowerRotation = 0;

    /**
     * @param pX      x坐标
     * @param pY      y坐标
     * @param pTower  炮台对象
     * @param pScene  场景对象
     */
    public TowerGroupFire(float pX, float pY, BaseTower pTower, GameScene pScene) {
        super(pX, pY, pTower, pScene);
        initView();
    }

    public void setTowerRotation(float pTowerRotation) {
        mTowerRotation = pTowerRotation;
        // Rotates the whole group entity; mTowerRotation only keeps a copy that the getter never
        // reads.
        this.setRotation(mTowerRotation);
    }

    public float getTowerRotation() {
        // Reads the entity's rotation and wraps it once in each direction: -30 becomes 330 and 370
        // becomes 10.
        float aRotation = this.getRotation();
        if (aRotation < 0) {
            aRotation += 360;
        }
        if (aRotation > 360) {
            aRotation -= 360;
        }
        return aRotation;
    }

    @Override
    public String[] getTowerRegionNames() {
        // Four region names per set, in a new array on each call.
        String[] aNames = {"huohulu_1_paotai_paotai", "huohulu_2_paotai_paotai",
                "huohulu_3_paotai_paotai", "huohulu_4_paotai_paotai"};
        return aNames;
    }

    @Override
    public String[] getTowerBottomRegionNames() {
        String[] aNames = {"huohulu_1_dipan_dipan", "huohulu_2_dipan_dipan",
                "huohulu_3_dipan_dipan", "huohulu_4_dipan_dipan"};
        return aNames;
    }

    @Override
    public float[] getTowerOffsetXY_s() {
        // Each offset getter returns a new two-value array, so a caller that changes it does not
        // affect later calls.
        return new float[]{0.5f, -1};
    }

    @Override
    public float[] getTowerOffsetXY_m() {
        return new float[]{0, -3};
    }

    @Override
    public float[] getTowerOffsetXY_b() {
        return new float[]{0, -2};
    }

    @Override
    public float[] getTowerOffsetXY_r() {
        return new float[]{0, -2};
    }
}
