/*
 * Holds the one shared seven-day sign-in view object, and stores the claimed-day index and the
 * last claim's day in a single shared-preferences file under two integer keys. initSevenDaysData
 * must run before getVoSevenDays, which returns null until then. It first fills the static reward
 * list, then wraps that list in a Vo_SevenDays, whose setter marks each item from the stored
 * index.
 */
package com.talnovel.defender.level.dialog.sevenday;

import android.app.Activity;
import android.content.Context;

import com.kk.util.SharedPreferencesUtils;

/**
 * 签到数据
 */

public class SevenDaysData {
    public static final String SEVEN_DAYS_SAVE_NAME = "Name_SevenDays";
    public static final String SEVEN_DAYS_KEY_DAY_INDEX = "Key_DayIndex";
    public static final String SEVEN_DAYS_KEY_LAST_DATE = "Key_LastDate";

    /**
     * Replaced on every initSevenDaysData call; dialogs built afterwards read the new object.
     */
    private static Vo_SevenDays VO_SEVEN_DAYS;

    /**
     * 初始化VO
     */
    public static final void initSevenDaysData(Activity pActivity) {
        SevenDaysItemData.initSevenDaysItemData();
        VO_SEVEN_DAYS = new Vo_SevenDays(pActivity);
        VO_SEVEN_DAYS.setVoSevenDaysItems(SevenDaysItemData.getVoSevenDaysItemList());
    }

    /**
     * 得到数据VO
     */
    public static final Vo_SevenDays getVoSevenDays() {
        return VO_SEVEN_DAYS;
    }


    /*****************************
     * 存储数据
     ****************************/

    public static int getDayIndex(Context pContext, int pDefaultDayIndex) {
        // The default is returned when nothing has been stored yet. Vo_SevenDays passes 0 here and
        // maps any stored value above 6 back to 0.
        int dayIndex = SharedPreferencesUtils.getInt(pContext,
                SEVEN_DAYS_SAVE_NAME, SEVEN_DAYS_KEY_DAY_INDEX, pDefaultDayIndex);
        return dayIndex;
    }

    public static void setDayIndex(Context pContext, int pDayIndex) {
        SharedPreferencesUtils.editInt(pContext, SEVEN_DAYS_SAVE_NAME, SEVEN_DAYS_KEY_DAY_INDEX,
                pDayIndex);
    }

    public static int getLastDate(Context pContext, int pDefaultLastDate) {
        int lastDate = SharedPreferencesUtils.getInt(pContext,
                SEVEN_DAYS_SAVE_NAME, SEVEN_DAYS_KEY_LAST_DATE, pDefaultLastDate);
        return lastDate;
    }

    public static void setLastDate(Context pContext, int pLastDate) {
        SharedPreferencesUtils.editInt(pContext,
                SEVEN_DAYS_SAVE_NAME, SEVEN_DAYS_KEY_LAST_DATE, pLastDate);
    }

}
