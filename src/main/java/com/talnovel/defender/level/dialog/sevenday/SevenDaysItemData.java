/*
 * Holds the static, ordered list of the seven daily rewards: one of each of three props on the
 * first days, then diamonds rising 3, 5, 8, 12. An item's position in the list is the day index
 * used by Vo_SevenDays and the dialog.
 */
package com.talnovel.defender.level.dialog.sevenday;

import java.util.ArrayList;
import java.util.List;

public class SevenDaysItemData {
	private static final List<Vo_SevenDaysItem> VO_SEVEN_DAYS_ITEM_LIST = new ArrayList<Vo_SevenDaysItem>();

	/**
	 * Each call appends seven more entries to the shared list. Vo_SevenDays later sets flags on
	 * these same objects.
	 */
	public static final void initSevenDaysItemData() {
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(0, "signin_item_hx",
				"signin_frame_word1", "signin_frame_word_jx", 1));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(1, "signin_item_bd",
				"signin_frame_word2", "signin_frame_word_bd", 1));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(2, "signin_item_hy",
				"signin_frame_word3", "signin_frame_word_hy", 1));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(3, "signin_item_zs_s",
				"signin_frame_word4", "signin_frame_word_zs", 3));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(4, "signin_item_zs_s",
				"signin_frame_word5", "signin_frame_word_zs", 5));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(5, "signin_item_zs_b",
				"signin_frame_word6", "signin_frame_word_zs", 8));
		VO_SEVEN_DAYS_ITEM_LIST.add(new Vo_SevenDaysItem(6, "signin_item_zs_b",
				"signin_frame_word7", "signin_frame_word_zs", 12));
	}

	public static final List<Vo_SevenDaysItem> getVoSevenDaysItemList() {
		return VO_SEVEN_DAYS_ITEM_LIST;
	}
}
