/*
 * Tells DiffUtil how two lists of operation-space cells differ, so a RecyclerView adapter can
 * update only the rows that changed. A cell counts as the same item when its feed image URL
 * matches. It counts as unchanged when title, atype, newsId and image URL all match.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import androidx.recyclerview.widget.DiffUtil

import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.OperationSpaceSectionItemCell

/**
 * The new list is the first constructor argument and the old list the second; passing them the
 * other way round turns every insertion into a removal and every removal into an insertion.
 */
internal class OperationDiffCallBack(
    private val newItems: MutableList<MixedDataSource.OperationSpaceSectionItemCell>,
    private val oldItems: MutableList<MixedDataSource.OperationSpaceSectionItemCell>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCell = oldItems[oldItemPosition] as? OperationSpaceSectionItemCell ?: return false
        val newCell = newItems[newItemPosition] as? OperationSpaceSectionItemCell ?: return false
        // Two different cells that share one image URL are treated as the same item.
        return oldCell.feed.feedBeanImageUrl == newCell.feed.feedBeanImageUrl
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCell = oldItems[oldItemPosition] as? OperationSpaceSectionItemCell ?: return false
        val newCell = newItems[newItemPosition] as? OperationSpaceSectionItemCell ?: return false
        return oldCell.feed.title == newCell.feed.title
                && oldCell.feed.atype == newCell.feed.atype
                && oldCell.feed.newsId == newCell.feed.newsId
                && oldCell.feed.feedBeanImageUrl == newCell.feed.feedBeanImageUrl
    }
}
