/*
 * Binds plain String items as section headings in the multitype list, putting each string into the
 * title view of item_p_task_title with no click handling or state.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class PTaskTitleProvider : ItemViewBinder<String, PTaskTitleProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_p_task_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // Binding only sets the text, so a recycled holder needs nothing else reset.
        holder.title.text = item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
