/*
 * Null-tolerant helpers for collections and arrays: null counts as empty and can be replaced by an
 * empty list.
 */
package com.jalmetec.library.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static <T> List<T> orEmpty(List<T> list) {
        // The empty list is immutable, so a caller that adds to the result of a null input gets
        // UnsupportedOperationException.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        return orEmpty(list);
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return orEmpty(list);
    }

    /** Same size and equal items in the same order; two nulls are the same. */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Relies on List.equals, so an ArrayList and a LinkedList holding equal items compare
        // equal.
        return a.equals(b);
    }
}
