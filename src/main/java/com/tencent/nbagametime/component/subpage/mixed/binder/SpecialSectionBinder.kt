/*
 * Binds one special-topic section item to its card, showing the feed's title, an optional
 * subtitle, an image and an optional "more" row. onBindViewHolder first calls waterfallFlowHolder
 * and then fills the views through ViewHolder.bindData. It then sets click handlers and the
 * exposure callback. Each handler reports through itemEventListener and does nothing when no
 * listener is set.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SpecialSectionBinder : BaseItemViewBinder<MixedDataSource.SpecialSectionItem, SpecialSectionBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_special, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.SpecialSectionItem) {
        waterfallFlowHolder(holder,item)
        holder.bindData(item)
        // 专题点击
        holder.specialImg.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(holder.adapterPosition, item.feed, ItemClickArea.ListItemArea)
            )
        }

        // 更多点击
        holder.showMoreLy.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(holder.adapterPosition, item.getMoreCellData(), ItemClickArea.ListItemArea)
            )
        }

        // The callback is replaced on every bind, so a recycled holder always exposes the feed it
        // currently shows.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val specialTitle: TextView = itemView.findViewById(R.id.specialTitle)
        val content: TextView = itemView.findViewById(R.id.content)
        val specialImg: NBAImageView2 = itemView.findViewById(R.id.specialImg)
        val showMoreLy: FrameLayout = itemView.findViewById(R.id.showMore_ly)
        val showMore: TextView = itemView.findViewById(R.id.showMore)
        override var onExposure: (() -> Unit)? = null

        fun bindData(item: MixedDataSource.SpecialSectionItem) {
            with(specialTitle) {
                text = item.feed.title ?: ""
            }
            content.text = item.feed.subtitle ?: ""
            // Both branches set visibility because a recycled holder keeps whatever visibility the
            // previous item left.
            if (item.feed.subtitle.isNullOrEmpty()) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
            }
            specialImg.displayImage(item.feed.feedBeanImageUrl)
            with(item.getMoreCellData()) {
                // The row appears only when both prompt and moreContent are non-empty. Its label
                // comes from the more cell's title, not from the prompt.
                if (section.prompt.isNullOrEmpty() || section.moreContent.isNullOrEmpty()) {
                    showMoreLy.visibility = View.GONE
                } else {
                    showMoreLy.visibility = View.VISIBLE
                    showMore.text = title
                }
            }
        }

    }
}
