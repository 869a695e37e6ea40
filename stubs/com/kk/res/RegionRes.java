// Stand-in for the com.kk engine's RegionRes: the texture regions (name, tile size, tile count) of the atlas files loaded from assets.
package com.kk.res;

import android.app.ActivityThread;
import android.util.Xml;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.texture.region.ITiledTextureRegion;
import com.kk.opengl.texture.region.TiledTextureRegion;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Atlas files are read from the application's assets; loading runs on worker threads, so every
 * method holds the class lock.
 */
public class RegionRes {

	/** Region name to region, over all loaded atlases. */
	private static final Map<String, ITiledTextureRegion> sRegions = new HashMap<String, ITiledTextureRegion>();
	/** Atlas path to the regions it registered. */
	private static final Map<String, List<ITiledTextureRegion>> sAtlases = new HashMap<String, List<ITiledTextureRegion>>();

	/**
	 * Reads an atlas file (&lt;atlas&gt;&lt;region name width height [columns rows]/&gt;...), e.g.
	 * "gfx/menu_ui.xml", and registers its regions. Fails when the file is missing or broken.
	 */
	public static void loadTexturesFromAssets(final String pAssetPath) {
		final List<ITiledTextureRegion> regions = new ArrayList<ITiledTextureRegion>();
		try (InputStream in = ActivityThread.currentApplication().getAssets().open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "region".equals(parser.getName())) {
					final String columns = parser.getAttributeValue(null, "columns");
					final String rows = parser.getAttributeValue(null, "rows");
					final int tileCount = (columns == null ? 1 : Integer.parseInt(columns)) * (rows == null ? 1 : Integer.parseInt(rows));
					regions.add(new TiledTextureRegion(parser.getAttributeValue(null, "name"),
							Float.parseFloat(parser.getAttributeValue(null, "width")),
							Float.parseFloat(parser.getAttributeValue(null, "height")), tileCount));
				}
			}
		} catch (final Exception e) {
			throw new RuntimeException("Cannot read atlas " + pAssetPath, e);
		}
		synchronized (RegionRes.class) {
			sAtlases.put(pAssetPath, regions);
			for (final ITiledTextureRegion region : regions) {
				sRegions.put(region.getName(), region);
			}
		}
	}

	/** Forgets the regions the atlas registered (a name another atlas registered later stays). */
	public static synchronized void unloadTexturesFromAssets(final String pAssetPath) {
		final List<ITiledTextureRegion> regions = sAtlases.remove(pAssetPath);
		if (regions != null) {
			for (final ITiledTextureRegion region : regions) {
				sRegions.remove(region.getName(), region);
			}
		}
	}

	/** The region is an ITiledTextureRegion (a region that is not tiled has one tile). */
	public static synchronized ITextureRegion getRegion(final String pName) {
		final ITextureRegion region = sRegions.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("No loaded atlas holds the region \"" + pName + "\"");
		}
		return region;
	}

	/** Width and height of one tile of the region. */
	public static float[] getRegionSize(final String pName) {
		final ITextureRegion region = getRegion(pName);
		return new float[] { region.getWidth(), region.getHeight() };
	}
}
