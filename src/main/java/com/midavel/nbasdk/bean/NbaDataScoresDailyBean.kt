package com.midavel.nbasdk.bean

/**
 *比赛日历
 */
data class NbaDataScoresDailyBean(
        var context: ContextBean? = null,
        var error: ErrorBean? = null,
        var payload: PayloadBean? = null,
        var timestamp: String? = null
)
