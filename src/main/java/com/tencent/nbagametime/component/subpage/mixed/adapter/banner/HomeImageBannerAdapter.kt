/*
 * Binds a banner of image slides from FeedBean items. Each page shows the image under a dark
 * gradient cover, with an optional centred title. A click on any page is turned into a
 * PageNewHomeItemClickEvent for the NewHomeTopBanner area and passed to onItemClick.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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

class HomeImageBannerAdapter(
    val dataList: List<Any>,
    var onItemClick: OnItemEventListener?
) : CommonBannerAdapter<Any, BannerViewHolder>(dataList) {

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, pageSize: Int) {
        // holder.adapterPosition is read when the click happens, so the event carries the page's
        // current position.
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
     * Every page uses the same image layout; viewType is not used.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder =
        ImageBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_section_image_banner_item, parent, false)
        )

    class ImageBannerViewHolder(val view: View) : BannerViewHolder(view) {
        val cover = view.findViewById<View>(R.id.cover)
        val title = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<NBAImageView2>(R.id.image)

        override fun bindData(data: Any?) {
            // Only FeedBean items are drawn; any other item leaves the recycled views as they were
            // last bound.
            when (data) {
                is FeedBean -> {
                    (title?.layoutParams as? ConstraintLayout.LayoutParams)?.startToStart =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    (title?.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    cover?.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.home_gradient_cover_black
                    )
                    image?.displayImage(data.feedBeanImageUrl)
                    // A float text size is taken in scaled pixels, so the title follows the user's
                    // font scale.
                    title?.textSize = 14f
                    title?.visibility = if (data.isShowTitle) View.VISIBLE else View.GONE
                    // The text is set even when the title is hidden, so a later change to
                    // isShowTitle alone would show current text.
                    title?.text = data.title?.toLF()
                    title?.gravity = Gravity.CENTER
                }
            }
        }
    }
}
