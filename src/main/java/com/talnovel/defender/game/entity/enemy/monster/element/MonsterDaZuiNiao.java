/*
 * Defines one monster kind for BaseMonster with fixed values: path offsets (0, -30), a health bar
 * raised by 20, zero burn offset and normal animation speed. Its collision box is half the width
 * but only 30% of the height.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 大嘴鸟
 */
public class MonsterDaZuiNiao extends BaseMonster {

	public MonsterDaZuiNiao(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "dazuiniao_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -30;
	}

	@Override
	public float getCollisionRectWidth() {
		return this.getWidth() * 0.5f;
	}

	@Override
	public float getCollisionRectHight() {
		// Using 0.3 instead of 0.5 makes the box flatter: a 60 by 100 monster gets a 30 by 30 box,
		// not 30 by 50.
		return this.getHeight() * 0.3f;
	}

	@Override
	public float getHpBarOffsetX() {
		return 0f;
	}

	@Override
	public float getHpBarOffsetY() {
		return 20f;
	}

	@Override
	public float getInitAnimateTimeScale() {
		return 1;
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		// Only the sprite is mirrored, and its placement is unchanged.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
