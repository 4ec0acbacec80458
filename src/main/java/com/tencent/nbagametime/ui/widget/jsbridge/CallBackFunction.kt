package com.tencent.nbagametime.ui.widget.jsbridge

/** Carries a handler's answer back to the calling page. */
interface CallBackFunction {
    fun onCallBack(data: String?)
}
