/*
 * Binds a SectionLabel into a label row of a multi-type list, turning its string-resource id into
 * the row's text.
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

class VDLabelViewBinder : ItemViewBinder<SectionLabel, VDLabelViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_rn_label, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: SectionLabel) {
        val context = holder.itemView.context
        // A name of 0 is not a valid resource id, so the label is cleared instead of being looked
        // up; any other value goes to getString, which needs a real string resource.
        if (data.name == 0) {
            holder.label!!.text = ""
        } else {
            holder.label!!.text = context.getString(data.name)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var topShadow: View? = view.findViewById(R.id.top_inner_shadow)
        var label: TextView? = view.findViewById(R.id.tv_latest_detail_rn_label)
    }
}
