package com.tencent.nbagametime.ui.widget.rvdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under each list item, inset from the list's start and end by the margins the
 * adapter gives per position.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * The insets of the divider under the item at a position, in pixels. Adapters give them under
     * either pair of names; the start/end pair falls back to the left/right pair, which defaults to 0.
     */
    public interface MarginProvider {
        default int getMarginStart(int position, RecyclerView parent) {
            return getDividerLeftMargin(position, parent);
        }

        default int getMarginEnd(int position, RecyclerView parent) {
            return getDividerRightMargin(position, parent);
        }

        default int getDividerLeftMargin(int position, RecyclerView parent) {
            return 0;
        }

        default int getDividerRightMargin(int position, RecyclerView parent) {
            return 0;
        }
    }

    private final MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected void drawDivider(Canvas c, RecyclerView parent, View child, int position, Paint paint) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.getMarginStart(position, parent);
            right -= marginProvider.getMarginEnd(position, parent);
        }
        float y = child.getBottom() + child.getTranslationY() + thickness(paint) / 2f;
        c.drawLine(left, y, right, y, paint);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return this;
        }

        public Builder setMarginProvider(MarginProvider provider) {
            return marginProvider(provider);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
