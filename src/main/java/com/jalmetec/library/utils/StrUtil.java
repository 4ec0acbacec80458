package com.jalmetec.library.utils;

import android.content.Context;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public final class StrUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    private StrUtil() {
    }

    /** Null, "" and the text "null" are empty, as are empty collections and maps. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            CharSequence s = (CharSequence) obj;
            return s.length() == 0 || "null".contentEquals(s);
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    public static boolean isNull(Object obj) {
        return isEmpty(obj);
    }

    public static boolean isNullOrEmpty(Object obj) {
        return isEmpty(obj);
    }

    /** Null, empty and whitespace-only text is blank. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidEmail(String s) {
        return isEmail(s);
    }

    public static boolean containsSpecialChar(String s) {
        return s != null && SPECIAL.matcher(s).find();
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol such as an emoji. */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
