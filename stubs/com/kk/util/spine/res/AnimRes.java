// Stand-in for the com.kk engine's AnimRes: records which spine animation files are loaded (no skeleton data is read).
package com.kk.util.spine.res;

import android.app.ActivityThread;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnimRes {

	private static final String PREFIX = "gfx/anim/";

	/** Loaded file names, e.g. "zhujiemian" for "gfx/anim/zhujiemian". */
	private static final Set<String> sFiles = new HashSet<String>();
	/** Animation name to the size of its skeleton's bounds, from the optional "<path>.xml" assets. */
	private static final Map<String, float[]> sSizes = new HashMap<String, float[]>();
	/** Animation name to the seconds one play lasts, from the same assets' optional "duration". */
	private static final Map<String, Float> sDurations = new HashMap<String, Float>();

	/**
	 * Marks the file loaded. There is no skeleton data; the size an animation's sprite takes
	 * (its skeleton's bounds) comes from the optional asset "&lt;path&gt;.xml"
	 * (&lt;anims&gt;&lt;anim name width height/&gt;...), e.g. "gfx/anim/zhujiemian.xml"; an
	 * optional "duration" gives the seconds one play lasts.
	 */
	public static void loadTexturesFromAssets(final String pAssetPath) {
		final Map<String, float[]> sizes = new HashMap<String, float[]>();
		final Map<String, Float> durations = new HashMap<String, Float>();
		try (InputStream in = ActivityThread.currentApplication().getAssets().open(pAssetPath + ".xml")) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "anim".equals(parser.getName())) {
					final String name = parser.getAttributeValue(null, "name");
					if (parser.getAttributeValue(null, "width") != null) {
						sizes.put(name, new float[] {
								Float.parseFloat(parser.getAttributeValue(null, "width")),
								Float.parseFloat(parser.getAttributeValue(null, "height")) });
					}
					if (parser.getAttributeValue(null, "duration") != null) {
						durations.put(name, Float.parseFloat(parser.getAttributeValue(null, "duration")));
					}
				}
			}
		} catch (final FileNotFoundException e) {
			// No sizes or durations for this file: its sprites take the defaults.
		} catch (final Exception e) {
			throw new RuntimeException("Cannot read animation sizes " + pAssetPath + ".xml", e);
		}
		synchronized (AnimRes.class) {
			sFiles.add(toFile(pAssetPath));
			sSizes.putAll(sizes);
			sDurations.putAll(durations);
		}
	}

	/** Width and height of the animation's skeleton bounds; the given side square when none is given. */
	public static synchronized float[] getSize(final String pAnimName, final float pDefaultSide) {
		final float[] size = sSizes.get(pAnimName);
		return size == null ? new float[] { pDefaultSide, pDefaultSide } : size.clone();
	}

	/** Seconds one play of the animation lasts; the given default when none is given. */
	public static synchronized float getDuration(final String pAnimName, final float pDefault) {
		final Float duration = sDurations.get(pAnimName);
		return duration == null ? pDefault : duration;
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
