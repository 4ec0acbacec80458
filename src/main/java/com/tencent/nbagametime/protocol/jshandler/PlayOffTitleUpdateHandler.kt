/*
 * Forwards every bridge call unchanged to a PlayOffTitleUpdateCallback, passing the raw payload as
 * the title along with the page's callback.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class PlayOffTitleUpdateHandler(private val cb:PlayOffTitleUpdateCallback): BridgeHandler {

    override fun handler(title: String?, function: CallBackFunction?) {
        cb.handler(title,function)
    }

}
