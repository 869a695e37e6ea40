/*
 * Gives BaseMonster fixed values for this type. Its path offset of (-5, -28) has the largest
 * vertical shift of the classes here. It also sets a health bar offset of (0, 5), time scale 1 and
 * burn offset 0.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

public class MonsterQiuGuai extends BaseMonster{

	public MonsterQiuGuai(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "qiuguai_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -5;
	}

	@Override
	public float getPathOffsetY() {
		return -28;
	}

	/**
	 * A 56-wide monster yields a 28-wide collision box, since the width is multiplied by 0.5.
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
	 * The flip reaches mMonsterSprite only; the superclass method is skipped.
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
