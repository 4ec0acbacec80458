/*
 * Bridge handler that answers JS with the Android release string from Build.VERSION.RELEASE,
 * ignoring the request data.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import android.os.Build
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class AppOSVersionHandler(private val mContext: Context) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(Build.VERSION.RELEASE)
    }
}
