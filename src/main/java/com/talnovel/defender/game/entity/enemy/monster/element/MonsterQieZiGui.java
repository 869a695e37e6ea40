/*
 * Fills in the BaseMonster hooks for this monster with constants. The path offset is (-5, -13),
 * the health bar offset (0, 5) and the animation time scale 1, with no burn offset.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/** 茄子鬼*/
public class MonsterQieZiGui extends BaseMonster{

	public MonsterQieZiGui(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "qiezigui_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -5;
	}

	@Override
	public float getPathOffsetY() {
		return -13;
	}

	/**
	 * Half the current width and half the current height, e.g. 60 by 40 becomes 30 by 20.
	 */
	@Override
	public float getCollisionRectWidth() {
		return getWidth()*0.5f;
	}

	@Override
	public float getCollisionRectHight() {
		return getHeight()*0.5f;
	}

	@Override
	public float getHpBarOffsetX() {
		return 0;
	}

	@Override
	public float getHpBarOffsetY() {
		return 5;
	}

	@Override
	public float getInitAnimateTimeScale(){
		return 1f;
	}

	/**
	 * Applies the flip to mMonsterSprite only; super.setFlippedHorizontal is not invoked.
	 */
	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}
	@Override
	public float getBurnOffset() {
		return 0;
	}
}
