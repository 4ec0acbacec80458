/*
 * Turns a FlutterEngineBuilder into a page backed by a cached engine. Each helper first calls
 * buildEngine to get the engine id. It then builds either a fragment of the given
 * NbaFlutterFragment subclass or an intent for the given FlutterActivity subclass, bound to that
 * id.
 */
package com.midavel.flutter_module

import android.content.Context
import android.content.Intent
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.ryanheise.audioservice.AudioServicePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class FlutterPageBuilder {
    companion object {
        fun buildEngine(engineBuilder: FlutterEngineBuilder, context: Context): String =
            engineBuilder.buildEngine(context)

        /**
         * 创建缓存的Fragment
         */
        inline fun <reified T : NbaFlutterFragment> createFragment(
            context: Context, engineBuilder: FlutterEngineBuilder,
            renderMode: RenderMode? = null
        ): T {
            val engineId = engineBuilder.buildEngine(context)
            val builder =
                FlutterFragment.CachedEngineFragmentBuilder(
                    T::class.java,
                    engineId
                )

            // When renderMode is null, the fragment keeps FlutterFragment's default render mode.
            renderMode?.let {
                builder.renderMode(it)
            }
            // The built fragment is also given the builder's entrypoint arguments and the engine
            // id.
            return builder.build<T>().apply {
                setMainArgs(engineBuilder.mainArgs)
                setEngineId(engineId)
            }
        }

        /**
         * 创建缓存的Activity
         */
        inline fun <reified T : FlutterActivity> createActivity(
            context: Context, engineBuilder: FlutterEngineBuilder
        ): Intent {
            val engineId = engineBuilder.buildEngine(context)
            // Only the activity path points AudioServicePlugin at the engine id; the fragment path
            // does not.
            AudioServicePlugin.setFlutterEngineId(engineId)
            return FlutterActivity.CachedEngineIntentBuilder(
                T::class.java,
                engineId
            ).build(context)
        }
    }
}
