// Stand-in for the com.kk engine's SceneBundle: values handed to a scene when it is started.
package com.kk.content;

import java.util.HashMap;

public class SceneBundle {
	private final HashMap<String, Object> mExtras = new HashMap<String, Object>();

	public SceneBundle() {
	}

	public void putObjectExtra(String pKey, Object pValue) {
		mExtras.put(pKey, pValue);
	}

	public Object getObjectExtra(String pKey) {
		return mExtras.get(pKey);
	}
}
