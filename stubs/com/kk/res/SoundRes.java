// Stand-in for the com.kk engine's SoundRes: which sounds are loaded and played, and whether sound is on (no sound device).
package com.kk.res;

import java.util.HashMap;
import java.util.Map;

public class SoundRes {

	/** Loaded sound name to the number of times it was played while sound was on. */
	private static final Map<String, Integer> sPlayCounts = new HashMap<String, Integer>();
	private static boolean sSoundOn = true;
	private static float sVolume = 1;

	public static synchronized void loadSoundFromAssets(final String pName) {
		if (!sPlayCounts.containsKey(pName)) {
			sPlayCounts.put(pName, 0);
		}
	}

	/** A sound that was not loaded, or played while sound is off, is not heard and not counted. */
	public static synchronized void playSound(final String pName) {
		final Integer count = sPlayCounts.get(pName);
		if (count != null && sSoundOn) {
			sPlayCounts.put(pName, count + 1);
		}
	}

	public static synchronized void onSound(final float pMasterVolume) {
		sSoundOn = true;
		sVolume = pMasterVolume;
	}

	public static synchronized void offSound() {
		sSoundOn = false;
	}

	/** For tests: whether sound is switched on. */
	public static synchronized boolean isSoundOn() {
		return sSoundOn;
	}

	/** For tests: how often the sound was heard. */
	public static synchronized int getPlayCount(final String pName) {
		final Integer count = sPlayCounts.get(pName);
		return count == null ? 0 : count;
	}
}
