/*
 * Binds an MDVsDiffLabel into an item_match_detail_diff_label row by putting its label into the
 * single title TextView.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsDiffLabel

import me.drakeet.multitype.ItemViewBinder

class MDVSDiffLabelViewProvider : ItemViewBinder<MDVsDiffLabel, MDVSDiffLabelViewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_detail_diff_label, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsDiffLabel) {
        holder.label.setText(item.label)
    }

    /**
     * Declared inner, so each holder keeps a reference to its provider; the TextView is resolved
     * by id through the bind delegate.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView by bind(R.id.tv_item_match_detail_diff_label_title)
    }
}
