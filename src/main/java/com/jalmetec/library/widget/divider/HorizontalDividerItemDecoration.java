/*
 * Gives FlexibleDividerDecoration its horizontal shape. Each shown item gets size px of space
 * below it. The divider fills that strip across the list's inner width, narrowed by an optional
 * MarginProvider. The Builder adds the margin provider to the paint and visibility providers it
 * inherits.
 */
package com.jalmetec.library.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under each item of a vertical list, inset by the margins the provider gives.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected void setOffsets(Rect outRect, int size) {
        // Only the bottom offset is set, which matches the strip that bounds returns for drawing.
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect bounds(int position, RecyclerView parent, View child, int size) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // With no margin provider, the line spans from padding to padding. For a width of 1080,
        // padding of 16 on each side, and margins of 10 and 20, left is 26 and right is 1044.
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        // Adding translationY keeps the line under an item that is shifted by translation.
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(left, top, right, top + size);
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
