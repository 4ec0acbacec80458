/*
 * Spreads horizontal gaps across items that share a column count in a grid. Subclasses report the
 * columns, column spacing, edge space and top space per position. getItemOffsets calls isSameCell
 * backwards to find where the current run of equal column counts starts, then gives each column a
 * left and right offset.
 */
package com.tencent.nbagametime.ui.helper.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MixedItemDecoration : RecyclerView.ItemDecoration() {
	abstract fun getRowNum(position: Int): Int
	abstract fun getColumnSpacing(position: Int): Int
	abstract fun getEdgeSpace(position: Int): Int
	open fun getTopSpace(position: Int) = 0
	open fun getBottomSpace(position: Int) = 0

	override fun getItemOffsets(outRect: Rect,
								view: View,
								parent: RecyclerView,
								state: RecyclerView.State) {
		val childAdapterPosition = parent.getChildLayoutPosition(view)
		val edgeSpace = getEdgeSpace(childAdapterPosition)
		val rowCount = getRowNum(childAdapterPosition)
		// -1 marks positions that get no offsets at all.
		if (rowCount == -1) return
		val columnSpacing = getColumnSpacing(childAdapterPosition)
		getTopSpace(childAdapterPosition).let {
			// Only a positive top space is written. Zero leaves outRect.top untouched.
			if (it > 0) outRect.top = it
		}
		// One column per row: both sides get the column spacing, not the edge space.
		if (rowCount == 1) {
			outRect.left = columnSpacing
			outRect.right = columnSpacing
			return
		}
		// find first adapter position
		var firstAdapterPosition = childAdapterPosition
		// Each step asks whether the item before position has the same column count.
		// firstAdapterPosition ends at the first item of the run.
		for (position in childAdapterPosition downTo 1) {
			if (!isSameCell(position, rowCount))
				break
			firstAdapterPosition = position - 1
		}
		// total spacing between columns
		val space = columnSpacing * (rowCount - 1)
		// Example with 2 columns, spacing 10 and edge 10: width 15 and tempWidth −5. Index 0 gets
		// left 10 and right 5, and index 1 gets left 5 and right 10. A rowCount of 0 would throw
		// here.
		val contentItemWidth = (space + edgeSpace * 2) / rowCount // total space/rowCount
		val tempWidth = contentItemWidth - edgeSpace - edgeSpace
		val edgeOffset = (tempWidth * ((childAdapterPosition - firstAdapterPosition) % rowCount)) / (rowCount - 1)
		val rightSpace = contentItemWidth - edgeSpace - edgeOffset
		val leftSpace = contentItemWidth - rightSpace
		outRect.left = leftSpace
		outRect.right = rightSpace
	}

	abstract fun isSameCell(typeStartPosition: Int, itemCountPerLine: Int): Boolean
}
