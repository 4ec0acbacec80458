/*
 * Spaces calendar grid cells by setting each item's offsets from its column, a fixed bottom gap
 * and the edge and cell spacing, and also forces each cell's width from the screen width.
 */
package com.tencent.nbagametime.component.calender.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.device.ScreenUtil

class CalenderDecoration(
    private val columns: Int,
    private val edgeSpace: Int,
    private val cellSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val edgeHorizontalSpace = edgeSpace
        val cellHorizontalSpace = cellSpace
        val index = parent.getChildLayoutPosition(view)

        val totalColumns = columns
        // walk back to the first position; a negative (unlaid-out) position is kept as is
        var startPosition = index
        while (startPosition > 0 && totalColumns == columns) {
            startPosition--
        }
        outRect.bottom = 12
        // The loop above always reaches zero for a positive index, so this is index modulo
        // columns; for example, index 10 with 7 columns gives column 3.
        val columnWithoutEdge = (index - startPosition) % totalColumns
        val columnsWithoutEdge = totalColumns - 1
        val horizontalSpace = cellHorizontalSpace * columnsWithoutEdge + edgeHorizontalSpace * 2
        val width = horizontalSpace / totalColumns
        // Example with 7 columns, edge 20 and cell 10: horizontalSpace is 100, width is 14, and
        // column 3 gets left 3*(14-40)/6+20 = 7 and right 7.
        val left = columnWithoutEdge * (width - edgeHorizontalSpace - edgeHorizontalSpace) / columnsWithoutEdge + edgeHorizontalSpace
        outRect.left = left
        val right = width - left
        outRect.right = right
        view.layoutParams.width = (ScreenUtil.getScreenWidth(view.context) - horizontalSpace) / 7
    }
}
