/*
 * Gives implementers a default method that compares two lists and sends only the inserts,
 * removals, moves and changes to an adapter, instead of a full refresh.
 */
package com.tencent.nbagametime.component.calender.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Tells an adapter what changed between the list it shows and the next one, by DiffUtil. */
interface RecyclerViewDiffer {
    /**
     * When areItemsTheSame is left at its equals default, an item whose content changed counts as
     * removed and reinserted, not as changed.
     */
    fun <T> notifyDataDispatchUpdate(
        adapter: RecyclerView.Adapter<*>,
        oldList: List<T>,
        newList: List<T>,
        areItemsTheSame: (T, T) -> Boolean = { old, new -> old == new },
        areContentsTheSame: (T, T) -> Boolean
    ) {
        // The diff is computed on the calling thread. The positions it dispatches refer to
        // oldList.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                areItemsTheSame(oldList[oldPosition], newList[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                areContentsTheSame(oldList[oldPosition], newList[newPosition])
        }).dispatchUpdatesTo(adapter)
    }
}
