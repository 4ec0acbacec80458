/*
 * Computes item offsets for a staggered grid. It reads the span index and full-span flag from the
 * child's layout params, then asks the subclass hooks for edge space, row number, column spacing
 * and top space at that position. Full-span items get the column spacing on both sides. Other
 * items get half the spacing toward each neighbour and the edge space on the outer side.
 */
package com.tencent.nbagametime.ui.helper.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class StaggeredGridMixedItemDecoration(
) : MixedItemDecoration() {
    abstract fun getSpanCount(): Int
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParam = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = getSpanCount()
        val fullSpan = layoutParam.isFullSpan
        // The index is made one-based so the modulo below maps columns. With 2 spans, span 0
        // becomes 1 (left edge), and span 1 becomes 2, whose remainder is 0 (right edge).
        val spanIndex = layoutParam.spanIndex + 1
        val position = parent.getChildLayoutPosition(view)
        val edgeSpace = getEdgeSpace(position)
        val rowNum = getRowNum(position)
        // Row number -1 returns before any offset is written, so outRect is left as it was passed
        // in.
        if (rowNum == -1) {
            return
        }
        val columnSpacing = getColumnSpacing(position)
        val topSpace = getTopSpace(position)
        // A top space of zero or less leaves the top offset untouched.
        if(topSpace>0){
            outRect?.top = topSpace
        }
        if (fullSpan){
            outRect?.left = columnSpacing
            outRect?.right = columnSpacing
            return
        }
        // Last column gets the edge on the right, first column on the left
        when (spanIndex % spanCount) {
            0 -> {
                outRect.left = columnSpacing / 2
                outRect.right = edgeSpace
            }
            1 -> {
                outRect.left = edgeSpace
                outRect.right = columnSpacing / 2
            }
            else -> {
                outRect.left = columnSpacing / 2
                outRect.right = columnSpacing / 2
            }
        }
    }
}
