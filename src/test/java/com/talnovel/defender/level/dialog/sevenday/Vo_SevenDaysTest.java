package com.talnovel.defender.level.dialog.sevenday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in's rules: a day of the month other than the stored one opens it; the index wraps. */
@RunWith(RobolectricTestRunner.class)
public class Vo_SevenDaysTest {

	@Test
	public void dayCheckAndIndexWrap() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		Vo_SevenDays days = new Vo_SevenDays(activity);
		int today = Calendar.getInstance().get(Calendar.DATE);

		assertFalse(days.equalsLastDate()); // nothing stored yet
		// E.g. the 5th gives 6 and the 31st gives 1, so never today.
		SevenDaysData.setLastDate(activity, today % 31 + 1); // another day of the month
		assertFalse(days.equalsLastDate());

		// Day 7 signed: the date is stored and the index goes 6 -> 7, saved as 0.
		SevenDaysData.setDayIndex(activity, 6);
		days.updateLastDate();
		assertTrue(days.equalsLastDate());
		// 6 + 1 = 7 wraps to 0 when saved.
		assertEquals(0, SevenDaysData.getDayIndex(activity, -1));

		// An index of 7 stored as such also reads as day 1.
		SevenDaysData.setDayIndex(activity, 7);
		assertEquals(0, days.getDayIndex());
	}
}
