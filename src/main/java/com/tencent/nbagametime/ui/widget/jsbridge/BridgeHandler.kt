package com.tencent.nbagametime.ui.widget.jsbridge

/** A native handler that a web page calls by name through the JS bridge. */
fun interface BridgeHandler {
    fun handler(data: String?, function: CallBackFunction?)
}
