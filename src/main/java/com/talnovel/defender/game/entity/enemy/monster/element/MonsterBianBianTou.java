/*
 * Defines one monster kind for BaseMonster using fixed values: its texture region name, path
 * offsets (0, -8), a health bar raised by 5, zero burn offset and normal animation speed. Its
 * collision size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 扁扁头
 */
public class MonsterBianBianTou extends BaseMonster {

	public MonsterBianBianTou(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "bianbiantou_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -8;
	}

	@Override
	public float getCollisionRectWidth() {
		// Width and height are each halved, so a monster 40 by 50 gets a 20 by 25 collision box.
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
		// Only the sprite is mirrored, and its placement inside the monster stays as it is.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
