/*
 * Builds a static background layer: the constructor maps a theme number to five region names, then
 * init creates a background sprite and four corner sprites from them. Since the base constructor
 * has already capped the height, the centre and bottom positions used in init follow the capped
 * height.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;

public class GameBgLayer extends BaseGameLayer {
	/**
	 * Every branch of the constructor overwrites each of these names before init reads them.
	 */
	private String bgRegionName = "";
	private String leftTopRegionName = "";
	private String rightTopRegionName = "";
	private String leftBottomRegionName = "";
	private String rightBottomRegionName = "";

	public GameBgLayer(GameScene pScene, int pTheme) {
		super(pScene);
		// Children are set to ignore updates, since the sprites placed in init are only positioned
		// once.
		setChildrenIgnoreUpdate(true);
		if (pTheme == 1) {
			bgRegionName = "BG1";
			leftTopRegionName = "bg1_zhuangshi_left_top";
			rightTopRegionName = "bg1_zhuangshi_right_top";
			leftBottomRegionName = "bg1_zhuangshi_left_bottom";
			rightBottomRegionName = "bg1_zhuangshi_right_bottom";
		} else if (pTheme == 2) {
			bgRegionName = "BG2";
			leftTopRegionName = "bg2_zhuangshi_left_top";
			rightTopRegionName = "bg2_zhuangshi_right_top";
			leftBottomRegionName = "bg2_zhuangshi_left_bottom";
			rightBottomRegionName = "bg2_zhuangshi_right_bottom";
		} else if (pTheme == 3) {
			bgRegionName = "BG3";
			leftTopRegionName = "bg3_zhuangshi_left_top";
			rightTopRegionName = "bg3_zhuangshi_right_top";
			leftBottomRegionName = "bg3_zhuangshi_left_bottom";
			rightBottomRegionName = "bg3_zhuangshi_right_bottom";
		} else if (pTheme == 4) {
			bgRegionName = "BG4";
			leftTopRegionName = "bg4_zhuangshi_left_top";
			rightTopRegionName = "bg4_zhuangshi_right_top";
			leftBottomRegionName = "bg4_zhuangshi_left_bottom";
			rightBottomRegionName = "bg4_zhuangshi_right_bottom";
		} else {
			bgRegionName = "BG4";
			leftTopRegionName = "bg4_zhuangshi_left_top";
			rightTopRegionName = "bg4_zhuangshi_right_top";
			leftBottomRegionName = "bg4_zhuangshi_left_bottom";
			rightBottomRegionName = "bg4_zhuangshi_right_bottom";
		}
		// init must run after the names are chosen, because it builds the sprites from these
		// fields.
		init();
	}

	private void init() {
		PackerSprite mGameBg = new PackerSprite(bgRegionName,
				mVertexBufferObjectManager);
		// Only the vertical centre is set, so the background keeps its default x position.
		mGameBg.setCentrePositionY(getCentreY());
		attachChild(mGameBg);
		PackerSprite zhuangshi_left_top = new PackerSprite(leftTopRegionName,
				mVertexBufferObjectManager);
		// This sprite keeps its default position, while the other three are moved to the right
		// edge, the bottom edge or both.
		attachChild(zhuangshi_left_top);
		PackerSprite zhuangshi_right_top = new PackerSprite(
				rightTopRegionName, mVertexBufferObjectManager);
		zhuangshi_right_top.setRightPositionX(getRightX());
		attachChild(zhuangshi_right_top);
		PackerSprite zhuangshi_left_bottom = new PackerSprite(
				leftBottomRegionName, mVertexBufferObjectManager);
		zhuangshi_left_bottom.setBottomPositionY(getBottomY());
		attachChild(zhuangshi_left_bottom);
		PackerSprite zhuangshi_right_bottom = new PackerSprite(
				rightBottomRegionName, mVertexBufferObjectManager);
		zhuangshi_right_bottom.setRightPositionX(getRightX());
		zhuangshi_right_bottom.setBottomPositionY(getBottomY());
		attachChild(zhuangshi_right_bottom);
	}
}
