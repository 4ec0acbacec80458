/*
 * Binds a title cell that has a dark style. Each bind passes the holder and item to
 * waterfallFlowHolder first, then sets the title text and its typeface, and finally hides the more
 * views. Because hideMore runs last in every bind, the more view and moreTitle stay gone after any
 * bind, whatever their earlier state was.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.utils.ThemeUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TitleDarkCellFeed

class SectionDarkTitleMoreBinder :
    BaseItemViewBinder<TitleDarkCellFeed, SectionDarkTitleMoreBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_cell_dark_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TitleDarkCellFeed
    ) {
        waterfallFlowHolder(holder, item)
        holder.bindData(item)
        // This runs after bindData on every bind, so a recycled holder never keeps more views that
        // were left visible.
        holder.hideMore()

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val more: View = itemView.findViewById(R.id.more)
        val moreTitle: TextView = itemView.findViewById(R.id.moreTitle)

        fun bindData(item: TitleDarkCellFeed) {
            title.text = item.title
            // The typeface comes from ThemeUtils for the item view's context and is set again on
            // each bind.
            title.typeface =
                ThemeUtils.getFontKnockout_C10(itemView.context)
        }

        fun showMore() {
            more.visibility = View.VISIBLE
            moreTitle.visibility = View.VISIBLE
        }

        fun hideMore() {
            more.visibility = View.GONE
            moreTitle.visibility = View.GONE
        }
    }
}
