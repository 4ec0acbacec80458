package com.midavel.apiservice.bean.follow

import kotlinx.serialization.Serializable
import kotlin.jvm.Transient

/**
 * 搜索球员返回的字段
 * Season 时间
 * Leagueid 联盟ID
 */
@Serializable
data class AttentionTeamOrPlayer(
    val Season: String = "",
    val Leagueid: String = "",
    val TeamID: Long = 0L,
    var Name: String = "",
    val Abbr: String = "",//比赛时球队的简称（如76人简称为SIXERS 黄蜂队简称为HORNETS
    val Code: String = "",
    val Arenaname: String = "",
    val City: String = "",
    val Country: String = "",
    val Conference: String = "",
    val Division: String = "",
    val State: String = "",
    val Stateabbr: String = "",
    val IstGroup: String = "",
    val Lastupdateuser: String = "",
    val Lastupdatedatetime: String = "",
    val LastSyncApiDateTime: String = "",
    // JVM-transient only; still part of the serialized form
    @Transient
    var followed:Boolean = false
)
