/*
 * A map cell can show or hide its highlight, and read or set its type code and the tower placed on
 * it.
 */
package com.talnovel.defender.game.entity.grid;

import com.kk.entity.IEntity;
import com.talnovel.defender.game.entity.tower.ITower;

public interface IGrid extends IEntity{

	public void show(boolean pEnable);
	
	public int getType();
	
	public void setType(int type);
	
	public ITower getTower() ;
	
	public void setTower(ITower pTower) ;
}
