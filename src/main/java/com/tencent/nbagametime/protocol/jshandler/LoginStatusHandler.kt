/*
 * Bridge handler that first answers JS with the current login state as the text true or false.
 * After a one-second UI delay, it calls LoginManager.checkAndLogin with the same source label that
 * AppLoginHandler uses.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.annotation.SuppressLint
import android.content.Context
import com.midavel.base.utils.UiThreadUtil
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class LoginStatusHandler(private val mContext: Context) : BridgeHandler {
    @SuppressLint("CheckResult")
    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(LoginManager.isUserLogin().toString())
        UiThreadUtil.postDelay({
            LoginManager.checkAndLogin(mContext, "活动调起")
        }, 1000)
    }
}
