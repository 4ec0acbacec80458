/*
 * Turns a CommentStatus into a placeholder row. Three independent flags toggle the empty text, the
 * progress view and the error view. After that, ThemeUtils.LDCommentState is applied to the empty
 * text and the wifi image. The flags are not mutually exclusive, so if more than one is true, more
 * than one view is visible at the same time.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.utils.ThemeUtils
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.CommentStatus

import me.drakeet.multitype.ItemViewBinder

class NewsDetailCommentLabelBinder : ItemViewBinder<CommentStatus, NewsDetailCommentLabelBinder.ViewHolder>() {

    /**
     * The fields are nullable lookups, but switchThemes dereferences tvEmpty and emptyWifi with
     * !!, so item_ld_comment_empty must contain both ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEmpty: TextView? = itemView.findViewById(R.id.tv_ld_comment_emtpy)
        var errorView: View? = itemView.findViewById(R.id.layout_ld_error)
        var progressView: View? = itemView.findViewById(R.id.layout_ld_comment_progress)
        var emptyWifi: ImageView? = itemView.findViewById(R.id.empty_wifi)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_ld_comment_empty, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: CommentStatus) {
        holder.tvEmpty?.let {
            // For example, showEmpty true with showProgress and showError false leaves only the
            // empty text visible among these three views.
            it.visibility = if (data.showEmpty) View.VISIBLE else View.GONE
        }
        holder.progressView?.let {
            it.visibility = if (data.showProgress) View.VISIBLE else View.GONE
        }
        holder.errorView?.let {
            it.visibility = if (data.showError) View.VISIBLE else View.GONE
        }
        // A new listener is attached on every bind and replaces whatever the holder had before.
        holder.errorView?.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
            }
        })
        // Theming runs on every bind, after the visibilities are set.
        switchThemes(holder)
    }

    private fun switchThemes(holder: ViewHolder){
        // If either view was not found, the !! throws a NullPointerException here.
        ThemeUtils.LDCommentState(holder.tvEmpty!!,holder.emptyWifi!!)
    }
}
