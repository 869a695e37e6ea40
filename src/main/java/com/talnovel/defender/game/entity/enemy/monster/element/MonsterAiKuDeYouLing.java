/*
 * Defines one monster kind for BaseMonster using fixed values: its texture region name, path
 * offsets (-5, -13), health-bar offsets, a burn offset and normal animation speed. Its collision
 * size is taken from the monster's own size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

public class MonsterAiKuDeYouLing extends BaseMonster {

	public MonsterAiKuDeYouLing(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "aikudeyouling_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -5;
	}

	@Override
	public float getPathOffsetY() {
		return -13;
	}

	@Override
	public float getCollisionRectWidth() {
		// Collision width is half the current width, so a monster 60 wide gets a 30-wide box.
		// getCollisionRectHight below halves the height the same way.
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
		// Flipping mirrors only the sprite and leaves its position inside the monster unchanged.
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public float getBurnOffset() {
		// This class returns a nonzero burn offset of -3.
		return -3.0f;
	}

}
