/*
 * GameStatsSeasonType maps season stage codes "1" to "6" to named stages. Any other code maps to
 * UnKnown ("-1").
 */
package com.midavel.nbasdk.bean

/**
 * 比赛数据赛季阶段类型
 */
enum class GameStatsSeasonType(val value: String, val des: String) {
    /**
     * 1-季前赛
     */
    PreseasonGames("1", "季前赛"),

    /**
     * 2-常规赛
     */
    RegularSeason("2", "常规赛"),

    /**
     * 3-全明星赛
     */
    AllStart("3", "全明星赛"),

    /**
     * 4-季后赛
     */
    Seasonoffs("4", "季后赛"),

    /**
     * 5-附加赛
     */
    PlayOff("5", "附加赛"),

    /**
     * 6-夏季联赛
     */
    Summary("6", "夏季联赛"),

    /**
     * 其它
     */
    UnKnown("-1", "");

    companion object {
        /**
         * This is a linear search by value, so "7" or "" returns UnKnown and never null.
         */
        fun typeOf(type: String): GameStatsSeasonType {
            values().run {
                return firstOrNull { type == it.value } ?: UnKnown
            }
        }
    }
}
