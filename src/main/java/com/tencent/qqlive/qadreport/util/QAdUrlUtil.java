/*
 * Splits a URL at '?' to get its query part or the part before it. Null input gives null, and any
 * exception inside is swallowed so the method returns null.
 */
package com.tencent.qqlive.qadreport.util;

public class QAdUrlUtil {

    public static String getUrlBody(String url) {
        String result = null;
        if (url == null) {
            return null;
        }
        try {
            // With more than one '?', e.g. "a?b?c", the split gives three parts and only "b" is
            // returned.
            String[] url_split = url.split("\\?");
            if (null != url_split && url_split.length >= 2) {
                result = url_split[1];
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static String getUrlDomain(String url) {
        if (url == null) {
            return null;
        }
        try {
            // Returns everything before the first '?', scheme and path included, or the whole
            // string when there is no '?'; "?x" gives "".
            String[] url_split = url.split("\\?");
            if (null != url_split && url_split.length >= 1) {
                return url_split[0];
            }
        } catch (Exception e) {
        }
        return null;
    }
}
