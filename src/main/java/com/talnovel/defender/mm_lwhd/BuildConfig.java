package com.talnovel.defender.mm_lwhd;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
