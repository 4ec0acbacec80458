/*
 * Converts between text dates, millisecond timestamps and Date objects using SimpleDateFormat and
 * Joda LocalDateTime, creating a new formatter on each call. Failures never throw; depending on
 * the method they yield "", 0, null or today's date.
 */
package com.midavel.nbasdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDateTime

object TimeUtils {
    const val timePattern = "yyyy-MM-dd"
    const val patternyyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss"
    const val pattern = "MM月dd日 HH:mm"
    const val yearPattern = "yyyy"
    const val monthPattern = "M"
    const val dayPattern = "d"

    fun serverDateStrToTime(dateStr: String): String {

        return try {
            // Dropping "GMT" leaves the trailing space that the pattern below expects after the
            // seconds, and dropping commas puts a space straight after the weekday. The result is
            // reformatted as yyyy-MM-dd, and any parse failure falls back to today's date.
            val repDay = dateStr.replace("GMT", "").replace(",", "")
            val sdf = SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss ", Locale.US)
            val date = sdf.parse(repDay)
            SimpleDateFormat(timePattern, Locale.CHINA).format(date)
        } catch (e: Exception) {
            val cu = Date(System.currentTimeMillis())
            SimpleDateFormat(timePattern, Locale.CHINA).format(cu)
        }
    }

    fun getDate(millis: String?): String {
        return try {
            val millisL: Long = millis!!.toLong()
            val date = LocalDateTime(millisL)
            val dateStrAll = date.toString(pattern)
            // getDate and getHour both format with pattern, whose only space separates the
            // month-day part (index 0) from HH:mm (index 1). A null or non-numeric input throws
            // and is caught as "".
            dateStrAll.split(" ")[0]
        } catch (e: Exception) {
            ""
        }
    }


    fun getHour(millis: String?): String {
        return try {
            val millisL: Long = millis!!.toLong()
            val date = LocalDateTime(millisL)
            val dateStrAll = date.toString(pattern)
            dateStrAll.split(" ")[1]
        } catch (e: Exception) {
            ""
        }
    }


    fun getLocalHHmm(millis: String?): String {
        return try {
            val millisL: Long = millis!!.toLong()
            val date = LocalDateTime(millisL)
            date.toString("HH:mm")
        } catch (e: Exception) {
            ""
        }
    }

    fun timeToMillis(time: String, pattern: String): Long? {
        return try {
            val simpleDateFormat = SimpleDateFormat(
                pattern,
                Locale.getDefault()
            )
            val mDate = simpleDateFormat.parse(time)
            // Returns null both when parsing throws and when parse yields no Date.
            mDate?.time
        } catch (e: Exception) {
            null
        }
    }

    fun timeToMillis(time: String): Long {
        return try {
            val simpleDateFormat = SimpleDateFormat(
                timePattern,
                Locale.getDefault()
            )
            val mDate = simpleDateFormat.parse(time)
            // The text is read as midnight of that day in the default time zone. The result is 0
            // both when parsing fails and when parse returns null.
            mDate?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    fun getDateStr(millis: Long): String {
        return SimpleDateFormat(timePattern, Locale.getDefault()).format(Date(millis))
    }

    fun millisToHHmm(millis: Long): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
    }

    fun getMonthFromTimeStr(time: String): String {
        return reformatTimeStr(timePattern, monthPattern, time)
    }

    fun getYearFromTimeStr(time: String): String {
        return reformatTimeStr(timePattern, yearPattern, time)
    }

    fun reformatTimeStr(oldPattern: String, newPattern: String, time: String): String {
        return try {
            val sdf = SimpleDateFormat(oldPattern, Locale.getDefault())
            val date: Date? = sdf.parse(time)
            // The same formatter is reused: after parsing with oldPattern it switches to
            // newPattern. Single-letter patterns drop leading zeros, so a month of 03 comes out as
            // 3.
            sdf.applyPattern(newPattern)
            return sdf.format(date)
        } catch (e: Exception) {
            return ""
        }
    }

    fun getTimeFromDate(date: Date): String {
        return getFromDate(date, timePattern)
    }

    fun getDayFromDate(date: Date): String {
        return getFromDate(date, dayPattern)
    }

    fun getYearFromDate(date: Date): String {
        return getFromDate(date, yearPattern)
    }

    fun getMonthFromDate(date: Date): String {
        return getFromDate(date, monthPattern)
    }

    /**
     * Shared by the four getXFromDate helpers. It uses the default locale and time zone and
     * returns "" if formatting throws.
     */
    private fun getFromDate(date: Date, pattern: String): String {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
