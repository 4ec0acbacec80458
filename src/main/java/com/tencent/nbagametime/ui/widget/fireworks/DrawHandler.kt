/*
 * Routes messages on the given looper to a DrawInterface, so drawFrame and cancelDraw run on that
 * looper's thread. Unknown message codes are ignored.
 */
package com.tencent.nbagametime.ui.widget.fireworks

import android.os.Handler
import android.os.Looper
import android.os.Message

class DrawHandler(looper: Looper, private val drawInterface: DrawInterface) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_DRAW -> drawInterface.drawFrame()
            MSG_CANCEL_DRAW -> drawInterface.cancelDraw()
            else -> {}
        }
    }

    companion object {
        const val MSG_DRAW = 1
        const val MSG_CANCEL_DRAW = 2
    }
}
