/*
 * Renders a DaPianFeedItem as a cover card about half the screen wide, with a title, an episode
 * flag and a badge that depends on the lock state. onCreateViewHolder inflates the layout, and the
 * ViewHolder looks up its child views once. onBindViewHolder then calls bindData to size and fill
 * those views and attaches the click and exposure callbacks. Both callbacks report item.feed, not
 * the wrapper item, to the inherited itemEventListener, and do nothing when that listener is null.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DaPianFeedItem

class DapianFeedListItemBinder : BaseItemViewBinder<DaPianFeedItem, DapianFeedListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_tab_dp_video, parent, false)
        return ViewHolder(view)
    }

    /**
     * Listeners are set again on every bind, so a recycled holder reports the item it shows now
     * and not the first one it was bound to.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: DaPianFeedItem) {
        holder.bindData(item)
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // The event carries the position that getPosition gives at click time, the feed,
                // and ListItemArea as the tapped region.
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        getPosition(holder),
                        item.feed, ItemClickArea.ListItemArea
                    )
                )
            }
        })
        // This fills the onExposure hook that ActiveAbleViewHolder declares, and it forwards only
        // the feed to onExpose.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        override var onExposure: (() -> Unit)? = null

        var mIvLatestNewsImg: NBAImageView
        var mLayoutLatestNewsImage: FrameLayout
        var mTextFlag: TextView
        var tvTitle: TextView
        var sneakPeek: TextView

        init {
            mIvLatestNewsImg = itemView.findViewById(R.id.img_video)
            mLayoutLatestNewsImage = itemView.findViewById(R.id.layout_latest_news_image)
            tvTitle = itemView.findViewById(R.id.tv_latest_news_desc)
            mTextFlag = itemView.findViewById(R.id.tv_flag)
            sneakPeek = itemView.findViewById(R.id.video_sneak_peak)
        }

        /**
         * The container width is the screen width less 9dp, halved, and its height is that width
         * divided by 0.7625, so the card is taller than it is wide. For example, on a 1080px
         * screen where dp2px(9) returns 27, the width is 1053/2 = 526 after integer division, and
         * the height is 526/0.7625 ≈ 689.8, truncated to 689.
         */
        fun bindData(item: DaPianFeedItem) {
            val context = itemView.context
            var layoutParams = mLayoutLatestNewsImage.layoutParams
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(9)) / 2
            layoutParams.height = (layoutParams.width / 0.7625).toInt()
            mLayoutLatestNewsImage.layoutParams = layoutParams
            // The image view copies the container's final size so the picture fills the frame
            // exactly.
            layoutParams = mIvLatestNewsImg.layoutParams
            layoutParams.width = mLayoutLatestNewsImage.layoutParams.width
            layoutParams.height = mLayoutLatestNewsImage.layoutParams.height
            mIvLatestNewsImg.layoutParams = layoutParams

            mIvLatestNewsImg.setOptions(26)
            mIvLatestNewsImg.displayImage(item.feed.cover)
            tvTitle.text = item.feed.title
            // TextUtils.isEmpty treats null and "" the same way, so a missing episodeUpdated
            // leaves the flag blank.
            mTextFlag.text = if (TextUtils.isEmpty(item.feed.episodeUpdated)) {
                ""
            } else {
                item.feed.episodeUpdated
            }

            // INVISIBLE rather than GONE keeps the badge's space, so unlocked cards lay out the
            // same as locked ones.
            sneakPeek.visibility = if (item.feed.isLock) View.VISIBLE else View.INVISIBLE
        }
    }
}
