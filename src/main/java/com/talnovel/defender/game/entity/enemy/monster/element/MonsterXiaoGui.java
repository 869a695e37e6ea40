/*
 * Supplies constants to the BaseMonster hooks for this type. Its path offset of (3, -10) is the
 * only positive X shift among these classes. It keeps the health bar at (0, 5), time scale 1 and
 * burn offset 0.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

public class MonsterXiaoGui extends BaseMonster{

	public MonsterXiaoGui(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "xiaogui_zoul_animation";
	}

	@Override
	public float getPathOffsetX() {
		return 3;
	}

	@Override
	public float getPathOffsetY() {
		return -10;
	}

	/**
	 * The collision box is half the live width and height, e.g. 40 by 50 becomes 20 by 25.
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
	 * Only mMonsterSprite is flipped, since super is not called.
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
