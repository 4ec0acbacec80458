/*
 * Shows the "no more" footer at the end of the message list. All of its content comes from the
 * inflated layout, so binding does nothing.
 */
package com.tencent.nbagametime.component.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.Footer

class FooterCommentMessageBinder : BaseItemViewBinder<Footer, FooterCommentMessageBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = inflater.inflate(R.layout.item_nba_nomore_footer, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * Left empty because the footer has no per-item data to show.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Footer) {
    }

    /**
     * Only holds the inflated footer view. The text view is looked up once here.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvNoMore = itemView.findViewById<TextView>(com.tencent.nbagametime.R.id.tvNoMore)
    }
}
