/*
 * Forwards each call to the base library's ArithUtil so older screens keep this name.
 */
package com.tencent.nbagametime.utils;

/** The older screens' name for {@link com.midavel.base.utils.ArithUtil}. */
public final class ArithUtil {
    private ArithUtil() {
    }

    public static String formatCount(long count) {
        return com.midavel.base.utils.ArithUtil.formatCount(count);
    }

    public static String formatCount(String count) {
        return com.midavel.base.utils.ArithUtil.formatCount(count);
    }

    /**
     * Another name for formatCount(long): it calls the same method, so both give the same text.
     */
    public static String formatNumber(long count) {
        return com.midavel.base.utils.ArithUtil.formatCount(count);
    }
}
