/*
 * Receives playback-command broadcasts for previous, next, play, pause and close, and turns each
 * into a PlayBackVideoState that ListenVideManager.handlePlayer forwards to the current player
 * handle. registerReceiver builds one filter for all five actions and must be called before
 * anything arrives.
 */
package com.midavel.video_player_ui.listent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

class ListenVideoHandleBroadCastReceiver : BroadcastReceiver() {
    companion object {
        const val LogTag = "ListenVideo"
        const val PLAY_PRE = "com.tencent.nbagametime.LISTEN_PLAY_PRE"
        const val PLAY_NEXT = "com.tencent.nbagametime.LISTEN_PLAY_NEXT"
        const val PLAY = "com.tencent.nbagametime.LISTEN_PLAY"
        const val PAUSE = "com.tencent.nbagametime.LISTEN_PAUSE"
        const val CLOSE = "com.audio.CLOSE"
    }

    /**
     * A null intent, or an action outside the five constants, is logged and otherwise ignored.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(LogTag, "onReceive: ${intent?.action}")
        intent?.run {
            when (action) {
                PLAY_PRE -> {
                    Log.d(LogTag, "onReceive: 上一节")
                    ListenVideManager.handlePlayer(PlayBackVideoState.pre)
                }
                PLAY_NEXT -> {
                    Log.d(LogTag, "onReceive: 下一节")
                    ListenVideManager.handlePlayer(PlayBackVideoState.next)
                }
                PLAY -> {
                    Log.d(LogTag, "onReceive: 播放")
                    ListenVideManager.handlePlayer(PlayBackVideoState.play)
                }
                PAUSE -> {
                    Log.d(LogTag, "onReceive: 暂停")
                    ListenVideManager.handlePlayer(PlayBackVideoState.pause)
                }
                // The close action maps to the stop state, not to pause.
                CLOSE -> {
                    Log.d(LogTag, "onReceive: 停止")
                    ListenVideManager.handlePlayer(PlayBackVideoState.stop)
                }
            }
        }
    }

    /**
     * Each call registers this instance again with the given context.
     */
    fun registerReceiver(context: Context) {
        val intentFilter = IntentFilter(PLAY_PRE).apply {
            addAction(CLOSE)
            addAction(PLAY_NEXT)
            addAction(PLAY)
            addAction(PAUSE)
        }
        // The overload that takes flags exists only from API 26, so older versions use the
        // two-argument call, and on API 26 and later the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }
}
