// Stand-in for the com.kk engine's screen orientation option.
package com.kk.engine.options;

public enum ScreenOrientation {
	/** Landscape: the camera's width lies along the display's long side. */
	LANDSCAPE_FIXED
}
