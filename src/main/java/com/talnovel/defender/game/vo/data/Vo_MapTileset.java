/*
 * Holds a tileset's region name and its per-tile property maps keyed by tile id, and looks up one
 * property value by tile id and key.
 */
package com.talnovel.defender.game.vo.data;

import java.util.HashMap;

/**地图中的tileset数据*/
public class Vo_MapTileset {
	/**地图区域的编号*/
	private String mRegionName;
	/**地图块的属性*/
	private HashMap<String, HashMap<String, String>> mProperties = new HashMap<String, HashMap<String, String>>();
	
	
	public Vo_MapTileset(String pRegionName, HashMap<String, HashMap<String, String>> pProperties){
		mRegionName = pRegionName;
		mProperties = pProperties;
	}
	
	public String getRegionName(){return mRegionName;}
	
	/**根据所给的相关key，返回数据*/
	public String getPropertie(String pId, String pKey){
		// Returns null when the tile id or the key is absent.
		String rString = null;
		HashMap<String, String> propertieMap = mProperties.get(pId);
		if(propertieMap != null){
			rString = propertieMap.get(pKey);
		}
		return rString;
	}
}
