/*
 * Bridge handler that ignores the request and callback and only calls cb.callback(), so JS gets no
 * reply from here.
 */
package com.tencent.nbagametime.impl.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class ShareHandler(private val cb: ShareHandlerCB) : BridgeHandler{

    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        cb.callback()
    }
}
