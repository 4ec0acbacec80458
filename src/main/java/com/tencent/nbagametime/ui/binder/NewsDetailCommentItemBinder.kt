/*
 * Binds the comment-count row of a news detail list. It formats replyNum into the comment_num
 * resource string and shows the empty-comment view only when the count is zero. Both views are
 * nullable lookups, and the count view's id comes from the video_player_ui module's R. A missing
 * view is skipped through safe calls rather than bound.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

class NewsDetailCommentItemBinder :
    BaseItemViewBinder<NewsDetailItem.Comment, NewsDetailCommentItemBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCommentNum: TextView? = itemView.findViewById(com.midavel.video_player_ui.R.id.tv_comment_num)
        var tvCommentEmpty: TextView? = itemView.findViewById(R.id.comment_empty_lt)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_latest_detail_comment, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.Comment) {
        holder.tvCommentNum?.apply {
            // The resource string is the format pattern and replyNum is its argument, so a count
            // of 12 is inserted wherever the pattern places it.
            text = String.format(holder.itemView.context.getString(R.string.comment_num), data.replyNum)
        }
        // Only exactly 0 shows the empty hint. Every other value, including a negative one, hides
        // it.
        if (data.replyNum == 0L) {
            holder.tvCommentEmpty?.visible()
        } else {
            holder.tvCommentEmpty?.gone()
        }
    }
}
