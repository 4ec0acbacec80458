/*
 * Routes Flutter's show_toast request to a showToast callback supplied by the host, taking its
 * channel and method names from PluginChannelConfig.
 */
package com.midavel.flutter_plugin

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ToastPlugin : AbsNbaPlugin() {
    companion object {
        var showToast: ((String?) -> Unit)? = null
    }

    override val channelTag: String = PluginChannelConfig.FLUTTER_TOAST_CHANNEL

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        when(method) {
            PluginChannelConfig.FLUTTER_TOAST_CHANNEL_SHOW_TOAST -> {
                val message = call.arguments
                if(message is String) {
                     // With no callback set the reply is null; an argument that is not a String
                     // gets no reply.
                     val res = showToast?.invoke(message)
                    result.success(res)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
