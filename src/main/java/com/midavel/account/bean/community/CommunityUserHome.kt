package com.midavel.account.bean.community

// 用户主页
data class CommunityUserHome(
    val bgColor: String?, // 主页配色
    val bgImage: String?, // 封面
    val fansSwitch: Boolean?, // 粉丝开关
    val followerSwitch: Boolean?, // 关注开关
    val briefIntro: String?, // 自我介绍
    val ipAddr: String?, // ip属地
    val user: CommunityUser?,
    val userStatistics: CommunityUserStatistics?
)
