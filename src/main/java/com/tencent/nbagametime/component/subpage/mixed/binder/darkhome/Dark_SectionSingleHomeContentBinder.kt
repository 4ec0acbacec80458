/*
 * Binds one dark-themed content item of a mixed feed into a list row. onCreateViewHolder inflates
 * the row layout and wraps it in ContentViewHolder. onBindViewHolder runs waterfallFlowHolder,
 * sets the duration and type icon by whether the feed is a video, and connects click and exposure
 * callbacks to itemEventListener. It then hands the item to bindData, which fills in the title,
 * the special badge and the image.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.darkhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ContentSingleSectionItemDark

class Dark_SectionSingleHomeContentBinder : BaseItemViewBinder<ContentSingleSectionItemDark, Dark_SectionSingleHomeContentBinder.ContentViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        val view = inflater.inflate(R.layout.layout_section_single_content_dark, parent, false)
        return ContentViewHolder(view)
    }

    /**
     * Both branches set visibility and the icon because holders are recycled: a row reused after a
     * video item must have its duration hidden again.
     */
    override fun onBindViewHolder(holder: ContentViewHolder, item: ContentSingleSectionItemDark) {
        waterfallFlowHolder(holder, item)
        if (item.feed.isVideo) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = item.feed.duration
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_yellow_video_icon)
        } else {
            holder.duration.visibility = View.GONE
            holder.typeLogo.setBackgroundResource(R.mipmap.icon_section_news_icon)
        }

        // The position is read from adapterPosition when the click happens, not when the row is
        // bound, so it still matches if the list shifted after binding.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, item.feed, ItemClickArea.ListItemArea))
        }
        // onExposure is replaced on every bind so that it reports the feed that is bound now, not
        // one from an earlier use of this holder.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
        holder.bindData(item)
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val title: TextView = itemView.findViewById(R.id.news_title)
        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)
        val typeLogo: ImageView = itemView.findViewById(R.id.typeLogo)
        val duration: TextView = itemView.findViewById(R.id.duration)

        /**
         * Sets every view each time, so nothing is left over from a previous item.
         */
        fun bindData(item: ContentSingleSectionItemDark) {
            title.text = item.feed.title
            if (item.feed.isSpecial) {
                specialLogo.visibility = View.VISIBLE
            } else {
                specialLogo.visibility = View.GONE
            }
            // The vertical image is preferred; ifEmpty falls back to feedBeanImageUrl only when
            // the vertical URL is the empty string.
            val imageUrl = item.feed.feedBeanVerticalImageUrl.ifEmpty {
                item.feed.feedBeanImageUrl
            }
            image.displayImage(imageUrl)
            if (item.feed.isSpecial){
                specialLogo.visibility = View.VISIBLE
            }else{
                specialLogo.visibility = View.GONE
            }
        }

        /**
         * The active check delegates to perCentActive with a factor of 1f.
         */
        override fun canActive(): Boolean {
            return perCentActive(1f)
        }

    }

}
