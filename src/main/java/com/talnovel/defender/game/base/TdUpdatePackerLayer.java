/*
 * A base class for layers: it limits its height to 640 when built and accepts onTdUpdate ticks but
 * does nothing with them.
 */
package com.talnovel.defender.game.base;

import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.game.bussiness.handler.ITdUpdateHandler;

/**
 * 所有层的基类，实现了TdUpdate的接口，还是为了方便检测
 *
 */
public class TdUpdatePackerLayer extends PackerLayer implements ITdUpdateHandler {
	
	public TdUpdatePackerLayer(Scene pScene) {
		super(pScene);
		
		// For example, a height of 720 becomes 640, while 480 stays as it is.
		if(this.getHeight() > 640){
    		this.setHeight(640);
    	}
	}
	
	@Override
	public void onTdUpdate(int index, float pSecondsElapsed) {
	}

}
