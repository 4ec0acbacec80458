package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

/** Answers the page with the app's own device id, as the API requests send it. */
class NbaDeviceIdHandler(var context: Context) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        val identifier = try {
            DeviceEnvProvider.getDeviceId(context)
        } catch (e: Exception) {
            ""
        }
        function?.onCallBack(identifier)
    }
}
