/*
 * Builds horizontal item decorations that take their paint, visibility and margins from whichever
 * provider interfaces the adapter implements. Every public factory returns build's result
 * unchanged, so the names differ only for their callers, and each call makes a new decoration.
 */
package com.jalmetec.library.utils;

import android.content.Context;

import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

/**
 * The list divider whose paint, visibility and margins come from the adapter (each where the
 * adapter provides it).
 */
public class DividerUtil {
    protected DividerUtil() {
    }

    /**
     * The adapter is typed Object so any adapter can be passed. instanceof is false for null and
     * for an adapter implementing no provider, which leaves the builder's own settings for every
     * part.
     */
    private static HorizontalDividerItemDecoration build(Context context, Object adapter) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
        // Each provider is checked on its own, so an adapter that implements only
        // VisibilityProvider keeps the builder's paint and margins.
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

    /**
     * Equivalent to every other public factory here: whichever name is called, the decoration is
     * built the same way.
     */
    public static HorizontalDividerItemDecoration createHorizontalDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration horizontalDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createHDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration getDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createItemDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createHorizontal(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createHDividerLine(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration createCommentDivider(Context context, Object adapter) {
        return build(context, adapter);
    }

    public static HorizontalDividerItemDecoration create(Context context, Object adapter) {
        return build(context, adapter);
    }

    /**
     * Built exactly like the others. Whether the last item's line shows is left to the adapter's
     * VisibilityProvider, if it has one.
     */
    public static HorizontalDividerItemDecoration createHDividerWithoutLastLine(Context context, Object adapter) {
        return build(context, adapter);
    }
}
