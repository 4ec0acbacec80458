/*
 * Turns a community post section item into a live recommendation card with title, image, special
 * badge, type icon and, for videos, a duration label. onCreateViewHolder inflates the layout, and
 * the view holder looks up its child views once. onBindViewHolder chooses the video or non-video
 * state, hands taps and exposure to the binder's itemEventListener, and then lets the holder fill
 * the item's text and image. A private helper opens a community user's home page only when that
 * user passes the checks.
 */
package com.tencent.nbagametime.component.live.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class LiveCollectionContentBinder(val context: Context) :
    BaseItemViewBinder<MixedDataSource.CommunityPostSectionItem, LiveCollectionContentBinder.ContentViewHolder>() {
    protected override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LiveCollectionContentBinder.ContentViewHolder {
        val itemView = inflater.inflate(
            R.layout.layout_section_live_recommend_content,
            parent,
            false
        )
        return ContentViewHolder(itemView)
    }

    protected override fun onBindViewHolder(
        holder: ContentViewHolder,
        item: MixedDataSource.CommunityPostSectionItem
    ) {
        // Both branches set visibility, so a recycled holder that last showed a video does not
        // keep a stale duration label on a non-video item.
        if (item.feed.isVideo) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = item.feed.duration
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_yellow_video_icon)
        } else {
            holder.duration.visibility = View.GONE
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_news_icon)
        }
        // The listener is replaced on every bind and captures the current item. The position is
        // read through adapterPosition when the tap happens, not when the item is bound.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item.feed,
                    ItemClickArea.ListItemArea
                )
            )
        }
        // onExposure is reassigned on every bind, so a reused holder reports the feed it now shows
        // rather than the one it showed before.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
        item.feed.let { feed ->
            holder.bindData(item)
            if (feed is LikeAble) {
            }
        }
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val title: TextView = itemView.findViewById(R.id.news_title)
        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)
        val typeLogo: ImageView = itemView.findViewById(R.id.typeLogo)
        val duration: TextView = itemView.findViewById(R.id.duration)
        override var onExposure: (() -> Unit)? = null

        /**
         * The activity check is delegated to perCentActive with a threshold of 1.0f.
         */
        override fun canActive(): Boolean {
            return perCentActive(1.0f)
        }

        /**
         * Sets the title, the special-badge visibility and the image from the feed; the image can
         * come from either of two URLs.
         */
        fun bindData(item: MixedDataSource.CommunityPostSectionItem) {
            val user = item.feed is CommunityUserAble
            title.text = item.feed.title

            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }

            // Prefer the vertical image, fall back to the regular one when it is empty
            val vLogoUrl = item.feed.feedBeanVerticalImageUrl
            // If feedBeanVerticalImageUrl is "" and feedBeanImageUrl is "b.jpg", then "b.jpg" is
            // shown. Any non-empty vertical URL takes priority.
            val vlUrl =
                if (vLogoUrl.isEmpty()) item.feed.feedBeanImageUrl else vLogoUrl
            image.displayImage(vlUrl)
            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the user home activity only when a user is present, canAttention() returns true and
     * the id is non-null. In every other case it does nothing.
     */
    private fun jumpToCommunityUserHome(feed: CommunityUserAble) {
        val canJump = feed.user?.canAttention() ?: false
        val userId = feed.user?.id ?: null
        if (canJump && userId != null)
            CommunityUserHomeActivity.start(context, userId)
    }
}
