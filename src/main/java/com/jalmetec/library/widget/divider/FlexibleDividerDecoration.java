/*
 * Decides, for each adapter position, whether a divider shows and with what paint and thickness,
 * and leaves the divider's direction to subclasses. getItemOffsets and onDraw both go through
 * hidden, paint and size, so the space reserved and the rectangle drawn agree. setOffsets and
 * bounds are the two hooks a subclass fills in. A self-typed Builder carries the providers into
 * the constructor.
 */
package com.jalmetec.library.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider drawn after each item, its paint, visibility and margins asked of providers
 * per position (usually the adapter). The last item gets no divider.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final PaintProvider paintProvider;
    protected final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paintProvider = builder.paintProvider;
        visibilityProvider = builder.visibilityProvider;
    }

    protected boolean hidden(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // NO_POSITION arrives for a view that is not bound to an adapter position. position >=
        // count - 1 excludes the last item: with 5 items, positions 4 and up get no divider. With
        // an empty adapter (count 0), every position is hidden.
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) {
            return true;
        }
        // Without a visibility provider, every remaining position shows its divider.
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    protected Paint paint(int position, RecyclerView parent) {
        // A missing provider or a null paint falls back to a new default Paint, so this never
        // returns null.
        Paint paint = paintProvider != null ? paintProvider.dividerPaint(position, parent) : null;
        return paint != null ? paint : new Paint();
    }

    /** The divider's thickness in px for that position. */
    protected int size(int position, RecyclerView parent) {
        // The stroke width doubles as the thickness, truncated and clamped to at least 1. A
        // default Paint (width 0) gives 1 px, and width 2.7 gives 2.
        return (int) Math.max(1, paint(position, parent).getStrokeWidth());
    }

    /**
     * Reserves size px on the side the divider occupies.
     */
    protected abstract void setOffsets(Rect outRect, int size);

    /**
     * The rectangle to fill for the divider of child at position, size px thick, in the parent's
     * coordinates.
     */
    protected abstract Rect bounds(int position, RecyclerView parent, View child, int size);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hidden(position, parent)) {
            // Hidden positions reserve no space, so the neighbouring items touch.
            outRect.setEmpty();
        } else {
            setOffsets(outRect, size(position, parent));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn. The paint provider is asked twice per child, once for
        // the paint and once inside size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            Paint paint = paint(position, parent);
            c.drawRect(bounds(position, parent, child, size(position, parent)), paint);
        }
    }

    /**
     * T is the concrete builder type, so the unchecked casts let setters chain and still return,
     * for example, HorizontalDividerItemDecoration.Builder.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T paintProvider(PaintProvider provider) {
            paintProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (T) this;
        }

        /**
         * The set-prefixed names are aliases of the setters above.
         */
        public T setPaintProvider(PaintProvider provider) {
            return paintProvider(provider);
        }

        public T setVisibilityProvider(VisibilityProvider provider) {
            return visibilityProvider(provider);
        }
    }
}
