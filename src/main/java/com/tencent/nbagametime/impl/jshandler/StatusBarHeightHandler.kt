/*
 * JS bridge handler that replies with the system status bar height in pixels, as a string.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class StatusBarHeightHandler(private val context: Context) : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        jsCallJava?.apply {
            onCallBack(statusBarHeight.toString())
        }
    }

    /**
     * getIdentifier returns 0 when the system dimen is missing, which gives -1 here. The height is
     * looked up again on every access.
     */
    val statusBarHeight: Int
        get() {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else -1
        }
}
