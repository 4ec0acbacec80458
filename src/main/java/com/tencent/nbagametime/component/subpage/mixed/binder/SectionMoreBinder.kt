/*
 * Binds a "more" cell that shows a section title and, when tapped, sends a click event tagged
 * ItemClickArea.NewHomeMore. The event carries the cell data built by item.getMoreCellData(), not
 * the item itself. waterfallFlowHolder from the base binder runs before the title is set.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionMoreBinder : BaseItemViewBinder<MixedDataSource.SectionMoreData, SectionMoreBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val more: TextView = view.findViewById(R.id.more_text)

        fun bindData (section: MixedDataSource.SectionMoreData) {
            more.text = section.title
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_cell_more, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MixedDataSource.SectionMoreData
    ) {
        waterfallFlowHolder(holder, item)
        // Only the title text is bound; the whole row is the click target.
        holder.bindData(item)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, so it matches the item's current
            // place in the adapter.
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item.getMoreCellData(),
                    ItemClickArea.NewHomeMore
                )
            )
        }
    }
}
