/*
 * A bridge handler that runs the given callback on every call, ignoring the data and never
 * invoking the CallBackFunction.
 */
package com.tencent.nbagametime.ui.activity

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class FinishHandler(private val cb: () -> Unit) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        cb()
    }
}
