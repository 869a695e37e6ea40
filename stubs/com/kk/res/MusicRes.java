// Stand-in for the com.kk engine's MusicRes: which music tracks are loaded, playing or paused, and whether music is on (no sound device).
package com.kk.res;

import java.util.HashSet;
import java.util.Set;

public class MusicRes {

	private static final Set<String> sLoaded = new HashSet<String>();
	private static final Set<String> sPlaying = new HashSet<String>();
	private static final Set<String> sPaused = new HashSet<String>();
	private static boolean sMusicOn = true;
	private static float sVolume = 1;

	public static synchronized void loadMusicFromAssets(final String pName) {
		sLoaded.add(pName);
	}

	/** A track that was not loaded does not play. Looping is implied: nothing ever ends a track. */
	public static synchronized void playMusic(final String pName, final boolean pLooping) {
		if (sLoaded.contains(pName)) {
			sPaused.remove(pName);
			sPlaying.add(pName);
		}
	}

	public static synchronized void pauseMusic(final String pName) {
		if (sPlaying.remove(pName)) {
			sPaused.add(pName);
		}
	}

	/** Turns music on at the given master volume; playing tracks become audible. */
	public static synchronized void onMusic(final float pMasterVolume) {
		sMusicOn = true;
		sVolume = pMasterVolume;
	}

	/** Mutes all music; tracks keep their playing or paused state. */
	public static synchronized void offMusic() {
		sMusicOn = false;
	}

	/** For tests: whether the track is playing (muted or not). */
	public static synchronized boolean isMusicPlaying(final String pName) {
		return sPlaying.contains(pName);
	}

	/** For tests: whether music is switched on (not muted). */
	public static synchronized boolean isMusicOn() {
		return sMusicOn;
	}
}
