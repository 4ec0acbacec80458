/*
 * Shows an image-banner section as a horizontally scrolling RecyclerView inside a feed row, with
 * each FeedBean drawn by SectionHorizontalListItemBinder, and reports which of its items are seen.
 * On bind, the outer binder hands its item event listener to both the holder and the inner
 * adapter, then refills the holder's list. Exposure reports are gated by isCanExposure. onExposure
 * sets the flag and reports the visible items at once, and inActive clears it. While the flag is
 * set, each time horizontal scrolling comes to rest the visible items are reported again.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.Items

class SectionHorizontalListBinder :
    BaseItemViewBinder<MixedDataSource.ImagesBannerSectionItem, SectionHorizontalListBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val layoutId = R.layout.layout_horizontal_scroll_list
        val view = inflater.inflate(layoutId, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.ImagesBannerSectionItem) {
        waterfallFlowHolder(holder, item)
        // The assignment only happens when a listener exists, so a recycled holder keeps whatever
        // listener it was given before.
        itemEventListener?.let {
            holder.itemEventListener = it
            holder.adapter.bindListener(it)
        }
        holder.bindData(item)
    }


    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        private var lastScrollX = 0

        var isCanExposure = false

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_scroll_list)

        /**
         * The adapter is pointed at this same list object in init, so bindData mutates it in place
         * rather than replacing it, which keeps the adapter and the exposure lookup reading the
         * same contents.
         */
        val items = Items()
        val adapter = BaseRvAdapter()

        var itemEventListener: OnItemEventListener? = null

        /**
         * The flag is set before exposure() runs, otherwise exposeVisible would return at its gate
         * and nothing would be reported.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure()
        }

        // Reports every currently visible item as exposed while exposure is allowed
        fun exposeVisible(recyclerView: RecyclerView) {
            if (!isCanExposure) {
                return
            }
            recyclerView.currentVisibleItemPositions().forEach {
                // Positions come from the current layout and can run past the list, for example
                // visible positions 0 to 3 with only 3 items, so position 3 is skipped.
                if (it >= items.size) {
                    return@forEach
                }
                val item = items[it]
                itemEventListener?.onExpose(item)
            }
        }

        private fun exposure() {
            exposeVisible(recyclerView)
        }

        private val scroller = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting happens only when scrolling settles, so a fling reports once after it
                // stops, and an item still in view is reported again on every settle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollX = recyclerView.computeHorizontalScrollOffset()
                    exposeVisible(recyclerView)
                }
            }
        }

        /**
         * Kotlin runs initializers in declaration order, so items, adapter and scroller must stay
         * declared above this block or they would still be null here.
         */
        init {
            adapter.items = items
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.addOnScrollListener(scroller)
            adapter.register(FeedBean::class.java, SectionHorizontalListItemBinder())
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        /**
         * Clearing the flag stops scroll-settle reports until the next onExposure.
         */
        override fun inActive() {
            isCanExposure = false
        }

        /**
         * This does not report exposure itself; newly bound items are only reported by a later
         * onExposure or scroll settle.
         */
        fun bindData(item: MixedDataSource.ImagesBannerSectionItem) {
            items.clear()
            items.addAll(item.items)
            adapter.notifyDataSetChanged()
        }
    }
}
