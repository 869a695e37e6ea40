// Stand-in for the com.kk engine's SharedPreferencesUtils: reads and writes one value in a named private preferences file.
package com.kk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each call opens the named preferences file in private mode and reads or writes one key; writes
 * use commit, which stores synchronously before returning.
 */
public class SharedPreferencesUtils {

	private static SharedPreferences getPreferences(final Context pContext, final String pFileName) {
		return pContext.getSharedPreferences(pFileName, Context.MODE_PRIVATE);
	}

	public static String getString(final Context pContext, final String pFileName, final String pKey, final String pDefValue) {
		return getPreferences(pContext, pFileName).getString(pKey, pDefValue);
	}

	public static boolean getBoolean(final Context pContext, final String pFileName, final String pKey, final boolean pDefValue) {
		return getPreferences(pContext, pFileName).getBoolean(pKey, pDefValue);
	}

	public static int getInt(final Context pContext, final String pFileName, final String pKey, final int pDefValue) {
		return getPreferences(pContext, pFileName).getInt(pKey, pDefValue);
	}

	public static void editString(final Context pContext, final String pFileName, final String pKey, final String pValue) {
		getPreferences(pContext, pFileName).edit().putString(pKey, pValue).commit();
	}

	public static void editBoolean(final Context pContext, final String pFileName, final String pKey, final boolean pValue) {
		getPreferences(pContext, pFileName).edit().putBoolean(pKey, pValue).commit();
	}

	public static void editInt(final Context pContext, final String pFileName, final String pKey, final int pValue) {
		getPreferences(pContext, pFileName).edit().putInt(pKey, pValue).commit();
	}
}
