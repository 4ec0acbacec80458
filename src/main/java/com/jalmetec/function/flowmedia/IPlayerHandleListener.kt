/*
 * Operations for controlling a player: clicks for full screen and playback, automatic pause, mute,
 * position and duration queries, quality selection, playlist navigation, touch forwarding and
 * seeking.
 */
package com.jalmetec.function.flowmedia

import android.view.MotionEvent
import com.midavel.player.bean.IProvideUrl
import com.midavel.player.bean.PlayerQualityHeadInfo

interface IPlayerHandleListener {
    fun clickExitFull()
    fun clickFull()
    fun clickPause()
    fun clickResume()
    fun clickStart()
    fun clickStop()
    /**
     * When no way label is given, it defaults to a fixed text meaning stop playback.
     */
    fun autoInvokePause(way:String = "停止播放")
    fun replay()
    fun setMute(isMute:Boolean)
    fun getCurrentPosition():Long
    fun getDuration():Long
    fun isLive():Boolean
    fun getCurrentPlayVideoData(): PlayerQualityHeadInfo?
    fun setDefination(defination: IProvideUrl)
    fun getCurrentTitle():String?
    fun getNextTitle():String?
    fun nextPlay()
    fun hasNext():Boolean
    fun onTouch(event: MotionEvent)
    fun seekTo(newPosition: Long)
}
