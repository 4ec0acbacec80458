/*
 * Binds SingDay entries as cells of a sign-in strip. Each cell shows the day label, a connector
 * line and either a check icon or the pending pValue reward. Tapping posts EventSingAgain on the
 * default EventBus, but only for the unsigned cell whose dayIndex equals days.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.EventSingAgain
import com.tencent.nbagametime.model.SingDay
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class PValueSignProvider : ItemViewBinder<SingDay, PValueSignProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_p_top, parent, false))


    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, item: SingDay) {
        holder.tv_day.text = item.daysDesc
        // Cells up to days stay opaque; for example, with days 3 the cell at dayIndex 3 is at
        // alpha 1 and dayIndex 4 drops to 0.5.
        holder.tv_day.alpha = if (item.dayIndex <= item.days) 1f else 0.5f
        // dayIndex 7 is treated as the last cell, so it has no trailing line.
        holder.p_space_line.visibility = if (item.dayIndex == 7) View.GONE else View.VISIBLE
        // Signed cells show icon_pick_detail and hide the reward text and icon; unsigned cells do
        // the reverse. INVISIBLE rather than GONE keeps each view's space in the layout.
        holder.p_icon_selected.visibility =
            if (item.signSuccess) View.VISIBLE else View.INVISIBLE
        holder.p_icon_selected.setImageResource(
            if (item.signSuccess) R.drawable.icon_pick_detail else R.drawable.p_circle_bg
        )
        holder.tv_add_p.text = item.pValue
        holder.tv_add_p.visibility =
            if (item.signSuccess) View.INVISIBLE else View.VISIBLE
        holder.p_icon.visibility =
            if (item.signSuccess) View.INVISIBLE else View.VISIBLE
        // The listener is set again on every bind, so a recycled cell tests the current item's
        // fields, not an older one's.
        holder.itemView.setOnClickListener {
            if (item.dayIndex == item.days && !item.signSuccess)
                EventBus.getDefault().post(EventSingAgain("data"))
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val p_icon: NBAImageView = itemView.findViewById(R.id.p_icon)
        val p_icon_selected: NBAImageView = itemView.findViewById(R.id.p_icon_selected)
        val p_space_line: View = itemView.findViewById(R.id.p_space_line)
        val tv_day: TextView = itemView.findViewById(R.id.tv_day)
        val tv_add_p: TextView = itemView.findViewById(R.id.tv_add_p)
    }
}
