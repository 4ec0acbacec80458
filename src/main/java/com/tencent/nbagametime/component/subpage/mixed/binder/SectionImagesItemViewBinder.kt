/*
 * Binds an image-set feed item into a full-width card with a 16:9 image area, title, relative
 * publish time, image count, like control and read-state colouring. onCreateViewHolder inflates
 * the layout and ViewHolder looks up its views once; onBindViewHolder then sets every view from
 * the section's feed. Likes, clicks and exposures are passed on through the base binder's
 * itemEventListener. Because holders are recycled, each bind writes both branches of every colour
 * and visibility choice, so the previous item's state is replaced.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.account.ui.view.FeedLikeView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionImagesItemViewBinder :
    BaseItemViewBinder<MixedDataSource.ImagesSectionItem, SectionImagesItemViewBinder.ViewHolder>() {

    /**
     * Looks up the card's views once per inflated layout; the nullable frame and image view are
     * later dereferenced with !!, so the layout must contain both ids.
     */
    class ViewHolder(itemView: View) :
        ActiveAbleViewHolder(itemView) {
        var mIvLatestNewsImg: NBAImageView2? = itemView.findViewById(R.id.iv_new_img)
        var mLayoutLatestNewsImage: FrameLayout? =
            itemView.findViewById(R.id.layout_latest_news_image)
        var tvPublishTime: TextView? = itemView.findViewById(R.id.tv_imgs_pubish_time)
        var tvImgCount: TextView = itemView.findViewById(R.id.tv_img_count)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_img_title)
        var favHandle: FeedLikeView = itemView.findViewById<FeedLikeHorizontalView>(R.id.handle_favorite)
        var mView1: View = itemView.findViewById(R.id.v_line1)
        var mView2: View = itemView.findViewById(R.id.v_line2)

        /**
         * Set again on every bind, so an exposure reports the feed currently bound to this holder
         * rather than an earlier one.
         */
        override var onExposure: (() -> Unit)? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_images, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, section: MixedDataSource.ImagesSectionItem) {
        val context = holder.itemView.context
        // The frame is sized to the screen width and a 16:9 height, e.g. width 1080 gives 1080 /
        // 1.777… = 607.5, truncated by toInt to 607.
        val layoutParams = holder.mLayoutLatestNewsImage!!.layoutParams
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        layoutParams.height = ((layoutParams.width / (16.0 / 9))).toInt()
        holder.mLayoutLatestNewsImage?.layoutParams = layoutParams

        // The image view gets exactly the frame's size, so the image fills the 16:9 area.
        val imageViewLayoutParams = holder.mIvLatestNewsImg?.layoutParams!!
        imageViewLayoutParams.width = layoutParams.width
        imageViewLayoutParams.height = layoutParams.height
        holder.mIvLatestNewsImg?.layoutParams = imageViewLayoutParams
        holder.mIvLatestNewsImg?.displayImage(section.feed.feedBeanImageUrl)
        // A missing publish time is passed as 0L instead of null.
        holder.tvPublishTime?.text = TimeUtil.getNewsTimeSpanByNow(
            section.feed.feedBeanPublishMilli ?: 0L,
            0
        )
        holder.tvTitle.text = section.feed.title
        if (!section.canHandleLike()) {
            holder.favHandle.visibility = View.GONE
        } else {
            holder.favHandle.apply {
                // The callback updates the feed's like_num and liked in place, so a later rebind
                // shows the new state; feeds that are not LikeAble are ignored, and onFavorite
                // fires only when isNetWork is true.
                bindHandleLike(section.feed) { islike, likeNum, isNetWork ->
                    when (val hollow = section.feed) {
                        is LikeAble -> {
                            hollow.like_num = likeNum
                            hollow.liked = islike
                            if (isNetWork) {
                                itemEventListener?.onFavorite(islike, hollow)
                            }
                        }
                    }
                }
            }

        }

        // The read flag is a boolean in Prefs keyed by the feed's newsId and defaults to false
        // when nothing is stored.
        val isFeedRead =
            Prefs.with(holder.itemView.context).getBoolean(section.feed.newsId ?: "", false);
        // Both branches set all four colours, because a recycled holder would otherwise keep the
        // grey or white from its previous item.
        if (isFeedRead) {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite))
        }

        // An imgNum of -1 means there is no count, so the count and both divider lines are hidden
        // together; any other value, including 0, is shown.
        if (section.imgNum != -1) {
            holder.tvImgCount.visibility = View.VISIBLE
            holder.mView1.visibility = View.VISIBLE
            holder.mView2.visibility = View.VISIBLE
            holder.tvImgCount.text = section.imgNum.toString()
        } else {
            holder.tvImgCount.visibility = View.GONE
            holder.mView1.visibility = View.GONE
            holder.mView2.visibility = View.GONE
        }

        // The position is read through getPosition(holder) when the click happens, so it follows
        // the item if the list shifted after binding.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        getPosition(holder),
                        section.feed,
                        ItemClickArea.ListItemArea
                    )
                )
            }
        })

        holder.onExposure= {
            itemEventListener?.onExpose(section.feed)
        }
    }
}
