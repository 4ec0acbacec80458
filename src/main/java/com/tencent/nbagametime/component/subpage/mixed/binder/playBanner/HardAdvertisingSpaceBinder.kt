/*
 * Binds a hard advertising space section to one image view. Only the first feed of the section is
 * used, and it drives the image, the click event and the exposure callback together.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.playBanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class HardAdvertisingSpaceBinder : BaseItemViewBinder<MixedDataSource.HardAdvertisingSpaceSectionItem, HardAdvertisingSpaceBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val placeView: NBAImageView2 = itemView.findViewById(R.id.ad_place_view)
        override var onExposure: (() -> Unit)? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = inflater.inflate(R.layout.layout_section_hard_ad, parent, false).let(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.HardAdvertisingSpaceSectionItem) {
        waterfallFlowHolder(holder, item)
        // Any feeds after the first are ignored. A null or empty feed list gives a null feed,
        // which leaves the row with no click or exposure handling.
        val feed = item.section.feeds?.firstOrNull()

        // Holders are reused across items, so the listener and exposure callback from an earlier
        // item are cleared first. Without this, a row with no feed would still report the previous
        // feed.
        holder.itemView.setOnClickListener(null)
        holder.onExposure = null
        feed?.let { feed ->
            holder.itemView.setOnClickListener {
                itemEventListener?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, feed, ItemClickArea.ListItemArea))
            }

            holder.onExposure = {
                itemEventListener?.onExpose(feed)
            }
        }

        // Runs even when feed is null, passing a null URI so a reused view does not keep the old
        // image.
        holder.placeView.setImageURI(feed?.feedBeanImageUrl)
    }
}
