/*
 * Callbacks FlowMedia2 gives its FlowMediaController through setManyListener, covering titles,
 * playlist, orientation, touches and errors.
 */
package com.jalmetec.function.flowmedia

import android.view.MotionEvent

interface FlowMediaCallBack {
    fun hasNext():Boolean
    fun getCurrentTitle():String
    fun getNextTitle():String
    fun onTouch(event: MotionEvent)
    fun enterFullScreen()
    fun exitFullScreen()
    fun nextPlay()
    fun onErrorListener(msg: String)
    fun onCompletion()
}
