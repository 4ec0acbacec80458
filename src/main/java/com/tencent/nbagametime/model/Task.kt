package com.tencent.nbagametime.model

import java.io.Serializable

/**
 * Java-serializable; rewardExp and coin may be null, while the counts are always present.
 */
data class Task(
        val taskType: String,//任务的类型
        val totalNum: Int,//任务的总次数
        val num: Int,//任务的已经完成的次数
        val taskName: String, //任务的名字
        val rewardExp: Int?,//任务的 奖励经验值 或者金币值
        val coin: Int?,//任务给与的奖励
        val type: String, //任务的类型 给与的 经验值 还是给与的 金币
        val shareNavigation:Int
) : Serializable
