/*
 * Measures how long playback really ran by summing closed play segments, driven by player state
 * changes. startTime holds the open segment's start, or -1 when none is open. pause and stop close
 * a segment into timeSpaceList, resume opens a new one, and start first clears all earlier
 * segments.
 */
package com.midavel.video_player_ui.utils

import android.util.Log
import com.android.iplayer.model.PlayerState

class PlayRealTimeRecorder {
    val timeSpaceList = mutableListOf<Long>()
    var startTime: Long = -1

    fun clear() {
        timeSpaceList.clear()
    }

    fun start() {
        clear()
        startTime = System.currentTimeMillis()
    }

    fun pause() {
        if (startTime != -1L) {
            val currentTime = System.currentTimeMillis() - startTime
            timeSpaceList.add(currentTime)
            startTime = -1
        }
    }

    /**
     * Overwrites startTime without closing an open segment, so a second resume in a row drops the
     * time since the first.
     */
    fun resume() {
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        if (startTime != -1L) {
            val currentTime = System.currentTimeMillis() - startTime
            timeSpaceList.add(currentTime)
            startTime = -1
        }
    }

    /**
     * Sums closed segments only; a segment still open adds nothing until it is paused or stopped.
     * Example: segments 3000 and 2500 give 5500 ms.
     */
    fun getTime(): Long {
        var time: Long = 0
        Log.e("PlayerStateCheck", "----------------------")
        for (l in timeSpaceList) {
            Log.e("PlayerStateCheck", "$l")
            time += l
        }
        Log.e("PlayerStateCheck", "----------------------")
        return time
    }

    fun recorderRealDuration(it: PlayerState) {
        when (it) {
            PlayerState.STATE_START -> {
                start()
            }
            PlayerState.STATE_STOP, PlayerState.STATE_COMPLETION -> {
                stop()
            }
            PlayerState.STATE_PAUSE, PlayerState.STATE_ON_PAUSE -> {
                pause()
            }
            PlayerState.STATE_ON_PLAY -> {
                resume()
            }
            PlayerState.STATE_RESET, PlayerState.STATE_ERROR, PlayerState.STATE_DESTROY -> {
                stop()
            }
            else -> {
                // nothing
            }
        }

    }
}
