/*
 * Registers the smaller plugin set used by the shop entry point: payment, user info, routing, data
 * reporting, video playback and app config.
 */
package com.midavel

import android.content.Context
import com.midavel.flutter_plugin.AppConfigInfoPlugin
import com.midavel.flutter_plugin.DataReportPlugin
import com.midavel.flutter_plugin.NativeRouterPlugin
import com.midavel.flutter_plugin.PayPluginPlugin
import com.midavel.flutter_plugin.UserInfoPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.videoplayer.VideoPlayerPlugin

class StorePluginProvider : IFlutterPluginProvider {

    private val payPlugin = PayPluginPlugin()

    private val routerPlugin = NativeRouterPlugin()

    private val userInfoProviderPlugin = UserInfoPlugin();

    private val dataReportPlugin = DataReportPlugin();

    private val videoPlugin = VideoPlayerPlugin()


    /**
     * Does nothing for a null engine. Otherwise it adds the field-held plugins, which are reused
     * across binds on this provider, and then an app-config plugin built from the passed context
     * on each call.
     */
    override fun bindPlugin(engine: FlutterEngine?, context: Context) {
        engine?.apply {
            plugins.add(payPlugin)
            plugins.add(userInfoProviderPlugin)
            plugins.add(routerPlugin)
            plugins.add(dataReportPlugin)
            plugins.add(videoPlugin)
            plugins.add(AppConfigInfoPlugin(context))
        }
    }
}
