/*
 * Draws a tower's body as one of four prebuilt sprites, one per level (s, m, b, r for levels 1 to
 * 4), optionally over a matching base sprite. initView creates all of them from the subclass's
 * region names and offsets. It must run before onUpdateLevel, which detaches the current pair and
 * attaches the pair for the new level. shoot plays the current sprite's animation.
 */
package com.talnovel.defender.game.entity.tower;

import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.common.IUpdateLevel;
import com.talnovel.defender.game.scene.GameScene;

public abstract class BaseTowerGroup extends PackerGroup implements IUpdateLevel {
	/**
	 * tower sprite **
	 */
	private PackerAnimatedSpineSprite mTowerBottom_s, mTowerBottom_m, mTowerBottom_b,
			mTowerBottom_r, mCurrentTowerBottom;
	public PackerAnimatedSpineSprite mTower_s, mTower_m, mTower_b, mTower_r, mCurrentTowerSprite;
	private BaseTower mTower;

	public BaseTowerGroup(float pX, float pY, BaseTower pTower,
			GameScene pScene) {
		super(pX, pY, 60, 60, pScene);
		this.mTower = pTower;
	}

	protected void initView() {
		// A null array means no base. Otherwise both region arrays are read at indices 0 to 3, so
		// each needs at least four entries.
		if (getTowerBottomRegionNames() != null) {
			mTowerBottom_s = new PackerAnimatedSpineSprite(0, 0, getTowerBottomRegionNames()[0],mVertexBufferObjectManager);
			mTowerBottom_m = new PackerAnimatedSpineSprite(0, 0, getTowerBottomRegionNames()[1],mVertexBufferObjectManager);
			mTowerBottom_b = new PackerAnimatedSpineSprite(0, 0, getTowerBottomRegionNames()[2],mVertexBufferObjectManager);
			mTowerBottom_r = new PackerAnimatedSpineSprite(0, 0, getTowerBottomRegionNames()[3],mVertexBufferObjectManager);

			mTowerBottom_s.setCentrePosition(this.getCentreX(),this.getCentreY());
			mTowerBottom_m.setCentrePosition(this.getCentreX(),this.getCentreY());
			mTowerBottom_b.setCentrePosition(this.getCentreX(),this.getCentreY());
			mTowerBottom_r.setCentrePosition(this.getCentreX(),this.getCentreY());
		}

		mTower_s = new PackerAnimatedSpineSprite(0, 0, getTowerRegionNames()[0],mVertexBufferObjectManager);
		mTower_m = new PackerAnimatedSpineSprite(0, 0, getTowerRegionNames()[1],mVertexBufferObjectManager);
		mTower_b = new PackerAnimatedSpineSprite(0, 0, getTowerRegionNames()[2],mVertexBufferObjectManager);
		mTower_r = new PackerAnimatedSpineSprite(0, 0, getTowerRegionNames()[3],mVertexBufferObjectManager);

		// Each level sprite sits at the group centre plus its own offset; e.g. an offset of {0,
		// -10} from getTowerOffsetXY_b places mTower_b, the level 3 sprite, 10 px above centre.
		mTower_s.setCentrePosition(this.getCentreX() + getTowerOffsetXY_s()[0],this.getCentreY() + getTowerOffsetXY_s()[1]);
		mTower_m.setCentrePosition(this.getCentreX() + getTowerOffsetXY_m()[0],this.getCentreY() + getTowerOffsetXY_m()[1]);
		mTower_b.setCentrePosition(this.getCentreX() + getTowerOffsetXY_b()[0],this.getCentreY() + getTowerOffsetXY_b()[1]);
		mTower_r.setCentrePosition(this.getCentreX() + getTowerOffsetXY_r()[0],this.getCentreY() + getTowerOffsetXY_r()[1]);

	}

	@Override
	public void onUpdateLevel(int pLevel) {
		if (getTowerBottomRegionNames() != null) {
			// Removing the old pair first means only one level's sprites are attached at a time.
			if (mCurrentTowerSprite != null && mCurrentTowerSprite.hasParent()) {
				this.detachChild(mCurrentTowerSprite);
			}
			if (mCurrentTowerBottom != null && mCurrentTowerBottom.hasParent()) {
				this.detachChild(mCurrentTowerBottom);
			}
			// An unknown level leaves the previous pair selected, so it is re-attached unchanged.
			switch (pLevel) {
			case 1:
				mCurrentTowerSprite = mTower_s;
				mCurrentTowerBottom = mTowerBottom_s;
				break;
			case 2:
				mCurrentTowerSprite = mTower_m;
				mCurrentTowerBottom = mTowerBottom_m;
				break;
			case 3:
				mCurrentTowerSprite = mTower_b;
				mCurrentTowerBottom = mTowerBottom_b;
				break;
			case 4:
				mCurrentTowerSprite = mTower_r;
				mCurrentTowerBottom = mTowerBottom_r;
				break;
			default:
				break;
			}
			// The base is attached before the tower sprite. Type 11 towers show only the base and
			// never get a body sprite attached.
			if (mCurrentTowerBottom != null) {
				this.attachChild(mCurrentTowerBottom);
			}
			if (mCurrentTowerSprite != null&& mTower.getVo_Tower().getTowerType()!=11) {
				this.attachChild(mCurrentTowerSprite);
			}

			// Only the rampage base loops its animation, and leaving level 4 stops it; this needs
			// initView to have built mTowerBottom_r.
			if (pLevel == 4) {
				mTowerBottom_r.animate(true);
			} else {
				mTowerBottom_r.stopAnimation();
			}
		} else {
			// Without bases, mCurrentTowerBottom stays null, so its detach and attach checks do
			// nothing in this branch.
			if (mCurrentTowerSprite != null && mCurrentTowerSprite.hasParent()
					&& mTower.getVo_Tower().getTowerType()!=11) {
				this.detachChild(mCurrentTowerSprite);
			}
			if (mCurrentTowerBottom != null && mCurrentTowerBottom.hasParent()) {
				this.detachChild(mCurrentTowerBottom);
			}
			switch (pLevel) {
			case 1:
				mCurrentTowerSprite = mTower_s;
				break;
			case 2:
				mCurrentTowerSprite = mTower_m;
				break;
			case 3:
				mCurrentTowerSprite = mTower_b;
				break;
			case 4:
				mCurrentTowerSprite = mTower_r;
				break;
			default:
				break;
			}
			if (mCurrentTowerBottom != null) {
				this.attachChild(mCurrentTowerBottom);
			}
			if (mCurrentTowerSprite != null&& mTower.getVo_Tower().getTowerType()!=11) {
				this.attachChild(mCurrentTowerSprite);
			}
		}

	}
	
	/**
	 * set tower's bottom spriteFrame, or null for no bottom<br>
	 * notice:the order follows s/m/b/r
	 */
	public abstract String[] getTowerBottomRegionNames();
	
	/**
	 * set tower's offset from the group centre, per level
	 */
	public abstract float[] getTowerOffsetXY_s();
	public abstract float[] getTowerOffsetXY_m();
	public abstract float[] getTowerOffsetXY_b();
	public abstract float[] getTowerOffsetXY_r();	

	/**
	 * set tower's spriteFrame<br>
	 * notice:the order follows s/m/b/r
	 */
	public abstract String[] getTowerRegionNames();
	

	/**
	 * Uses animate(false), where the rampage base uses animate(true) to loop. Before the first
	 * onUpdateLevel no sprite is selected and nothing plays.
	 */
	public void shoot() {
		if (mCurrentTowerSprite != null) {
			mCurrentTowerSprite.animate(false);
		}
	}
 
}
