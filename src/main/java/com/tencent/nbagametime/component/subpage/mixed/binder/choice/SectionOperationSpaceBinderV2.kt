/*
 * Renders a section of operation cells as a horizontal two-row grid nested inside an outer list
 * item. The binder hands the outer item-event listener to both the inner adapter and the holder,
 * then passes the section's cells to the holder. The holder either resets the inner list or
 * applies a diff. When onExposure fires, it reports the feed of every cell currently visible in
 * the grid.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.OperationAdapter
import com.tencent.nbagametime.component.subpage.mixed.adapter.ParentWidthProvider
import com.tencent.nbagametime.component.subpage.mixed.ui.OperationDiffCallBack
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.HorizontalListItemDecoration
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import org.jetbrains.anko.dip

class SectionOperationSpaceBinderV2(private val parentWith: ParentWidthProvider) :
    BaseItemViewBinder<MixedDataSource.OperationSpaceSectionItemV2, SectionOperationSpaceBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.layout_section_operation, parent, false),
            parent.context,
            parentWith
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.OperationSpaceSectionItemV2) {
        waterfallFlowHolder(holder, item)
        // Set on every bind because the listener belongs to the binder and may change after
        // holders are created; the adapter and the holder each keep their own reference.
        holder.adapter.onItemClick = itemEventListener
        holder.bindData(item.items.toMutableList())
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(
        val itemView: View,
        val context: Context,
        private val parentWith: ParentWidthProvider
    ) : ActiveAbleViewHolder(
        itemView
    ) {

        private val gridLayout: RecyclerView = itemView.findViewById(R.id.gridRecycler)
        val adapter: OperationAdapter =
            OperationAdapter(parentWith) { getGap() }

        private fun getGap(): Int {
            // The gap is about one fortieth of the parent width, truncated twice: a width of 1080
            // gives 10800 / 20 = 540, then 540 / 20 = 27.
            return ((10 * parentWith.parentWith() / 20f).toInt() / 20f).toInt()
        }

        /**
         * Raised by onExposure and cleared by inActive.
         */
        var isCanExposure = false
        var itemEventListener: OnItemEventListener? = null

        init {
            gridLayout.layoutManager = GridLayoutManager(
                gridLayout.context,
                2,
                RecyclerView.HORIZONTAL,
                false
            ).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // In this two-row horizontal grid, a cell with rowNumSize 1 gets span 2
                        // and fills a whole column, while rowNumSize 2 gets span 1, so two cells
                        // stack in one column. Every adapter item must be an
                        // OperationSpaceSectionItemCell, or the cast throws.
                        return 2 / (adapter.items[position] as MixedDataSource.OperationSpaceSectionItemCell).rowNumSize
                    }
                }
            }
            gridLayout.adapter = adapter
            gridLayout.addItemDecoration(HorizontalListItemDecoration(
                   dip = { context.dip(it) },
                    getItem = { adapter.items[it] },
                    size = { adapter.items.size },
                    gapSize = { getGap() }
                ))
        }

        fun bindData(items: MutableList<MixedDataSource.OperationSpaceSectionItemCell>) {
            // A change in length resets the whole list. For equal lengths, the diff compares the
            // new list against adapter.items, so it must run before setData replaces them.
            if(adapter.items.size != items.size) {
                adapter.setData(items)
                adapter.notifyDataSetChanged()
            } else {
                val diffResult = DiffUtil.calculateDiff(OperationDiffCallBack(items, adapter.items))
                diffResult.dispatchUpdatesTo(adapter)
                adapter.setData(items)
            }
        }

        override fun canActive(): Boolean {
            // Activation is decided by perCentActive with a 0.5f threshold.
            return perCentActive(0.5f)
        }

        override fun inActive() {
            isCanExposure = false
        }

        /**
         * 曝光
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure()
        }

        fun exposure() {
            // Makes one onExpose call per visible cell each time it runs; nothing here tracks
            // which cells were already reported.
            gridLayout.exposeVisible()
        }

        /**
         * 曝光Item
         */
        private fun RecyclerView.exposeVisible() {
            for (nextInt in this.currentVisibleItemPositions()) {
                // Positions outside the current item range are skipped, so a negative or stale
                // position from the visible-range query cannot index past the list.
                if (nextInt >= 0 && nextInt < this@ViewHolder.adapter.items.size) {
                    val feed = (this@ViewHolder.adapter.items[nextInt] as MixedDataSource.OperationSpaceSectionItemCell).feed
                    itemEventListener?.onExpose(feed)
                }
            }
        }

    }
}
