/*
 * Registers a fixed set of Flutter plugins on an engine for every entry point except "shop".
 * Plugins kept in fields are created once per provider object. The crash-reporting, advertising
 * and app-config plugins are obtained or built during each bind from the passed context. Binding
 * does nothing when the engine is null.
 */
package com.midavel

import android.content.Context
import com.midavel.flutter_plugin.AppConfigInfoPlugin
import com.midavel.flutter_plugin.DataReportPlugin
import com.midavel.flutter_plugin.ImageGallerySaverPlugin
import com.midavel.flutter_plugin.NativeRouterPlugin
import com.midavel.flutter_plugin.NbaAdvertiseAdPlugin
import com.midavel.flutter_plugin.PickTaskPlugin
import com.midavel.flutter_plugin.ToastPlugin
import com.midavel.flutter_plugin.UserInfoPlugin
import com.midavel.flutterbugly.NbaFlutterBuglyPlugin
import de.bytepark.autoorientation.AutoOrientationPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.videoplayer.VideoPlayerPlugin

class FlutterPluginProvider : IFlutterPluginProvider {

    /**
     * Field-held plugins are shared across every bindPlugin call on this provider, so binding two
     * engines with one provider gives both engines the same instances.
     */
    private val routerPlugin = NativeRouterPlugin()
    private val userInfoProviderPlugin = UserInfoPlugin();
    private val videoPlugin = VideoPlayerPlugin()
    private val autoOrientationPlugin = AutoOrientationPlugin()
    private val imageGallerySaverPlugin = ImageGallerySaverPlugin()
    private val toastPlugin = ToastPlugin();
    private val dataReportPlugin = DataReportPlugin();
    private val pickTaskPlugin = PickTaskPlugin();

    override fun bindPlugin(engine: FlutterEngine?, context: Context) {
        engine?.let { engine ->
            engine.plugins.add(NbaFlutterBuglyPlugin.getInstance(context.applicationContext))
            engine.plugins.add(userInfoProviderPlugin)
            engine.plugins.add(routerPlugin)
            engine.plugins.add(videoPlugin)
            engine.plugins.add(autoOrientationPlugin)
            engine.plugins.add(imageGallerySaverPlugin)
            engine.plugins.add(toastPlugin)
            engine.plugins.add(dataReportPlugin)
            engine.plugins.add(pickTaskPlugin)
            // The advertising and app-config plugins are built anew on each bind and receive the
            // passed context as given.
            engine.plugins.add(NbaAdvertiseAdPlugin(context))
            engine.plugins.add(AppConfigInfoPlugin(context))
        }
    }
}
