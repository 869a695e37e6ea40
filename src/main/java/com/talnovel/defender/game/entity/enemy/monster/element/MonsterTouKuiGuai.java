/*
 * Sets this monster's constants for the BaseMonster hooks. The path offset is (0, -18) and the
 * health bar offset (0, 5). The animation time scale is 1, the burn offset is 0, and the collision
 * box is at half size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/** 头盔怪*/
public class MonsterTouKuiGuai extends BaseMonster{

	public MonsterTouKuiGuai(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "toukuiguai_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -18;
	}

	/**
	 * Half of getWidth(), so a 44-wide monster collides over 22 units of width.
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
	 * Only mMonsterSprite is flipped here; super is not called.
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
