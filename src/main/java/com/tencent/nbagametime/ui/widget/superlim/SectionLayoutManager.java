/*
 * Base class for per-section layout strategies in a section-aware layout manager. Its search
 * helpers read the host's attached children by position and section. They scan forward from the
 * first child, or backward from the last child or a given index, to find a section's first or last
 * view and its top or bottom edge. Header children get their own handling in these scans.
 * Subclasses supply the abstract fill methods. addSectionView is the shared step that attaches a
 * built view at the start or end of the host's children.
 */
package com.tencent.nbagametime.ui.widget.superlim;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public abstract class SectionLayoutManager {

    /**
     * Host layout manager set by the constructor. The search helpers read its children and
     * decorated edges, and addSectionView adds views to it.
     */
    protected LayoutManager layoutManager;

    public SectionLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * By default the params are passed through unchanged; a subclass can override this to convert
     * or validate them.
     */
    public LayoutManager.LayoutParams checkLayoutParams(LayoutManager.LayoutParams lp) {
        return lp;
    }

    public LayoutManager.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutManager.LayoutParams(c, attrs);
    }

    /**
     * Scans from child 0 and stops at the first child whose section differs, so the section must
     * start at the first attached child. A header is kept as a candidate and the scan goes on only
     * when includeHeader is true. Any other child is returned at once. Returns null if there are
     * no children or the first child belongs to another section.
     */
    public View findSectionView(int section, boolean includeHeader) {
        int start = 0;
        int count = layoutManager.getChildCount();

        View foundView = null;
        for (int i = start; i < count; i++) {
            View v = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) v.getLayoutParams();
            if (section != lp.getSection()) {
                break;
            }
            if(lp.isHeader && includeHeader) {
                foundView = v;
            } else {
                foundView = v;
                break;
            }
        }

        return foundView;
    }

    /**
     * Walks forward from index start, skipping header children, and returns the decorated top of
     * the first non-header child of the section. If another section or the end of the children
     * comes first, the given top is returned unchanged.
     */
    public int findSectionTop(int section, int start, int top) {
        int count = layoutManager.getChildCount();
        int foundTop = top;
        for (int i = start; i < count; i++) {
            View v = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) v.getLayoutParams();

            int sect = lp.getSection();

            if (sect != section) {
                break;
            }
            if(lp.isHeader) {
                continue;
            }

            foundTop = layoutManager.getDecoratedTop(v);
            break;
        }
        return foundTop;
    }

    /**
     * Mirrors findSectionView from the last child backwards. A header is remembered and the scan
     * continues, and the first non-header child of the section ends it. Returns null when there
     * are no children or the last child belongs to another section.
     */
    public View findLastSectionView(int section) {
        int start = layoutManager.getChildCount() - 1;
        int end = 0;

        View foundView = null;
        for (int i = start; i >= end; i--) {
            View v = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) v.getLayoutParams();
            if (section != lp.getSection()) {
                break;
            }
            if(lp.isHeader) {
                foundView = v;
            } else {
                foundView = v;
                break;
            }
        }
        return foundView;
    }

    /**
     * Walks backwards from index start towards index 0, skipping headers, and returns the
     * decorated bottom of the first non-header child still in the section. If none is found,
     * bottom is returned as given.
     */
    public int findSectionBottom(int section, int start, int bottom) {
        int end = 0;
        int foundBottom = bottom;
        for (int i = start; i >= end; i--) {
            View v = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) v.getLayoutParams();
            int sect = lp.getSection();
            if (sect != section) {
                break;
            }
            if(lp.isHeader) {
                continue;
            }
            foundBottom = layoutManager.getDecoratedBottom(v);
            break;
        }
        return foundBottom;
    }

    /**
     * Counts the non-section positions from the given position onwards until
     * as many section positions as are known have been passed.
     */
    public int countForwardItems(int position, SparseArray<Boolean> sectionPositions) {

        int remainingSect = 0;
        int remainingItems = 0;

        // The loop ends only after sectionPositions.size() section positions have been met. For
        // example, position 0 with section positions {3, 6} counts items 0, 1 and 2, the section
        // at 3, items 4 and 5, and the section at 6, returning 5.
        while (remainingSect < sectionPositions.size()) {
            if (sectionPositions.get(position, false)) {
                remainingSect++;
            } else {
                remainingItems++;
            }
            position++;
        }
        return remainingItems;
    }

    /**
     * Counts the same way towards lower positions. For example, position 6 with section positions
     * {0, 3} counts items 6, 5 and 4, the section at 3, items 2 and 1, and the section at 0,
     * returning 5.
     */
    public int countBackwardItems(int position, SparseArray<Boolean> sectionPositions) {
        int remainingSect = 0;
        int remainingItems = 0;

        while (remainingSect < sectionPositions.size()) {
            if (sectionPositions.get(position, false)) {
                remainingSect++;
            } else {
                remainingItems++;
            }
            position--;
        }
        return remainingItems;
    }

    public abstract int fillSectionRange(int anchorPosition, int sect, int fillSize, final SectionData sectionData, final LayoutState state);

    public abstract int fillSectionFromView(int anchorViewTop, View anchorView, SectionData sectionData, LayoutState state);

    public abstract int fillSectionData(int fillSize, SectionData sectionData, LayoutState state);

    public abstract int fillSectionRangeReverse(int anchorPosition, int sect, int fillSize, SectionData sectionData, LayoutState state);

    public abstract int fillSectionFromViewReverse(int anchorViewTop, View anchorView, SectionData sectionData, LayoutState state);

    /**
     * By default the data is ignored and the same instance is returned, so calls can be chained on
     * the result.
     */
    public SectionLayoutManager attachData(SectionData sectionData) {
        return this;
    }


    /**
     * For START the view is inserted at index 0, before all current children; otherwise it goes
     * after the last child. The index used is returned to the caller.
     */
    protected int addSectionView(LayoutState.View view, int section, LayoutManager.Direction direction, LayoutState state) {
        int insertion;
        if (direction == LayoutManager.Direction.START) {
            insertion = 0;
        } else {
            insertion = layoutManager.getChildCount();
        }
        state.decacheView(section);

        layoutManager.addView(view.view, insertion);
        return insertion;
    }

}
