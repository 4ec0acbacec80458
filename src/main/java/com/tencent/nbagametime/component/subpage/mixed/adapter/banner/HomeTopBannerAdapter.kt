/*
 * Builds one banner page per item and binds FeedBean or FocusData items into an image and a title,
 * reporting taps to onItemClick. The banner library calls onCreateHolder to inflate a
 * TopBannerViewHolder, then calls onBindView for each shown item. onBindView sets the tap handler
 * first and then hands the item to bindData. The click area sent with the event depends on the
 * item's type, so a listener can tell the two kinds apart.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusData
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.youth.banner.adapter.BannerAdapter

class HomeTopBannerAdapter(dataList: List<Any>) : BannerAdapter<Any, BannerViewHolder>(dataList) {

    val dataList: List<Any> = dataList

    /**
     * Set after construction; while it is null, taps are ignored.
     */
    var onItemClick: OnItemEventListener? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_section_banner_item_new, parent, false)
        return TopBannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        // Reset on every bind because holders are reused: the lambda captures this bind's data,
        // and adapterPosition is read when the tap happens.
        holder.itemView.setOnClickListener {
            if (data is FocusData) {
                onItemClick?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.SubjectHomeTopBanner))
            } else {
                onItemClick?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.NewHomeTopBanner))
            }

        }
        holder.bindData(data)
    }

    class TopBannerViewHolder(view: View) : BannerViewHolder(view) {
        /**
         * Nullable because findViewById returns null when the layout lacks the id; every use goes
         * through ?. and is skipped then.
         */
        val cover: View? = view.findViewById(R.id.cover)
        val image: NBAImageView2? = view.findViewById(R.id.image)
        val title: TextView? = view.findViewById(R.id.title)

        override fun bindData(data: Any?) {
            // Items of any other type leave the views as the previous bind set them.
            if (data is FeedBean) {
                image?.displayImage(data.feedBeanImageUrl)
                // The title's visibility is set in both branches, so a reused holder never keeps a
                // title shown by an earlier item.
                if (data.isShowTitle) {
                    title?.isVisible = true
                    title?.text = data.title?.toLF()
                } else {
                    title?.isVisible = false
                }
            } else if (data is FocusData) {
                image?.displayImage(data.thumbnail)
                title?.isVisible = true
                title?.text = data.title?.toLF()
            }
        }
    }
}
