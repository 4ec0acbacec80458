/*
 * Sets horizontal offsets for MixedDataSource items laid side by side, using a fixed 10dp outer
 * padding and the item's own column spacing; other items get no offset.
 */
package com.tencent.nbagametime.ui.helper.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MixedListItemDecoration(val dip: (Int) -> Int, val getItem: (Int) -> Any?) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 恒定padding
        val padding = dip(10)

        val position = parent.getChildLayoutPosition(view)
        val data = getItem(position) as? MixedDataSource ?: return
        val row = data.getRowNum()
        val itemPadding = dip(data.getBetweenColumnsSpacing())
        if (row == 1) {
            outRect.left = itemPadding
            outRect.right = itemPadding
            return
        }

        // 行数即列数
        val column = row
        // Walks back to the first item in this run of equal row counts; a preceding
        // non-MixedDataSource item leaves this view without offsets.
        var start = position
        // 查找最左侧的index，遇到非MixedDataSource则不设置偏移
        while (true) {
            if (start <= 0) break
            val pre = getItem(start - 1) as? MixedDataSource ?: return
            if (pre.getRowNum() != row) break
            start--
        }
        // 在本行中的序号
        val residue = (position - start) % column
        // 中间数
        val middle = column - 1
        // 每项左右边距之和
        val rowWidth = (itemPadding * middle + padding * 2) / column
        // 左边距
        val left = residue * (rowWidth - padding - padding) / middle + padding

        outRect.left = left
        outRect.right = rowWidth - left
    }
}
