/*
 * Holds the process-wide FlutterEngineGroup and manages engines in FlutterEngineCache by id. init
 * must be called before any engine is created, because engineGroup is lateinit; calls after the
 * first do nothing, because of isInit. Engines created here run the default entrypoint with the id
 * as their initial route. createFlutterPage builds an intent for a transparent FlutterActivity
 * that uses an engine already in the cache.
 */
package com.midavel.flutter_module

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup

const val Tag_Flutter = "Flutter##"

object FlutterEngineHelper {

    lateinit var engineGroup: FlutterEngineGroup
    var isInit = false

    fun init(application: Application) {
        initFlutterEngine(application)
    }

    private fun initFlutterEngine(application: Application) {
        if (!isInit) {
            engineGroup = FlutterEngineGroup(application)
            // On the first init, any entries already in the cache are removed, so cache lookups
            // start from an empty cache.
            FlutterEngineCache.getInstance().clear()
            isInit = true
        }
    }

    /**
     * 指定ID的引擎是否已缓存
     */
    fun isEngineCached(id: String): Boolean {
        return FlutterEngineCache.getInstance()[id] != null
    }

    /**
     * 创建指定ID的引擎
     */
    fun newEngineForId(context: Context, id: String, mainArgs: List<String>?) {
        val cacheFlutterEngine = FlutterEngineCache.getInstance()[id]
        if (cacheFlutterEngine == null) {
            // Create FlutterEngine.
            val dartOptions = FlutterEngineGroup.Options(context)
                .setDartEntrypointArgs(mainArgs ?: emptyList())
                .setInitialRoute(id)
            val flutterEngine = engineGroup.createAndRunEngine(dartOptions)
            FlutterEngineCache.getInstance().put(id, flutterEngine)
        }
    }


    /** * 删除指定ID的引擎 */
    fun destroyCacheEngine(engineId: String) {
        Log.i(Tag_Flutter, "destroyCacheEngine   $engineId")
        try {
            if (engineId.isNotEmpty()) {
                val engine = FlutterEngineCache.getInstance()[engineId]
                // The engine is taken out of the cache before destroy is called, so the id is free
                // even if destroy throws; any such exception is caught and logged below.
                FlutterEngineCache.getInstance().remove(engineId)
                engine?.destroy()
            }
        } catch (e: Exception) {
            Log.i(Tag_Flutter, "destroyCacheEngine err $engineId $e")
        }
    }

    /**
     * flutterName must be the id of an engine that is already in FlutterEngineCache.
     */
    fun createFlutterPage(context: Context, flutterName: String): Intent {
        return FlutterActivity
            .withCachedEngine(flutterName)
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            .build(context)
    }

}
