// Stand-in for the com.kk engine's TMX map data: the objects of a Tiled map's object groups, in file order.
package com.kk.util.TMXLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TileMapData {

	/** Every object of every object group, in file order. */
	public ArrayList<TMXObject> objects = new ArrayList<TMXObject>();

	public static class TMXObject {
		public int x;
		public int y;
		public int width;
		public int height;
		public String name;
		public String type;
		public Map<String, String> properties = new HashMap<String, String>();
	}
}
