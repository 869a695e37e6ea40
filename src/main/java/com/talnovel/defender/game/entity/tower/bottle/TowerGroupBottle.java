/*
 * Holds the visuals of the turning tower: the turret rotation that TowerBottle reads and writes on
 * every aiming frame, a firing effect shown on each shot, and per-level region names and offsets
 * supplied to BaseTowerGroup through overrides.
 */
package com.talnovel.defender.game.entity.tower.bottle;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.entity.tower.BaseTowerGroup;
import com.talnovel.defender.game.scene.GameScene;

public class TowerGroupBottle extends BaseTowerGroup{
	
	/**
	 * Last angle passed to setTowerRotation, reapplied after each level change.
	 */
	private float mTowerRotation = 0;
	private PackerAnimatedSpineSprite mAttckEf;

	public TowerGroupBottle(float pX, float pY, BaseTower pTower, GameScene pScene) {
	   super(pX, pY, pTower, pScene);
           initView();
           mAttckEf = new PackerAnimatedSpineSprite(0, 0, "qingtongpaogongjitexiao_qtpgjtx_qtpgjtx", mVertexBufferObjectManager);
           // The effect is centred horizontally here, and onUpdateLevel sets its vertical position
           // for each level.
           mAttckEf.setCentrePositionX(getCentreX());
           mAttckEf.setVisible(false);
           attachChild(mAttckEf);
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		super.onUpdateLevel(pLevel); // 该层级有哪些图素

		// Reapplies the stored angle so the turret keeps its heading across level changes.
		setTowerRotation(mTowerRotation); //update level之后，重新设置角度
		
		// Levels 1 to 4 place the effect's bottom 4 or 5 units from that level's turret sprite Y;
		// any other level leaves it where it was.
		switch (pLevel) {
		case 1:
		    mAttckEf.setBottomPositionY(mTower_s.getY()+4);
			break;
		case 2:
		    mAttckEf.setBottomPositionY(mTower_m.getY()+5);
			break;
		case 3:
		    mAttckEf.setBottomPositionY(mTower_b.getY()+5);
			break;
		case 4:
		    mAttckEf.setBottomPositionY(mTower_r.getY()+5);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void shoot() {
	    super.shoot();
	    mAttckEf.animate(false);
	    // The effect starts hidden and is first shown on the first shot.
	    mAttckEf.setVisible(true);
	}
	
	public void setTowerRotation(float pTowerRotation) {
		this.mTowerRotation = pTowerRotation;
		setRotation(pTowerRotation); 
	}
	
	public float getTowerRotation() {
		// Wraps at most one turn each way: -30 becomes 330 and 370 becomes 10. Values beyond one
		// extra turn, such as -400, stay outside 0 to 360, and exactly 360 is returned unchanged.
		float aRotation = getRotation(); 
		if (aRotation < 0) {
			aRotation = aRotation + 360; 
		}
		
		if (aRotation > 360) {
			aRotation = aRotation - 360; 
		}
		
		return aRotation;
	}
	
    
	@Override
	public String[] getTowerRegionNames(){
	    // One entry per level, 1 to 4, in the same order as the bottom region names.
	    String[] aNames = new String[]{
	            "qingtongpao_1_paotai_paotai",
	            "qingtongpao_2_paotai_paotai",
	            "qingtongpao_3_paotai_paotai",
	            "qingtongpao_4_paotai_paotai",
	    };
		return aNames;
	}
	
	@Override
	public String[] getTowerBottomRegionNames(){
	    
	    String[] aNames = new String[]{
	            "qingtongpao_1_dipan_dipan",
	            "qingtongpao_2_dipan_dipan",
	            "qingtongpao_3_dipan_dipan",
	            "qingtongpao_4_dipan_dipan",
	    };
	    
        return aNames;
	}

	@Override
	public float[] getTowerOffsetXY_s() {
	    // Each offset is an x then y pair for one turret size.
	    return new float[]{0.5f,-1};
	}

	@Override
	public float[] getTowerOffsetXY_m() {
	    return new float[]{0,-3};
	}

	@Override
	public float[] getTowerOffsetXY_b() {
	    return new float[]{0,-2};
	}

	@Override
	public float[] getTowerOffsetXY_r() {
	    return new float[]{0,-2};
	}
}
