/*
 * Binds a topic section to a title and a column of topic lines. The lines are built fresh from the
 * section's feeds on every bind. Each line's tap and the section's exposure are reported through
 * itemEventListener, and the holder runs the stored exposure callback when it chooses.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TextTopicItemV2

/**
 * The home's AI chat section ("ai_today"): its title and one line per topic; a tapped topic goes to the
 * list's item listener as a list-item click with its feed, and a shown section reports its feeds.
 */
class TextAiTopicBinderV2 : BaseItemViewBinder<TextTopicItemV2, TextAiTopicBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_section_ai_topic_v2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: TextTopicItemV2) {
        waterfallFlowHolder(holder, item)
        holder.tvTitle.text = item.section.title
        // Holders are recycled, so the previous item's lines are removed first; without this a
        // reused holder would show the old topics followed by the new ones.
        holder.llTopics.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        // A null feed list gives no lines, leaving only the title.
        item.section.feeds.orEmpty().forEach { feed ->
            val line = inflater.inflate(R.layout.item_section_ai_topic_v2, holder.llTopics, false) as TextView
            line.text = feed.title
            line.setOnClickListener {
                // The position is read when the line is tapped, not when it is bound, so it
                // follows later moves of the holder.
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(holder.adapterPosition, feed, ItemClickArea.ListItemArea)
                )
            }
            holder.llTopics.addView(line)
        }
        // Reassigned on every bind, so a recycled holder reports the feeds of its current item
        // only.
        holder.onExposure = {
            item.section.feeds.orEmpty().forEach { itemEventListener?.onExpose(it) }
        }
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val llTopics: LinearLayout = itemView.findViewById(R.id.ll_topics)
        /**
         * Stays null until the first bind sets it.
         */
        override var onExposure: (() -> Unit)? = null
    }
}
