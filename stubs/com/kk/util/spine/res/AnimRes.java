// Stand-in for the com.kk engine's AnimRes: records which spine animation files are loaded (no skeleton data is read).
package com.kk.util.spine.res;

import java.util.HashSet;
import java.util.Set;

public class AnimRes {

	private static final String PREFIX = "gfx/anim/";

	/** Loaded file names, e.g. "zhujiemian" for "gfx/anim/zhujiemian". */
	private static final Set<String> sFiles = new HashSet<String>();

	public static synchronized void loadTexturesFromAssets(final String pAssetPath) {
		sFiles.add(toFile(pAssetPath));
	}

	public static synchronized void unloadTexturesFromAssets(final String pAssetPath) {
		sFiles.remove(toFile(pAssetPath));
	}

	/** Whether an animation name "&lt;file&gt;_&lt;skeleton&gt;_&lt;anim&gt;" belongs to a loaded file. */
	public static synchronized boolean isPlayable(final String pAnimName) {
		for (final String file : sFiles) {
			if (pAnimName.startsWith(file + "_")) {
				return true;
			}
		}
		return false;
	}

	private static String toFile(final String pAssetPath) {
		return pAssetPath.startsWith(PREFIX) ? pAssetPath.substring(PREFIX.length()) : pAssetPath;
	}
}
