/*
 * Binds an older-style section header with a title and a "more" button. Only the button reacts to
 * taps: it first reports an analytics click through DataTreatingManager, using the page name from
 * this binder's PageNameGetter implementation, and then forwards a NewHomeMore click event
 * carrying the header item itself.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionOldTitleBinder :
    BaseItemViewBinder<MixedDataSource.SectionOldTitleData, SectionOldTitleBinder.ViewHolder>(),
    PageNameGetter {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Despite its name, this view shows the section title.
         */
        val more: TextView = view.findViewById(R.id.title)
        val btnMore: TextView = view.findViewById(R.id.btnMore)

        fun bindData(section: MixedDataSource.SectionOldTitleData) {
            more.text = section.title
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_cell_old_more, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MixedDataSource.SectionOldTitleData
    ) {
        holder.bindData(item)
        // Only the button is clickable; taps on the rest of the row do nothing here.
        holder.btnMore.setOnClickListener {
            //点击事件
            val eventName = "${holder.more.text}_${holder.btnMore.text}"
            DataTreatingManager.reportClickEvent(it, getCurrentPageName(), eventName)
            // The analytics report is sent before the click is forwarded, and the position is read
            // at click time.
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item,
                    ItemClickArea.NewHomeMore
                )
            )
        }
    }
}
