/*
 * Turns a season schedule into per-day rows and picks the day to show first. init fills info,
 * matchDays and timeList in step, one entry per kept date at the same index. It keeps every date,
 * or only dates with a game involving one of the comma-separated team ids. It then sets anchor to
 * the nearest day at or after the selected time, and flags whether that day is the selected date
 * itself.
 */
package com.midavel.nbasdk.bean

import android.util.Log
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.SeasonScheduleServiceModel
import java.util.Calendar
import java.util.Date

class GameDayInMonth(
    val data: SeasonScheduleServiceModel?,
    val teamId: String,
    selectedDate:String,
    currentDate: String,
) {
    /**
     * Both values are in seconds, the same unit as the timeList entries they are compared with.
     */
    val today: Long = TimeUtils.timeToMillis(currentDate) / 1000
    val selected: Long = TimeUtils.timeToMillis(selectedDate) / 1000

    var info: ArrayList<Info> = ArrayList()
    var matchDays:ArrayList<List<GameInfo>> = ArrayList()
    var timeList:List<String> = emptyList()

    var anchor = 0
    var isExactForCurrentDate = false

    init {
        // Empty pieces are dropped, so "" or "," means no team filter.
        val teamList = teamId.split(",").filter { it.isNotEmpty() }
        Log.e(
            "matchMonthTotal",
            "selectedDate = $selectedDate tt = ${data?.dates?.size}"
        )
        timeList = if (teamList.isNotEmpty()) {
            data?.dates?.filter { gameDate ->
                gameDate.games.any { teamList.contains(it.homeTeam.profile.id) || teamList.contains(it.awayTeam.profile.id) }
            }?.map {
                val info = Info()
                val games = it.games.filter { teamList.contains(it.homeTeam.profile.id) || teamList.contains(it.awayTeam.profile.id) }
                info.num = games.size.toString()
                info.date = TimeUtils.getTimeFromDate(it.utcDate)
                info.utcTime = it.utcMillis.toLong() / 1000
                info.seasonType =
                    if (games.isNotEmpty()) GameStatsSeasonType.typeOf(games[0].gameProfile.seasonType).des else ""
                this.info.add(info)
                // matchDays holds every game of the date, while num counts only the games of the
                // listed teams.
                this.matchDays.add(it.games.map { SdkGameInfo(it) })
                return@map (it.utcMillis.toLong() / 1000).toString()
            } ?: emptyList()
        } else {
            data?.dates?.map {
                val info = Info()
                info.num = it.gameCount
                info.date = TimeUtils.getTimeFromDate(it.utcDate)
                info.utcTime = it.utcMillis.toLong() / 1000
                info.seasonType =
                    if (it.games.size > 0) GameStatsSeasonType.typeOf(it.games[0].gameProfile.seasonType).des else ""
                this.info.add(info)
                this.matchDays.add(it.games.map { SdkGameInfo(it) })
                return@map (it.utcMillis.toLong() / 1000).toString()
            } ?: emptyList()
        }

        // ① 计算与 selected 的时间差，取最接近且 >=0 的下标；若没有则用最后一天
        val diffs = timeList.map {
            val t = it.toLong()
            t - selected
        }
        // For example, selected 1000 and times 900, 1100 and 1500 give diffs of -100, 100 and 500,
        // so index 1 is picked.
        val idxCandidate = diffs
            .mapIndexed { i, d -> i to d }
            .filter { it.second >= 0 }   // 只要 >= selected 的
            .minByOrNull { it.second }
            ?.first

        // With no day at or after selected, anchor falls back to the last index, which is -1 for
        // an empty list; the indices check below handles that case.
        anchor = idxCandidate ?: (timeList.size - 1)

        // ② 判断锚点日期（本地日历零点）是否就等于选中日期
        isExactForCurrentDate = if (anchor in timeList.indices) {
            // Midnight is taken in the device's default time zone before comparing with selected.
            val cal = Calendar.getInstance().apply {
                time = Date(timeList[anchor].toLong() * 1000)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // True only when selected is exactly that day's local midnight; an empty list is
            // never checked and stays false.
            cal.time.time / 1000 == selected
        } else {
            false
        }
    }

    class Info {
        var date:String? = null
        var utcTime:Long = 0
        var num:String = ""
        var seasonType: String = ""
    }
}
