/*
 * Bridge handler that runs the supplied callback on each call, ignoring data and never answering
 * JS.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class FinishHandler(private val cb: () -> Unit) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        cb.invoke()
    }
}
