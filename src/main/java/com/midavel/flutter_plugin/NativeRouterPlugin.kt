/*
 * Handles the native_router channel's routeToNative call by passing its string argument to the
 * static onRoute callback. It returns that Boolean to Flutter, or null when onRoute is unset.
 */
package com.midavel.flutter_plugin

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NativeRouterPlugin : AbsNbaPlugin() {
    override val channelTag: String
        get() = "native_router"

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        when (method) {
            "routeToNative" -> {
                val args = call.arguments
                if (args is String) {
                    val res = onRoute?.invoke(args)
                    result.success(res)
                }
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * Shared by all instances; it must be assigned before Flutter routes to get a non-null
         * result.
         */
        var onRoute: ((String) -> Boolean)? = null
    }
}
