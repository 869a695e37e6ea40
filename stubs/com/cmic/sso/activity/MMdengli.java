// Stand-in for the China Mobile MM sign-in SDK: start-up runs without signing in.
package com.cmic.sso.activity;

import android.app.Activity;

public class MMdengli {

	public static void InitMM(Activity pActivity) {
	}
}
