/*
 * A MethodChannel.Result that only logs under Live800Tag, letting native Live800 calls report
 * outcomes without a Dart caller.
 */
package com.midavel.flutterbugly.live800

import android.util.Log
import io.flutter.plugin.common.MethodChannel

class Live800Result : MethodChannel.Result {
    override fun success(result: Any?) {
        // 接口调用成功，返回 result 结果
        Log.i(Live800Tag, "onSuccess $result")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        Log.i(Live800Tag, "error $errorCode $errorMessage $errorDetails")
        // 接口调用失败，返回错误信息
        Log.i(Live800Tag, "error $errorDetails")
    }

    override fun notImplemented() {
        //接口未实现
        Log.i(Live800Tag, "notImplemented")
    }
}
