/*
 * Binds the title header of a news detail list. The bottom padding is 12dp when data.isVideo() is
 * true and 8dp otherwise, and the existing top, left and right padding are kept. The title comes
 * from data.title, while the date label is hidden on every bind.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

class NewsDetailHeaderItemBinder :
    BaseItemViewBinder<NewsDetailItem.Header, NewsDetailHeaderItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_latest_detail_header_title)
        var tvDate: TextView? = itemView.findViewById(R.id.tv_latest_detail_header_date)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_latest_detail_video_header, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.Header) {

        holder.itemView.apply {
            val context = holder.itemView.context
            // The current padding is read first because setPadding replaces all four sides, and
            // only the bottom should change.
            val tp = holder.itemView.paddingTop
            val pl = holder.itemView.paddingLeft
            val pr = holder.itemView.paddingRight
            if (data.isVideo()) {
                // DensityUtil.dp2px converts the dp value to pixels for this context before it is
                // applied.
                holder.itemView.setPadding(pl, tp, pr, DensityUtil.dp2px(context, 12))
            }
            else {

                // Both branches set the bottom padding, so a holder reused between video and
                // non-video headers never keeps the other's value.
                holder.itemView.setPadding(pl, tp, pr, DensityUtil.dp2px(context, 8))
            }
        }

        holder.tvTitle?.apply {
            text = data.title
        }
        holder.tvDate?.apply {
            // The date view is always hidden, whatever the data holds.
            visibility = View.GONE
        }
    }

}
