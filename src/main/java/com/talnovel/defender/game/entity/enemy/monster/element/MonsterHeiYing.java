/*
 * Defines one monster kind for BaseMonster using fixed values: its texture region name, path
 * offsets (3, -13), a health bar raised by 5, zero burn offset and normal animation speed. Its
 * collision size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 黑影
 */
public class MonsterHeiYing extends BaseMonster {

	public MonsterHeiYing(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "heiying_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 3;
	}

	@Override
	public float getPathOffsetY() {
		return -13;
	}

	@Override
	public float getCollisionRectWidth() {
		// Half the current width is used, and the height below is halved likewise; a 36 by 60
		// monster gets an 18 by 30 box.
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
		// Flipping mirrors the sprite only and does not move it.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
