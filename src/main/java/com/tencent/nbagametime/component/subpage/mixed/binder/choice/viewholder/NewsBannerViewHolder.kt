/*
 * Binds a news feed item into one page of a horizontal banner. It sets the card's side margins by
 * position so the first and last cards sit flush with the edges. It then loads the feed thumbnail,
 * falling back to a default picture when there is none or the load fails.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder

class NewsBannerViewHolder(
    val view: View,
    private val onPageSelectedIndex: (() -> Int)? = null,
    private val onLength: (() -> Int)? = null,
) : BannerViewHolder(view) {

    private val ivNews: ImageView = view.findViewById(R.id.iv_news)
    private val item_view: View? = view.findViewById(R.id.item_view)
    var onItemClick: OnItemEventListener? = null

    /**
     * Data that is not a Feed is ignored, and the view keeps what it showed before. The last-card
     * check needs onLength; without it the last card gets 8dp on both sides like a middle card.
     * Example: with a length of 5, position 4 gets start 8dp and end 0dp. With a length of 1,
     * position 0 matches the first branch and gets start 0 and end 8dp.
     */
    override fun bindData(data: Any?) {
        if (data is HomePageBean.Feed) {
            if (adapterPosition == 0) {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 0.dp
                layoutParams?.marginEnd = 8.dp
            } else if (onLength != null && adapterPosition + 1 == onLength?.invoke()) {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 0.dp
            } else {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 8.dp
            }
            if (data.thumbnail.isNullOrEmpty()) {
                ivNews.setImageResource(R.drawable.default_pic_video)
            } else {
                Glide.with(ivNews.context)
                    .load(data.thumbnail ?: "")
                    .placeholder(R.drawable.default_pic_video)
                    .error(R.drawable.default_pic_video)
                    .into(ivNews)
            }
        }
    }
}
