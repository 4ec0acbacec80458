package com.midavel.account.bean.community

/*
    用户,版权互动数据
*/
data class CommunityUserStatistics(
    val favorites: Int?, // 收藏
    val likes: Int?, // 点赞
    val follows: Int?, // 跟随
    val fans: Int?, // 粉丝数
    val uid: Int? // 当前用户uid
)
