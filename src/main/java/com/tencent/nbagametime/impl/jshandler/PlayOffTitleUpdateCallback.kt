/*
 * Callback with the same signature as BridgeHandler.handler, so a screen can receive bridge calls
 * through a delegate.
 */
package com.tencent.nbagametime.impl.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

interface PlayOffTitleUpdateCallback {
    fun handler(s: String?, jsCallJava: CallBackFunction?)
}
