/*
 * Shows a GridCalenderProvider as one full-width calendar row in a MultiType list. The row view is
 * built in code rather than inflated, and on every bind it gets the provider's data and the click
 * callback. That callback is passed in at construction and may be null.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.provider.GridCalenderProvider
import com.tencent.nbagametime.component.calender.ui.CalenderListItemView

import me.drakeet.multitype.ItemViewBinder

class ListCalenderCellBinder(val onClick: ((GridCalenderCell) -> Unit)? = null) :
    ItemViewBinder<GridCalenderProvider, ListCalenderCellBinder.CalendarListCellVH>() {

    class CalendarListCellVH(val calender: CalenderListItemView) :
        RecyclerView.ViewHolder(calender)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CalendarListCellVH {
        val calender = CalenderListItemView(parent.context)
        /**
         * Width matches the list and height wraps the content, so each row spans the list.
         */
        calender.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return CalendarListCellVH(calender)
    }

    override fun onBindViewHolder(holder: CalendarListCellVH, item: GridCalenderProvider) {
        holder.calender.setDataProvider(item)
        // Set on every bind because recycled holders keep the callback from their last bind; null
        // leaves the row with no click handler.
        holder.calender.onClick = onClick
    }
}
