/*
 * Bridge handler that ignores its input and answers JS with the app's version name from AppUtil.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.jalmetec.library.utils.AppUtil
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class AppVersionHandler(private val mContext: Context) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(AppUtil.getAppVersionName(mContext))
    }
}
