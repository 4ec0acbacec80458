package com.midavel.nbasdk.bean

/**
 * DESCRIPTION：比赛日期
 */
data class DateBean(
        //比赛列表
        var games: List<GameBean>? = null,
        var dateMillis: String? = null,
        var gameCount: String? = null
)
