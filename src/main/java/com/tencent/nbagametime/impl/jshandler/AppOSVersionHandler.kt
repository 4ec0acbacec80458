/*
 * JS bridge handler that answers with the device OS version field from DeviceConfig. It ignores
 * the request string and sends no reply when the callback is null.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import com.tencent.nbagametime.utils.DeviceConfig

class AppOSVersionHandler(private val context: Context) : BridgeHandler{
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.let {
            val deviceConfig = DeviceConfig.getInstance(context)
            val deviceBean = deviceConfig.deviceBean
            it.onCallBack(deviceBean.osvid)
        }
    }
}
