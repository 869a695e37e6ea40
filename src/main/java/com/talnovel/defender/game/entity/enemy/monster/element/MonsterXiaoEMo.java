/*
 * Configures this monster type through the BaseMonster hooks. It uses path offset (-3, -18),
 * health bar offset (0, 5), animation time scale 1 and burn offset 0.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/** 小恶魔*/
public class MonsterXiaoEMo extends BaseMonster{

	public MonsterXiaoEMo(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "xiaoemo_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return -3;
	}

	@Override
	public float getPathOffsetY() {
		return -18;
	}

	/**
	 * Halved on both axes, so a 48 by 64 monster collides as a 24 by 32 box.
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
	 * The flip goes to mMonsterSprite only, with no call to super.setFlippedHorizontal.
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
