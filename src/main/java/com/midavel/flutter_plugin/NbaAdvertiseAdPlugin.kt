/*
 * Registers a platform view factory for Flutter ad views and exposes two methods through which
 * native ad code pushes events to Flutter over the inherited channel. The factory receives this
 * plugin instance along with the constructor context.
 */
package com.midavel.flutter_plugin

import android.content.Context
import com.midavel.flutter_android_view.NBAFlutterAdViewFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NbaAdvertiseAdPlugin(val context: Context): AbsNbaPlugin() {

    override val channelTag: String
        get() = "NBA_Advertise_Channel"

    /**
     * Flutter must request a platform view with exactly this type string to get the ad view.
     */
    private val platform_advertise_view_type = "platform_advertise_view"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(flutterPluginBinding)
        flutterPluginBinding.platformViewRegistry
            .registerViewFactory(
                platform_advertise_view_type, NBAFlutterAdViewFactory(this, context)
            )
    }

    /**
     * 当native层获取到广告素材加载完成之后，通知flutter层
     */
    fun callLoadAdvertiseSuccess(arguments: String = "") {
        // No result callback is passed, so any reply from Flutter is not observed.
        channel.invokeMethod("loadAdvertiseSuccess", arguments)
    }

    /**
     * 通知flutter层广告的关闭按钮被点击
     */
    fun callTapCloseAdvertise(arguments: String = "") {
        channel.invokeMethod("tapCloseAdvertise", arguments)
    }

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        // 来自flutter层的调用不做处理，也不回执
    }

    companion object {
        /**
         * This is separate from the constructor's context; only the constructor value is handed to
         * the view factory.
         */
        var context: Context? = null


    }
}
