package com.tencent.nbagametime.ui.widget.rvdivider;

import android.content.Context;

import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

/**
 * The list divider of a screen, built from its adapter as {@link DividerUtil} builds it; the screens
 * ask for it under the names below as well as DividerUtil's.
 */
public final class DividerUtils extends DividerUtil {

    private DividerUtils() {
    }

    public static HorizontalDividerItemDecoration createInfoDivider(Context context, Object adapter) {
        return createDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createItemDecoration(Context context, Object adapter) {
        return createDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createPlayerDivider(Context context, Object adapter) {
        return createDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createSocialMediaDivider(Context context, Object adapter) {
        return createDivider(context, adapter);
    }
}
