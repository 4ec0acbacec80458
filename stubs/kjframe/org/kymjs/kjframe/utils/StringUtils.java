// Stand-in for KJFrameForAndroid's StringUtils (org.kymjs.kjframe.utils), which no registry serves: the
// current time in a format, and a time told the friendly way (刚刚, n分钟前, n小时前, 昨天, 前天, n天前 or the date).
package org.kymjs.kjframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static String getDataTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as it reads from now; text that is no such time gives "". */
    public static String friendlyTime(String sdate) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(sdate);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - time.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        long days = minutes / (24 * 60);
        if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (days <= 10) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }
}
