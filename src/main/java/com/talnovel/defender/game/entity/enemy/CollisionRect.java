/*
 * Enemy hit box: a rectangle of the given size at 0,0, coloured red but with alpha 0 so it is
 * fully transparent.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.talnovel.defender.game.scene.GameScene;

/** 敌人碰撞框 */
public class CollisionRect extends Rectangle {

	public CollisionRect(float pWidth, float pHeight, GameScene pGameScene) {
		super(0, 0, pWidth, pHeight, pGameScene.getVertexBufferObjectManager());
		this.setColor(Color.RED);
		this.setAlpha(0f);
	}

}
