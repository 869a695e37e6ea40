/*
 * Defines one monster kind for BaseMonster using fixed values: its texture region name, path
 * offsets (0, -20), a health bar shifted by (6, 10), zero burn offset and normal animation speed.
 * Its collision size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 飞鸟
 */
public class MonsterFeiNiao extends BaseMonster {

	public MonsterFeiNiao(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "feiniao_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -20;
	}

	@Override
	public float getCollisionRectWidth() {
		// Half the current width is used, and the height below is halved as well; a 50 by 40
		// monster gets a 25 by 20 box.
		return this.getWidth() * 0.5f;
	}

	@Override
	public float getCollisionRectHight() {
		return this.getHeight() * 0.5f;
	}

	@Override
	public float getHpBarOffsetX() {
		return 6f;
	}

	@Override
	public float getHpBarOffsetY() {
		return 10;
	}

	@Override
	public float getInitAnimateTimeScale() {
		return 1;
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		// Flipping mirrors only the sprite and keeps its position.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
