/*
 * JS bridge handler that first replies "true" or "false" for the current login state. It then
 * schedules requireLogin one second later, whatever that state was and whether or not a callback
 * was given.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.jalmetec.klibrary.utils.UiThreadUtil
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class LoginStatusHandler(private val context: Context) : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.apply {
            val manager = LoginManager.getInstance()
            onCallBack(manager.isNbaLogin().toString())
        }

        // This runs on every call, after the reply has been sent, with a delay of 1000 ms.
        UiThreadUtil.postDelayed(Runnable {
            context?.let {
                val manager = LoginManager.getInstance()
                manager.requireLogin(it)
            }
        }, 1000)
    }
}
