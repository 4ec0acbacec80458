package com.tencent.nbagametime.nba

/**
 * Feed aType codes, compared as strings. Codes not listed here open as news detail.
 */
object FeedAType {

    const val NEWS = "0"            // 新闻
    const val IMG = "1"             // 图集
    const val VIDEO = "2"           // 视频
    const val FOCUS = "3"           // 关注
    const val HIGHLIGHTS = "4"      // 集锦
    const val COLLECTION = "5"      // 专辑
    const val PostVideo = "103"     // 视频

    const val SPECIAL = "11"        //专题详情

    const val Living = "32"         // 直播

    const val H5 = "21"             // H5链接

}
