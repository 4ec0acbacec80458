package com.tencent.nbagametime.ui.widget.rvdivider;

import android.content.Context;

import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

/**
 * Builds the list divider of a screen from its adapter: the adapter's paint, visibility and margin
 * providers, for whichever of them it implements. The screens ask for it under the names below.
 */
public final class DividerUtils {

    private DividerUtils() {
    }

    public static HorizontalDividerItemDecoration createDivider(Context context, Object adapter) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
        if (adapter instanceof FlexibleDividerDecoration.PaintProvider) {
            builder.paintProvider((FlexibleDividerDecoration.PaintProvider) adapter);
        }
        if (adapter instanceof FlexibleDividerDecoration.VisibilityProvider) {
            builder.visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) adapter);
        }
        if (adapter instanceof HorizontalDividerItemDecoration.MarginProvider) {
            builder.marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter);
        }
        return builder.build();
    }

    public static HorizontalDividerItemDecoration create(Context context, Object adapter) {
        return createDivider(context, adapter);
    }

    public static HorizontalDividerItemDecoration createHorizontalDivider(Context context, Object adapter) {
        return createDivider(context, adapter);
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
