/*
 * Binds one news or video feed row: thumbnail, title, publish time, optional video duration and
 * play icon, and either a like control or a special-item logo. The title colour comes from a read
 * flag stored in Prefs under the item's newsId. Like changes are written back onto the item and
 * passed to the item listener. Clicks build a PageNewHomeItemClickEvent that carries the image as
 * its container. Each bind also installs a new onExposure callback on the holder so exposure
 * reports the item that is currently bound.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midavel.account.ui.view.FeedLikeView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.isSpecial
import com.tencent.nbagametime.nba.dataviewmodel.isVideo
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class OldNewsDetailItemBinder :
    BaseItemViewBinder<DetailedNewsTypeViewModel, OldNewsDetailItemBinder.ViewHolder>() {

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_single_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: DetailedNewsTypeViewModel
    ) {
        val context = holder.itemView.context
        holder.apply {
            image.displayImage(item.thumbnail2x)
            title.text = item.title
            // A newsId that was never stored counts as unread. The title uses the secondary text
            // colour only when the stored value is true.
            val isRead = Prefs.with(itemView.context).getBoolean(item.newsId, false)
            if (isRead) {
                title.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_second_text_color))
            } else {
                title.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color))
            }
            // A missing publishTime is passed on as 0L.
            publishTime.text = TimeUtil.getNewsTimeSpanByNow(item.publishTime ?: 0L, 0)

            // The duration shows only when all three conditions hold. For example, a live video
            // with a duration of 03:12 still hides it.
            if (!item.isLiving && item.isVideo && !TextUtils.isEmpty(item.playDuration)) {
                videoDuration.visibility = View.VISIBLE
                videoDuration.text = item.playDuration
            } else {
                videoDuration.visibility = View.GONE
            }

            // Special items hide the like control, remove its click listener and show the logo
            // instead.
            if (item.isSpecial) {
                favHandle.visibility = View.GONE
                specialLogo.visibility = View.VISIBLE
                favHandle.setOnClickListener(null)
            } else {
                //喜欢，不喜欢
                specialLogo.visibility = View.GONE
                if (item.canHandleLike()) {
                    // The cast requires the item to be a FeedBean. The callback stores the new
                    // like count and liked state on the item so later binds of the same item see
                    // them. onFavorite is called only when the action flag is true.
                    favHandle.bindHandleLike(item as FeedBean) { like, nums, action ->
                        item.like_num = nums
                        item.liked = like
                        if (action) {
                            itemEventListener?.onFavorite(like, item)
                        }
                    }
                } else {
                    favHandle.visibility = View.GONE
                }
            }

            // adapterPosition is read when the click happens, not when the row is bound.
            itemView.setOnClickListener {
                val event = PageNewHomeItemClickEvent(adapterPosition, item, ItemClickArea.ListItemArea)
                event.container = image
                itemEventListener?.onClick(event)
            }

            // Tapping the image counts as PlayArea for videos. For any other item it counts as
            // ListItemArea, the same as tapping the row.
            image.setOnClickListener {
                val event = PageNewHomeItemClickEvent(
                    adapterPosition, item,
                    if (item.isVideo) ItemClickArea.PlayArea else ItemClickArea.ListItemArea
                )
                event.container = image
                itemEventListener?.onClick(event)
            }

            if (item.isVideo) {
                videoPlayTag.visibility = View.VISIBLE
            } else {
                videoPlayTag.visibility = View.GONE
            }

            holder.onExposure = {
                itemEventListener?.onExpose(item)
            }
        }
    }


    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val image: NBAImageView2 = itemView.findViewById(R.id.img_video)
        val favHandle: FeedLikeView = itemView.findViewById(R.id.favHandle)
        val videoPlayTag: ImageView = itemView.findViewById(R.id.iv_video_play)
        val videoDuration: TextView = itemView.findViewById(R.id.video_duration)

        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)

        /**
         * Stays null until onBindViewHolder replaces it with a callback for the bound item.
         */
        override var onExposure: (() -> Unit)? = null
    }


}
