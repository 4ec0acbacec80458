/*
 * Bridge handler that ignores the request data and replies with a new SportsJavaScriptBean
 * serialized by toGsonStr.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.bean.js.SportsJavaScriptBean
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class UserInfoHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(SportsJavaScriptBean().toGsonStr())
    }
}
