/*
 * Bridge handler that answers JS with a JSON object whose result field is AccountManager's current
 * login state, for example {"result":true}.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.google.gson.JsonObject
import com.midavel.account.manager.AccountManager
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class IsAppLoginHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        val isLogin = AccountManager.getInstance().isLogin()
        val obj = JsonObject()
        obj.addProperty("result", isLogin)
        function?.onCallBack(obj.toString())
    }
}
