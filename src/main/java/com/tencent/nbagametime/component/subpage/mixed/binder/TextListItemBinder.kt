/*
 * Renders one numbered row of a text list: its order number, title, and publish time shown
 * relative to now. Two click listeners send different payloads: a tap on the whole row sends the
 * bare FeedBean, and a tap on textItem sends a PageNewHomeItemClickEvent with position and click
 * area.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class TextListItemBinder : BaseItemViewBinder<FeedBean, TextListItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textItem: View = itemView.findViewById(R.id.text_item)
        val title: TextView = itemView.findViewById(R.id.title)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val textOrder: TextView = itemView.findViewById(R.id.text_order)

        fun bindData(feed: FeedBean) {
            // The publish string is turned into milliseconds, and that value is then turned into a
            // span of time measured against the present.
            val publishTimeStr = TimeUtil.getNewsTimeSpanByNow(
                TimeUtil.string2Millis(feed
                    .feedBeanPublishStr), 0L)
            publishTime.text = publishTimeStr
            // adapterPosition is zero-based, so the first row shows "1" and the fifth shows "5".
            textOrder.text = "${adapterPosition + 1}"
            title.text = feed.title
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_text_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedBean) {
        holder.bindData(item)
        // This listener passes the raw FeedBean, unlike the textItem listener below, so a receiver
        // has to handle both payload types.
        holder.itemView.setOnClickListener { itemEventListener?.onClick(item) }
        holder.textItem.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(holder.adapterPosition, item,
                    ItemClickArea.ListItemArea))
        }
    }
}
