/*
 * Defines one monster kind for BaseMonster using fixed values: a region name ending in
 * "_animation", path offsets (-5, -30), a health bar raised by 5, zero burn offset and normal
 * animation speed. Its collision size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 春怪
 */
public class MonsterChunGuai extends BaseMonster {

	public MonsterChunGuai(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "chunguai_zoulu_animation";
	}

	@Override
	public float getPathOffsetX() {
		return -5;
	}

	@Override
	public float getPathOffsetY() {
		return -30;
	}

	@Override
	public float getCollisionRectWidth() {
		// Collision width and height are each half the monster's size; a 70 by 80 monster gets a
		// 35 by 40 box.
		return this.getWidth() * 0.5f;
	}

	@Override
	public float getCollisionRectHight() {
		return this.getHeight() * 0.5f;
	}

	@Override
	public float getHpBarOffsetX() {
		return 0f;
	}

	@Override
	public float getHpBarOffsetY() {
		return 5f;
	}

	@Override
	public float getInitAnimateTimeScale() {
		return 1;
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		// Flipping mirrors the sprite only and keeps its position inside the monster.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0;
	}

}
