/*
 * Bridge handler that replies with the logged-in user's vendor_id, or an empty string when logged
 * out. It then posts the raw JS data inside an EventPickRule over EventBus.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.tencent.nbagametime.events.EventPickRule
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus

/**
 * @Description: PValue任务页面的回调
 */
class PValueTaskHandler :BridgeHandler {

    fun getUid(): String {
        return if (LoginManager.isUserLogin()) {
            LoginManager.getter().loginInfo.vendor_id
        } else {
            ""
        }
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(getUid())
        EventBus.getDefault().post(EventPickRule(data))
    }
}
