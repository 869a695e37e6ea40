/*
 * Draws the sanpaota tower's sprites, giving region names and zero offsets to BaseTowerGroup, and
 * adds two attack effect sprites: one for level 4 and one for every other level. onUpdateLevel
 * stores the level and places the effects. shoot later shows only the effect that matches the
 * stored level.
 */
package com.talnovel.defender.game.entity.tower.sanpaota;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupSanPaoTa extends BaseTowerGroup {

	private int mLevel;

	// TowerTopSprite 旋转角度
	private float mTowerRotation = 0f;

	private PackerAnimatedSpineSprite mAttckEf_n;

	private PackerAnimatedSpineSprite mAttckEf_r;

	public TowerGroupSanPaoTa(float pX, float pY, BaseTower pTower, GameScene pScene) {
		super(pX, pY, pTower, pScene);
		initView();
		// Both effects are centred horizontally on this group and stay hidden until shoot shows
		// one of them.
		mAttckEf_n = new PackerAnimatedSpineSprite(0, 0, "sanpaota_3_paotaitx_paotai", mVertexBufferObjectManager);
		mAttckEf_n.setCentrePositionX(getCentreX());
		mAttckEf_n.setVisible(false);
		attachChild(mAttckEf_n);

		mAttckEf_r = new PackerAnimatedSpineSprite(0, 0, "sanpaota_4_paotaitx_animation", mVertexBufferObjectManager);
		mAttckEf_r.setCentrePositionX(getCentreX());
		mAttckEf_r.setVisible(false);
		attachChild(mAttckEf_r);
	}

	@Override
	public void onUpdateLevel(final int pLevel) {
		super.onUpdateLevel(pLevel);
		mLevel = pLevel;
		// The stored rotation is applied again after the base level update.
		setTowerRotation(mTowerRotation);

		// Level 4 puts its effect's bottom at mTower_r's y plus 25. Levels 1 to 3 all use
		// mTower_b's y plus 9.
		if (pLevel == 4) {
			mAttckEf_r.setBottomPositionY(mTower_r.getY() + 25f);
		} else {
			mAttckEf_n.setBottomPositionY(mTower_b.getY() + 9f);
		}
	}

	@Override
	public void shoot() {
		super.shoot();
		// The other effect is hidden and stopped first, so only one effect plays per shot.
		if (mLevel == 4) {
			mAttckEf_n.setVisible(false);
			mAttckEf_n.stopAnimation();

			mAttckEf_r.animate(false);
			mAttckEf_r.setVisible(true);
		} else {
			mAttckEf_r.setVisible(false);
			mAttckEf_r.stopAnimation();

			mAttckEf_n.animate(false);
			mAttckEf_n.setVisible(true);
		}
	}

	/**
	 * @param pTowerRotation
	 *            the mTowerRotation to set
	 */
	public void setTowerRotation(float pTowerRotation) {
		mTowerRotation = pTowerRotation;
		setRotation(pTowerRotation);
	}

	public float getTowerRotation() {
		// Reads the entity's actual rotation and shifts it by at most one turn. For example, -90
		// becomes 270 and 370 becomes 10, but -450 only reaches -90.
		float aRotation = getRotation();
		if (aRotation < 0) {
			aRotation += 360f;
		}
		if (aRotation > 360f) {
			aRotation -= 360f;
		}
		return aRotation;
	}

	@Override
	public String[] getTowerRegionNames() {
		String[] aNames= {
                "sanpaota_1_paotai_paotai",
                "sanpaota_2_paotai_animation",
                "sanpaota_3_paotai_paotai",
                "sanpaota_4_paotai_animation"
		};
		return aNames;
	}

	@Override
	public String[] getTowerBottomRegionNames() {
		String[] aNames= {
                "sanpaota_1_dipan_dipan",
                "sanpaota_2_dipan_animation",
                "sanpaota_3_dipan_dipan",
                "sanpaota_4_dipan_animation"
		};
		return aNames;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
		return new float[]{ 0, 0 };
	}

	@Override
	public float[] getTowerOffsetXY_m() {
		return new float[]{ 0,0 };
	}

	@Override
	public float[] getTowerOffsetXY_b() {
		return new float[]{ 0,0};
	}

	@Override
	public float[] getTowerOffsetXY_r() {
		return new float[]{ 0,0};
	}
}
