/*
 * Defines a monster kind that spawns an EnergyBall at its own centre when it is killed. It also
 * has the usual fixed offsets, including a health bar shifted by (6, 10), and a half-size
 * collision box. onHitDeath converts the centre from local to scene coordinates and shows a new
 * ball there in the monster's GameScene. Only after that does it hand over to BaseMonster's death
 * handling.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.skill.EnergyBall;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 能量球
 */
public class MonsterEnergy extends BaseMonster {

	public MonsterEnergy(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	public String getMosterRegionName() {
		return "nengliangqiuguai_nengliangqiu_zoulu";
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
		// Collision width and height are each half the monster's size; a 40 by 40 monster gets a
		// 20 by 20 box.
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
		return 10f;
	}

	@Override
	public float getInitAnimateTimeScale() {
		return 1;
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
	}

	/**
	 * The ball is spawned before super.onHitDeath runs, so it appears where the monster was hit.
	 * The base death behaviour still runs afterwards.
	 */
	@Override
	public void onHitDeath() {
		// 被打死时在怪物中心位置释放能量球
		final float[] aCoordinates = this.convertLocalToSceneCoordinates(
				this.getWidthHalf(), this.getHeightHalf());
		// A new EnergyBall is built on each death, tied to the scene this monster belongs to.
		EnergyBall aEnergyBall = new EnergyBall(mGameScene);
		// The coordinates array holds the scene x and y of the local centre; for a 40 by 40
		// monster that is the local point (20, 20) converted to scene space.
		aEnergyBall.show(aCoordinates[0], aCoordinates[1]);

		super.onHitDeath();
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
