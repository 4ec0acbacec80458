package com.midavel.nbasdk.bean

/**
 * DESCRIPTION：记分板
 */
data class BoxscoreBean(

        //比赛观众人数
        var attendance: String? = null,
        //分数
        var awayScore: Int? = null,
        //比赛时长
        var gameLength: String? = null,
        //分数
        var homeScore: Int? = null,
        //领先变化
        var leadChanges: Int? = null,
        //官员1
        var officialsDisplayName1: String? = null,
        //官员2
        var officialsDisplayName2: String? = null,
        //官员3
        var officialsDisplayName3: String? = null,
        //节次
        var period: String? = null,
        //本节剩余比赛时间
        var periodClock: String? = null,
        //比赛状态
        var status: String? = null,
        //比赛状态描叙
        var statusDesc: String? = null,
        var ties: String? = null
)
