/*
 * Binds a DaPianSectionItem to a section header that shows only its section's thumbnail2x image.
 * The ViewHolder finds the logo view once at construction, and bindData loads the image on each
 * bind. A click anywhere on the row passes the whole item, not a wrapped click event, to the
 * inherited itemEventListener.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DaPianSectionItem

class EpisodeSectionBinder : BaseItemViewBinder<DaPianSectionItem, EpisodeSectionBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_dapian, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DaPianSectionItem) {
        holder.bindData(item)
        // The listener is set again on each bind and captures the current item, so a recycled row
        // reports what it now displays.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val image : NBAImageView2 = itemView.findViewById(R.id.logo)

        fun bindData(sectionItem: DaPianSectionItem) {
            image.displayImage(sectionItem.section.thumbnail2x)
        }
    }

}
