/*
 * Bridge handler that runs the given task each time JS calls it, ignoring data and sending no
 * reply.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

/**
 * 底部栏隐藏js处理
 */
class HideBarHandler(val task: () -> Unit) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        task.invoke()
    }

}
