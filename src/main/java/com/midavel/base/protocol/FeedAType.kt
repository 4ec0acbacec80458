package com.midavel.base.protocol

/**
 * A_TYPE codes are held as strings, so compare them as strings, not numbers.
 */
object FeedAType {
    ///纯文本， A_TYPE = 0
    const val NEWS = "0"

    ///纯图，  A_TYPE = 1
    const val IMG = "1"

    ///纯视频， A_TYPE = 2
    const val VIDEO = "2"

    const val FOCUS = "3"

    ///精彩集锦，A_TYPE = 4
    const val HIGHLIGHTS = "4"

    ///内容贴， A_TYPE = 5 H
    ///帖子|专题， A_TYPE = 11 H
    const val COLLECTION = "5"
    const val SPECIAL = "11"

    const val PostVideo = "103"
    const val H5 = "21"
    const val Living = "32"
    const val UGC_NEWS = "100"

}
