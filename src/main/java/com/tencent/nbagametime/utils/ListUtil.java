/*
 * Forwards both checks unchanged to the library ListUtil, so callers of this name get whatever the
 * library returns, for null input too.
 */
package com.tencent.nbagametime.utils;

import java.util.Collection;
import java.util.List;

/** The older screens' name for {@link com.jalmetec.library.utils.ListUtil}. */
public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return com.jalmetec.library.utils.ListUtil.isEmpty(list);
    }

    public static boolean isSameList(List<?> a, List<?> b) {
        return com.jalmetec.library.utils.ListUtil.isSameList(a, b);
    }
}
