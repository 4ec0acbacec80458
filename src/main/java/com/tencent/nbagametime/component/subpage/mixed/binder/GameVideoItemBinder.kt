/*
 * Binds a MatchVideoViewModel to a single game video row with a title, a cover, a relative publish
 * time and an optional duration. onBindViewHolder fills the views through bindData and then sets
 * two click listeners. They differ only in the area they report: ListItemArea for the row and
 * PlayArea for the cover image. Both events carry the cover view as their container, and exposure
 * forwards the model itself to onExpose.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class GameVideoItemBinder : BaseItemViewBinder<MatchVideoViewModel, GameVideoItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater
                .inflate(R.layout.layout_section_single_game_video, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MatchVideoViewModel) {
        holder.bindData(item)
        holder.itemView.setOnClickListener {
            // The position is read from adapterPosition when the click happens, not at bind time,
            // so it follows inserts or removals made above this row later.
            val pageNewHomeItemClickEvent = PageNewHomeItemClickEvent(
                holder.adapterPosition,
                item, ItemClickArea.ListItemArea
            )
            pageNewHomeItemClickEvent.container = holder.image
            itemEventListener?.onClick(pageNewHomeItemClickEvent)
        }
        // The image sits inside itemView and has its own listener, so it takes taps on the cover,
        // which report PlayArea rather than ListItemArea.
        holder.image.setOnClickListener {
            val pageNewHomeItemClickEvent = PageNewHomeItemClickEvent(holder.adapterPosition,
                item, ItemClickArea.PlayArea)
            pageNewHomeItemClickEvent.container = holder.image
            itemEventListener?.onClick(pageNewHomeItemClickEvent)
        }
        holder.onExposure = {
            itemEventListener?.onExpose(item)
        }
    }

    class ViewHolder constructor(itemView: View) : ActiveAbleViewHolder(itemView) {

        val title : TextView = itemView.findViewById(R.id.title)
        val image : NBAImageView2 = itemView.findViewById(R.id.img_video)
        val videoDuration : TextView = itemView.findViewById(R.id.video_duration)
        val publishTime : TextView = itemView.findViewById(R.id.publish_time)

        override var onExposure: (() -> Unit)? = null

        fun bindData(item: MatchVideoViewModel) {
            title.text = item.title
            image.displayImage(item.feedBeanImageUrl)
            // A null publish time is replaced by 0L, so the formatter always receives a number.
            publishTime.text = TimeUtil.getNewsTimeSpanByNow(item.feedBeanPublishMilli ?: 0L, 0L)
            // An empty duration is GONE and takes no space. Visibility is set in both branches
            // because a recycled row may still carry the other state.
            if (item.playDuration.isEmpty()) {
                videoDuration.visibility = View.GONE
            } else {
                videoDuration.visibility = View.VISIBLE
                videoDuration.text = item.playDuration
            }
        }

    }

}
