/*
 * Hosts a native banner ad component inside a Flutter platform view and relays its events to
 * Flutter through the ad plugin. Creation arguments supply the requested width and height. Once
 * the view is posted, it attaches a listener and starts loading. When a load succeeds, the view
 * installs a display handler on the plugin's shared channel and records itself in the companion's
 * handlerOwner. On dispose, only that recorded owner hands the channel back to the plugin.
 */
package com.tencent.nbagametime.nba.ad

import android.content.Context
import android.view.View
import com.midavel.flutter_plugin.NbaAdvertiseAdPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.json.JSONObject

class NBAAdPlatformView(
    val context: Context,
    val channel: NbaAdvertiseAdPlugin,
    val viewId: Int,
    val args: Any?
) : PlatformView {

    private val adView = NBAAdComponent(context).apply {
        this.exposure_module = "schedule_banner"
        this.exposure_page = "page_schedule"
    }
    /**
     * Stays -1 when the arguments carry no usable size, and -1 is then passed straight to loadAd.
     */
    var  viewW:Int = -1
    var  viewH:Int = -1
    init {
        if (args is HashMap<*, *>) {
                (args["width"] as? Double)?.toInt()?.also {
                    viewW = it
                }
                (args["height"] as? Double)?.toInt()?.also {
                    viewH = it
                }
        }
        // On display: expose a loaded ad, or retry loading after a failure
        val  handler: MethodChannel.MethodCallHandler =
            MethodChannel.MethodCallHandler { call, result ->
                when (call.method) {
                    "AdViewDisplay" -> {
                        // A loaded ad is exposed, and a failed load is retried; while a load is
                        // still pending, the call only answers success.
                        if (adView.isAdLoaded && !adView.isAdLoadFiled) {
                            adView.onExposure()
                        } else if (adView.isAdLoadFiled){
                            adView.loadAd(context,"game_banner",viewW,viewH)
                        }
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
        // Listener setup and the first load are deferred to the view's message queue rather than
        // run during construction.
        adView.post {

            adView.listener =  object : AdComponentEventListener {
                override fun onClose() {
                    channel.callTapCloseAdvertise(JSONObject().put("viewId", viewId).toString())
                }
                override fun onLoaded() {
                    super.onLoaded()
                    channel.callLoadAdvertiseSuccess(
                        JSONObject().put("viewId", viewId).toString()
                    )
                    // Each loaded view replaces the channel handler, so display calls reach the
                    // most recently loaded view.
                    channel.channel.setMethodCallHandler(handler)
                    handlerOwner = this@NBAAdPlatformView
                    adView.post {
                        adView.onExposure()
                    }
                }
            }
            adView.loadAd(context,"game_banner",viewW,viewH)

        }
    }

    override fun getView(): View = adView

    override fun dispose() {
        // Disposing a view that no longer owns the handler leaves the newer owner's handler in
        // place.
        if (handlerOwner === this) {
            // Hands the channel back to the plugin, which set itself as handler when attached.
            channel.channel.setMethodCallHandler(channel)
            handlerOwner = null
        }
    }

    companion object {
        // The view whose display handler is currently set on the shared plugin channel.
        private var handlerOwner: NBAAdPlatformView? = null
    }

}
