/*
 * Shows a plain String as a section title in a RecyclerView list. The binder inflates the title
 * layout into a ViewHolder, and each bind writes the string into its single TextView.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class SearchTitleItemBinder : BaseItemViewBinder<String, SearchTitleItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        return ViewHolder(inflater.inflate(R.layout.item_search_title_view,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The id comes from com.midavel.uniapp.R, not from this module's R.
         */
        private val tvTitle: TextView = itemView.findViewById(com.midavel.uniapp.R.id.tv_title)
        fun bindData(item: String) {
            tvTitle.text = item
        }
    }

}
