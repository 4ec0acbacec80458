/*
 * Static helpers for parsing numbers with a fallback, splitting dotted version strings, reading
 * key=value lists, formatting the current time and tidying titles. The two version helpers keep
 * their first answer in static fields, so the first call in the process decides the result of
 * every later call, whatever argument is passed.
 */
package com.tencent.qqlive.mediaplayer.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * A regex for a literal dot: String.split takes a regular expression, and a bare "." would
     * match every character.
     */
    private static String DOT_PATTERN = "\\.";

    /**
     * Empty means no version is cached yet. Once it is set, nothing here clears it.
     */
    private static String cachedVersion = "";
    /**
     * -1 marks that no build is cached. Any computed value replaces it for good, including the 0
     * fallback.
     */
    private static int cachedBuild = -1;

    /**
     * Null or empty input returns the default without logging. Text that Integer.parseInt rejects,
     * such as "12a" or a value beyond int range, is logged and also yields the default.
     */
    public static int parseIntOr(String value, int defaultValue) {
        int result = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException nfe) {
            Logger2.logException("Utils", nfe);
        }

        return result;
    }

    public static long parseLongOr(String value, long defaultValue) {
        long result = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (NumberFormatException nfe) {
            Logger2.logException("Utils", nfe);
        }

        return result;
    }

    public static double parseDoubleOr(String value, double defaultValue) {
        double result = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Double.parseDouble(value);
            }
        } catch (NumberFormatException nfe) {
            Logger2.logException("Utils", nfe);
        }
        return result;
    }

    public static int getCallerLineNumber() {
        // Reads the frame at index 2 of the current thread's stack trace. The index counts from
        // the top of the trace, so wrapping this call in another method shifts which frame is
        // reported.
        return Thread.currentThread().getStackTrace()[2].getLineNumber();
    }

    public static String getCallerFileName() {
        return Thread.currentThread().getStackTrace()[2].getFileName();
    }

    /**
     * version: a.b.c.d to a.b.c; the first result is cached
     */
    public static String formatVersion(String version) {
        if (!TextUtils.isEmpty(cachedVersion)) {
            return cachedVersion;
        }

        if (!TextUtils.isEmpty(version)) {
            String[] temp = version.split(DOT_PATTERN);
            if (temp != null && temp.length == 4) {
                version = version.substring(0, version.lastIndexOf("."));
            }
        } else {
            // Null or empty input becomes "0.0.0", which is then cached like any other result.
            version = "0.0.0";
        }

        cachedVersion = version;

        return cachedVersion;
    }

    /**
     * get the build number in version a.b.c.d; the first result is cached
     */
    public static int getBuildNumber(String version) {
        if (-1 != cachedBuild) {
            return cachedBuild;
        }

        int build = 0;
        if (!TextUtils.isEmpty(version)) {
            String[] temp = version.split(DOT_PATTERN);
            if (temp != null && temp.length == 4) {
                try {
                    build = Integer.parseInt(temp[3]);
                } catch (NumberFormatException e) {
                    // malformed build part leaves 0
                } catch (Exception e) {
                    // malformed build part leaves 0
                }
            }
        }

        cachedBuild = build;
        return cachedBuild;
    }

    /**
     * Looks up the value of a key=value entry in a semicolon-separated list,
     * ignoring spaces and the case of the key.
     */
    public static String getParamValue(String sysinfo, String name) {
        if (TextUtils.isEmpty(sysinfo)) {
            return null;
        }

        // All spaces are stripped, from values as well as keys, so "Build = 12; model = X" becomes
        // "Build=12;model=X".
        sysinfo = sysinfo.replace(" ", "");

        if (TextUtils.isEmpty(sysinfo)) {
            return null;
        }

        String[] arr = sysinfo.split(";");

        for (int i = 0; i < arr.length; i++) {
            String[] param = arr[i].split("=");

            // Entries without exactly one "=" are skipped, and the first matching key wins. With
            // the example above, name "build" returns "12". A null name matches nothing and gives
            // null.
            if (2 == param.length && param[0].equalsIgnoreCase(name)) {
                return param[1];
            }
        }

        return null;
    }

    public static String getCurrentTimeText() {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // threads. Its output uses the default time zone, with milliseconds after a space.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        Date curDate = new Date(System.currentTimeMillis());
        String currentTimeText = formatter.format(curDate);

        return currentTimeText;
    }

    /**
     * Replaces ";(" with two spaces and removes ")".
     */
    public static String cleanTitle(String rawTitle) {
        String cleanTitle = "";
        if (!TextUtils.isEmpty(rawTitle)) {
            // "Movie;(HD)" becomes "Movie  HD": each ";(" turns into two spaces, then every ")" is
            // removed, including ones without a matching ";(". Null or empty input returns "".
            cleanTitle = rawTitle.replace(";(", "  ");
            cleanTitle = cleanTitle.replace(")", "");
        }

        return cleanTitle;
    }

    public enum DIRECTORY {
        COMMON, CONTROLLERBASE, RECOMMOND, DLNA
    }
}
