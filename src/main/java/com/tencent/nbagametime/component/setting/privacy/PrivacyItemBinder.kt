/*
 * Inflates layout_privacy_item for each PrivacyItem and fills its three text views. Every row's
 * click calls the single onClick lambda passed in at construction.
 */
package com.tencent.nbagametime.component.setting.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class PrivacyItemBinder(val onClick: () -> Unit) :
    ItemViewBinder<PrivacyItem, PrivacyItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_privacy_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivacyItem) {
        holder.bind(item)
        // The listener is set again on every bind because holders are recycled across rows.
        holder.itemView.setOnClickListener {
            onClick.invoke()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView
        val content: TextView
        val isAllow: TextView

        /**
         * View lookups happen once per holder, not on every bind.
         */
        init {
            title = view.findViewById(R.id.title)
            content = view.findViewById(R.id.content)
            isAllow = view.findViewById(R.id.isAllow)
        }

        fun bind(item: PrivacyItem) {
            title.text = item.title
            content.text = item.content
            // Granted shows "enabled" (已开启); not granted shows "go to settings" (去设置) as the
            // prompt.
            isAllow.text = if (item.isAllow) "已开启" else "去设置"
        }
    }
}
