/*
 * Bridge handler that replies "true" or "false" to web content depending on whether AppUtil
 * reports the package com.tencent.qqsports as installed.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.jalmetec.library.utils.AppUtil
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class SportsInstallCheckHandler(context: Context) : BridgeHandler {

    private var mContext: Context?=null

    init {
        mContext = context
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        // With no callback, nothing is checked or sent.
        if (function != null) {
            var isInstall=false
            if(null!=mContext){
                isInstall=AppUtil.isAppInstalled(mContext!!,"com.tencent.qqsports")
            }
            function.onCallBack(isInstall.toString())
        }
    }

}
