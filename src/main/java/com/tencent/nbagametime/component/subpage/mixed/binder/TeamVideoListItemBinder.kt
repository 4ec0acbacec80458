/*
 * Draws a recommended feed entry as a single-video row: thumbnail, title, publish time, a duration
 * badge, a play icon, and either a like control or a special-item logo. Every visibility and text
 * color is set on both branches because the holder may still show a previous item. Clicks on the
 * row and on the image become PageNewHomeItemClickEvent objects for itemEventListener. The like
 * result goes to onFavorite, and the exposure callback set on the holder goes to onExpose.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.isLiving
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.handleLike
import com.tencent.nbagametime.ui.FavoriteHandelView
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class TeamVideoListItemBinder : BaseItemViewBinder<RecommendFeed, TeamVideoListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_section_single_video, parent, false))

    /**
     * onExposure is a mutable override, so each bind replaces it with a lambda for the item now
     * shown.
     */
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        val title: TextView = itemView.findViewById(R.id.title)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val image: NBAImageView2 = itemView.findViewById(R.id.img_video)
        val favHandle: FavoriteHandelView = itemView.findViewById(R.id.favHandle)
        val videoPlayTag: ImageView = itemView.findViewById(R.id.iv_video_play)
        val videoDuration: TextView = itemView.findViewById(R.id.video_duration)
        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendFeed) {
        val context = holder.itemView.context
        holder.image.displayImage(item.thumbnail2x)
        holder.title.text = item.title
        // Titles of already read news are shown in the secondary text color
        if (Prefs.with(holder.itemView.context).getBoolean(item.newsId, false)) {
            holder.title.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_second_text_color))
        } else {
            holder.title.setTextColor(
                ThemeUtils.getThemeColor(
                    context,
                    R.attr.app_primary_text_color
                )
            )
        }
        // A missing publish time falls back to 0L before formatting.
        holder.publishTime.text = TimeUtil.formatTime(item.feedBeanPublishMilli ?: 0L, 0L)

        UserHandleNewsManager.isLiked(item.newsId ?: "")

        // The cast to FeedBean gives access to its duration extension. The badge shows only for a
        // non-live video whose duration is neither null nor empty. For example, a live video with
        // duration "03:12" still hides the badge.
        val duration = (item as FeedBean).duration
        if (!item.isLiving && item.isVideo && !TextUtils.isEmpty(duration)) {
            holder.videoDuration.visibility = View.VISIBLE
            holder.videoDuration.text = duration
        } else {
            holder.videoDuration.visibility = View.GONE
        }
        // Special items hide the like control and clear its click listener, so a reused holder
        // cannot keep a previous item's like handler.
        if (item.isSpecial) {
            holder.favHandle.visibility = View.GONE
            holder.specialLogo.visibility = View.VISIBLE
            holder.favHandle.setOnClickListener(null)
        } else {
            holder.specialLogo.visibility = View.GONE
            holder.favHandle.visibility = View.VISIBLE
            // The handleLike callback's value is passed to onFavorite together with this item.
            holder.favHandle.handleLike(holder.itemView.context, item, item.like_num) {
                itemEventListener?.onFavorite(it, item)
            }
        }

        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's position at that moment.
            val event = PageNewHomeItemClickEvent(holder.adapterPosition, item, ItemClickArea.ListItemArea).apply {
                container = holder.image
            }
            itemEventListener?.onClick(event)
        }
        holder.image.setOnClickListener {
            // An image click reports PlayArea only for video items; for other items it reports the
            // same ListItemArea as a row click.
            val event = PageNewHomeItemClickEvent(holder.adapterPosition, item, if (item.isVideo) ItemClickArea.PlayArea else ItemClickArea.ListItemArea).apply {
                container = holder.image
            }
            itemEventListener?.onClick(event)
        }
        if (item.isVideo) {
            holder.videoPlayTag.visibility = View.VISIBLE
        } else {
            holder.videoPlayTag.visibility = View.GONE
        }
        // Replaced on every bind so that exposure is reported for the current item, not for one
        // shown earlier in this holder.
        holder.onExposure = { itemEventListener?.onExpose(item) }
    }
}
