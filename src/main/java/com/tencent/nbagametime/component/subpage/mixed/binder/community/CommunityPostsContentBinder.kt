/*
 * Shows one community post per row: a video or article icon, a duration for videos, an author, a
 * title, a cover image and a like control. onBindViewHolder sets these per item and routes clicks,
 * exposure and like changes to itemEventListener. Author taps open the user's home page only for
 * feeds that carry community user data. Like results are written back into the feed object, so a
 * later rebind shows the updated state.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * @description 帖子 Feed
 */
class CommunityPostsContentBinder(val context: Context, val cancelLike: Boolean)
    : BaseItemViewBinder<MixedDataSource.CommunityPostSectionItem, CommunityPostsContentBinder.ContentViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        val view = inflater.inflate(R.layout.layout_section_posts_content, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, item: MixedDataSource.CommunityPostSectionItem) {

        // Both branches set the duration visibility and the icon, so a recycled holder keeps no
        // video state from an earlier post.
        if (item.feed.isVideo) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = item.feed.duration
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_yellow_video_icon)
        } else {
            holder.duration.visibility = View.GONE
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_news_icon)
        }

        // The constructor flag cancelLike decides whether the like control accepts taps.
        holder.feedLikeHandle.canHandleLike = cancelLike

        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so the event
            // carries the row's current position.
            itemEventListener?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, item.feed, ItemClickArea.ListItemArea))
        }

        // Exposure is reassigned on each bind, so it always reports the feed the holder now shows.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }

        val feed = item.feed
        if (feed is CommunityUserAble) {
            holder.authorAvatar.setOnClickListener { jumpToCommunityUserHome(feed) }
            holder.authorName.setOnClickListener { jumpToCommunityUserHome(feed) }
        } else {
            // Listeners are cleared for feeds without user data, so a reused row does not open the
            // previous author's page.
            holder.authorAvatar.setOnClickListener(null)
            holder.authorName.setOnClickListener(null)
        }

        holder.bindData(item)

        if (feed is LikeAble) {
            // The callback stores likeNum and isLike on the feed itself. onFavorite fires only
            // when hasHandle is true, so state syncs that are not user taps do not send the event.
            holder.feedLikeHandle.bindHandleLike(feed) { isLike, likeNum, hasHandle ->
                feed.like_num = likeNum
                feed.liked = isLike
                if (hasHandle) {
                    itemEventListener?.onFavorite(isLike, feed)
                }
            }
        }

    }

    private fun jumpToCommunityUserHome(feed: CommunityUserAble) {
        // Navigation needs both canAttention() returning true and a non-null id. A missing user
        // falls back to false, and the tap does nothing.
        val hasUserId = feed.user?.canAttention() ?: false
        val userId = feed.user?.id
        if (hasUserId && userId != null) {
            CommunityUserHomeActivity.start(context, userId)
        }
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val title: TextView = itemView.findViewById(R.id.news_title)
        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)
        val typeLogo: ImageView = itemView.findViewById(R.id.typeLogo)
        val duration: TextView = itemView.findViewById(R.id.duration)
        val authorAvatar: CircleRingAvatarView = itemView.findViewById(com.midavel.account.R.id.author_avatar)
        val authorName: TextView = itemView.findViewById(R.id.author_name)

        val feedLikeHandle: FeedLikeHorizontalView = itemView.findViewById(R.id.feed_like_handle)

        fun bindData(item: MixedDataSource.CommunityPostSectionItem) {

            // The avatar ring is reset on every bind, before the new image is loaded.
            authorAvatar.transRing()

            val feed = item.feed
            if (feed is CommunityUserAble) {
                authorAvatar.setImageUrl(feed.authorAvatar)
                authorName.text = feed.authorNickname
            } else {
                // Text and image are cleared so a recycled row shows no stale author.
                authorAvatar.setImageUrl("")
                authorName.text = ""
            }

            title.text = item.feed.title

            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }

            val imgUrl = item.feed.feedBeanVerticalImageUrl
            // The vertical image is preferred. The code falls back to feedBeanImageUrl only when
            // the vertical URL is empty.
            image.displayImage(if (imgUrl.isEmpty()) item.feed.feedBeanImageUrl else imgUrl)

            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }

        }

        override var onExposure: (() -> Unit)? = null

        /**
         * The row becomes active only when it is fully on screen (ratio 1f).
         */
        override fun canActive() = perCentActive(1f)

    }
}
