/*
 * Supplies the data for a horizontal range calendar as one flat list of RangeCalenderDate, running
 * from a fixed start to AppConfig.calenderEndTime. CalenderUtils.rangeDate builds this list once,
 * along with the index of the current day. Later builds reuse the cached list and only move the
 * now flag. preloadCellDate can run the first build on a background thread and then calls back on
 * the UI thread. There are no headers, and the selected date and month fall back to currentDate
 * until they are set.
 */
package com.tencent.nbagametime.component.calender.provider

import android.content.Context
import android.util.Log

import com.tencent.nbagametime.component.calender.bean.RangeCalenderDate
import com.tencent.nbagametime.component.calender.ui.CalenderDataProvider
import com.tencent.nbagametime.component.calender.utils.CalenderUtils
import com.tencent.nbagametime.component.calender.utils.dateString
import com.tencent.nbagametime.nba.AppConfig

import java.util.Date

import kotlin.concurrent.thread

import org.jetbrains.anko.runOnUiThread

class RangeCalenderProvider(private val currentDate: Date) : CalenderDataProvider {


    /**
     * Position of the current day in the cached list; each yearDaysCell call updates it.
     */
    var nowIndex = 0
    var dateList: List<RangeCalenderDate>? = null
    private var rangeDays: List<RangeCalenderDate>? = null

    private val calenderStartTime = Date(1412092800000)
    private val calenderEndTime = Date(AppConfig.calenderEndTime)

    override var onDataSetChange: ((Boolean) -> Unit)? = null

    fun notifyDataSetChange() {
        onDataSetChange?.invoke(true)
    }

    var selectedDate: Date? = null
    var selectedMonth: Date? = null

    override fun selectedMonth(): Date {
        return selectedMonth ?: currentDate
    }

    override fun selectedDate(): Date {
        return selectedDate ?: currentDate
    }

    override fun currentDate(): Date {
        return currentDate
    }

    override fun headerDate(): List<Any> {
        return listOf()
    }

    /**
     * While dateList is unloaded, the answer comes straight from yearDaysCell; only
     * preloadCellDate assigns dateList.
     */
    override fun cellDate(): List<Any> {
        return if (dateList?.isEmpty() != false)
            yearDaysCell()
        else
            dateList!!
    }


    private fun yearDaysCell(): List<RangeCalenderDate> {
        val calenderDataTime = System.currentTimeMillis()
        // The first build spans calenderStartTime to calenderEndTime; later calls reuse rangeDays
        // and only re-mark today, so the list and its item objects stay the same.
        val result = if (rangeDays.isNullOrEmpty())
            CalenderUtils.rangeDate(calenderStartTime, calenderEndTime, currentDate())
        else
            resetCatchRangeDay(rangeDays!!, currentDate().dateString().orEmpty())
        rangeDays = result.first
        nowIndex = result.second
        Log.e("useTimeyearDays", "${System.currentTimeMillis() - calenderDataTime}")
        return rangeDays ?: emptyList()
    }


    /*
    * 重置日期，刷新时间
    *
    * @return first =日期列表， second = index
     */
    private fun resetCatchRangeDay(catchRangeDay: List<RangeCalenderDate>, currentTime: String): Pair<List<RangeCalenderDate>, Int> {
        // Items are changed in place and matched by string equality of timeStr; with no match the
        // index stays 0, and with several matches the last one wins.
        var nowIndex = 0

        catchRangeDay.forEachIndexed { index, date ->
            if (date.timeStr == currentTime) {
                date.now = true
                nowIndex = index
            } else {
                date.now = false
            }
        }
        return catchRangeDay to nowIndex
    }


    /**
     * If dateList is already filled, the callback runs at once on the caller's thread. Otherwise
     * the list is built on a new thread, dateList is set, and the callback is then posted to the
     * UI thread.
     */
    fun preloadCellDate(context: Context, onLoadFinish: () -> Unit) {
        if (dateList?.isNotEmpty() == true) {
            onLoadFinish()
        } else {
            thread {
                dateList = yearDaysCell()
                context.runOnUiThread { onLoadFinish() }
            }
        }
    }

}
