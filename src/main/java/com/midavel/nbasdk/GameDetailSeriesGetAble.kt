/*
 * Answers a series lookup from a nullable GameInfoData: a target season is accepted only when
 * seasonType equals the Seasonoffs value and the non-empty statsSeasonYear equals the non-empty
 * target, and team ids come back right then left.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.GameInfoData
import com.midavel.nbasdk.bean.GameStatsSeasonType

interface GameDetailSeriesGetAble : SeriesGetAble {
    val info: GameInfoData?
    override fun isSeasonAccept(targetSeasonYear:String):Boolean{
        return if(info!=null) {
            if (info!!.seasonType== GameStatsSeasonType.Seasonoffs.value) {
                val season = info?.season?.statsSeasonYear?:return false
                targetSeasonYear.isNotEmpty() && season.isNotEmpty() && season==targetSeasonYear
            } else
                false
        }else
            false
    }

    override fun getTeamIds(): List<String> {
        if(info==null) return emptyList()
        return listOf(info?.rightId ?: "",info?.leftId ?: "")
    }
}
