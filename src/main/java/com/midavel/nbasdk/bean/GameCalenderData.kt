/*
 * Counts games per day from a season schedule, keyed by TimeUtils.getTimeFromDate of each date,
 * and stores the result in matchNum once in init. matchNum stays mutable, and GameCalenderMerge
 * replaces it on a copy built with no schedule.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.SeasonScheduleServiceModel

class GameCalenderData(private val data: SeasonScheduleServiceModel?, private val teamId: String?) {
    var matchNum: HashMap<String, String> = HashMap()

    init {
        matchNum = buildMatchNum()
    }

    private val teamIds: List<String>
        get(){
            if (teamId == null || teamId!!.isEmpty()){
                return emptyList()
            }else{
                return teamId!!.split(",")
            }
        }

    private fun buildMatchNum(): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (teamIds.isEmpty()){
            data?.dates?.forEach {
                val currentTime = TimeUtils.getTimeFromDate(it.utcDate)
                map[currentTime] = it.gameCount
            }
        }else{
            data?.dates?.forEach {
                val key = TimeUtils.getTimeFromDate(it.utcDate)
                // With team ids, only games where either side's profile id is listed count. For
                // example, teamId "a,b" and a day whose one game involves b gives "1". Two dates
                // yielding the same key keep the later one.
                val gameNum = it.games.count {
                    teamIds.contains(it.awayTeam.profile.id) || teamIds.contains(it.homeTeam.profile.id)
                }
                map[key] = if (gameNum > 0) gameNum.toString() else "0"
            }
        }

        return map
    }
}
