/*
 * Merges several GameDayInMonth results into one, keyed by the day timestamp strings in each
 * timeList. marge() folds each source's games and per-day Info into shared maps, sorts days by
 * key, orders each day's games by start time, and picks an anchor index relative to the selected
 * date. The maps persist on the instance, so a second marge() call would append games and add
 * counts again.
 */
package com.midavel.nbasdk.bean

import android.util.Log
import com.midavel.nbasdk.utils.TimeUtils

class GameDayInMonthMerge(
    var gameDayInMonthList: List<GameDayInMonth>,
    val teamId: String,
    val selectedDate: String,
    val currentDate: String
) {
    val Tag = "GameDayInMonthMerge"
    val mergeTimeList: ArrayList<String> = ArrayList()
    var mergeMatchDays: HashMap<String, ArrayList<GameInfo>> = HashMap()
    var mergeInfoList: HashMap<String, GameDayInMonth.Info> = HashMap()

    /**
     * Converted to seconds so it can be compared with timeList entries, which are seconds.
     */
    val today: Long = TimeUtils.timeToMillis(currentDate) / 1000
    val selected: Long = TimeUtils.timeToMillis(selectedDate) / 1000
    var anchor = 0

    fun marge(): GameDayInMonth {
        for (gameDayInMonth in gameDayInMonthList) {
            Log.e(Tag, "timeList = ${gameDayInMonth.timeList.size}")
            Log.e(Tag, "matchDays = ${gameDayInMonth.matchDays.size}")
            Log.e(Tag, "matchDays = ${gameDayInMonth.info.size}")
            // timeList, matchDays and info are read at the same index i, so the three lists must
            // have matching lengths.
            gameDayInMonth.timeList.forEachIndexed { i, times ->
                TimeUtils.getDateStr(times.toLong() * 1000)
                if (!mergeTimeList.contains(times)) {
                    mergeTimeList.add(times)
                }

                if (mergeMatchDays[times] == null) {
                    mergeMatchDays[times] = ArrayList()
                }
                mergeMatchDays[times]?.addAll(gameDayInMonth.matchDays[i])
                if (mergeInfoList[times] == null) {
                    mergeInfoList[times] = GameDayInMonth.Info().also { it.num = "0" }
                }
                // For a day present in several sources, games are appended, num is summed, and
                // date and seasonType take the later source's values.
                val info = mergeInfoList[times]!!
                info.date = gameDayInMonth.info[i].date
                // An unparsable num counts as 0, so "3" plus "x" gives "3".
                info.num = ((parseInt(info.num) + parseInt(gameDayInMonth.info[i].num)).toString())
                info.seasonType = gameDayInMonth.info[i].seasonType
            }
        }

        val rs = GameDayInMonth(null, teamId, selectedDate, currentDate)

        // Keys sort as strings, which matches numeric order while all timestamps have the same
        // digit count.
        val todoMergeMatchDays = mergeMatchDays.entries
            .sortedBy { it.key }.map {
                it.value
            }
        val todoMergeInfoList = mergeInfoList.entries
            .sortedBy { it.key }.map {
                it.value
            }


        val times = mergeTimeList.sorted()
        // anchor: index of the first day on or after the selected date, otherwise the last day
        times.map {
            (it.toLong() - selected)
        }.withIndex().map {
            Pair(it.index, it.value)
        }.sortedBy {
            it.second
        }.find {
            // With times 100, 200 and 300 and selected 150, the offsets are -50, 50 and 150, so
            // index 1 is found. If no day qualifies, the anchor is the last index, or -1 when
            // there are no days.
            it.second >= 0L
        }.apply {
            anchor = this?.first ?: (times.size - 1)
        }

        todoMergeMatchDays.forEach {
            if (it.size > 1) {
                it.sortBy {
                    it.startUtcMillis
                }
            }
        }

        rs.info = ArrayList(todoMergeInfoList)
        rs.matchDays = ArrayList(todoMergeMatchDays)
        rs.timeList = ArrayList(times)
        rs.anchor = anchor

        return rs

    }

    /**
     * Returns 0 instead of throwing when the string is not a valid integer.
     */
    fun parseInt(string: String): Int {
        var data = 0
        try {
            data = string.toInt()
        } catch (e: Exception) {
        }

        return data
    }
}
