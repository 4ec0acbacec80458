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
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.detail.dys.ui.DailyGameOperationView
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.Items

/**
 * A home section shown as one sideways row of round bubbles, one per feed of the section. A tap
 * reaches the listener as a PageNewHomeItemClickEvent carrying the feed; the visible feeds are
 * handed to onExpose.
 */
class RoundListSectionBinder :
    BaseItemViewBinder<MixedDataSource.RoundListSectionItem, RoundListSectionBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.RoundListSectionItem) {
        waterfallFlowHolder(holder, item)
        holder.tvTitle.text = item.section.title
        holder.itemEventListener = itemEventListener
        holder.items.clear()
        holder.items.addAll(item.section.feeds ?: listOf())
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
            adapter.register(HomePageBean.Feed::class.java, RoundItemBinder { itemEventListener })
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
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
                (items.getOrNull(pos) as? HomePageBean.Feed)?.let { itemEventListener?.onExpose(it) }
            }
        }

        override fun canActive() = perCentActive(0.5f)
    }

    /** One bubble: the feed's picture in the round operation view and its title below. */
    class RoundItemBinder(private val listener: () -> OnItemEventListener?) :
        BaseItemViewBinder<HomePageBean.Feed, RoundItemBinder.ItemHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder =
            ItemHolder(inflater.inflate(R.layout.layout_daily_game_operarion_item, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, item: HomePageBean.Feed) {
            holder.title.text = item.title
            holder.logo.setSimpleLogo(item.feedBeanImageUrl)
            holder.itemView.setOnClickListener {
                listener()?.onClick(
                    PageNewHomeItemClickEvent(holder.adapterPosition, item, ItemClickArea.ListItemArea)
                )
            }
        }

        class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.title)
            val logo: DailyGameOperationView = itemView.findViewById(R.id.game_operation_view)
        }
    }
}
