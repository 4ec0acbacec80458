/*
 * Passes the raw payload to cb.callback; the page's callback function is never used, so no reply
 * goes back.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class ShareHandler(private val cb:ShareHandlerCB): BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        cb.callback(data)
    }

}
