/*
 * Lays out adapter cells as a grid whose header row and header column stay put while the body
 * moves both ways. setAdapter builds every cell at once into one flat list, onMeasure sizes each
 * cell exactly from the adapter, and onLayout places each one shifted by the scroll offsets.
 * scrollTo only clamps those offsets and asks for a layout, so all movement happens in onLayout.
 * Touch drags feed scrollBy.
 */
package com.tencent.nbagametime.ui.widget.tableFixHeaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.impl.ScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A table whose first row (row -1) and first column (column -1) stay in place while the body
 * scrolls under them in both directions. Cells come from a {@link BaseTableAdapter}; row -1 is the
 * header row and column -1 the header column, as the adapters are written.
 */
public class TableFixHeaders extends ViewGroup {

    /** The cells, sizes and view types of a table; -1 is the header row / column. */
    public abstract static class BaseTableAdapter {
        public abstract int getRowCount();

        public abstract int getColumnCount();

        public abstract View getView(int row, int column, View convertView, ViewGroup parent);

        public int getWidth(int column) {
            return getColumnWidth(column);
        }

        public int getColumnWidth(int column) {
            return 0;
        }

        public int getHeight(int row) {
            return getRowHeight(row);
        }

        public int getRowHeight(int row) {
            return 0;
        }

        public abstract int getItemViewType(int row, int column);

        public abstract int getViewTypeCount();

        /**
         * Rebuilds every cell through setAdapter and resets the scroll to the top-left; does
         * nothing before a table has taken this adapter.
         */
        public void notifyDataSetChanged() {
            if (table != null) {
                table.setAdapter(this);
            }
        }

        private TableFixHeaders table;
    }

    private BaseTableAdapter adapter;
    /**
     * Every cell in row-major order from the header row, each row starting at its header-column
     * cell; nulls are kept so that cell (row, column) stays at index (row + 1) * (columnCount + 1)
     * + column + 1.
     */
    private final List<View> cells = new ArrayList<>();
    private int scrollX;
    private int scrollY;
    private float lastX;
    private float lastY;
    private ScrollListener scrollListener;

    public TableFixHeaders(Context context) {
        super(context);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseTableAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.table = this;
        }
        removeAllViews();
        cells.clear();
        scrollX = 0;
        scrollY = 0;
        if (adapter != null) {
            for (int row = -1; row < adapter.getRowCount(); row++) {
                for (int column = -1; column < adapter.getColumnCount(); column++) {
                    View cell = adapter.getView(row, column, null, this);
                    cells.add(cell);
                    if (cell != null) {
                        addView(cell);
                    }
                }
            }
        }
        requestLayout();
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public int getActualScrollX() {
        return scrollX;
    }

    public int getActualScrollY() {
        return scrollY;
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldX = scrollX;
        int oldY = scrollY;
        // Clamped to 0..max, e.g. with maxScrollX 180 a request of 250 gives 180 and -30 gives 0.
        scrollX = Math.max(0, Math.min(x, maxScrollX()));
        scrollY = Math.max(0, Math.min(y, maxScrollY()));
        requestLayout();
        // Only real changes are reported, new positions before old ones.
        if (scrollListener != null && (oldX != scrollX || oldY != scrollY)) {
            scrollListener.onScrollPositions(this, scrollX, scrollY, oldX, oldY);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollX + x, scrollY + y);
    }

    private int bodyWidth() {
        int width = 0;
        for (int column = 0; adapter != null && column < adapter.getColumnCount(); column++) {
            width += adapter.getWidth(column);
        }
        return width;
    }

    private int bodyHeight() {
        int height = 0;
        for (int row = 0; adapter != null && row < adapter.getRowCount(); row++) {
            height += adapter.getHeight(row);
        }
        return height;
    }

    private int maxScrollX() {
        // Body plus header width minus the view's width, never below zero: three 100-px columns,
        // an 80-px header and a 200-px view give 300 + 80 - 200 = 180.
        return adapter == null ? 0 : Math.max(0, bodyWidth() + adapter.getWidth(-1) - getWidth());
    }

    private int maxScrollY() {
        return adapter == null ? 0 : Math.max(0, bodyHeight() + adapter.getHeight(-1) - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the full table size; resolveSize fits it to the parent's spec, and scrolling
        // covers the rest.
        int width = adapter == null ? 0 : adapter.getWidth(-1) + bodyWidth();
        int height = adapter == null ? 0 : adapter.getHeight(-1) + bodyHeight();
        int columns = adapter == null ? 0 : adapter.getColumnCount() + 1;
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            if (cell != null) {
                // Decodes the flat index: with 3 body columns, columns is 4, so index 0 is the
                // corner (-1, -1) and index 5 is (0, 0).
                int row = i / columns - 1;
                int column = i % columns - 1;
                cell.measure(MeasureSpec.makeMeasureSpec(adapter.getWidth(column), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(adapter.getHeight(row), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        int columns = adapter.getColumnCount() + 1;
        int headerWidth = adapter.getWidth(-1);
        int headerHeight = adapter.getHeight(-1);
        int top = 0;
        for (int row = -1; row < adapter.getRowCount(); row++) {
            int left = 0;
            int height = adapter.getHeight(row);
            for (int column = -1; column < adapter.getColumnCount(); column++) {
                int width = adapter.getWidth(column);
                View cell = cells.get((row + 1) * columns + column + 1);
                if (cell != null) {
                    // A header cell is pinned only on its own axis: header-row cells still slide
                    // sideways with scrollX, and header-column cells slide vertically with
                    // scrollY.
                    int x = column == -1 ? 0 : left - scrollX;
                    int y = row == -1 ? 0 : top - scrollY;
                    if (column != -1 || row != -1) {
                        // A cell hides once it is wholly under the header on that axis: header
                        // width 80, left 100, width 100 and scrollX 150 give x = -50 and right
                        // edge 50 ≤ 80; partly covered cells stay visible.
                        boolean hidden = (column != -1 && x + width <= headerWidth)
                                || (row != -1 && y + height <= headerHeight);
                        cell.setVisibility(hidden ? INVISIBLE : VISIBLE);
                    }
                    cell.layout(x, y, x + width, y + height);
                    if (row == -1 || column == -1) {
                        // Header cells go to the top of the drawing order so scrolled body cells
                        // pass beneath them.
                        cell.bringToFront();
                    }
                }
                left += width;
            }
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return false;
        }
        // Down is never taken, so children still get taps; a move beyond 8 px on either axis takes
        // the gesture for onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (Math.abs(event.getX() - lastX) > 8 || Math.abs(event.getY() - lastY) > 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Drag is inverted into scroll: a finger moving 20 px left scrolls by +20 and the
                // body moves left; the int casts drop pixel fractions.
                scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
