package com.tencent.nbagametime.bean.player

/**
 * 引导关注页数据
 */
data class GuideFollowData(
    val followedType: Int?,
    val item: GuideFollowItem?,
    var isFollowed: Boolean = false,
    var isExposure: Boolean = false //是否被曝光过
)
