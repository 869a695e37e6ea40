/*
 * Methods every tower offers: access to its grid cell and data, the level-up tip, locking onto and
 * releasing an enemy target, the per-frame update and level changes.
 */
package com.talnovel.defender.game.entity.tower;

import com.kk.entity.IEntity;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.vo.Vo_Tower;

public interface ITower extends IEntity {
	GridSprite getGridSprite();
	
	Vo_Tower getVo_Tower();
	
	void showOrCancleUpdateTip(boolean isShow);

	void lockEnemyAttack(IEnemy pEnemy);

	IEnemy getEnemyLockAttack();

	void unLockEnemyAttack();
	void unLockEnemyAttack(IEnemy pEnemy);

	boolean isLockEnemyAttack();
	
	void onTdUpdate(final int pId, float pSecondsElapsed);

	void onUpdateLevel(int pLevel);
}
