package com.midavel.flutter_module.base

import com.midavel.FlutterPluginProvider
import com.midavel.IFlutterPluginProvider
import com.midavel.flutter_plugin.PluginChannelConfig
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * A FlutterFragment on an engine cached by FlutterEngineBuilder. It binds its provider's plugins to
 * that engine and opens the channel on which native events are sent to Flutter.
 */
open class NbaFlutterFragment : FlutterFragment() {
    open var flutterPluginProvider: IFlutterPluginProvider? = FlutterPluginProvider()

    @set:JvmName("assignMainArgs")
    var mainArgs: List<String>? = null

    /**
     * The id under which the engine is cached, so the host can release it.
     */
    @set:JvmName("assignEngineId")
    var engineId: String = ""

    var channel: MethodChannel? = null

    fun setMainArgs(mainArgs: List<String>?) {
        this.mainArgs = mainArgs
    }

    fun setEngineId(engineId: String) {
        this.engineId = engineId
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterPluginProvider?.bindPlugin(flutterEngine, requireContext())
        channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PluginChannelConfig.NATIVE_FOR_FLUTTER_CHANNEL
        )
    }
}
