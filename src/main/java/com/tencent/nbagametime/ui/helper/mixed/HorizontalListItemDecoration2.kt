/*
 * Sets left and top spacing of 5 dp for a horizontal list of items laid out two per column. The
 * choice depends only on the position and the total count from getTotalSize.
 */
package com.tencent.nbagametime.ui.helper.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalListItemDecoration2(
    val dip: (Int) -> Int,
    val getTotalSize: () -> Int
) : RecyclerView.ItemDecoration() {

    val maxRow = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spaceSize = dip(5)

        val childAdapterPosition = parent.getChildLayoutPosition(view)

        val mTotalSize = getTotalSize()

        // Exactly 2 items: only position 1 gets the left gap. Odd total, say 5: positions 2, 3 and
        // 4 get it. Any other even total: positions above 1 get it.
        if (mTotalSize == maxRow && childAdapterPosition == 1) {
            outRect.left = spaceSize
        } else if (mTotalSize % maxRow != 0) {
            if (childAdapterPosition == mTotalSize - 1) {
                outRect.left = spaceSize
            } else if (childAdapterPosition > 1) {
                outRect.left = spaceSize
            }
        } else {
            if (childAdapterPosition > 1) {
                outRect.left = spaceSize
            }
        }


        // Positions 1, 3, 5… get a top gap only when there are more than two items.
        if (childAdapterPosition % maxRow == 1 && mTotalSize > maxRow) {
            outRect.top = spaceSize
        }

    }
}
