/*
 * Base multitype binder that carries an event listener and item data. When a view is attached, it
 * widens single-row sections to full span in staggered grids.
 */
package com.midavel.base.protocol

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.drakeet.multitype.ItemViewBinder

abstract class MixItemViewBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T,VH>(), ItemEventHandle, WaterfallFlowBinderAble  {

    override var itemEventListener: OnItemEventListener? = null
    override var itemData: Any? = null

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        // itemData is one binder-wide field rather than per holder, and null or non-section data
        // changes nothing.
        val data = itemData ?:return
        if (data !is MixSectionData) return

        // Single-row sections span the full width of a staggered grid
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Any row count other than 1 leaves the span as it was.
            if (data.getRowNum() == 1) {
                layoutParams.isFullSpan = true
            }
        }
    }
}
