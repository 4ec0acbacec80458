/*
 * Binds one row of a ranked text list. The row shows the feed's title and its order number, which
 * is taken from the HomePageBean.Feed index and coloured by rank. Tapping the row sends a
 * PageNewHomeItemClickEvent carrying the row's position, the feed and the list-item click area to
 * the binder's item-event listener.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import org.jetbrains.anko.textColor

class TextListItemBinderV2 : BaseItemViewBinder<FeedBean, TextListItemBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_text_list_item_v2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedBean) {
        holder.bindData(item)
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than bind time, so it reflects later
            // moves; it can be RecyclerView.NO_POSITION if the item was removed.
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.bindingAdapterPosition, item, ItemClickArea.ListItemArea
                )
            )
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.title)
        private val textOrder: TextView = itemView.findViewById(R.id.text_order)

        fun bindData(feed: FeedBean) {
            textOrder.text = (feed as? HomePageBean.Feed)?.index.toString()
            // The elvis operator binds tighter than <=, so an item without an index counts as 0.
            // Indexes up to 3 get the highlight colour, and 4 and above get the neutral one.
            if ((feed as? HomePageBean.Feed)?.index ?: 0 <= 3) {
                textOrder.textColor = ContextCompat.getColor(itemView.context, R.color.YELLOW6_DYELLOW6)
            } else {
                textOrder.textColor = ContextCompat.getColor(itemView.context, R.color.NA12_DNA12)
            }
            title.text = feed.title
        }
    }
}
