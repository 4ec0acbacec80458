/*
 * Shows a section title and subtitle in a RecyclerView row. For items whose isConnect is true, it
 * also gives the item an onStateChange callback that redraws the row and then calls the item's
 * disconnect(). Because holders are reused, the holder records the item it last drew in boundItem,
 * and the callback checks that field before redrawing.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionTitleBinder :
    BaseItemViewBinder<MixedDataSource.TitleCellFeedItem, SectionTitleBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_cell_title, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.TitleCellFeedItem) {
        holder.bindData(item)
        with(item) {
            if (isConnect) {
                // The callback keeps a reference to this holder, but the holder may have been
                // reused for a different item by the time the callback runs. The identity check
                // (===) stops it from writing this item's text over that other item's row.
                onStateChange = {
                    if (holder.boundItem === item) holder.bindData(item)
                    disconnect()
                }
            } else {
                // Cleared so this item's callback from an earlier bind does not fire. Another
                // item's callback checks boundItem, so it cannot rewrite this holder either.
                onStateChange = null
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subTitle: TextView = itemView.findViewById(R.id.subTitle)
        /**
         * Set by bindData on every bind. It is compared by identity in the onStateChange callback,
         * so two equal but distinct items do not count as the same item.
         */
        var boundItem: MixedDataSource.TitleCellFeedItem? = null

        fun bindData(item: MixedDataSource.TitleCellFeedItem) {
            boundItem = item
            title.text = item.title
            subTitle.text = item.subTitle
        }
    }
}
