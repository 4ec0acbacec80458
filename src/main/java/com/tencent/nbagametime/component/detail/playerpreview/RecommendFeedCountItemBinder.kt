/*
 * Binds FeedCount items into list rows. The binder inflates the row layout, can force its width
 * from the itemWith supplier, and sends clicks and exposure events for the item to
 * itemEventListener. ContentViewHolder then shows the item's logo and count text, and binds and
 * hides the like control.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * itemWith is called again on every bind, so a new width takes effect on later binds.
 */
class RecommendFeedCountItemBinder(val itemWith: () -> Int) : BaseItemViewBinder<FeedCount, RecommendFeedCountItemBinder.ContentViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        val view = inflater.inflate(R.layout.layout_player_preview_count_item, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, item: FeedCount) {
        // Only override the item width when a positive width is supplied
        itemWith().takeIf { it > 0 }?.let {
            holder.itemView.layoutParams.width = it
        }
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }
        // The exposure callback is replaced on each bind, so a recycled holder reports the item it
        // now shows.
        holder.onExposure = { itemEventListener?.onExpose(item) }
        holder.bindData(item)
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        val image = itemView.findViewById<NBAImageView2>(R.id.news_image)
        val countDes = itemView.findViewById<TextView>(R.id.feed_count)
        val feedLikeHandle = itemView.findViewById<FeedLikeHorizontalView>(R.id.feed_like_handle)

        fun bindData(item: FeedCount) {
            image.displayImage(item.logo)
            countDes.text = "${item.count}个动态"
            // Like handling is turned off and bound with a no-op callback, then the view is
            // hidden, so rows never show a like control.
            feedLikeHandle.canHandleLike = false
            feedLikeHandle.bindHandleLike(item.feedBean) { _, _, _ ->
            }
            feedLikeHandle.visibility = View.GONE
        }

        override var onExposure: (() -> Unit)? = null
        override fun canActive(): Boolean {
            return perCentActive(1f)
        }
    }
}
