/*
 * Receives a title together with the page's callback from PlayOffTitleUpdateHandler.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

interface PlayOffTitleUpdateCallback{
    fun handler(title:String?,function: CallBackFunction?)
}
