/*
 * Binds a section label row in the news detail list. Each label's name is a string resource id,
 * and 0 means no text. A matching view holder looks up the label view, along with a shadow view
 * the binder never touches.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.SectionLabel

import me.drakeet.multitype.ItemViewBinder

class NewsDetailLabelItemBinder :
    ItemViewBinder<SectionLabel, NewsDetailLabelItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_latest_detail_rn_label, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, data: SectionLabel) {
        val context = holder.itemView.context
        // An id of 0 is not a resource, so it yields empty text instead of a getString lookup.
        if (data.name == 0) {
            holder.label!!.text = ""
        } else {
            holder.label!!.text = context.getString(data.name)
        }
    }

    /**
     * The fields are nullable but are force-unwrapped when bound, so the layout must contain the
     * label id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topShadow: View? = itemView.findViewById(R.id.top_inner_shadow)
        var label: TextView? = itemView.findViewById(R.id.tv_latest_detail_rn_label)
    }
}
