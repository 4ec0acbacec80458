/*
 * Binds a related-news entry on a detail page to a row showing its publish time relative to now,
 * its title, its thumbnail, a play icon and duration for video entries, and a like control. A tap
 * on the row is passed to the inherited itemEventListener as a PageNewHomeItemClickEvent with the
 * holder's position, the entry and ListItemArea. The like callback writes the new count and liked
 * state back into the entry, so a later rebind of the same entry shows them. Only like changes
 * flagged as clicks are reported through onFavorite.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.account.ui.view.FeedLikeView
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

/**
 * 详情页，相关新闻
 */
class NewsDetailNewsItemBinder :
    BaseItemViewBinder<NewsDetailItem.NewsContent, NewsDetailNewsItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_news_related, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.NewsContent) {
        // A null publishTime falls back to 0L before TimeUtil computes the span.
        holder.mDate.text = TimeUtil.getNewsTimeSpanByNow(data.publishTime ?: 0L,0)
        holder.mTitle.text = data.title

        holder.mImageView.setOptions(10)
        holder.mImageView.displayImage(data.thumbnail2x)

        // Both branches set visibility because holders are reused. A holder that last showed a
        // video entry would otherwise keep its play icon and duration for a plain entry.
        if (data.isVideo()) {
            holder.playIcon.visibility = View.VISIBLE
            holder.tvDuration.visibility = View.VISIBLE
            holder.tvDuration.text = data.playDuration
        } else {
            holder.playIcon.visibility = View.GONE
            holder.tvDuration.visibility = View.GONE
        }

        // Each bind installs a new listener that captures this bind's data. The position is looked
        // up through getPosition when the tap happens, not when the row is bound.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                this@NewsDetailNewsItemBinder.itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(this@NewsDetailNewsItemBinder.getPosition(holder), data, ItemClickArea.ListItemArea)
                )
            }

        })

        // The like control is made visible on every bind, whatever the entry.
        holder.favHandle.visibility = View.VISIBLE
        // The entry's like_num and liked are updated for every callback, but the listener hears
        // only of changes where isClicked is true.
        holder.favHandle.bindHandleLike(data) { isLiked, likeNum, isClicked ->
            data.like_num = likeNum
            data.liked = isLiked

            if(isClicked){
                this@NewsDetailNewsItemBinder.itemEventListener?.onFavorite(isLiked,data)
            }
        }
    }

    /**
     * Views are looked up once per holder. The explicit casts throw if the layout's view at that
     * id has another type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mDate: TextView = itemView.findViewById<View>(R.id.tv_item_info_date) as TextView
        var favHandle: FeedLikeView = itemView.findViewById<FeedLikeHorizontalView>(R.id.favorite_handle)
        var mImageView: NBAImageView = itemView.findViewById<View>(R.id.iv_item_img) as NBAImageView
        var mTitle: TextView = itemView.findViewById<View>(R.id.tv_item_info_title) as TextView
        var playIcon: ImageView = itemView.findViewById(R.id.iv_video_play)
        var tvDuration : TextView = itemView.findViewById(R.id.tv_item_duration)
    }
}
