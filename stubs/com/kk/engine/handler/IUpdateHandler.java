// Stand-in for the com.kk engine's per-step update callback.
package com.kk.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
