/*
 * Expands a date span into entries for a month or day strip. Both range methods read the year and
 * month of each bound. They then step one Calendar, seeded with the start date, through every
 * month from the start month to the end month inclusive. rangeMonth yields one Date per month.
 * rangeDate yields one RangeCalenderDate per day, plus the index of the day whose yyyy-MM-dd
 * string equals the current date; resetCatchRangeDay re-applies that marking to an existing list.
 */
package com.tencent.nbagametime.component.calender.utils

import android.util.Log

import com.tencent.nbagametime.component.calender.bean.RangeCalenderDate

import java.util.Calendar
import java.util.Date

object CalenderUtils {

    /**
     * Sunday-first labels, so Calendar.DAY_OF_WEEK values 1..7 line up with indexes 0..6.
     */
    val WEEK_NAME = arrayListOf("日", "一", "二", "三", "四", "五", "六")

    /**
     * The first entry keeps the start date's day and time of day; the day is then set to 1, so
     * later entries fall on the first of each month. Example: 2023-11-15 to 2024-02-03 gives Nov
     * 15, Dec 1, Jan 1, Feb 1. An end earlier than the start gives an empty list.
     */
    fun rangeMonth(start: Date, end: Date): List<Date> {

        var startCalender = Calendar.getInstance().apply {
            time = start
        }
        var startYear = startCalender.get(Calendar.YEAR)
        var startMonth = startCalender.get(Calendar.MONTH)

        var endCalender = Calendar.getInstance().apply {
            time = end
        }
        var endYear = endCalender.get(Calendar.YEAR)
        var endMonth = endCalender.get(Calendar.MONTH)

        startCalender.clear()
        startCalender.time = start

        val startTime = System.currentTimeMillis()
        val list = mutableListOf<Date>()
        for (year in startYear..endYear) {
            startCalender.set(Calendar.YEAR, year)

            // Only the boundary years are clipped; years between them cover all months, 0
            // (January) through 11 (December).
            val minMonth = if (year == startYear) startMonth else 0
            val maxMonth = if (year == endYear) endMonth else 11


            for (month in minMonth..maxMonth) {

                startCalender.set(Calendar.MONTH, month)

                list.add(startCalender.time)

                startCalender.set(Calendar.DAY_OF_MONTH, 1)
            }
        }

        Log.e("useTime", (System.currentTimeMillis() - startTime).toString())

        return list

    }

    /**
     * Covers the first day of the start month through the last day of the end month. Example:
     * 2024-01-20 to 2024-02-03 gives 60 entries, Jan 1 to Feb 29. The position stays 0 when
     * current falls outside the range.
     */
    fun rangeDate(start: Date, end: Date, current: Date): Pair<List<RangeCalenderDate>, Int> {

        val currentTime = current.dateString()

        var list = mutableListOf<RangeCalenderDate>()
        var startCalender = Calendar.getInstance().apply {
            time = start
        }
        var startYear = startCalender.get(Calendar.YEAR)
        var startMonth = startCalender.get(Calendar.MONTH)

        var endCalender = Calendar.getInstance().apply {
            time = end
        }
        var endYear = endCalender.get(Calendar.YEAR)
        var endMonth = endCalender.get(Calendar.MONTH)

        startCalender.clear()
        startCalender.time = start

        var currentPosition = 0
        var listIndex = 0
        for (year in startYear..endYear) {
            startCalender.set(Calendar.YEAR, year)

            val minMonth = if (year == startYear) startMonth else 0
            val maxMonth = if (year == endYear) endMonth else 11

            for (month in minMonth..maxMonth) {
                // maxDay is read before MONTH is set. This holds because the previous month's
                // final add rolled the calendar onto this month, and on the first pass the
                // calendar already sits in the start month.
                val maxDay = startCalender.getActualMaximum(Calendar.DAY_OF_MONTH)

                startCalender.set(Calendar.MONTH, month)
                startCalender.set(Calendar.DAY_OF_MONTH, 1)
                for (day in 1..maxDay) {
                    val dateTime = startCalender.time

                    val time = dateTime.dateString() ?: ""
                    val dayOfWeek = dateTime.dayOfWeek()

                    val rangeCalenderDate = RangeCalenderDate(dateTime, time, day, dayOfWeek)

                    list.add(rangeCalenderDate)
                    listIndex += 1

                    if (rangeCalenderDate.timeStr == currentTime) {
                        currentPosition = listIndex - 1
                        rangeCalenderDate.now = true
                    }

                    // Adding one day rolls the month and year over, which places the calendar for
                    // the next iteration.
                    startCalender.add(Calendar.DAY_OF_MONTH, 1)

                }

            }
        }

        return list to currentPosition

    }

    /**
     * Sets now on entries matching currentTime and clears it on all others. The position is the
     * last matching index, or 0 when none match. The list is changed in place and returned.
     */
    private fun resetCatchRangeDay(
        catchRangeDay: MutableList<RangeCalenderDate>,
        currentTime: String
    ): Pair<List<RangeCalenderDate>, Int> {

        var currentPosition = 0
        catchRangeDay.forEachIndexed { index, date ->
            if (date.timeStr == currentTime) {
                currentPosition = index
                date.now = true
            } else {
                date.now = false
            }
        }

        return catchRangeDay to currentPosition
    }

}
