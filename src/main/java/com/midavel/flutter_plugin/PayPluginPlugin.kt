package com.midavel.flutter_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The store's pay channel: WeChat and Alipay calls go to PayPluginDelegate, which needs the
 * activity the page runs in.
 */
class PayPluginPlugin : AbsNbaPlugin(), ActivityAware {
    private val delegate = PayPluginDelegate()

    override val channelTag: String = "pay_plugin"

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        delegate.handleMethodCall(call, result)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onDetachedFromEngine(binding)
        delegate.cancel()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        delegate.activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        delegate.activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        delegate.activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        delegate.activity = null
    }
}
