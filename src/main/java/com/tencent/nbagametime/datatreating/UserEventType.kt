package com.tencent.nbagametime.datatreating

/**
 * The type codes do not follow declaration order (Collected is 6, CancelCollect is 10), so match
 * on type, not ordinal.
 */
enum class UserEventType(val des: String, val type: Int) {
    Exposure("曝光", 1), // 曝光,
    Click("点击", 2), // 点击,
    WatchOrRead("阅读或者播放", 3), // 阅读或者播放,
    WatchOrReadEnd("阅读或者播放结束", 4), // 阅读或者播放结束,
    Like("点赞", 5), // 点赞,
    CancelLike("点赞取消", 8), // 点赞取消,
    CancelCollect("收藏取消", 10), // 收藏取消,
    Collected("收藏", 6), // 收藏,
    Share("分享", 7); // 分享
}
