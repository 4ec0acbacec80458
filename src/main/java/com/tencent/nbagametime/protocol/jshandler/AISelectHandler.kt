/*
 * Bridge handler that parses the JS payload into an AISelectChat, broadcasts it over EventBus and
 * answers the caller with an empty JSON object. If parsing or posting fails, it shows the
 * exception text in a long toast instead.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.bean.aichat.AISelectChat
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus

class AISelectHandler(val mActivity: Context) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val translateBean = Gson().fromJson(data, AISelectChat::class.java)
            EventBus.getDefault().post(translateBean)
            val obj = JsonObject()
            function?.onCallBack(obj.toString())
        } catch (e: Exception) {
            ToastUtils.showLongToast(e.toString())
        }
    }
}
