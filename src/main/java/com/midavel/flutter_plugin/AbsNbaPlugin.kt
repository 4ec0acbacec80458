/*
 * Base for method-channel plugins. On attach to an engine it opens a MethodChannel named by the
 * subclass's channelTag on that engine's messenger. It then routes each incoming call to the
 * three-argument onMethodCall, with the method name passed separately.
 */
package com.midavel.flutter_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * 各模块Flutter插件的基类。
 */
abstract class AbsNbaPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine, and reading it before attachment throws.
     */
    lateinit var channel: MethodChannel
    private var binding: FlutterPluginBinding? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        binding = flutterPluginBinding
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, channelTag)
        channel.setMethodCallHandler(this)
    }

    /**
     * Removes this instance as the handler so the engine stops delivering calls to it.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * Read when the plugin attaches, after the subclass has been constructed.
     */
    abstract val channelTag: String

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        onMethodCall(call.method, call, result)
    }

    abstract fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result)
}
