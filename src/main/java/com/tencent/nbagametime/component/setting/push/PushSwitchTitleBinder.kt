/*
 * Renders PushSwitchTitle entries as group headers in the multitype list, inflating
 * push_switch_title and showing the item's title text.
 */
package com.tencent.nbagametime.component.setting.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class PushSwitchTitleBinder : BaseItemViewBinder<PushSwitchTitle, PushSwitchTitleBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.push_switch_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PushSwitchTitle) {
        holder.bindData(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val group_name = view.findViewById<TextView>(R.id.group_name)

        fun bindData(item: PushSwitchTitle) {
            // The header text is whatever getTitle returns for the bound item; the holder keeps no
            // other state between binds.
            group_name.text = item.getTitle()
        }
    }
}
