/*
 * JS bridge handler that replies with vendorId() and then posts the raw request string to EventBus
 * as an EventPickRule. The event is posted even when there is no callback to reply to.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.tencent.nbagametime.model.event.EventPickRule
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus

/**
 * P值任务h5支持
 */
class PValueTaskHandler(context: Context) : BridgeHandler{
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.let {
            it.onCallBack(vendorId())
        }

        EventBus.getDefault().post(EventPickRule(s))
    }
}
