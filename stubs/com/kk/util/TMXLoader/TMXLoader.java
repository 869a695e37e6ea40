// Stand-in for the com.kk engine's TMX loader: reads a Tiled map's object groups from the app's assets.
package com.kk.util.TMXLoader;

import android.app.Activity;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class TMXLoader {

	/**
	 * Parses the TMX file at pAssetPath; tile layers and tilesets are not read. Fails with a
	 * RuntimeException naming the file when it is missing or not valid XML.
	 */
	public static TileMapData readTMX(final String pAssetPath, final Activity pActivity) {
		final TileMapData tileMapData = new TileMapData();
		try (InputStream in = pActivity.getAssets().open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			TileMapData.TMXObject object = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					final String tag = parser.getName();
					if ("object".equals(tag)) {
						object = new TileMapData.TMXObject();
						object.x = toInt(parser.getAttributeValue(null, "x"));
						object.y = toInt(parser.getAttributeValue(null, "y"));
						object.width = toInt(parser.getAttributeValue(null, "width"));
						object.height = toInt(parser.getAttributeValue(null, "height"));
						object.name = parser.getAttributeValue(null, "name");
						object.type = parser.getAttributeValue(null, "type");
						tileMapData.objects.add(object);
					} else if ("property".equals(tag) && object != null) {
						object.properties.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
					}
				} else if (event == XmlPullParser.END_TAG && "object".equals(parser.getName())) {
					object = null;
				}
			}
		} catch (final Exception e) {
			throw new RuntimeException("Cannot read TMX map " + pAssetPath, e);
		}
		return tileMapData;
	}

	/** Tiled may write fractional coordinates; they are cut to whole pixels. A missing value is 0. */
	private static int toInt(final String pValue) {
		return pValue == null ? 0 : (int) Float.parseFloat(pValue);
	}
}
