/*
 * Extension helpers that read fields of a Date through a fresh Calendar in the default time zone,
 * plus a RecyclerView scroll helper. The range builders use dateString's yyyy-MM-dd output to
 * match the current day and dayOfWeek to fill each entry.
 */
package com.tencent.nbagametime.component.calender.utils

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.component.calender.ui.CenterLayoutManager

import java.util.Calendar
import java.util.Date

/**
 * True when both dates fall on the same calendar day in the default time zone; time of day is
 * ignored.
 */
fun Date.isDayEquals(date: Date): Boolean {
    val source = Calendar.getInstance().apply {
        time = this@isDayEquals
    }
    val temp = Calendar.getInstance().apply {
        time = date
    }

    return source[Calendar.DAY_OF_YEAR] == temp[Calendar.DAY_OF_YEAR] &&
            source[Calendar.DAY_OF_MONTH] == temp[Calendar.DAY_OF_MONTH] &&
            source[Calendar.YEAR] == temp[Calendar.YEAR] &&
            source[Calendar.DAY_OF_MONTH] == temp[Calendar.DAY_OF_MONTH]
}

@JvmOverloads
fun Date.dateString(format: String = "yyyy-MM-dd"): String? {
    return try {
        TimeUtil.date2String(this, format)
    } catch (ex: Exception) {
        null
    }
}


/**
 * Compares year and month only; the clear calls come after the fields are read and do not change
 * the result.
 */
fun Date.isMonthEquals(date: Date): Boolean {
    val source = Calendar.getInstance().apply {
        time = this@isMonthEquals
    }
    val sourceYear = source[Calendar.YEAR]
    val sourceMonth = source[Calendar.MONTH]
    source.clear()

    val temp = Calendar.getInstance().apply {
        time = date
    }
    val tempYear = temp[Calendar.YEAR]
    val tempMonth = temp[Calendar.MONTH]
    temp.clear()

    return sourceYear == tempYear && sourceMonth == tempMonth
}


/**
 * Calendar numbering: 1 is Sunday through 7 for Saturday.
 */
fun Date.dayOfWeek(): Int {
    val source = Calendar.getInstance().apply {
        time = this@dayOfWeek
    }

    return (source[Calendar.DAY_OF_WEEK])
}

fun Date.dayOfMonth(): Int {
    val source = Calendar.getInstance().apply {
        time = this@dayOfMonth
    }

    return (source[Calendar.DAY_OF_MONTH])
}


/**
 * Zero-based, so January is 0.
 */
fun Date.monthOfYear(): Int {
    val source = Calendar.getInstance().apply {
        time = this@monthOfYear
    }
    return (source[Calendar.MONTH])
}

fun Date.yearNum(): Int {
    val source = Calendar.getInstance().apply {
        time = this@yearNum
    }
    return (source[Calendar.YEAR])
}

/**
 * Days in the date's month, e.g. 29 for any date in February 2024.
 */
fun Date.maxMonthDay(): Int {
    val source = Calendar.getInstance().apply {
        time = this@maxMonthDay
    }

    return (source.getActualMaximum(Calendar.DAY_OF_MONTH))
}

/**
 * Does nothing unless the layout manager is a CenterLayoutManager; a new empty RecyclerView.State
 * is passed for the scroll.
 */
fun RecyclerView.centerScroll(position: Int) {
    val layoutManagerX = this.layoutManager
    if (layoutManagerX is CenterLayoutManager) {
        layoutManagerX.smoothScrollToPosition(this, RecyclerView.State(), position)
    }
}
