/*
 * Keeps the sound and music switches in static fields cached from SharedPreferences. init loads
 * both fields, each setter writes the field and storage together, and the Context-taking readers
 * go straight to storage, treating a missing value as on.
 */
package com.talnovel.defender.util;

import android.app.Activity;
import android.content.Context;

import com.kk.util.SharedPreferencesUtils;

/**
 * 音乐、音效开关设置数据
 */
public class OptionsAudioData {
	public static final String OPTIONS_SAVE_NAME = "Name_Options";
	public static final String OPTIONS_KEY_MUSIC = "Key_Music";
	public static final String OPTIONS_KEY_SOUND = "Key_Sound";

	/**
	 * Both fields stay true until init or a setter runs.
	 */
	public static boolean isSoundOn = true;
	public static boolean isMusicOn = true;

	public static void init(Activity pActivity) {
		// 初始化音乐数据
		isSoundOn = isSoundOn(pActivity);
		isMusicOn = isMusicOn(pActivity);
	}

	public static boolean isSoundOn(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, OPTIONS_SAVE_NAME, OPTIONS_KEY_SOUND, true);
	}

	public static void setSoundOn(Context pContext, boolean pIsOn) {
		isSoundOn = pIsOn;
		SharedPreferencesUtils.editBoolean(pContext, OPTIONS_SAVE_NAME, OPTIONS_KEY_SOUND, pIsOn);
	}

	public static boolean isMusicOn(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, OPTIONS_SAVE_NAME, OPTIONS_KEY_MUSIC, true);
	}

	public static void setMusicOn(Context pContext, boolean pIsOn) {
		isMusicOn = pIsOn;
		SharedPreferencesUtils.editBoolean(pContext, OPTIONS_SAVE_NAME, OPTIONS_KEY_MUSIC, pIsOn);
	}
}
