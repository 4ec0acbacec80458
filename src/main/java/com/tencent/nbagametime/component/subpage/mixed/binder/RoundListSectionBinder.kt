/*
 * Fills SectionRowBinder's hooks for a section of feeds. The title and rows come from
 * item.section, and the bind first calls waterfallFlowHolder, then the base bind. Bubble cards are
 * registered when the holder is created, before any listener exists, so they receive the listener
 * as a lambda that reads holder.itemEventListener only at tap time.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.detail.dys.ui.DailyGameOperationView
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * A home section shown as one sideways row of round bubbles, one per feed of the section. A tap
 * reaches the listener as a PageNewHomeItemClickEvent carrying the feed; the visible feeds are
 * handed to onExpose.
 */
class RoundListSectionBinder : SectionRowBinder<MixedDataSource.RoundListSectionItem>() {

    /**
     * The lambda is read at tap time, so a later bind that sets a different listener still reaches
     * cards created earlier.
     */
    override fun registerCards(holder: ViewHolder) =
        holder.adapter.register(HomePageBean.Feed::class.java, RoundItemBinder { holder.itemEventListener })

    override fun title(item: MixedDataSource.RoundListSectionItem) = item.section.title

    /**
     * Null feeds give an empty row.
     */
    override fun rows(item: MixedDataSource.RoundListSectionItem): List<Any> = item.section.feeds ?: listOf()

    override fun exposeRow(holder: ViewHolder, position: Int, row: Any) {
        (row as? HomePageBean.Feed)?.let { holder.itemEventListener?.onExpose(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.RoundListSectionItem) {
        // waterfallFlowHolder runs before the base bind fills the title, rows and listener.
        waterfallFlowHolder(holder, item)
        super.onBindViewHolder(holder, item)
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
                // The position is the bubble's adapterPosition inside the sideways row, not the
                // section's position in the page. It is RecyclerView.NO_POSITION if the holder is
                // no longer bound.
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
