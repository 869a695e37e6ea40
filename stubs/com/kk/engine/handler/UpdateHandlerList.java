// Stand-in for the com.kk engine's UpdateHandlerList: a list of update handlers run in order.
package com.kk.engine.handler;

import com.kk.util.adt.list.SmartList;

public class UpdateHandlerList extends SmartList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	public UpdateHandlerList(int pCapacity) {
		super(pCapacity);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// A copy, since handlers may register or unregister handlers while they run.
		for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
			if (contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
			handler.reset();
		}
	}
}
