/*
 * Fills in this monster's constants for BaseMonster. The path offset is (-3, -8), the health bar
 * offset (0, 5), the time scale 1 and the burn offset 0, and collision uses half the current size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**小妖精*/
public class MonsterXiaoYao extends BaseMonster{

	public MonsterXiaoYao(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "xiaoyao_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -3;
	}

	@Override
	public float getPathOffsetY() {
		return -8;
	}

	/**
	 * Half of the live width, so a 52-wide monster has a 26-wide collision box.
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
	 * Flips mMonsterSprite directly and does not call the superclass implementation.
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
