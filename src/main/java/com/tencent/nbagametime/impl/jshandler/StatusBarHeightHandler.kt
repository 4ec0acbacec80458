package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import com.tencent.qqlive.utils.Utils

class StatusBarHeightHandler(private val context: Context) : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.apply {
            onCallBack(statusBarHeight.toString())
        }
    }

    val statusBarHeight: Int
        get() {
            val resourceId = Utils.getResources().getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                Utils.getResources().getDimensionPixelSize(resourceId)
            } else -1
        }
}
