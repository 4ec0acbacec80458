/*
 * Collects options for a Flutter engine (cache key, Dart entrypoint, initial route and entrypoint
 * arguments) through chainable setters, then buildEngine returns an id made from the key,
 * entrypoint and route. When isCached is set, an engine already cached under that id is reused.
 * Otherwise a new engine is created from FlutterEngineHelper's group, given plugins by an
 * IFlutterPluginProvider and stored in FlutterEngineCache under the id. FlutterEngineHelper.init
 * must run first, because engineGroup is lateinit.
 */
package com.midavel.flutter_module

import android.content.Context
import com.midavel.IFlutterPluginProvider
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import java.io.Serializable

class FlutterEngineBuilder : Serializable {
    var catchKey: String? = null

    /**
     * The generated Java setter is renamed because the chainable setEntryPointMethodPath-style
     * functions below have the same JVM name and parameter but return the builder, which would
     * otherwise clash.
     */
    @set:JvmName("assignEntryPointMethodPath")
    var entryPointMethodPath: String? = null

    @set:JvmName("assignInitialRoute")
    var initialRoute: String? = null

    @set:JvmName("assignMainArgs")
    var mainArgs: List<String>? = null

    var isCached = false

    fun setMainArgs(mapArgument: List<String>?) = apply { mainArgs = mapArgument }

    fun setInitialRoute(route: String?) = apply { initialRoute = route }

    fun setEntryPointMethodPath(path: String?) = apply { entryPointMethodPath = path }

    /**
     * 创建flutterEngine
     * @param context
     * @return engineID
     */
    fun buildEngine(context: Context): String {
        // The parts are joined with no separator, so key "a" with path "bc" and key "ab" with path
        // "c" both give the id "abc".
        val engineID =
            nullToEmpty(catchKey) + nullToEmpty(entryPointMethodPath) + nullToEmpty(initialRoute)
        if (isCached) {
            val flutterEngine = FlutterEngineCache.getInstance()[engineID]
            if (flutterEngine == null) {
                buildNewEngine(context, engineID)
            }
        } else {
            // With isCached false, a new engine is built on every call and put under the same id,
            // replacing any earlier cache entry.
            buildNewEngine(context, engineID)
        }
        return engineID
    }

    private fun buildNewEngine(context: Context, engineId: String): String {
        //设置flutterengine参数
        val dartOptions = FlutterEngineGroup.Options(context)
        if (entryPointMethodPath != null) {
            val findAppBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
            val dartEntrypoint = DartExecutor.DartEntrypoint(findAppBundlePath, entryPointMethodPath!!)
            dartOptions.setDartEntrypoint(dartEntrypoint)
        }
        if (mainArgs != null) {
            dartOptions.setDartEntrypointArgs(mainArgs!!)
        }

        // Both null and empty routes are skipped, so the engine keeps its default route.
        if (!initialRoute.isNullOrEmpty()) {
            dartOptions.setInitialRoute(initialRoute)
        }

        val group = FlutterEngineHelper.engineGroup
        val engine = group.createAndRunEngine(dartOptions)
        //可以外部提供绑定plugin
        val provider = IFlutterPluginProvider.getProvider(entryPointMethodPath.orEmpty())
        provider.bindPlugin(engine,context)
        FlutterEngineCache.getInstance().put(engineId, engine)
        return engineId
    }

    private fun nullToEmpty(str: String?): String {
        return str ?: ""
    }
}
