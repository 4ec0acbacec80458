/*
 * Builds the data for one month's grid calendar: seven weekday headers and a run of day cells that
 * starts on the Sunday on or before the 1st and ends on the Saturday on or after the last day.
 * Both lists are built on first request and cached until cleared. The cells take per-day match
 * counts from the games map, so games must be set before cellDate builds them, or resetCellData
 * must be called after. The owner is told about changes through the onDataSetChange callback.
 */
package com.tencent.nbagametime.component.calender.provider

import android.util.Log

import com.midavel.nbasdk.protocol.CancelAble
import com.tencent.nbagametime.component.calender.bean.CalenderHeader
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.ui.CalenderDataProvider
import com.tencent.nbagametime.component.calender.utils.CalenderUtils
import com.tencent.nbagametime.component.calender.utils.dateString
import com.tencent.nbagametime.component.calender.utils.isDayEquals
import com.tencent.nbagametime.component.calender.utils.monthOfYear
import com.tencent.nbagametime.component.calender.utils.yearNum

import java.util.Calendar
import java.util.Date

class GridCalenderProvider(
        val showMothDate: Date,
        private val selectDate: Date,
        private val currentDate: Date,
        private val selectedTeams: String) : CalenderDataProvider {

    /**
     * Match counts that buildCells looks up with the cell's 1-based position in its segment, as a
     * string; a null map or a missing key gives "0".
     */
    var games: HashMap<String, String>? = null
    var request: CancelAble? = null

    private var canceled = false
    var gridHeaderData: List<Any>? = null
    var gridCellDate: List<Any>? = null
    /**
     * Month title, formatted from showMothDate with the pattern shown on the first read; if
     * formatting gives null, the field stays empty and is formatted again on the next read.
     */
    var dateyyyyMM = ""
        get() {
            if (field.isEmpty()) {
                field = showMothDate.dateString("yyyy年MM月") ?: ""
            }
            return field
        }

    override var onDataSetChange: ((Boolean) -> Unit)? = null


    /**
     * Calendar fixed at the shown month; every helper clones it before changing fields, so it
     * keeps pointing at showMothDate.
     */
    private val mCalender: Calendar = Calendar.getInstance().also { it.time = showMothDate }


    /**
     * Cancels any pending request and sets the canceled flag; loadGameData clears the flag again.
     */
    fun cancelLoad() {
        request?.cancel()
        canceled = true
    }

    fun loadGameData() {
        canceled = false
        val showMonth = showMothDate.monthOfYear()
        val showYear = showMothDate.yearNum()
        if (games != null) {
            Log.e("fetchMontMage", "cache $showYear - ${showMonth + 1}")
        }
    }

    override fun selectedDate(): Date {
        return selectDate
    }

    override fun selectedMonth(): Date {
        return showMothDate
    }

    fun notifyDataSetChange(reload: Boolean) {
        onDataSetChange?.invoke(reload)
    }

    override fun currentDate(): Date {
        return currentDate
    }

    override fun headerDate(): List<Any> {
        // Null and empty both count as not built, because ?.isEmpty() != false is true for null.
        if (gridHeaderData?.isEmpty() != false) {
            val headList = ArrayList<Any>()
            for (i in 0 until 7) {
                headList.add(CalenderHeader().apply {
                    text = CalenderUtils.WEEK_NAME[i]
                })
            }
            gridHeaderData = headList
        }
        return gridHeaderData!!
    }

    /**
     * Drops the cached cells so the next cellDate call rebuilds them, for example after games
     * changes.
     */
    fun resetCellData() {
        gridCellDate = null
    }

    override fun cellDate(): List<Any> {
        if (gridCellDate?.isEmpty() != false) {
            // Example: for a 30-day month whose 1st is a Wednesday (DAY_OF_WEEK 4), the calendar
            // moves back 3 days to Sunday. Its last day is a Thursday (5), so 2 trailing days
            // follow, giving 3 + 30 + 2 = 35 cells, which is five rows of seven.
            val cellCalender = mCalender.clone() as Calendar
            cellCalender.set(Calendar.DATE, 1)
            val holderDayCount = cellCalender[Calendar.DAY_OF_WEEK] - 1
            cellCalender.add(Calendar.DATE, -holderDayCount)
            val selectedMonth = mCalender.get(Calendar.MONTH)
            // The three builders share cellCalender and each one advances it, so they must run in
            // this order: leading days, then the month, then trailing days.
            val preMonthDayCells = preMonthDaysCell(cellCalender, selectedMonth)

            val monthDayCells = monthDayCells(cellCalender, selectedMonth)

            val afterMonthDayCells = afterMonthDayCells(cellCalender, selectedMonth)

            gridCellDate = mutableListOf<Any>().apply {
                addAll(preMonthDayCells)
                addAll(monthDayCells)
                addAll(afterMonthDayCells)
            }
        }
        return gridCellDate!!
    }

    private fun afterMonthDayCells(calender: Calendar, selectMonth: Int): MutableList<Any> {
        val dataList = mutableListOf<Any>()
        val monthEnd = mCalender.clone() as Calendar
        monthEnd.set(Calendar.DATE, monthEnd.getActualMaximum(Calendar.DATE))
        // Days needed to fill the last week out to Saturday; a month that ends on a Saturday adds
        // none.
        val afterDayCount = 7 - monthEnd[Calendar.DAY_OF_WEEK]
        buildCells(afterDayCount, calender, selectMonth, dataList)
        return dataList
    }

    private fun monthDayCells(calender: Calendar, selectedMonth: Int): MutableList<Any> {
        val dataList = mutableListOf<Any>()
        val currentCalender = mCalender.clone() as Calendar
        val monthDayCount = currentCalender.getActualMaximum(Calendar.DATE)
        currentCalender.set(Calendar.DATE, 1)
        buildCells(monthDayCount, calender, selectedMonth, dataList)
        return dataList
    }

    private fun preMonthDaysCell(calender: Calendar, selectedMonth: Int): MutableList<Any> {
        val dataList = mutableListOf<Any>()
        val preCalender = mCalender.clone() as Calendar
        preCalender.set(Calendar.DATE, 1)
        // Same count as the shift in cellDate: the days from Sunday to the 1st, which is zero when
        // the month starts on a Sunday.
        val preDayCount = preCalender[Calendar.DAY_OF_WEEK] - 1
        buildCells(preDayCount, calender, selectedMonth, dataList)
        return dataList
    }

    /**
     * Appends daySpace cells starting at cellCalender's current day and leaves cellCalender one
     * day past the last cell added, which is where the next segment begins.
     */
    private fun buildCells(daySpace: Int, cellCalender: Calendar, selectedMonth: Int, dateList: MutableList<Any>) {
        for (i in 0 until daySpace) {
            val gTime = games?.get((i + 1).toString()) ?: "0"
            val thisMonth = cellCalender[Calendar.MONTH]
            val isNow = currentDate().isDayEquals(cellCalender.time)
            dateList.add(GridCalenderCell(cellCalender.time).apply {
                day = cellCalender[Calendar.DATE].toString()
                now = isNow
                matchNum = gTime
                // Cells from the neighbouring months are marked as outside the month by comparing
                // the MONTH fields only.
                inCurrentMonth = selectedMonth == thisMonth
            })
            cellCalender.add(Calendar.DATE, 1)
        }
    }

}
