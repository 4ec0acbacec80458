/*
 * Sets offsets for a horizontal list: the left gap depends on the list size, and vertical offsets
 * split the gap among items that share a row count. Items come from the getItem, size and gapSize
 * lambdas, and non-MixedDataSource items get nothing.
 */
package com.tencent.nbagametime.ui.helper.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalListItemDecoration(
    val dip: (Int) -> Int,
    val getItem: (Int) -> Any,
    val size: () -> Int,
    val gapSize: () -> Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val edgeSpace = dip(0)

        val childAdapterPosition = parent.getChildLayoutPosition(view)

        // Positions whose item is not a MixedDataSource keep whatever outRect already holds.
        val item = getItem(childAdapterPosition) as? MixedDataSource ?: return

        val rowCount = item.getRowNum()

        val itemsGapSize = gapSize()
        val totalSize = size()

        // With 3 or 4 items, only positions 2 and up get the left gap (for 4 items: positions 2
        // and 3). With any other size, every position from 1 gets it.
        if (totalSize > 2 && totalSize <= 4) {
            if (totalSize in 3..4 && childAdapterPosition >= 2)
                outRect.left = itemsGapSize

        } else if (childAdapterPosition >= 1)
            outRect.left = itemsGapSize

        // Single-row items get no vertical offset and skip the run search.
        if (rowCount == 1) {
            outRect.top = 0
            outRect.bottom = 0
            return
        }

        // find first index has same rowCount
        var firstAdapterPosition = childAdapterPosition
        // Walks back to the start of the run of items with the same row count. A
        // non-MixedDataSource item on the way ends the call with only the left gap set.
        for (i in childAdapterPosition - 1 downTo 0) {
            val item = getItem(i) as? MixedDataSource ?: return
            if (item.getRowNum() != rowCount) {
                break
            }
            firstAdapterPosition = i
        }
        // 总高度
        val height = (itemsGapSize * (rowCount - 1) + edgeSpace * 2) / rowCount
        val tops = edgeSpace + (height - 2 * edgeSpace) * ((childAdapterPosition - firstAdapterPosition) % rowCount) / (rowCount - 1)
        outRect.bottom = height - tops
        outRect.top = tops
    }
}
