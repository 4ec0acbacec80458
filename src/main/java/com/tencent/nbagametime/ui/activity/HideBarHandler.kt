/*
 * A bridge handler that runs the given task on every call, ignoring the data and never invoking
 * the CallBackFunction.
 */
package com.tencent.nbagametime.ui.activity

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class HideBarHandler(private val task: () -> Unit) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        task()
    }
}
