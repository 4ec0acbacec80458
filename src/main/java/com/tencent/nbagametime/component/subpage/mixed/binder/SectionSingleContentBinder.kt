/*
 * Renders a single-content section item of a mixed feed list as a row with title, image, relative
 * publish time, a special badge and a like control. onCreateViewHolder inflates the row and the
 * ViewHolder looks up its views once. onBindViewHolder fills them through bindData, then either
 * hides the like control or wires it to the feed. Clicks, like changes and exposure all go to
 * itemEventListener; exposure is stored as a callback on the holder rather than sent at bind time.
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
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

open class SectionSingleContentBinder :
    BaseItemViewBinder<MixedDataSource.ContentSingleSectionItem, SectionSingleContentBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The parent is passed so the layout's params resolve, but attachToRoot stays false
        // because the list adds the row view itself.
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_single_content,
                parent, false
            )
        )
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val image = itemView.findViewById(R.id.news_image) as NBAImageView2
        val favHandle = itemView.findViewById(R.id.favHandle) as FeedLikeView
        val title = itemView.findViewById(R.id.news_title) as TextView
        val publishTime = itemView.findViewById(R.id.publish_time) as TextView
        val specialLogo = itemView.findViewById(R.id.specialLogo) as ImageView
        /**
         * These four views use nullable casts, so a layout without these ids yields null instead
         * of failing the cast.
         */
        val shareHandle = itemView.findViewById(R.id.shareHandle) as LinearLayout?
        val collectionHandle = itemView.findViewById(R.id.collectionHandle) as LinearLayout?
        val collectionHandleImg = itemView.findViewById(R.id.collectionHandle_img) as ImageView?
        val handleGroup = itemView.findViewById(R.id.handle_group) as View?


        fun bindData(item: MixedDataSource.ContentSingleSectionItem) {
            this.title.text = item.feed.title
            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }
            image.displayImage(item.feed.feedBeanImageUrl)
            // A missing publish time falls back to 0L before being turned into a span relative to
            // now.
            publishTime.text = TimeUtil.getNewsTimeSpanByNow(item.feed.feedBeanPublishMilli ?: 0L, 0L)
        }

        override var onExposure: (() -> Unit)? = null
        /**
         * Activation is gated on perCentActive with a threshold of 1.0f.
         */
        override fun canActive(): Boolean {
            return perCentActive(1.0f)
        }

    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MixedDataSource.ContentSingleSectionItem
    ) {
        holder.bindData(item)

        // Holders are recycled, so a special item clears any click listener left on the like
        // control by an earlier non-special item.
        if (item.feed.isSpecial) {
            holder.favHandle.visibility = View.GONE
            holder.specialLogo.visibility = View.VISIBLE
            holder.favHandle.setOnClickListener(null)
        } else {
            holder.specialLogo.visibility = View.GONE
            // The like control is wired only when the item allows liking. Written-back counts
            // reach the feed only if it implements LikeAble.
            if (item.canHandleLike()) {
                // Keep the feed's like state in sync and report only user-triggered changes
                holder.favHandle.bindHandleLike(item.feed) { isLike, likeNum, isUserOperation ->
                    (item.feed as? LikeAble)?.let {
                        it.like_num = likeNum
                        it.liked = isLike
                        if (isUserOperation) {
                            itemEventListener?.onFavorite(isLike, item.feed)
                        }
                    }
                }
            } else {
                holder.favHandle.visibility = View.GONE
            }
        }

        // The position is read from adapterPosition when the click happens, so it reflects moves
        // made after binding.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item.feed,
                    ItemClickArea.ListItemArea
                )
            )
        }
        // This is reassigned on every bind, so exposure reports the feed now bound rather than one
        // from a recycled row.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
    }


}
