package com.tencent.qqlive.utils;

import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and list access shared by the video and ad modules.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
