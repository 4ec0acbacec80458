package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeRoundBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * The round operation bubbles of a HomeRoundBanner in one sideways row. Taps reach the binder's
 * listener as the RoundData; each visible bubble is handed to onExpose with its 1-based index.
 */
class HomeRoundBannerListBinder : BaseItemViewBinder<HomeRoundBanner, HomeRoundBannerListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeRoundBanner) {
        holder.tvTitle.text = item.title
        holder.items.clear()
        item.data?.operations?.forEachIndexed { index, round -> round.index = index + 1 }
        holder.items.addAll(item.data?.operations ?: listOf())
        itemEventListener?.let {
            holder.itemEventListener = it
            holder.adapter.bindListener(it)
        }
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()
        var itemEventListener: OnItemEventListener? = null

        init {
            adapter.setItems(items)
            adapter.register(RoundData::class.java, HomeRoundBannerListItemBinder())
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) exposeVisible()
                }
            })
        }

        override var onExposure: (() -> Unit)? = { exposeVisible() }

        fun exposeVisible() {
            recyclerView.currentVisibleItemPositions().forEach { pos ->
                (items.getOrNull(pos) as? RoundData)?.let { itemEventListener?.onExpose(it) }
            }
        }

        override fun canActive() = perCentActive(0.5f)
    }
}
