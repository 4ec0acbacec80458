/*
 * Chooses a plugin set for a Flutter engine: the entry point "shop" selects the store set, and any
 * other value selects the default set.
 */
package com.midavel

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

/**
 * flutter_plugin提供器接口
 */
interface IFlutterPluginProvider {

    fun bindPlugin(engine: FlutterEngine?, context: Context)

    companion object {
        // Returns a new provider on each call, and the comparison is exact and case-sensitive, so
        // "Shop" gets the default set.
        fun getProvider(entryPoint: String): IFlutterPluginProvider {
            return if (entryPoint == "shop") {
                StorePluginProvider()
            } else {
                FlutterPluginProvider()
            }
        }
    }
}
