// Stand-in for the secneo app-protection loader: installs nothing.
package com.secneo.mmb;

import android.app.Application;

public class Helper {

	public static void install(Application pApplication) {
	}
}
