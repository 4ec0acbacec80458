/*
 * Supplies the month grid's RecyclerView layouts: the weekday header and the day cells both use a
 * vertical, non-reversed GridLayoutManager with seven columns, so each row holds one week.
 */
package com.tencent.nbagametime.component.calender.provider

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.component.calender.ui.CalenderLayoutProvider

class GridCalenderLayoutProvider : CalenderLayoutProvider {
    override fun cellLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
    }

    override fun headerLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
    }
}
