/*
 * String codes naming feed item kinds, so they compare as text, not numbers.
 */
package com.midavel.apiservice.bean.base

object FeedAType {

    const val NEWS = "0"  //图文
    const val IMG = "1"  //图片
    const val VIDEO = "2"  //视频
    const val FOCUS = "3"
    const val HIGHLIGHTS = "4"
    const val COLLECTION = "5"
    /**
     * From here the codes are no longer consecutive.
     */
    const val SPECIAL = "11"
    const val H5 = "21"
    const val Living = "31"  //直播
    const val PostVideo = "103"

}
