/*
 * Binds a dark section title cell. The holder inflates the dark title layout and shows the item's
 * title at a fixed 16sp size. It hides the more arrow and its label on every bind, so this variant
 * never offers a more link.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionDarkTitleMoreBinderV2 :
    BaseItemViewBinder<MixedDataSource.TitleDarkCellFeedV2, SectionDarkTitleMoreBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_cell_dark_title_v2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.TitleDarkCellFeedV2) {
        waterfallFlowHolder(holder, item)
        holder.bindData(item)
        // Both more views are hidden on each bind rather than once in init, so a recycled holder
        // always ends up with them gone.
        holder.hideMore()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val more: View = itemView.findViewById(R.id.more)
        private val moreTitle: TextView = itemView.findViewById(R.id.moreTitle)

        init {
            // Applied once per holder, this overrides whatever size the layout declares; bindData
            // never changes it.
            title.textSize = 16f
        }

        fun bindData(item: MixedDataSource.TitleDarkCellFeedV2) {
            title.text = item.title
        }

        fun hideMore() {
            more.visibility = View.GONE
            moreTitle.visibility = View.GONE
        }
    }
}
