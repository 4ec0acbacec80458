/*
 * BridgeHandler that passes both the request string and the callback unchanged to its
 * PlayOffTitleUpdateCallback.
 */
package com.tencent.nbagametime.impl.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class PlayOffTitleUpdateHandler(private val cb: PlayOffTitleUpdateCallback) : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        cb.handler(s,jsCallJava)
    }
}
