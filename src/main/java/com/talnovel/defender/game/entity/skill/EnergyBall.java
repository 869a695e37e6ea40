/*
 * Flies an energy ball animation at a fixed speed from a given scene point to the centre of the
 * rampage sprite. When the move ends, it tells the rampage group to play its gain effect and
 * cancels itself.
 */
package com.talnovel.defender.game.entity.skill;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.util.math.MathUtils;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.MoveModifierByCenter;
import com.talnovel.defender.game.entity.ui.group.RampageGroup;
import com.talnovel.defender.game.scene.GameScene;

public class EnergyBall extends DialogAnimatedSpineSprite implements IEntityModifier.IEntityModifierListener{

	private GameScene mGameScene;
	private RampageGroup mRampageGroup;
	/**
	 * This speed, in units per second, turns the flight distance into a duration.
	 */
	private float speed = 600;

	public EnergyBall(GameScene pGameScene) {
		super("nengliangqiu_1_nengliangqiu_animation", pGameScene.getVertexBufferObjectManager(), pGameScene.getGameUiLayer());
		mGameScene = pGameScene;
		// The sprite stays after its animation ends, so only the move-finished callback removes
		// it.
		setRemoveWhenPlayFinished(false);
		mRampageGroup = mGameScene.getRampageGroup();
	}
	@Override
	public void cancel() {
		super.cancel();
	}
	@Override
	public void show(float pCenterX, float pCenterY) {
		super.show(pCenterX, pCenterY);
		// The target is the rampage sprite's own centre, converted to scene coordinates to match
		// the scene-space start point.
		float[] temps = mRampageGroup.getRampageSprite().convertLocalToSceneCoordinates(mRampageGroup.getRampageSprite().getWidthHalf(), mRampageGroup.getRampageSprite().getHeightHalf());
		float cDistance =Math.abs(MathUtils.distance(pCenterX,pCenterY,temps[0],temps[1]));

		// The duration grows with distance: 300 units away gives 300/600 = 0.5 s, and a start on
		// the target gives 0 s.
		float cDuration = cDistance/speed;
		// Passing this ball as the listener sends the end of the move to onModifierFinished below.
		MoveModifierByCenter moveModifierByCenter = new MoveModifierByCenter(cDuration, pCenterX,temps[0], pCenterY, temps[1], EnergyBall.this);
		registerEntityModifier(moveModifierByCenter);

	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		mRampageGroup.playGetRampageEnergyEf();
		cancel();
	}
}
