/*
 * Renders one RecentNew row with its title, a 1-based order number and a publish time relative to
 * now, and forwards taps to the item listener. onBindViewHolder sets the listener after bindData.
 * The click lambda reads the field only when tapped, so the freshly assigned listener is the one
 * used.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentNew
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeSectionTeamNewsListItemBinder :
    BaseItemViewBinder<RecentNew, HomeSectionTeamNewsListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_text_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecentNew) {
        holder.bindData(item)
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<View>(R.id.title) as TextView
        val tvOrder = itemView.findViewById<View>(R.id.text_order) as TextView
        val publishTime = itemView.findViewById<View>(R.id.publish_time) as TextView
        var itemEventListener: OnItemEventListener? = null
        /**
         * A null publishTime is treated as 0 before the seconds-to-milliseconds conversion.
         */
        fun bindData(item: RecentNew) {
            tvTitle.text = item.newsTitle
            // The number comes from the adapter position rather than the item, so position 0 shows
            // "1" and position 4 shows "5".
            tvOrder.text = (bindingAdapterPosition + 1).toString()
            // publishTime is in seconds
            publishTime.text = TimeUtil.getTimeSpanByNow((item.publishTime ?: 0L) * 1000)
            // The click is rebound on every bind, so a recycled row reports its current item.
            itemView.setOnClickListener {
                itemEventListener?.onClick(item)
            }

        }
    }
}
