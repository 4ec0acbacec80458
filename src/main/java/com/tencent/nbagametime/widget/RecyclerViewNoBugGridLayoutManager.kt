package com.tencent.nbagametime.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager whose layout pass survives the adapter's data changing under it (RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException): the pass is dropped and the next one lays out
 * the new data.
 */
class RecyclerViewNoBugGridLayoutManager(
    context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
