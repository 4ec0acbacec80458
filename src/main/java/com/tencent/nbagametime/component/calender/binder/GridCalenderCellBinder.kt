/*
 * Binds one cell of a month-grid calendar that shows a day label and a match count. Each bind
 * reads the selected date and month from the adapter's calenderDataProvider when the adapter is a
 * CalenderAdapter. Cells outside the selected month are hidden, the selected day is highlighted,
 * and the other days of the month are tinted by whether their match count is "0". bindDate fills
 * the text and wires clicks for the two visible looks. When either provider value is missing, the
 * bind only logs and leaves the view as it was.
 */
package com.tencent.nbagametime.component.calender.binder

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.ui.CalenderAdapter
import com.tencent.nbagametime.component.calender.utils.isDayEquals
import com.tencent.nbagametime.component.calender.utils.isMonthEquals

import me.drakeet.multitype.ItemViewBinder

class GridCalenderCellBinder(
    private val onClick: (item: GridCalenderCell) -> Unit
) : ItemViewBinder<GridCalenderCell, GridCalenderCellBinder.DateVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DateVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_grid_calender_cell, parent, false)
        return DateVH(view)
    }

    override fun onBindViewHolder(holder: DateVH, item: GridCalenderCell) {
        val curDate = (adapter as? CalenderAdapter)?.calenderDataProvider?.selectedDate()
        val curMonth = (adapter as? CalenderAdapter)?.calenderDataProvider?.selectedMonth()
        // The visibility is reset first because a recycled holder may still be GONE from an
        // earlier out-of-month bind.
        holder.cell.visibility = View.VISIBLE
        if (curDate != null && curMonth != null) {
            val isSameMonth = item.date.isMonthEquals(curMonth)
            // The selection state is computed once and then cached on the item
            val selected = item.isSelected
                ?: (item.date.isDayEquals(curDate) && isSameMonth).also {
                    item.isSelected = it
                }
            when {
                // A freshly computed selection is true only for the selected day inside the
                // selected month, so this branch wins over the plain same-month look.
                selected -> {
                    holder.cell.setBackgroundResource(R.drawable.bg_calender_cell)
                    holder.date.setBackgroundResource(R.drawable.range_calender_cell_write)
                    holder.matchNum.setTextColor(Color.WHITE)
                    bindDate(holder, item)
                }
                isSameMonth -> {
                    holder.cell.setBackgroundResource(0)
                    holder.date.setBackgroundResource(R.drawable.range_calender_cell_gray)
                    bindDate(holder, item)
                    // matchNum is a string compared to "0" exactly, so a value such as "" or "00"
                    // takes the non-zero colour.
                    if (item.matchNum == "0") {
                        holder.matchNum.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gameCalenderCellTextColor))
                    } else {
                        holder.matchNum.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gameCalenderCellBg))
                    }
                }
                else -> {
                    // The cell is hidden and its listener removed, so an invisible cell cannot
                    // fire the click it had from a previous bind.
                    holder.cell.visibility = View.GONE
                    holder.cell.setOnClickListener(null)
                }
            }
        } else {
            // No view property is changed on this path, so the cell keeps whatever a recycled
            // holder last showed.
            Log.e("GridCalenderCellBinder", "Month And Select null")
        }
    }

    /**
     * This is shared by the selected and same-month branches. The click lambda captures this
     * bind's item, so each rebind replaces the previous listener.
     */
    private fun bindDate(holder: DateVH, item: GridCalenderCell) {
        holder.date.text = item.day
        holder.matchNum.text = item.matchNum
        holder.cell.setOnClickListener {
            onClick(item)
        }
    }

    /**
     * The child views are resolved once per holder. cell is the view that gets hidden, gets the
     * background and receives clicks.
     */
    class DateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date_str)
        val matchNum: TextView = itemView.findViewById(R.id.matchNum)
        val cell: View = itemView.findViewById(R.id.cell)
    }
}
