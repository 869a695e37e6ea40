/*
 * Defines the boss: a fixed 100 by 150 body with its sprite 18 units off centre, half-speed
 * animation (time scale 0.5), a flatter collision box and no health-bar offset. initView and
 * setFlippedHorizontal follow the same rule. The sprite centre sits 18 units left of the middle
 * when unflipped and 18 units right when flipped, so each flip must move the sprite as well as
 * mirror it.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * Boss
 */
public class MonsterBoss extends BaseMonster {

	public MonsterBoss(Vo_Monster pVo_Monster, GameScene pGameScene,
			FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	protected void initView() {
		// The size is set first because the centring below reads getWidthHalf and getHeightHalf.
		// With 100 by 150, the sprite centre lands at (32, 75).
		this.setSize(100, 150);
		mMonsterSprite.setCentrePosition(this.getWidthHalf() - 18,
				this.getHeightHalf());
		// The base setup runs only after the boss has its size and sprite position.
		super.initView();
	}

	@Override
	public String getMosterRegionName() {
		return "Boss_zoulu_zoulu";
	}

	@Override
	public float getPathOffsetX() {
		return 0;
	}

	@Override
	public float getPathOffsetY() {
		return -50;
	}

	@Override
	public float getCollisionRectWidth() {
		return this.getWidth() * 0.5f;
	}

	@Override
	public float getCollisionRectHight() {
		// Collision height is 30% of the height, 45 for the 150-tall body, while the width stays
		// at half, 50.
		return this.getHeight() * 0.3f;
	}

	@Override
	public float getHpBarOffsetX() {
		return 0;
	}

	@Override
	public float getHpBarOffsetY() {
		return 0;
	}

	@Override
	public float getInitAnimateTimeScale() {
		return 0.5f;
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mMonsterSprite.setFlippedHorizontal(pFlippedHorizontal);
		// The 18-unit shift is mirrored with the flip. Flipped puts the centre at (68, 75), and
		// unflipped puts it back at (32, 75), the same spot initView uses.
		if (pFlippedHorizontal)
			mMonsterSprite.setCentrePosition(this.getWidthHalf() + 18,
					this.getHeightHalf());
		else
			mMonsterSprite.setCentrePosition(this.getWidthHalf() - 18,
					this.getHeightHalf());
	}

	@Override
	public float getBurnOffset() {
		return 0.0f;
	}

}
