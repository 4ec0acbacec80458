/*
 * Creates the end-of-list row for CommentFooter items in a RecyclerView. Binding is empty because
 * the footer carries no data, so the row shows only what item_comment_list_nomore_footer lays out.
 */
package com.midavel.account.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.R

class CommentListFooterBinder : BaseItemViewBinder<CommentFooter, CommentListFooterBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
        val view = inflater.inflate(R.layout.item_comment_list_nomore_footer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommentFooter) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvNoMore: TextView = itemView.findViewById(R.id.tvNoMore)
    }
}
