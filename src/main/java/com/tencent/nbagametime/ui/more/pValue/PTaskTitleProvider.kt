/*
 * Binds a plain String as a heading row inflated from item_p_task_title. The binder keeps no
 * state, so each bind just writes the string into the title view.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class PTaskTitleProvider : ItemViewBinder<String, PTaskTitleProvider.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
    }

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Not attached to parent here; RecyclerView adds the row itself.
        val root = inflater.inflate(R.layout.item_p_task_title, parent, false)
        return ViewHolder(root)
    }

    protected override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.titleView.text = item
    }


}
