/*
 * Gives the range calendar a horizontal, non-reversed CenterLayoutManager for its day cells; only
 * the cell layout manager is overridden here.
 */
package com.tencent.nbagametime.component.calender.provider

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.component.calender.ui.CalenderLayoutProvider
import com.tencent.nbagametime.component.calender.ui.CenterLayoutManager

class RangeCalenderLayoutProvider : CalenderLayoutProvider {
    override fun cellLayoutManager(context: Context): RecyclerView.LayoutManager {
        return CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
