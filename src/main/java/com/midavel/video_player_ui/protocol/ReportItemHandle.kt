package com.midavel.video_player_ui.protocol

/**
 * All hooks have empty default bodies, so implementers override only the events they report. Stop
 * reports take position and duration as Long, but actual play time as Int.
 */
interface ReportItemHandle {
    /**
     * 条目曝光埋点
     */
    fun handleItemExposure() {}

    /**
     * 开始播放埋点
     */
    fun handlePlayStartReport(watchType: String) {}

    /**
     * 条目停止埋点
     */
    fun handlePlayStopReport(playActualDuration:Int,playCount:Int,stopWay: String, currentPosition: Long, duration: Long) {}


}
