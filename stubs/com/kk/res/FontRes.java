// Stand-in for the com.kk engine's FontRes: the fonts loaded by name.
package com.kk.res;

import android.graphics.Typeface;

import com.kk.opengl.font.Font;

import java.util.HashMap;
import java.util.Map;

public class FontRes {

	private static final Map<String, Font> sFonts = new HashMap<String, Font>();

	/** The texture size and antialias flag only matter for drawing, which this stand-in does not do. */
	public static synchronized void loadFont(final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final String pName) {
		sFonts.put(pName, new Font(pTypeface, pSize, pColor));
	}

	/** Fails when no font was loaded under the name. */
	public static synchronized Font getFont(final String pName) {
		final Font font = sFonts.get(pName);
		if (font == null) {
			throw new IllegalArgumentException("No font loaded as \"" + pName + "\"");
		}
		return font;
	}
}
