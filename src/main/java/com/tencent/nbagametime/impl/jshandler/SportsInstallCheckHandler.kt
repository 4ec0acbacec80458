/*
 * JS bridge handler that answers "true" or "false" for whether the package com.tencent.qqsports is
 * installed. If the lookup yields null, the answer is "false", and no answer is sent when the
 * callback is null.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.jalmetec.library.utils.AppUtil
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class SportsInstallCheckHandler(private val context: Context) : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.apply {
            val isInstalled = context?.let {
                AppUtil.isAppInstalled(it,"com.tencent.qqsports")
            }
            onCallBack((isInstalled ?: false).toString())
        }

    }
}
