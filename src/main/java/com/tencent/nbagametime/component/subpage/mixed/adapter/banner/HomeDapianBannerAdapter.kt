/*
 * Binds a banner of big-image slides: each page shows a FeedBean's image, an optional title and a
 * dark gradient cover. A click on any page is turned into a PageNewHomeItemClickEvent for the
 * NewHomeTopBanner area and passed to onItemClick.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.ItemClickArea

class HomeDapianBannerAdapter(
    val dataList: List<Any>,
    var onItemClick: OnItemEventListener? = null
) : CommonBannerAdapter<Any, BannerViewHolder>(dataList) {

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, pageSize: Int) {
        // holder.adapterPosition is read when the click happens, so the event carries the page's
        // current position rather than the one it had at bind time.
        holder.itemView.setOnClickListener {
            onItemClick?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    data,
                    ItemClickArea.NewHomeTopBanner
                )
            )
        }
        holder.bindData(data)
    }

    /**
     * Every page uses the same layout and holder type; viewType is not used.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BigImageBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_section_banner_item, parent, false)
        )

    class BigImageBannerViewHolder(view: View) : BannerViewHolder(view) {
        val cover = view.findViewById<View>(R.id.cover)
        val title = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<NBAImageView2>(R.id.image)

        override fun bindData(data: Any?) {
            // Only FeedBean items are drawn; any other item leaves the recycled views as they were
            // last bound.
            when (data) {
                is FeedBean -> {
                    image?.displayImage(data.feedBeanImageUrl)
                    title?.run {
                        // The text is set only when the title is shown; a hidden title keeps
                        // whatever text it had before.
                        if (data.isShowTitle) text = data.title?.toLF()
                        visibility = if (data.isShowTitle) View.VISIBLE else View.GONE
                    }
                    // The gradient drawable is set again on every bind, so all pages share the
                    // same cover look.
                    cover?.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.home_gradient_cover_black
                    )
                }
            }
        }
    }
}
