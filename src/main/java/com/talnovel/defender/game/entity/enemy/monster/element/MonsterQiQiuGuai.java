/*
 * Supplies this monster type's constants to the BaseMonster hooks: path offset (0, -13), health
 * bar offset (0, 5), time scale 1, burn offset 0, and a collision box at half size.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/** 奇球怪    【大球】*/
public class MonsterQiQiuGuai extends BaseMonster{

	public MonsterQiQiuGuai(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "qiqiuguai_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -13;
	}

	/**
	 * Width and height are both halved, so a 50 by 70 monster gets a 25 by 35 collision box.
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
	 * Flips mMonsterSprite directly instead of delegating to super.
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
