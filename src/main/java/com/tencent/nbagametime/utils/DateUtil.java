/*
 * Static helpers that convert between date strings, Date objects and second or millisecond
 * timestamps using SimpleDateFormat patterns. They also build Chinese labels such as weekday names
 * and relative times, the latter with Joda-Time. Several helpers catch parse or format errors,
 * print the stack trace and return null, an empty string, false or 0. formatDate and parseDate let
 * exceptions propagate. Formatters built from a pattern alone use the device's default locale and
 * time zone.
 */
package com.tencent.nbagametime.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

public final class DateUtil {


    /**
     * Shared formatter used only by getCurrentDateTime. Its pattern puts two spaces between the
     * date and the time.
     */
    private static java.text.SimpleDateFormat defaultFormat = new java.text.SimpleDateFormat("yyyy-MM-dd  HH:mm");

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, String format) {
        return new java.text.SimpleDateFormat(format).format(date);
    }

    /**
     * 解析日期
     */
    public static Date parseDate(String date, String format) throws ParseException {
        return new java.text.SimpleDateFormat(format).parse(date);
    }

    /**
     * 日期重新格式化
     */
    public static String reformatDate(String dateStr, String format) {
        String rbVal = "";
        try {
            // The same pattern is used to parse and to format, so the result is the input
            // rewritten in that pattern's normal form. Any failure yields an empty string.
            rbVal = formatDate(parseDate(dateStr, format), format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rbVal;
    }

    /**
     * 解析日期 不抛异常
     */
    public static Date parseDateSafe(String date, String format) {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(format);
        Date result = null;
        try {
            // Unlike parseDate, a ParseException here is swallowed and null is returned.
            result = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 日期转换
     */
    public static String convertDateTime(String strDate, String datetimeFormat) {
        String dateTime = null;
        try {
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The input must match yyyy-MM-dd HH:mm:ss. It is then re-rendered with
            // datetimeFormat, and null comes back if parsing or the output pattern fails.
            cal.setTime(sdf1.parse(strDate));

            SimpleDateFormat sdf2 = new SimpleDateFormat(datetimeFormat);
            dateTime = sdf2.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Whether a "yyyy-MM-dd" date string is today's date.
     */
    public static boolean isToday(String date) {
        // The comparison is by text, so date must use exactly the zero-padded yyyy-MM-dd form. A
        // null date gives false.
        return TextUtils.equals(date, formatNow("yyyy-MM-dd"));
    }

    /**
     * A match-day title for a millisecond timestamp: "MM月dd日 周X".
     */
    public static String formatDateTitle(long millis) {
        return formatMillis(millis, "MM月dd日") + " " + getWeekdayName(new Date(millis));
    }

    /**
     * 判断日期不早于
     */
    public static boolean isNotEarlier(String victim, String standard, String format) {
        boolean result = false;
        try {
            Date getDate = new SimpleDateFormat(format).parse(victim);
            Date getDate1 = new SimpleDateFormat(format).parse(standard);

            long diff = getDate.getTime() - getDate1.getTime();
            // Days, hours, minutes and seconds are all cut from the same diff by truncating
            // division, so they share its sign. For example, a diff of -90000 ms gives 0 days, 0
            // hours, -1 minutes and -30 seconds and fails. The result is true exactly when victim
            // is at or after standard; unparseable input gives false.
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff / (1000 * 60 * 60) - days * 24);

            long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);

            long second = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

            if (diff >= 0 && days >= 0 && hours >= 0 && minutes >= 0 && second >= 0) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按照秒级时间戳格式化
     */
    public static String formatTimestamp(long timestamp, String datetimeFormat) {
        String dateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(datetimeFormat);
            // The timestamp is in seconds and is scaled to milliseconds, so 1500 s becomes
            // 1,500,000 ms.
            dateTime = sdf.format(new Date(timestamp * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }


    /**
     * 按照13位时间戳毫秒格式化
     */
    public static String formatMillis(long timestamp, String datetimeFormat) {
        String dateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(datetimeFormat);
            dateTime = sdf.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 获取当前日期并格式化日期
     *
     * @param format 格式化字符串
     * @return 当前日期字符串
     */
    public static String formatNow(String format) {
        return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis()));
    }

    public static String getWeekdayName(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] days = {"0", "1", "2", "3", "4", "5", "6"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // with Sunday at 0. For example, Wednesday is 4, which maps to 周三.
        int weekdayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[weekdayIndex];
    }

    /**
     * @return millis, 0 if the string is blank or cannot be parsed
     */
    public static long parseToMillis(String roundTime, String format) {
        try {
            // Blank input returns 0 without parsing; only a ParseException is caught.
            if (!StrUtil.isBlank(roundTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date d = sdf.parse(roundTime);
                return d.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getCurrentDateTime() {
        //获取当前时间
        Long times = System.currentTimeMillis();
        Date date = new Date(times);
        return defaultFormat.format(date);
    }

    /**
     * 根据时间戳生成相对时间：刚刚、x分钟前、x小时前、昨天 HH:mm，否则按给定格式格式化
     */
    public static String formatRelativeTime(long UTCTimeStamp, String normalFormat) {
        String result = "";
        try {
            LocalDateTime current = new LocalDateTime(UTCTimeStamp);
            LocalDateTime now = new LocalDateTime();
            // Relative text is used only when year and month match for both times. days is the
            // difference of their days of month.
            if ((current.getYear() == now.getYear()) && (current.getMonthOfYear() == now.getMonthOfYear())) {
                // Only days of the month are subtracted here. A timestamp from the previous month
                // therefore never gets 昨天 and falls through to normalFormat.
                int days = now.getDayOfMonth() - current.getDayOfMonth();
                if (days == 0) {
                    // hoursBetween truncates, so 59 minutes gives 0 hours and drops into the
                    // minutes branch. For example, 10:20 to 12:05 is 1 hour, giving 1小时前. A later
                    // time on the same day gives non-positive minutes and so returns 刚刚.
                    int hours = Hours.hoursBetween(current, now).getHours();
                    if (hours >= 1) {
                        return hours + "小时前";
                    } else if (hours < 1) {
                        int minutes = Minutes.minutesBetween(current, now).getMinutes();
                        if (minutes >= 1) {
                            return minutes + "分钟前";
                        } else {
                            return "刚刚";
                        }
                    }
                } else if (days > 0) {
                    // A day difference above 1, or a negative one for a later day this month,
                    // skips this and falls through to normalFormat.
                    if (days == 1) {
                        return "昨天 " + formatMillis(UTCTimeStamp, "HH:mm");
                    }
                }
            }
            // formatMillis returns null for a bad pattern, and TextUtils.isEmpty treats null as
            // empty, so that case ends in an empty string.
            result = formatMillis(UTCTimeStamp, normalFormat);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A match day label from a seconds timestamp, as the legacy game pages write it: weekday and
     * MM/dd, e.g. "周一 03/06".
     */
    public static String formatTime(long seconds) {
        // Seconds are scaled to milliseconds for the weekday lookup. formatTimestamp does its own
        // scaling, so it receives the raw seconds.
        return getWeekdayName(new Date(seconds * 1000)) + " " + formatTimestamp(seconds, "MM/dd");
    }
}
