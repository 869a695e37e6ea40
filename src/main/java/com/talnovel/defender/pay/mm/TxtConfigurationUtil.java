package com.talnovel.defender.pay.mm;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a `key=value` asset file (e.g. mm.info) into a map.
 */
public class TxtConfigurationUtil {

	/**
	 * Lines are read by util.TxtConfigurationUtil (blank and "#" lines skipped); each line is split
	 * at its first "=", and lines without one are ignored. An asset that cannot be read gives an
	 * empty map.
	 */
	public static Map<String, String> readTxtConfiguration(Context pContext, String pAssetName) {
		Map<String, String> map = new HashMap<String, String>();
		List<String> lines = null;
		try {
			InputStream inputStream = pContext.getAssets().open(pAssetName);
			// This is the util package's reader with the same simple name, so it is written fully
			// qualified.
			lines = com.talnovel.defender.util.TxtConfigurationUtil.readTxtConfiguration(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (lines != null) {
			for (String line : lines) {
				int index = line.indexOf('=');
				// index > 0 also drops lines that start with "=", since their key would be empty.
				// "a = b = c" gives key "a" and value "b = c".
				if (index > 0) {
					map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
				}
			}
		}
		return map;
	}
}
