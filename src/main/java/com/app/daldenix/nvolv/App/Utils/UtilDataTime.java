package com.app.daldenix.nvolv.App.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers for the event data. Dates in the data are wall-clock texts of the event's
 * time zone ("yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; a trailing "Z" or offset
 * makes them absolute); time zones are GMT offsets such as "+05:30", "5:30" or "GMT-04:00". An
 * offset is handed around as its size in millis plus "PLUS" or "MINUS".
 */
public class UtilDataTime {

    // Month and day names are constants, so callers may compare two results with ==.
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] MONTHS_COMPLETE = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    // The wall-clock text as millis on a GMT clock (or the absolute instant when the text names
    // its zone); null when it does not parse.
    private static Long wallClock(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        for (String format : FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            sdf.setLenient(false);
            try {
                return sdf.parse(text).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    // The date part "yyyy-MM-dd" as year, month (1-12) and day.
    private static int[] dateParts(String date) {
        String[] parts = date.trim().split("[ T]")[0].split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    // The signed offset of a PLUS/MINUS pair.
    private static long signed(String plusMinus, long millis) {
        return "MINUS".equalsIgnoreCase(plusMinus) ? -millis : millis;
    }

    // Now, as wall-clock millis of the zone at that offset.
    private static long now(String plusMinus, long millis) {
        return System.currentTimeMillis() + signed(plusMinus, millis);
    }

    // The instant of a text: texts naming their zone as they are, others read in the given zone.
    private static long instant(String date, String timeZone) {
        Long wall = wallClock(date);
        if (wall == null) {
            return System.currentTimeMillis();
        }
        boolean absolute = date.trim().endsWith("Z") || date.trim().matches(".*T.*[+-]\\d\\d:?\\d\\d$");
        return absolute ? wall : wall - signed(timeDifferenceWithGMTPlusMinus(timeZone), timeDifferenceWithGMT(timeZone));
    }

    // "12 min", "3 hours", "2 days".
    private static String duration(long millis) {
        long minutes = Math.max(1, millis / MINUTE);
        if (minutes < 60) {
            return minutes + " min";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + (hours == 1 ? " hour" : " hours");
        }
        long days = hours / 24;
        return days + (days == 1 ? " day" : " days");
    }

    // Full month name of a "yyyy-MM-dd..." date.
    public static String monthComplete(String date) {
        return MONTHS_COMPLETE[dateParts(date)[1] - 1];
    }

    // Short month name of a "yyyy-MM-dd..." date.
    public static String month(String date) {
        return MONTHS[dateParts(date)[1] - 1];
    }

    public static int year(String date) {
        return dateParts(date)[0];
    }

    // Day of the month.
    public static int date(String date) {
        return dateParts(date)[2];
    }

    // Short day name ("Mon") of a "yyyy-MM-dd" date.
    public static String dayOfWeek(String date) {
        int[] parts = dateParts(date);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(parts[0], parts[1] - 1, parts[2]);
        return DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // Size of a GMT offset in millis; 0 when there is none.
    public static long timeDifferenceWithGMT(String offset) {
        if (offset == null) {
            return 0;
        }
        String text = offset.trim().replace("GMT", "").replace("UTC", "").replace("+", "").replace("-", "");
        if (text.isEmpty()) {
            return 0;
        }
        try {
            String[] parts = text.contains(":") ? text.split(":") : (text.length() > 2
                    ? new String[]{text.substring(0, text.length() - 2), text.substring(text.length() - 2)} : new String[]{text});
            long hours = Long.parseLong(parts[0].trim());
            long minutes = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 0;
            return (hours * 60 + minutes) * MINUTE;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // "PLUS" or "MINUS": the side of GMT the offset is on.
    public static String timeDifferenceWithGMTPlusMinus(String offset) {
        return offset != null && offset.trim().contains("-") ? "MINUS" : "PLUS";
    }

    public static String timeDifferenceWithGMTPlusMinusSelection(String offset) {
        return timeDifferenceWithGMTPlusMinus(offset);
    }

    // 0 when the date is today in that zone, -1 when it is past, 1 when it is still to come.
    public static int dateMatchGMTSelection(String date, String plusMinus, long millis) {
        Long wall = wallClock(date);
        long day = wall == null ? Long.MIN_VALUE : Math.floorDiv(wall, DAY);
        return Long.compare(day, Math.floorDiv(now(plusMinus, millis), DAY));
    }

    // "AFTER#After 2 hours", "INPROGRESS#In Progress" or "TIMEAGO#3 hours ago" for a session;
    // without an end it lasts to the end of its day.
    public static String dateTimeMatchGMTSelection(String start, String end, String plusMinus, long millis) {
        long now = now(plusMinus, millis);
        Long s = wallClock(start);
        if (s == null) {
            return "";
        }
        Long e = end == null || end.isEmpty() ? null : wallClock(end);
        long finish = e != null ? e : Math.floorDiv(s, DAY) * DAY + DAY - 1;
        if (now < s) {
            return "AFTER#After " + duration(s - now);
        } else if (now <= finish) {
            return "INPROGRESS#In Progress";
        }
        return "TIMEAGO#" + duration(now - finish) + " ago";
    }

    // The current date and time in that zone, "yyyy-MM-dd HH:mm:ss".
    public static String dateTimeMatchCurrentGMTSelection(String plusMinus, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(now(plusMinus, millis)));
    }

    // "UPCOMING", "INPROGRESS" or "PAST" of a span; a bare date or midnight end takes in that day.
    public static String getEventStatus(String start, String end, String plusMinus, long millis) {
        long now = now(plusMinus, millis);
        Long s = wallClock(start);
        Long e = end == null || end.isEmpty() ? null : wallClock(end);
        if (s == null) {
            return "PAST";
        }
        if (e == null) {
            e = s;
        }
        if (Math.floorMod(e, DAY) == 0) {
            e = e + DAY - 1;
        }
        if (now < s) {
            return "UPCOMING";
        }
        return now <= e ? "INPROGRESS" : "PAST";
    }

    public static String EventIntelligentScheduling(String start, String end, String timeZoneOffset) {
        return getEventStatus(start, end, timeDifferenceWithGMTPlusMinus(timeZoneOffset), timeDifferenceWithGMT(timeZoneOffset));
    }

    // True once the pre-time window (minutes before the start) has begun.
    public static boolean IsPreTimeStart(String start, String plusMinus, long millis, int preTimeMinutes) {
        Long s = wallClock(start);
        return s != null && now(plusMinus, millis) >= s - preTimeMinutes * MINUTE;
    }

    // The date part of a "yyyy-MM-dd..." text, in the device's zone.
    public static Date stringToDateConversion(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim().split("[ T]")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    // A "yyyy-MM-dd HH:mm:ss GMT+hh:mm" text as an instant.
    public static Date stringToDate(String dateWithZone) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US).parse(dateWithZone);
        } catch (ParseException e) {
            return null;
        }
    }

    // A device-time date moved so that its fields read GMT.
    public static Date cvtToGmt(Date date) {
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    // "5 min ago" for a time of the event's zone.
    public static String timeAgo(String created, String eventTimeZone) {
        long ago = System.currentTimeMillis() - instant(created, eventTimeZone);
        return ago < MINUTE ? "Just now" : duration(ago) + " ago";
    }

    public static String timeAgoFeed(String created, String eventTimeZone) {
        return timeAgo(created, eventTimeZone);
    }

    public static String getTimeAgo(String created, String zone) {
        return timeAgo(created, zone);
    }

    public static String conversationTimeAgo(String created, String eventTimeZone) {
        return timeAgo(created, eventTimeZone);
    }

    // "Jun 05, 2017" of a channel's creation date.
    public static String getChannelCreatedDate(String raw) {
        Long wall = wallClock(raw);
        if (wall == null) {
            return raw;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(wall));
    }

    // -1 for a date before today (device clock), 0 for today, 1 for a later date.
    public static int staticDateCheck(String date) {
        return dateMatchGMTSelection(date, "PLUS", TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    // A short link for a long one, or the long one itself when no short one is had.
    public static String CreateUrl(String longUrl) {
        return UtilFunctions.shorten(longUrl);
    }
}
