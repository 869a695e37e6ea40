// Stand-in for the com.kk engine's pixel-perfect mode: which camera side follows the display.
package com.kk.engine.options;

public enum PixelPerfectMode {
	/** The width is the desired size; the height follows the display's aspect ratio. */
	CHANGE_HEIGHT
}
