/*
 * Bridge handler that treats the JS data as a URI and routes it through a new SectionSchemeRouter.
 * Null or empty data, or any parse or routing exception, ends in a long toast, and JS never
 * receives a reply.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import android.net.Uri
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class NativeJumpBridge(val context: Context) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        if (data.isNullOrEmpty()) {
            ToastUtils.showLongToast("跳转路径为空")
            return
        }
        try {
            val uri = Uri.parse(data)
            val router = SectionSchemeRouter()
            router.route(context, uri, null)
        } catch (e: Exception) {
            ToastUtils.showLongToast("路径解析异常 ${e.message}")
        }
    }
}
