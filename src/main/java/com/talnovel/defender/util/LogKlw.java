package com.talnovel.defender.util;

import android.util.Log;

/**
 * The project's log: every message goes to android.util.Log under one tag.
 */
public class LogKlw {

	/**
	 * All three levels share this tag, so one filter shows every message.
	 */
	private static final String TAG = "defender";

	public static void d(String pMsg) {
		Log.d(TAG, pMsg);
	}

	public static void i(String pMsg) {
		Log.i(TAG, pMsg);
	}

	public static void v(String pMsg) {
		Log.v(TAG, pMsg);
	}
}
