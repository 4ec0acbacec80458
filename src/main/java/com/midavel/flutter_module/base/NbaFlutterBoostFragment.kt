package com.midavel.flutter_module.base

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.flutter_plugin.PluginChannelConfig
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * A FlutterBoost page (its url and params come from the builder) embedded in a native tab, on the
 * shared engine.
 */
open class NbaFlutterBoostFragment : FlutterBoostFragment() {

    var channel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PluginChannelConfig.NATIVE_FOR_FLUTTER_CHANNEL
        )
    }
}
