/*
 * Binds FeedBean items into a player-guide feed list. The binder inflates each row, then on every
 * bind sets the row width, routes clicks and exposure to itemEventListener, and has the holder
 * draw the image and the like count. The holder's onExposure is reassigned on each bind, so
 * exposure always reports the item currently bound and not one from an earlier use of the recycled
 * view.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * itemWith is called on every bind, so the width can change between binds without rebuilding the
 * binder.
 */
class PlayerGuideFeedItemBinder(val itemWith: () -> Int) :
    BaseItemViewBinder<FeedBean, PlayerGuideFeedItemBinder.ContentViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            ContentViewHolder {
        val itemView =
            inflater.inflate(R.layout.layout_player_preview_feeed_item, parent, false)
        return ContentViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: ContentViewHolder, item: FeedBean) {
        // A positive value, such as 300, sets the width to 300 px. Zero or a negative value keeps
        // whatever width the layout or an earlier bind left.
        itemWith.invoke().let {
            if (it > 0) {
                holder.itemView.layoutParams.width = it
            }
        }
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }
        holder.onExposure = {
            itemEventListener?.onExpose(item)
        }
        holder.bindData(item)

    }


    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        val image = itemView.findViewById<NBAImageView2>(R.id.news_image)

        private val feedLikeHandle = itemView.findViewById<FeedLikeHorizontalView>(R.id.feed_like_handle)

        /**
         * Styling and the like state are set again on every bind, because a recycled holder may
         * still carry the previous item's state.
         */
        fun bindData(item: FeedBean) {
            feedLikeHandle.canHandleLike = false
            feedLikeHandle.setIconDrawable(R.drawable.handle_like_small_selector2)
            feedLikeHandle.likedNumTextColorRes = R.color.ppg_like_num_color
            feedLikeHandle.unLikedNumTextColorRes = R.color.ppg_like_num_color

            if (item is LikeAble) {
                // The like callback ignores all three of its arguments.
                feedLikeHandle.bindHandleLike(item){ _: Boolean, _: Long, _ : Boolean ->}
            }
            // Prefers the vertical image URL. An empty vertical URL falls back to
            // feedBeanImageUrl.
            val imageUrl = item.feedBeanVerticalImageUrl.let {
                if (it.isNotEmpty()) {
                    it
                } else {
                    item.feedBeanImageUrl
                }
            }
            image.displayImage(imageUrl)
        }


        override fun canActive(): Boolean {
            // Activity is judged by perCentActive with a threshold of 0.5f.
            return perCentActive(0.5f)
        }
    }
}
