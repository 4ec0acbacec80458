package com.midavel.base.utils;

import android.content.Context;

import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

/** The newer screens' name for {@link com.jalmetec.library.utils.DividerUtil}. */
public final class DividerUtil {
    private DividerUtil() {
    }

    public static HorizontalDividerItemDecoration createHorizontalDivider(Context context, Object adapter) {
        return com.jalmetec.library.utils.DividerUtil.createHorizontalDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createDivider(Context context, Object adapter) {
        return com.jalmetec.library.utils.DividerUtil.createDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, Object adapter) {
        return com.jalmetec.library.utils.DividerUtil.getDefaultDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createHDividerWithoutLastLine(Context context, Object adapter) {
        return com.jalmetec.library.utils.DividerUtil.createHDividerWithoutLastLine(context, adapter);
    }
}
