/*
 * GameInfoSeriesGetAble gives the series hooks an implementation backed by a GameInfo, and ignores
 * incoming strings. A message passes only while the held game is a playoff game from the same
 * season year. The team ids come from the game's two sides.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatsSeasonType

interface GameInfoSeriesGetAble :SeriesGetAble {
    var gameInfo: GameInfo?

    override fun onGet(string: String) = Unit

    override var isActive: Boolean

    /**
     * @return true 才允许处理本条消息
     */
    override fun isSeasonAccept(targetSeasonYear: String): Boolean {
        if (gameInfo == null) return false
        // Only seasonType "4" (Seasonoffs) can pass, so a regular season game ("2") always returns
        // false.
        when (gameInfo?.seasonType) {
            GameStatsSeasonType.Seasonoffs.value -> {
                //季后赛
                val currentYear = gameInfo?.statsSeasonYear ?: return false
                if (targetSeasonYear.isEmpty() || currentYear.isEmpty()) {
                    return false
                }
                // This is an exact string match, so "2023" and "2023-24" do not match.
                return targetSeasonYear == currentYear
            }

            else -> return false
        }
    }

    /**
     * The right id comes first, then the left; a null gameInfo gives an empty list.
     */
    override fun getTeamIds(): List<String> = if (gameInfo == null) emptyList() else {
        arrayListOf(
                "${gameInfo?.rightId ?: ""}",
                "${gameInfo?.leftId ?: ""}"
        )
    }
}
