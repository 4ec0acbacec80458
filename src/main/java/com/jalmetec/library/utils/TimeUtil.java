package com.jalmetec.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Times are milliseconds since the epoch unless a name says seconds;
 * a "now" of 0 means the current time.
 */
public final class TimeUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    // ---- millis -> text

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** A time given as a string of epoch seconds (the match lists' startTime). */
    public static String formatTime(String seconds, String pattern) {
        return formatSeconds(Long.parseLong(seconds), pattern);
    }

    /**
     * A game date of the legacy player tables cut to month and day ("2019-03-12" or "2019/03/12"
     * give "03/12"): type 2 reads a '/'-separated date, any other type a '-'-separated one. A text
     * without two parts comes back as it is. The output form is inferred from the callers (the
     * tables' narrow date column) and is a guess.
     */
    public static String formatTime(String date, int type) {
        String[] parts = date.split(type == 2 ? "/" : "-");
        if (parts.length < 2) {
            return date;
        }
        return parts[parts.length - 2] + "/" + parts[parts.length - 1];
    }

    /** The same as formatTime(date, type). */
    public static String formatDate(String date, int type) {
        return formatTime(date, type);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String millis2String(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String getStringByFormat(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String date2String(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String convertTimestampToDateString(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String convertTimestampToDateString(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    /** A time given in seconds. */
    public static String formatSeconds(long seconds, String pattern) {
        return format(seconds * 1000L, pattern);
    }

    public static String getCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatNow(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String getNowTimeString(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return getCurrentTime(pattern);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    // ---- text -> millis

    /** The time the text names in the pattern, or 0 when it does not parse. */
    public static long string2Millis(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    public static long StringToMillis(String time, String pattern) {
        return string2Millis(time, pattern);
    }

    public static long parseMillis(String time, String pattern) {
        return string2Millis(time, pattern);
    }

    public static long parseTimeMillis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    /** The date the text names, or null when it does not parse. */
    public static Date parse(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String time, String pattern) {
        return parse(time, pattern);
    }

    /** The text read in fromPattern and written in toPattern; empty when it does not parse. */
    public static String convertDateFormat(String time, String fromPattern, String toPattern) {
        Date date = parse(time, fromPattern);
        return date == null ? "" : format(date, toPattern);
    }

    /** first is the same as or earlier than second, both read in pattern. */
    public static boolean isNotBefore(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        return a != null && b != null && !b.before(a);
    }

    // ---- spans

    /**
     * How long ago millis was, as the news lists show it: under a minute "刚刚", then
     * "N分钟前", "N小时前", "N天前" up to a week, then the date ("MM-dd" in the current year,
     * "yyyy-MM-dd" before).
     */
    public static String getNewsTimeSpanByNow(long millis, long now) {
        return span(millis, now, false);
    }

    /** As getNewsTimeSpanByNow, but the date always carries its year. */
    public static String getNewsTimeSpanByNowHasYear(long millis, long now) {
        return span(millis, now, true);
    }

    public static String formatTime(long millis, long now) {
        return span(millis, now, false);
    }

    public static String getTimeAgo(long millis, long now) {
        return span(millis, now, false);
    }

    public static String formatPublishTime(long millis, long now) {
        return span(millis, now, false);
    }

    public static String getTimeSpanByNow(long millis) {
        return span(millis, 0, false);
    }

    private static String span(long millis, long now, boolean withYear) {
        if (now == 0) {
            now = System.currentTimeMillis();
        }
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        boolean sameYear = then.get(Calendar.YEAR) == current.get(Calendar.YEAR);
        return format(millis, withYear || !sameYear ? "yyyy-MM-dd" : "MM-dd");
    }

    /** A duration in seconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String getTimeStrBySecond(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getTimeStrBySecond(int seconds) {
        return getTimeStrBySecond((long) seconds);
    }

    public static String formatDuration(long seconds) {
        return getTimeStrBySecond(seconds);
    }

    public static String formatDuration(int seconds) {
        return getTimeStrBySecond((long) seconds);
    }

    /** Whole calendar days from `to` to `from`: 0 the same day, 1 the day after. */
    public static int dayInterval(long from, long to) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(from);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(to);
        long dayA = (a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET)) / DAY;
        long dayB = (b.getTimeInMillis() + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET)) / DAY;
        return (int) (dayA - dayB);
    }

    /** Now lies between start and end, both "yyyy-MM-dd HH:mm:ss" texts. */
    public static boolean isCurrentTimeInRange(String start, String end) {
        Date a = parse(start, DEFAULT_PATTERN);
        Date b = parse(end, DEFAULT_PATTERN);
        long now = System.currentTimeMillis();
        return a != null && b != null && now >= a.getTime() && now <= b.getTime();
    }

    /** Whole seconds from now until the "yyyy-MM-dd HH:mm:ss" time (negative once it has passed). */
    public static long getSecondsDifference(String time) {
        return (string2Millis(time, DEFAULT_PATTERN) - System.currentTimeMillis()) / 1000L;
    }
}
