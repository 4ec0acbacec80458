/*
 * Gathers device and app facts for analytics reports: model, OS name and version, a user id,
 * screen size, network type, app version, time zone and language. The model, OS name and OS
 * version are fixed when the object is built. Every other getter looks up its value again on each
 * call and stores it in a field before returning it. Because of that, toString only shows values
 * for getters that have already run. The static formatGmtOffset and appendNumber helpers build the
 * time-zone string without using any instance state.
 */
package com.tencent.nbagametime.pvcount;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.manager.PushManagers;

import java.util.Locale;
import java.util.TimeZone;

public class DiviceInfo {

    /**
     * The caller's context, kept for the push, resource, network and version lookups; it is also
     * printed by toString.
     */
    private Context context;

    /**
     * Build.DEVICE and Build.VERSION.RELEASE are read once, when the object is constructed.
     */
    private String deviceModel = Build.DEVICE;   //设备型号
    private String osName = "Android";
    private String osVersion = Build.VERSION.RELEASE;  //os版本
    /**
     * The fields from here down start empty and are overwritten each time their getter runs, so
     * they act as a cache of the last result.
     */
    private String userId = ""; //用户id
    private String screenSize = ""; //屏幕尺寸
    private String networkType = ""; //网络类型
    private String buildId = "";
    private String timezone = ""; //时区
    private String language = ""; //语言

    public DiviceInfo(Context context) {
        this.context = context;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUserId() {
        // If fetchGuid throws, the trace is printed and the previous value is returned: "" on the
        // first call, otherwise the last guid fetched.
        try {
            userId = PushManagers.fetchGuid(context);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return userId;
    }

    public String getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the application context's resources, so the result does not depend
        // on which Activity the context belongs to.
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Height comes first and width second, for example 1920*1080 on a 1080x1920 portrait
        // screen.
        screenSize = screenHeight+"*"+screenWidth;
        return screenSize;

    }

    public String getNetworkType() {
        // When there is no connection, nothing is reassigned, so the last known label is returned,
        // or "" if none has been set yet.
        if (NetworkUtil.isConnected(context)) {
            NetworkUtil.NetState state = NetworkUtil.getNetState(context);
            // Any state not handled by a case also leaves the previous label in place.
            switch (state) {
                case NET_2G:
                    networkType = "2G网络";
                    break;
                case NET_3G:
                    networkType = "3G网络";
                    break;
                case NET_4G:
                    networkType = "4G网络";
                    break;
                case NET_WIFI:
                    networkType = "WIFI网络";
                    break;
                case NET_UNKNOWN:
                    networkType = "未知网络";
                    break;
            }

        }
        return networkType;
    }

    public String getBuildId() {
        // Appending "" turns whatever AppUtil.getAppVersion returns into its string form.
        buildId = AppUtil.getAppVersion(context) + "";
        return buildId;
    }

    public String getTimezone() {
        // getRawOffset gives the standard offset without daylight saving, so a UTC+8 zone yields
        // GMT+08:00 all year round.
        timezone = formatGmtOffset(true, true, TimeZone.getDefault().getRawOffset());
        return timezone;
    }

    public String getLanguage() {
        // Joins language and country with an underscore, for example zh_CN; with no country set,
        // the result ends in a bare underscore.
        language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        return language;
    }

    /**
     * 取得时区转换字符串
     * @param prefix 是否需要GMT开头
     * @param includeMinuteSeparator 是否需要：号间隔
     * @param offsetMillis 时区偏移毫秒数
     * @return String
     */
    public static String formatGmtOffset(boolean prefix,
                                         boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division truncates any leftover seconds. For -19800000 ms this gives -330
        // minutes, which becomes sign '-' and 330, then 5 hours and 30 minutes, so the result is
        // GMT-05:30.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // A capacity of 9 fits the longest usual form, GMT+hh:mm; a longer result still grows the
        // builder.
        StringBuilder builder = new StringBuilder(9);
        if (prefix) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Pads value on the left with zeros up to count digits, so 5 becomes 05; a value already
     * longer than count is appended whole, with no truncation.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    @Override
    public String toString() {
        // Shows the cached fields as they stand now. Values whose getters have not run yet appear
        // as "", and the keys match those used for the report properties.
        return "DiviceInfo{" +
                "qs_device='" + deviceModel + '\'' +
                ", qs_os='" + osName + '\'' +
                ", qs_version='" + osVersion + '\'' +
                ", qs_user='" + userId + '\'' +
                ", qs_screen='" + screenSize + '\'' +
                ", qs_network='" + networkType + '\'' +
                ", qs_build='" + buildId + '\'' +
                ", qs_timezone='" + timezone + '\'' +
                ", qs_language='" + language + '\'' +
                ", context=" + context +
                '}';
    }
}
