package com.midavel.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts as the lists show them: below 10,000 the number itself, then in 万 (ten thousands) and
 * 亿 (hundred millions) with one decimal, a trailing ".0" dropped (12,345 gives "1.2万").
 * Negative counts show as 0.
 */
public final class ArithUtil {
    private ArithUtil() {
    }

    public static String formatCount(long count) {
        if (count < 0) {
            count = 0;
        }
        if (count < 10_000L) {
            return String.valueOf(count);
        }
        if (count < 100_000_000L) {
            return oneDecimal(count, 10_000L) + "万";
        }
        return oneDecimal(count, 100_000_000L) + "亿";
    }

    /** A count given as text; text that is not a whole number is shown as it is. */
    public static String formatCount(String count) {
        if (count == null || count.length() == 0) {
            return "0";
        }
        try {
            return formatCount(Long.parseLong(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    private static String oneDecimal(long count, long unit) {
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String formatNum(long count) {
        return formatCount(count);
    }

    public static String getCountString(long count) {
        return formatCount(count);
    }

    public static String num2String(long count) {
        return formatCount(count);
    }
}
