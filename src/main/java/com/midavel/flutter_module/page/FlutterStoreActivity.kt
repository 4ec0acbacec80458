/*
 * Opens the store Flutter UI in one of two ways. start launches this activity with the page data
 * as an Intent extra; onCreate copies it into storeRoutePath, which buildInitialRoute returns.
 * startFl and startHome instead pre-build a cached engine with the "shop" entry point and the page
 * data as its initial route. They then launch NbaStoreFlutterActivity on that cached engine.
 */
package com.midavel.flutter_module.page

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragmentActivity
import com.midavel.flutter_module.base.NbaStoreFlutterActivity
import com.ryanheise.audioservice.AudioServicePlugin
import com.study.flutter_module.R

import io.flutter.embedding.android.FlutterActivity

class FlutterStoreActivity : NbaFlutterFragmentActivity() {
    override fun getResourceId(): Int = R.layout.activity_flutter_game_detail
    override fun getMainArgs(): List<String>? =
        MainArgumentManager.storeFlutterAppConfig(true)

    override var entryPointMethodPath: String? = "shop"

    /**
     * Stays empty when the launching Intent carries no page data.
     */
    var storeRoutePath = ""

    override fun buildInitialRoute(): String {
        return storeRoutePath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so storeRoutePath already holds the page data if the base
        // class asks buildInitialRoute during its own onCreate.
        storeRoutePath = intent.getStringExtra("Option_Nba_Flutter_Page_Data") ?: ""
        super.onCreate(savedInstanceState)
    }

    companion object {


        /**
         * 启动flutter页面
         */
        fun start(context: Context, pageData: String) {
            val intent = Intent(context, FlutterStoreActivity::class.java)
            // The key must match the one read in onCreate, or the route falls back to an empty
            // string.
            intent.putExtra("Option_Nba_Flutter_Page_Data", pageData)
            context.startActivity(intent)
        }

        /**
         * Builds the engine up front, so the page data becomes the engine's initial route rather
         * than an activity extra.
         */
        fun startFl(context: Context, pageData: String) {
            val catchFlutterBuilder = FlutterEngineBuilder()
            catchFlutterBuilder.mainArgs = MainArgumentManager.storeFlutterAppConfig(true)
            catchFlutterBuilder.initialRoute = pageData
            catchFlutterBuilder.entryPointMethodPath = "shop"

            val engineId = catchFlutterBuilder.buildEngine(context)

            // Hands the new engine's id to AudioServicePlugin, so the audio service works with
            // this same engine.
            AudioServicePlugin.setFlutterEngineId(engineId)
            val intent = FlutterActivity.CachedEngineIntentBuilder(
                NbaStoreFlutterActivity::class.java, engineId
            )
                .build(context)
            intent.putExtra("flutterentrypointpath", "shop")
            // The builder travels inside the Intent, which requires FlutterEngineBuilder to be a
            // type that putExtra accepts.
            intent.putExtra("catchFlutterBuilder", catchFlutterBuilder)
            context.startActivity(intent)
        }

        /**
         * Follows exactly the same steps as startFl: same config, "shop" entry point, engine
         * caching and target activity.
         */
        fun startHome(context: Context, pageData: String) {
            val catchFlutterBuilder = FlutterEngineBuilder()
            catchFlutterBuilder.mainArgs = MainArgumentManager.storeFlutterAppConfig(true)
            catchFlutterBuilder.initialRoute = pageData
            catchFlutterBuilder.entryPointMethodPath = "shop"

            val engineId = catchFlutterBuilder.buildEngine(context)

            AudioServicePlugin.setFlutterEngineId(engineId)
            val intent = FlutterActivity.CachedEngineIntentBuilder(
                NbaStoreFlutterActivity::class.java, engineId
            )
                .build(context)
            intent.putExtra("flutterentrypointpath", "shop")
            intent.putExtra("catchFlutterBuilder", catchFlutterBuilder)
            context.startActivity(intent)
        }
    }
}
