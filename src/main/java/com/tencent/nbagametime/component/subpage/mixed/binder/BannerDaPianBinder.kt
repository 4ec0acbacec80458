/*
 * Shows a horizontal strip of DapianItemViewModel entries inside one outer list row and reports
 * which entries were seen. onBindViewHolder passes the row's DapianViewModel to
 * ViewHolder.bindData. bindData copies the list into the holder's items, which sit behind an inner
 * BaseRvAdapter built once per holder and drawn by BannerDaPianListItemBinder. Exposure is
 * reported through the onExposure lambda and through a scroll listener that fires when scrolling
 * stops.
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
import com.midavel.base.utils.currentCompleteItemPositions
import com.midavel.base.utils.currentVisibleItemPositions
import com.jalmetec.library.utils.ListUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class BannerDaPianBinder : BaseItemViewBinder<DapianViewModel, BannerDaPianBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_latest_dapian, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DapianViewModel) {
        holder.bindData(item,itemEventListener)
        // The lambda captures this bind's item, so a recycled holder reports against the newest
        // data. Positions are looked up in item.list and any index at or past its size is dropped;
        // with 3 entries, positions [2, 3] expose only entry 2.
        holder.onExposure = {
            //曝光
            val indexs = holder.recyclerView.currentCompleteItemPositions()
            indexs.forEach {
                if (it < item.list.size) {
                    val dapianItemViewModel: DapianItemViewModel = item.list[it]
                    itemEventListener?.onExpose(dapianItemViewModel)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        /**
         * Created on the first bind that has a non-empty list, then reused. It wraps items, so
         * refilling that list and notifying is how new data reaches the strip.
         */
        var mAdapter: BaseRvAdapter? = null
        private var eventListener: OnItemEventListener? = null
        var recyclerView: RecyclerView = itemView.findViewById(R.id.daPianList)
        var items: ArrayList<DapianItemViewModel> = ArrayList()
        /**
         * Horizontal offset saved when scrolling goes idle. bindData installs a fresh layout
         * manager, which starts at offset zero, and then scrolls forward by this amount.
         */
        private var lastScrollX = 0
        override var onExposure: (() -> Unit)? = null
        fun bindData(data: DapianViewModel,itemEventListener: OnItemEventListener?) {
            val context = itemView.context
            // An empty list clears the strip but keeps the adapter, listener and saved offset for
            // the next bind.
            if (ListUtil.isEmpty(data.list)) {
                items.clear()
                mAdapter?.notifyDataSetChanged()
                return
            }
            if (mAdapter == null) {
                items.addAll(data.list)
                mAdapter = BaseRvAdapter(items)
                val bannerDaPianListItemBinder: BannerDaPianListItemBinder =
                    BannerDaPianListItemBinder()
                bannerDaPianListItemBinder.itemEventListener = itemEventListener
                mAdapter?.register(DapianItemViewModel::class.java, bannerDaPianListItemBinder)
                // Added only together with the adapter, so each holder gets one scroll listener
                // however often it is rebound.
                recyclerView.addOnScrollListener(scroller)
            }
            eventListener = itemEventListener
            items.clear()
            items.addAll(data.list)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = mAdapter
            mAdapter?.notifyDataSetChanged()
            recyclerView.scrollBy(lastScrollX, 0)
        }
        private val scroller=object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Unlike onExposure, which counts only fully visible positions, this path reports
                // partly visible entries too, looked up in the holder's own items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollX =
                        recyclerView.computeHorizontalScrollOffset()
                    recyclerView.currentVisibleItemPositions().forEach {
                        if (it < items.size) {
                            val dapianItemViewModel: DapianItemViewModel = items[it]
                            eventListener?.onExpose(dapianItemViewModel)
                        }
                    }
                }
            }
        }
    }
}
