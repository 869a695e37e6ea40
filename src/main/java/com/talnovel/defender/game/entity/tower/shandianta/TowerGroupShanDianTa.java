/*
 * Builds the lightning tower's turret visuals and adds an attack-effect animation that stays
 * hidden until the tower fires. The tower calls onUpdateLevel to place the effect over the current
 * level's turret sprite, and calls shoot to show and play it.
 */
package com.talnovel.defender.game.entity.tower.shandianta;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupShanDianTa extends BaseTowerGroup{
    public PackerAnimatedSpineSprite mAttckEf;
    public TowerGroupShanDianTa(float pX, float pY,
                                BaseTower pTower,GameScene pScene) {
        super(pX, pY, pTower,pScene);
        initView();
        // The effect is created after super and initView have run, so it is still null during
        // them; it is attached only in onUpdateLevel.
        mAttckEf = new PackerAnimatedSpineSprite(0,0,"shandiantai_3_paotaitxiao_paotaitxiao"
                ,mVertexBufferObjectManager);
        mAttckEf.setCentrePositionX(getCentreX());
        mAttckEf.setVisible(false);
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);

        // Levels 1 to 4 anchor the effect's bottom to mTower_s, mTower_m, mTower_b and mTower_r,
        // with offsets 27, 29, 29 and 31. Any other level keeps the previous position.
        switch (pLevel) {
            case 1:
                mAttckEf.setBottomPositionY(mTower_s.getY() + 27);
                break;
            case 2:
                mAttckEf.setBottomPositionY(mTower_m.getY() + 29);
                break;
            case 3:
                mAttckEf.setBottomPositionY(mTower_b.getY() + 29);
                break;
            case 4:
                mAttckEf.setBottomPositionY(mTower_r.getY() + 31);
                break;
            default:

                break;
        }

        // Detaching before attaching means a repeated level change moves the effect rather than
        // adding it twice.
        mAttckEf.detachSelf();
        attachChild(mAttckEf);
    }

    @Override
    public void shoot() {
        super.shoot();
        mAttckEf.animate(true);
        mAttckEf.setVisible(true);
    }


    @Override
    public String[] getTowerRegionNames() {
        String[] aNames = {
                "shandianta_1_paota_paota"
                ,"shandiantai_2_dipang_paota"
                ,"shandiantai_3_paota_paota"
                ,"shandiantai_4_paota_paota"
        };
        return aNames;
    }

    @Override
    public String[] getTowerBottomRegionNames() {
        return null;
    }

    @Override
    public float[] getTowerOffsetXY_s() {
        return new float[]{0f,1f};
    }

    @Override
    public float[] getTowerOffsetXY_m() {
        return new float[]{0.5f,1f};
    }

    @Override
    public float[] getTowerOffsetXY_b() {
        return new float[]{0.2f,1f};
    }

    @Override
    public float[] getTowerOffsetXY_r() {
        return new float[]{0f,1f};
    }
}
