package com.tencent.nbagametime.ui.widget.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The sectioned list layout of the legacy data screens: every row carries its section's layout
 * (linear or grid), the adapter position of its section's first row and the grid's column count
 * in its LayoutParams. Here the rows of every section are laid out one under another.
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** The adapter position of the header of the section the first visible row belongs to, or -1. */
    public int getStickyPosition() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first == null || !(first.getLayoutParams() instanceof LayoutParams)) {
            return -1;
        }
        return ((LayoutParams) first.getLayoutParams()).getFirstPosition();
    }

    /** The view of that section header while it is laid out, otherwise null. */
    public View getStickyView() {
        int position = getStickyPosition();
        return position < 0 ? null : findViewByPosition(position);
    }

    /** A row's section: its layout id, the position of the section's first row, its columns. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int layoutId = LinearSLM.ID;
        private int firstPosition;
        private int numColumns = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                layoutId = other.layoutId;
                firstPosition = other.firstPosition;
                numColumns = other.numColumns;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return source instanceof LayoutParams ? (LayoutParams) source : new LayoutParams(source);
        }

        public void setSlm(int id) {
            layoutId = id;
        }

        public void setLayoutManagerId(int id) {
            layoutId = id;
        }

        public int getSlm() {
            return layoutId;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        public void setNumColumns(int columns) {
            numColumns = columns;
        }

        public int getNumColumns() {
            return numColumns;
        }
    }
}
