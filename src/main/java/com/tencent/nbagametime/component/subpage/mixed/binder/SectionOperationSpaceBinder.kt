/*
 * Shows a section of operation cells in a horizontal grid with two rows, and keeps that grid in
 * step with the section's cell list. The binder creates one ViewHolder per inflated section layout
 * and passes it the ParentWidthProvider. The holder sizes the gap between cells from that provider
 * and shares the gap with both the OperationAdapter and the item decoration. On each bind, the
 * binder passes click handling to the adapter, pushes the new cells through bindData and resets
 * the exposure callback.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.OperationAdapter
import com.tencent.nbagametime.component.subpage.mixed.adapter.ParentWidthProvider
import com.tencent.nbagametime.component.subpage.mixed.ui.OperationDiffCallBack
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.HorizontalListItemDecoration
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import org.jetbrains.anko.dip

/**
 * parentWith is handed to every ViewHolder this binder creates, so all sections measure their gap
 * from the same provider.
 */
class SectionOperationSpaceBinder(val parentWith: ParentWidthProvider) :
    BaseItemViewBinder<MixedDataSource.OperationSpaceSectionItem, SectionOperationSpaceBinder.ViewHolder>() {
    class ViewHolder(val itemView: View, val context: Context, val parentWith: ParentWidthProvider) :
        ActiveAbleViewHolder(itemView) {
        /**
         * Replaced on every bind so that exposure always reports the cells of the item bound last.
         */
        override var onExposure: (() -> Unit)? = null
        private val gridLayout: RecyclerView = itemView.findViewById(R.id.gridRecycler)
        /**
         * The adapter receives the gap as a lambda, so it reads the current width each time rather
         * than a value fixed at construction.
         */
        val adapter =
            OperationAdapter(parentWith = parentWith) { gap }

        /**
         * Two truncating steps: with a width of 1080, 10800 / 20f = 540.0 becomes 540, and 540 /
         * 20f = 27.0 becomes 27.
         */
        private val gap
            get() = (
                (((parentWith.parentWith() *10)/20f)).toInt()
                 / 20f
                 ).toInt()

        init {
            gridLayout.layoutManager =
                GridLayoutManager(gridLayout.context, 2, RecyclerView.HORIZONTAL, false).apply {
                    // In a horizontal grid with two spans, spans are rows: a cell with rowNumSize
                    // 1 takes span 2 (the whole column), and one with rowNumSize 2 takes span 1.
                    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 2 /adapter.items[position].rowNumSize
                        }
                    }
                }
            gridLayout.adapter = adapter
            // The decoration reads the items, the count and the gap through lambdas, so it always
            // sees the adapter's current list.
            gridLayout.addItemDecoration(HorizontalListItemDecoration(
                dip = { context.dip(it) },
                getItem = { position ->
                    return@HorizontalListItemDecoration adapter.items[position]
                },
                size = { adapter.items.size },
                gapSize = { gap }
            ))
        }

        fun bindData(items: List<MixedDataSource.OperationSpaceSectionItemCell>) {
            // A change in count replaces the list and redraws everything instead of computing a
            // diff.
            if (adapter.items.size != items.size) {
                adapter.setData(items)
                adapter.notifyDataSetChanged()

            }else {
                // With equal counts, the new list (copied into a mutable list) is compared with
                // the adapter's current items, and only the changed positions are notified.
                val diff = DiffUtil.calculateDiff(OperationDiffCallBack(items.toMutableList(),adapter.items))
                diff.dispatchUpdatesTo(adapter)
                adapter.setData(items)
            }


        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_operation,
                parent,
                false
            ), context = parent.context, parentWith = parentWith

        )

    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.OperationSpaceSectionItem) {
        waterfallFlowHolder(holder, item)
        // Set on each bind because the holder may be reused for another section that has a
        // different listener.
        holder.adapter.onItemClick = itemEventListener
        holder.bindData(item.items)

        // One exposure of the section reports every cell's feed, in list order.
        holder.onExposure = {
            item.items.forEach {itemEventListener?.onExpose(it.feed)}

        }
    }
}
