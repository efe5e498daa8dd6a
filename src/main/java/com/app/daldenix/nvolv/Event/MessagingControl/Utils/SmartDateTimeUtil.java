package com.app.daldenix.nvolv.Event.MessagingControl.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short time and day labels of the chat screens.
 */
public class SmartDateTimeUtil {

    /**
     * The time of day, e.g. "2:07 PM".
     */
    public static String getHourMinuteString(Date date) {
        // Locale.US keeps "AM" and "PM" in English, whatever the device language.
        return new SimpleDateFormat("h:mm a", Locale.US).format(date);
    }

    /**
     * The day of the date: "Today", "Yesterday", the weekday name within the last week, else
     * e.g. "Mar 05, 2020". The same for every time of one calendar day.
     */
    public static String getDateString_shortAndSmart(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both days are compared at midnight, so 23:59 yesterday and 00:01 today count as 1 day
        // apart.
        int daysAgo = daysBetween(day, today);
        if (daysAgo == 0) {
            return "Today";
        } else if (daysAgo == 1) {
            return "Yesterday";
        } else if (daysAgo > 1 && daysAgo < 7) {
            return new SimpleDateFormat("EEEE", Locale.US).format(date);
        }
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date);
    }

    // Whole calendar days from the first date to the second.
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs 23- and 25-hour days across daylight-saving changes. Plain division
        // would truncate 23/24 to 0.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }
}
