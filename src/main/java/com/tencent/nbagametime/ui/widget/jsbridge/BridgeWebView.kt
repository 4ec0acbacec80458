package com.tencent.nbagametime.ui.widget.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.tencent.nbagametime.ui.widget.AdvancedWebView
import org.json.JSONObject

/**
 * A web view whose page calls native handlers by name: the page calls
 * `WebViewJavascriptBridge.callHandler(name, data, callbackId)`; the registered [BridgeHandler]
 * answers through its [CallBackFunction], which calls back `WebViewJavascriptBridge._handleResponse`.
 */
open class BridgeWebView : AdvancedWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val handlers = HashMap<String, BridgeHandler>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(JsCall(), "WebViewJavascriptBridgeNative")
    }

    fun registerHandler(name: String, handler: BridgeHandler?) {
        if (handler != null) handlers[name] = handler
    }

    /** Runs the handler registered under [name]; false when none is. */
    fun dispatch(name: String, data: String?, function: CallBackFunction): Boolean {
        val handler = handlers[name] ?: return false
        handler.handler(data, function)
        return true
    }

    private inner class JsCall {
        @JavascriptInterface
        fun callHandler(name: String, data: String?, callbackId: String?) {
            post {
                dispatch(name, data, object : CallBackFunction {
                    override fun onCallBack(data: String?) {
                        if (callbackId.isNullOrEmpty()) return
                        val resp = JSONObject().put("responseId", callbackId).put("responseData", data ?: "")
                        evaluateJavascript("javascript:WebViewJavascriptBridge._handleResponse($resp)", null)
                    }
                })
            }
        }
    }
}
