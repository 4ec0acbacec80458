/*
 * Renders one day cell of a range-style calendar strip, showing the day of month and a week name.
 * Each bind reads the selected day and month from the adapter's calenderDataProvider when the
 * adapter is a CalenderAdapter. It then draws the cell in one of three looks: highlighted with
 * white text for the selected day, black with a bold week name inside the selected month, or gray
 * otherwise. Tapping the cell background reports the item and its current adapter position to the
 * constructor callback.
 */
package com.tencent.nbagametime.component.calender.binder

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.RangeCalenderDate
import com.tencent.nbagametime.component.calender.ui.CalenderAdapter
import com.tencent.nbagametime.component.calender.utils.CalenderUtils
import com.tencent.nbagametime.component.calender.utils.isDayEquals
import com.tencent.nbagametime.component.calender.utils.isMonthEquals

import me.drakeet.multitype.ItemViewBinder

class CalenderRangeCellBinder(
    private val onClick: (item: RangeCalenderDate, position: Int) -> Unit
) : ItemViewBinder<RangeCalenderDate, CalenderRangeCellBinder.DateVH>() {

    /**
     * The week names are indexed with dayOfWeek - 1, so dayOfWeek is treated as 1-based; for
     * example, dayOfWeek 1 reads week[0].
     */
    private val week = CalenderUtils.WEEK_NAME

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DateVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_range_calender_cell, parent, false)
        return DateVH(view)

    }

    override fun onBindViewHolder(holder: DateVH, item: RangeCalenderDate) {
        // Both values are null when the adapter is not a CalenderAdapter or has no provider, and
        // the cell then falls through to the gray look.
        val selectDateTime = (adapter as? CalenderAdapter)?.calenderDataProvider?.selectedDate()
        val selectMonthTime = (adapter as? CalenderAdapter)?.calenderDataProvider?.selectedMonth()
        // A cell matching the selected day is highlighted. item.isSelected is rewritten on every
        // bind, so it always matches what was last drawn.
        if (selectDateTime != null && item.time.isDayEquals(selectDateTime)) {
            holder.time_bg.setBackgroundResource(R.drawable.bg_calender_cell)
            holder.day.setTextColor(Color.WHITE)
            holder.week.setTextColor(Color.WHITE)
            item.isSelected = true
        } else {
            // A day outside the selected day but within the selected month gets dark, bold text,
            // so the current month stands out from neighbouring days.
            if (selectMonthTime != null && selectMonthTime.isMonthEquals(item.time)) {
                holder.week.setTextColor(Color.BLACK)
                holder.day.setTextColor(Color.BLACK)
                holder.week.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                holder.week.setTextColor(Color.GRAY)
                holder.day.setTextColor(Color.GRAY)
                holder.week.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            item.isSelected = false
            // Clearing the background removes any highlight left on a recycled holder from an
            // earlier bind of the selected day.
            holder.time_bg.setBackgroundResource(0)
        }
        holder.day.text = item.dayOfMonth.toString()
        holder.week.text = week[item.dayOfWeek - 1]
        // The listener sits on time_bg rather than the whole item view. adapterPosition is read at
        // click time, not bind time, so it reflects any moves made after binding.
        holder.time_bg.setOnClickListener {
            onClick(item, holder.adapterPosition)
        }
    }

    /**
     * The three child views are looked up once when the holder is created and reused on every
     * bind.
     */
    class DateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val week: TextView = itemView.findViewById(R.id.week_day)
        val time_bg: View = itemView.findViewById(R.id.time_bg)
        val day: TextView = itemView.findViewById(R.id.month_day)
    }
}
