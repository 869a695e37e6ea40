// Stand-in for the com.kk engine's timer callback.
package com.kk.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
