/*
 * Configures one monster type for BaseMonster with fixed values. It shifts the path point by (-13,
 * -12) and places the health bar at (0, 5). It keeps the animation time scale at 1 and the burn
 * offset at 0.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

public class MonsterPangHu extends BaseMonster{

	public MonsterPangHu(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "panghu_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -13;
	}

	@Override
	public float getPathOffsetY() {
		return -12;
	}

	/**
	 * The box is half of getWidth(), so an 80-wide monster gets a 40-wide collision box.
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
	 * Only the sprite field is flipped; the superclass method is not called.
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
