package com.tencent.nbagametime.ui.widget.rvdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider drawn under each item, whose paint (colour and stroke width as thickness) and
 * visibility the list's adapter decides per position. An item without a paint or hidden by the
 * visibility provider gets no divider and no space for one.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** The paint of the divider under the item at a position; null draws none. */
    public interface PaintProvider {
        Paint getDividerPaint(int position, RecyclerView parent);
    }

    /** Whether the item at a position has a divider under it. */
    public interface VisibilityProvider {
        boolean isDividerVisible(int position, RecyclerView parent);
    }

    protected final PaintProvider paintProvider;
    protected final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paintProvider = builder.paintProvider;
        visibilityProvider = builder.visibilityProvider;
    }

    /** The paint under the item at position, or null when it has no divider. */
    protected Paint dividerPaintAt(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION || paintProvider == null) return null;
        if (visibilityProvider != null && !visibilityProvider.isDividerVisible(position, parent)) return null;
        return paintProvider.getDividerPaint(position, parent);
    }

    protected static int thickness(Paint paint) {
        return Math.max(1, (int) Math.ceil(paint.getStrokeWidth()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Paint paint = dividerPaintAt(parent.getChildAdapterPosition(view), parent);
        outRect.set(0, 0, 0, paint == null ? 0 : thickness(paint));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Paint paint = dividerPaintAt(position, parent);
            if (paint != null) {
                drawDivider(c, parent, child, position, paint);
            }
        }
    }

    protected abstract void drawDivider(Canvas c, RecyclerView parent, View child, int position, Paint paint);

    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T paintProvider(PaintProvider provider) {
            paintProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (T) this;
        }

        public T setPaintProvider(PaintProvider provider) {
            return paintProvider(provider);
        }

        public T setVisibilityProvider(VisibilityProvider provider) {
            return visibilityProvider(provider);
        }
    }
}
