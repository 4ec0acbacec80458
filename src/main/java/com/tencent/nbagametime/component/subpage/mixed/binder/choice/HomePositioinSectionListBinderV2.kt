/*
 * Shows a home-page position section as a horizontal row of feeds, with each item sized to one
 * fifth of the row's width. On each bind, the binder gives the shared item event listener to both
 * the inner adapter (for clicks) and the holder (for exposure reports), then replaces the
 * adapter's data. Exposure is driven through the active-able holder. When onExposure fires, the
 * holder sets isCanExposure and reports each currently visible feed through onExpose. inActive
 * clears the flag again.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomePositionAdapter
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class HomePositioinSectionListBinderV2 : BaseItemViewBinder<MixedDataSource.PositionItemV2, HomePositioinSectionListBinderV2.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_section_home_position, parent, false)
        return ViewHolder(itemView,parent.context)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.PositionItemV2) {
        waterfallFlowHolder(holder, item)
        holder.adapter.onItemClick = itemEventListener
        // A null feed list becomes an empty list, so a recycled holder shows no rows instead of
        // the previous section's feeds.
        holder.bindData(item.section.feeds ?: arrayListOf())
        // The holder keeps this listener for later exposure callbacks, which read it only when
        // they fire.
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(val itemView: View,val context: Context) : ActiveAbleViewHolder(itemView) {
        private val gridLayout: RecyclerView = itemView.findViewById(R.id.gridRecycler)

        val adapter = HomePositionAdapter()
        var itemEventListener: OnItemEventListener? = null

        var isCanExposure = false
        override var onExposure: (() -> Unit)? = null

        init {
            gridLayout.layoutManager = LinearLayoutManager(gridLayout.context, RecyclerView.HORIZONTAL, false)
            gridLayout.addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Before the list is measured its width is 0, which would give zero-width
                    // items. In that case the width is set 10 ms later, once the parent has had a
                    // chance to lay out.
                    if (parent.width == 0) {
                        parent.postDelayed({
                            setItemWidth(view, parent)
                        }, 10)
                    } else {
                        setItemWidth(view, parent)
                    }
                }

                // Each item takes a fifth of the list width
                private fun setItemWidth(view: View, parent: RecyclerView){
                    // Integer division drops the remainder. For example, a 1082 px list gives 216
                    // px items, and 2 px stay unused.
                    val width = parent.width / 5
                    (view.layoutParams as RecyclerView.LayoutParams?)?.width = width
                    // The width is changed on the existing layout params, so a new layout pass is
                    // needed for it to take effect.
                    view.requestLayout()
                }

            })
            gridLayout.adapter = adapter
            // Exposure is reported only when the active-able base invokes this callback, not
            // during binding.
            onExposure = {
                isCanExposure = true
                exposure()
            }
        }

        fun bindData(items: List<HomePageBean.Feed>) {
            adapter.setData(items)
            // The whole list is refreshed on every bind, because the old and new data are not
            // compared.
            adapter.notifyDataSetChanged()
        }

        override fun canActive(): Boolean {
            // Activation is decided by perCentActive with a 0.5 fraction.
            return perCentActive(0.5F)
        }

        override fun inActive() {
            isCanExposure = false
        }

        fun exposure() {
            exposeVisible(gridLayout)
        }

        private fun exposeVisible(recyclerView: RecyclerView) {
            val list = recyclerView.currentVisibleItemPositions()
            list.forEach {
                // Positions outside the adapter's items are skipped, such as -1 or indexes left
                // over after the data shrank.
                if (it >= 0 && it < adapter.items.size) {
                    val feed = adapter.items[it] as HomePageBean.Feed
                    itemEventListener?.onExpose(feed)
                }
            }
        }
    }
}
