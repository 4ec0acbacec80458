/*
 * Shows banner items one per page in the vertical text layout, using the package-level
 * ImageBannerViewHolder, so only a FeedBean's title is drawn. Taps go to onItemClick as
 * NewHomeTopBanner events.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.CommonBannerViewHolder
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.youth.banner.adapter.BannerAdapter

class TextBannerAdapter(dataList: List<Any>, onItemClick: OnItemEventListener? = null) : BannerAdapter<Any, CommonBannerViewHolder>(dataList) {

    val dataList: List<Any> = dataList

    var onItemClick: OnItemEventListener? = onItemClick

    /**
     * Evaluated on each read, this returns the same list object as dataList.
     */
    val currentList: List<Any>
        get() {
            return dataList
        }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_section_text_banner_vertical_item, parent, false)
        return ImageBannerViewHolder(view)
    }

    override fun onBindView(holder: CommonBannerViewHolder, data: Any, position: Int, size: Int) {
        // Rebound on every bind so the tap reports this page's item, with adapterPosition read
        // when the tap happens.
        holder.itemView.setOnClickListener {
            onItemClick?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.NewHomeTopBanner))
        }
        holder.bindData(data)
    }

}
