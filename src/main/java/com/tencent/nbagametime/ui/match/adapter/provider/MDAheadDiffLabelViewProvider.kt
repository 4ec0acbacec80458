/*
 * Shows an MDAheadDiffLabel entry as one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout, ButterKnife then finds the title view when the ViewHolder is built, and
 * onBindViewHolder copies the item's title into it.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadDiffLabel

import me.drakeet.multitype.ItemViewBinder

class MDAheadDiffLabelViewProvider : ItemViewBinder<MDAheadDiffLabel, MDAheadDiffLabelViewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_match_detail_diff_label, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, mdAheadDiffLabel: MDAheadDiffLabel) {
        holder.mTitle.text = mdAheadDiffLabel.title
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_item_match_detail_diff_label_title)
        lateinit var mTitle: TextView

        init {
            // Binding has to happen in init so mTitle is set before onBindViewHolder reads it;
            // reading an unset lateinit field throws.
            ButterKnife.bind(this, itemView)
        }
    }
}
