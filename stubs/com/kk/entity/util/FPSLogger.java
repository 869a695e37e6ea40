// Stand-in for the com.kk engine's FPSLogger: counts the steps it sees; nothing is drawn and
// nothing is logged here.
package com.kk.entity.util;

import com.kk.engine.handler.IDrawHandler;
import com.kk.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler, IDrawHandler {
	private int mFrames;

	public FPSLogger() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
	}

	@Override
	public void reset() {
		mFrames = 0;
	}
}
