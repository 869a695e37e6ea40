/*
 * Turret view for the tower above. It stores the turret rotation and, at level 4, adds an extra
 * idle sprite, mTower_rr, which is swapped with the base turret sprite mTower_r during a shot.
 * shoot shows mTower_r and plays the current turret animation. When that animation ends,
 * mCAnimationStateListener shows mTower_rr again.
 */
package com.talnovel.defender.game.entity.tower.binggongjian;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.base.CAnimationStateListener;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 创建防禦塔 冰攻箭 分组显示
 * 创建防禦塔 等級4的攻擊動畫
 */
public class TowerGroupBingGongJian extends BaseTowerGroup {

    private PackerAnimatedSpineSprite mTower_rr;

    /**
     * Last angle given to setTowerRotation, which onUpdateLevel applies again.
     */
    private float mTowerRotation = 0;

    public TowerGroupBingGongJian(float pX, float pY, BaseTower pTower, GameScene pScene) {
        super(pX, pY, pTower, pScene);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        mTower_rr = new PackerAnimatedSpineSprite(0, 0, "binggongjian_4_paotai_daiji_paotai_daiji", mVertexBufferObjectManager);
        // Relies on super.initView having set mTower_r, which this sprite is centred on.
        mTower_rr.setCentrePosition(mTower_r.getCentreX(), mTower_r.getCentreY());
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);

        // Applies the stored angle again after the base update, so a level change keeps the
        // turret's facing.
        setTowerRotation(mTowerRotation);

        if (pLevel == 4) {
            mTower_rr.setVisible(true);
            mTower_r.setVisible(false);

            mTower_rr.animate(true);
            if (!mTower_rr.hasParent()) {
                attachChild(mTower_rr);
            }
        } else {
            // Below level 4 the sprite is stopped and detached, so it is not drawn even though it
            // stays visible.
            mTower_rr.setVisible(true);
            mTower_rr.stopAnimation();

            if (mTower_rr.hasParent()) {
                detachChild(mTower_rr);
            }
        }
    }

    @Override
    public void shoot() {
        super.shoot();

        mTower_rr.setVisible(false);
        mTower_r.setVisible(true);

        if (mCurrentTowerSprite != null) {
            mCurrentTowerSprite.animate(false, null, mCAnimationStateListener);
        }
    }

    public void setTowerRotation(float pTowerRotation) {
        this.mTowerRotation = pTowerRotation;
        this.setRotation(pTowerRotation);
    }

    public float getTowerRotation() {
        float aRotation = this.getRotation();
        // Corrects by a single turn only. Example: -30 becomes 330, and 370 becomes 10.
        if (aRotation < 0) {
            aRotation += 360;
        }
        if (aRotation > 360) {
            aRotation -= 360;
        }
        return aRotation;
    }

    private CAnimationStateListener mCAnimationStateListener = new CAnimationStateListener() {

        @Override
        public void end(int trackIndex) {

            mTower_rr.setVisible(true);
            mTower_r.setVisible(false);

        }
    };

    @Override
    public String[] getTowerRegionNames() {
        String[] aNames = {"binggongjian_1_paotai_animation", "binggongjian_2_paotai_animation", "binggongjian_3_paotai_animation", "binggongjian_4_paotai_paotai"};
        return aNames;
    }

    @Override
    public String[] getTowerBottomRegionNames() {
        String[] aNames = {"binggongjian_1_dipan_animation", "binggongjian_2_dipan_animation", "binggongjian_3_dipan_animation", "binggongjian_4_dipan_dipan"};
        return aNames;
    }

    @Override
    public float[] getTowerOffsetXY_s() {
        return new float[]{0, 0};
    }

    @Override
    public float[] getTowerOffsetXY_m() {
        return new float[]{0, 0};
    }

    @Override
    public float[] getTowerOffsetXY_b() {
        return new float[]{0, 0};
    }

    @Override
    public float[] getTowerOffsetXY_r() {
        // Only the turret sprite is offset, by 25 on Y; the other offsets are zero.
        return new float[]{0, 25};
    }
}
