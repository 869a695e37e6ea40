/*
 * Gives BaseMonster this monster's fixed values. The path offset is (-5, -8), the health bar
 * offset (0, 5) and the animation time scale 1, with no burn offset and a half-size collision box.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/** 奇球怪    【小球】*/
public class MonsterXiaoQiuGuai extends BaseMonster{

	public MonsterXiaoQiuGuai(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "xiaoqiuguai_xiaoqiiuguai_zoullu";
	}

	@Override
	public float getPathOffsetX() {
		return -5;
	}

	@Override
	public float getPathOffsetY() {
		return -8;
	}

	/**
	 * A 30-wide monster gets a 15-wide box, because the current width is multiplied by 0.5.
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
	 * Forwards the flip to mMonsterSprite and bypasses the superclass method entirely.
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
