/*
 * Returns the one engine cached under a fixed id and creates it on the first call. To create it,
 * the code reuses NbaFlutterActivity.bootsEngine when it is set, or builds a new engine. It then
 * starts the flutterBootsEntrypoint Dart function from the app bundle, registers a fixed list of
 * plugins, points AudioServicePlugin at the id and caches the engine. Later calls return the
 * cached engine without running Dart or adding plugins again.
 */
package com.midavel.flutter_module

import android.content.Context
import com.midavel.flutter_module.base.NbaFlutterActivity
import com.midavel.flutter_plugin.AppConfigInfoPlugin
import com.midavel.flutter_plugin.DataReportPlugin
import com.midavel.flutter_plugin.ImageGallerySaverPlugin
import com.midavel.flutter_plugin.NativeRouterPlugin
import com.midavel.flutter_plugin.NbaAdvertiseAdPlugin
import com.midavel.flutter_plugin.PickTaskPlugin
import com.midavel.flutter_plugin.ToastPlugin
import com.midavel.flutter_plugin.UserInfoPlugin
import com.midavel.flutterbugly.NbaFlutterBuglyPlugin
import com.ryanheise.audioservice.AudioServicePlugin
import de.bytepark.autoorientation.AutoOrientationPlugin
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.GlobalChannelManager

class FlutterEngineInitializer(private val context: Context) {

    companion object {
        private const val ENGINE_ID = "flutter_boost_default_engine"
    }

    fun getOrCreateEngine(): FlutterEngine {
        FlutterEngineCache.getInstance()[ENGINE_ID]?.let {
            return it
        }

        val engine = NbaFlutterActivity.bootsEngine ?: FlutterEngine(context)
        // The entrypoint is run the same way whether the engine came from bootsEngine or was newly
        // built.
        engine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                "flutterBootsEntrypoint"
            )
        )

        configurePlugins(engine)
        // The audio service is given the engine id before the engine is put into the cache under
        // it.
        AudioServicePlugin.setFlutterEngineId(ENGINE_ID)
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine)

        return engine
    }

     /**
      * The Bugly plugin gets the application context, while the ad and app-config plugins get the
      * context passed to this class, which need not be the application context.
      */
     fun configurePlugins(engine: FlutterEngine){
        val plugins = engine.plugins
        val appContext = context.applicationContext

        plugins.add(NbaFlutterBuglyPlugin.getInstance(appContext))
        plugins.add(UserInfoPlugin())
        plugins.add(AutoOrientationPlugin())
        plugins.add(ImageGallerySaverPlugin())
        plugins.add(ToastPlugin())
        plugins.add(DataReportPlugin())
        plugins.add(PickTaskPlugin())
        plugins.add(NativeRouterPlugin())
        plugins.add(NbaAdvertiseAdPlugin(context))
        plugins.add(AppConfigInfoPlugin(context))

        GlobalChannelManager.init(engine)
    }
}
