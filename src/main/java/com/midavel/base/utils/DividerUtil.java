package com.midavel.base.utils;

/** The newer screens' name for {@link com.jalmetec.library.utils.DividerUtil}. */
public final class DividerUtil extends com.jalmetec.library.utils.DividerUtil {
    private DividerUtil() {
    }
}
