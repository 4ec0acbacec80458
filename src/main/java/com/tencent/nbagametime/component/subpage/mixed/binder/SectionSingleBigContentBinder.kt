/*
 * Binds a single large content card for one feed: title, image, relative publish time, video and
 * special markers, and an optional play duration. ViewHolder.bindData fills the views from the
 * item. onBindViewHolder then wires the like control, the two click targets and the exposure
 * callback to the binder's itemEventListener. Both click targets send a PageNewHomeItemClickEvent
 * whose container is the image view.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.account.ui.view.FeedLikeView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * Declared open, so subclasses can override how the card is created or bound.
 */
open class SectionSingleBigContentBinder :
    BaseItemViewBinder<MixedDataSource.BigContentSingleSection, SectionSingleBigContentBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        val title: TextView = itemView.findViewById(R.id.title)
        val image: NBAImageView2 = itemView.findViewById(R.id.img_video)
        val favHandle: FeedLikeView = itemView.findViewById(R.id.favHandle)
        val videoDuration: TextView = itemView.findViewById(R.id.video_duration)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val videoPlay: View = itemView.findViewById(R.id.iv_video_play)
        val specialLogo: View = itemView.findViewById(R.id.specialLogo)
        /**
         * These views are nullable, so the inflated layout may leave them out without failing at
         * lookup.
         */
        val shareHandle: LinearLayout? = itemView.findViewById(R.id.shareHandle)
        val collectionHandle: LinearLayout? = itemView.findViewById(R.id.collectionHandle)
        val collectionHandleImg: ImageView? = itemView.findViewById(R.id.collectionHandle_img)
        val handleGroup: View? = itemView.findViewById(R.id.handle_group)
        fun bindData(item: MixedDataSource.BigContentSingleSection) {
            title.text = item.feed.title
            image.displayImage(item.feed.feedBeanImageUrl)
            // A missing publish time falls back to 0L before it is formatted relative to now.
            publishTime.text = TimeUtil.getNewsTimeSpanByNow(item.feed.feedBeanPublishMilli ?: 0L, 0L)
            videoPlay.visibility = if (item.feed.isVideo) View.VISIBLE else View.GONE
            specialLogo.visibility = if (item.feed.isSpecial) View.VISIBLE else View.GONE
            // The duration label is hidden when the duration is null or "", and shown with its
            // text otherwise.
            if (item.playDuration.isNullOrEmpty()) {
                videoDuration.visibility = View.GONE
            } else {
                videoDuration.visibility = View.VISIBLE
                videoDuration.text=item.playDuration
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_single_video,
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BigContentSingleSection) {
        holder.bindData(item)
        // The callback writes the new like state back into the feed, so a later rebind shows the
        // updated count.
        holder.favHandle.bindHandleLike(item.feed) { fav, likeNum, action ->

            val feed = item.feed
            // Feeds that are not LikeAble are neither updated nor reported.
            if (feed is LikeAble) {
                feed.like_num = likeNum
                feed.liked = fav

                // onFavorite fires only when action is true; otherwise the feed is updated
                // quietly.
                if (action) {
                    itemEventListener?.onFavorite(fav, item.feed)
                }
            }

        }

        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects the holder's current
            // position rather than its position at bind time.
            PageNewHomeItemClickEvent(
                holder.adapterPosition,
                item.feed, ItemClickArea.ListItemArea
            ).also {
                it.container = holder.image
                itemEventListener?.onClick(it)
            }
        }
        // A tap on the image of a video feed is reported as PlayArea, while a tap elsewhere on the
        // card is always ListItemArea.
        holder.image.setOnClickListener {
            PageNewHomeItemClickEvent(
                holder.adapterPosition,
                item.feed,
                if (item.feed.isVideo) ItemClickArea.PlayArea else ItemClickArea.ListItemArea
            ).also {
                it.container = holder.image
                itemEventListener?.onClick(it)
            }
        }

        // Exposure of this card reports its single feed.
        holder.onExposure = {itemEventListener?.onExpose(item.feed)}
    }
}
