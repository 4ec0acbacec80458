/*
 * Extensions that fire the current MediaItem's report hooks; without an item both do nothing.
 */
package com.jalmetec.function.flowmedia

fun FlowMediaController.reportStart(){
    mMediaItem?.apply {
        reportStart?.invoke()
    }
}

fun FlowMediaController.reportStop(stopWay:String){
    mMediaItem?.apply {
        val currentPlayPosition = (playerHandler?.currentPosition  ?: 0L).div(1000f)          //播放时长（秒级）
        // Prefers the item's videos_duration. Otherwise milliseconds become seconds, for example
        // 95400 becomes 95.
        val videoDuration : Number = videos_duration ?: (playerHandler?.duration  ?: 0L).div(1000f)
        reportStop?.invoke(stopWay,currentPlayPosition.toLong(), videoDuration.toLong())
    }
}
