/*
 * Defines one monster kind for BaseMonster using fixed values: its texture region name, path
 * offsets (-10, -13), a health bar raised by 5, zero burn offset and normal animation speed. Its
 * collision size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 果子狸
 */
public class MonsterGuoZiLi extends BaseMonster {

	public MonsterGuoZiLi(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "guozili_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -10;
	}

	@Override
	public float getPathOffsetY() {
		return -13;
	}

	@Override
	public float getCollisionRectWidth() {
		// Collision width and height are each half the monster's size, so a 64 by 48 monster gets
		// a 32 by 24 box.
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
		// Only the sprite is mirrored, and its placement inside the monster is left alone.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
