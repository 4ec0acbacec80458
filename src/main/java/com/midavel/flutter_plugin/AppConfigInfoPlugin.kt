/*
 * Answers Flutter calls on the flutter_app_config_provider channel. It returns app config, theme,
 * switches, danmuku settings, Wi-Fi and auto-rotate state, and video cache lookups, and it
 * forwards follow and game-case events onto EventBus. Native code supplies behaviour by assigning
 * the lambdas in the companion object, and an unset lambda yields a fallback such as null, an
 * empty string, false or an empty map. fetch_native_app_config is answered directly.
 * dealFlutterEvent is reached only through the flutterEvent method when its arguments map has a
 * non-empty eventId, and any other method name gets notImplemented.
 */
package com.midavel.flutter_plugin

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.midavel.account.manager.AttentionType
import com.midavel.account.manager.FollowStatus
import com.midavel.base.event.GameCaseEvent
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.videocache.VideoCatchUrlCreator
import com.midavel.videocache.preload.PreloadHelper
import com.midavel.videocache.preload.PreloadLisener
import com.jalmetec.library.utils.NetworkUtil

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus

/**
 * Inside the class the name context resolves to this constructor property rather than to the
 * companion's field.
 */
class AppConfigInfoPlugin(val context: Context) : AbsNbaPlugin() {

    /**
     * Hooks shared by all instances. Each one is read at call time, so assigning it after the
     * plugin is registered still takes effect.
     */
    companion object {
        var context: Context? = null
        var fetchConfig: (() -> String)? = null
        var getThemeConfig: (() -> HashMap<String, Any?>)? = null
        /**
         * Both switch hooks receive the raw eventId, such as small_window_switch_get, as the
         * switch key.
         */
        var getAppSwitch: ((String) -> Boolean)? = null
        var setAppSwitch: ((String, Boolean) -> Unit)? = null
        var getDanmukuConfig: (() -> HashMap<String, Any?>)? = null
        var onDanmukuChange: ((String, Any?) -> Unit)? = null
        var saDeviceId: (() -> String)? = null
    }

    override val channelTag: String = "flutter_app_config_provider"


    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        if (method == "fetch_native_app_config") {
            // Replies null when fetchConfig is unset.
            result.success(fetchConfig?.invoke())
        } else if (method == "flutterEvent") {
            (call.arguments as? HashMap<*, *>)?.let {
                val eventId = it["eventId"]?.toString() ?: ""
                if (eventId.isNotEmpty()) {
                    dealFlutterEvent(eventId, call, result)
                }
            }
        } else {
            result.notImplemented()
        }

    }

    private fun dealFlutterEvent(eventId: String, call: MethodCall, result: MethodChannel.Result) {
        when (eventId) {
            "getProxyPlayUrl" -> {
                val arg = call.arguments

                val proxyCacheServer = NBAVideoCacheManager.proxyCacheServer

                // A proxy URL is built only when the arguments are a map, a proxy server exists
                // and src is non-empty. Every other case replies null.
                if (arg is HashMap<*, *> && proxyCacheServer != null) {
                    val src = arg["src"] as String? ?: ""
                    val vid = arg["vid"] as String? ?: ""

                    if (src.isNotEmpty()) {
                        val proxyUrl = proxyCacheServer.getProxyUrl(src, false)

                        result.success(proxyUrl)
                    } else {
                        result.success(null)
                    }
                } else {
                    result.success(null)
                }
            }
            "isVideoStored" -> {
                val arg = call.arguments

                if (arg is HashMap<*, *> && NBAVideoCacheManager.proxyCacheServer != null) {
                    val src = arg["src"] as String? ?: ""
                    val vid = arg["vid"] as String? ?: ""

                    if (src.isNotEmpty()) {
                        // Asks PreloadHelper whether the m3u8 for src is already cached through
                        // the proxy server. Missing input replies false.
                        val cached =
                            PreloadHelper.getInstance().isM3u8Cached(NBAVideoCacheManager.proxyCacheServer, src)

                        result.success(cached)
                    } else {
                        result.success(false)
                    }
                } else {
                    result.success(false)
                }
            }
            "get_theme_config" -> {
                // An unset hook replies with an empty string rather than a map.
                result.success(getThemeConfig?.invoke() ?: "")
            }
            "no_wifi_play_switch_get", "small_window_switch_get" -> {
                // The get and set keys for both switches share one path, because eventId itself
                // names the switch. The reply is a map such as {isOpen: true}.
                val isOpen = getAppSwitch?.invoke(eventId) ?: false

                Log.e("Switch_Event", "获取 是否再wifi下播放 $isOpen ")

                result.success(HashMap<String, Any>().apply {
                    this["isOpen"] = isOpen
                })
            }
            "no_wifi_play_switch_set", "small_window_switch_set" -> {
                val arg = (call.arguments as? HashMap<*, *>)?.let {
                    it["isOpen"]
                }
                // A non-Boolean isOpen is ignored, but the call still replies true.
                if (arg is Boolean) {
                    Log.e("Switch_Event", "设置 是否再wifi下播放 $arg ")

                    setAppSwitch?.invoke(eventId, arg)
                }

                result.success(true)
            }
            "get_danmuku_config" -> {
                result.success(getDanmukuConfig?.invoke() ?: mapOf<String, Any>())
            }
            "event_get_current_is_wifi" -> {
                // 发送当前是否是wifi
                val isWifi = NetworkUtil.isWifi(this.context)
                // Replied as a map {isWifi: Boolean}, the same shape as the switch replies.
                val wifiState = HashMap<String, Any>().apply {
                    this["isWifi"] = isWifi
                }
                Log.e("SwitchCC", "查询当前是否时WIFI 状态 $isWifi  return ${wifiState}")

                result.success(wifiState)
            }
            "set_danmuku_config" -> {
                val arg = (call.arguments as? HashMap<*, *>)

                arg?.let {
                    // A missing key becomes the string "null" through toString, while value is
                    // passed on as is, possibly null.
                    val key = it["key"].toString()
                    val value = it["value"]
                    onDanmukuChange?.invoke(key, value)
                    result.success("")
                }

            }
            "is_device_can_autorotate" -> {
                try {
                    context?.let {
                        // An ACCELEROMETER_ROTATION value of 1 means auto-rotate is on. Default 0
                        // covers an absent setting, and any exception replies true.
                        val is_device_can_autorotate =
                            Settings.System.getInt(
                                it.contentResolver,
                                Settings.System.ACCELEROMETER_ROTATION,
                                0
                            ) == 1
                        result.success(is_device_can_autorotate)
                    } ?: run {
                        result.success(true)
                    }
                } catch (e: Exception) {
                    result.success(true)
                }

            }
            "isSupportVideoCache" -> {
                // True only when the config enables caching and the auth key can be re-signed.
                result.success(
                    NBAVideoCacheManager.isSupportVideoCacheFromConfig && VideoCatchUrlCreator.canResignAuthKey()
                )
            }
            "prefetchVideo" -> {
                val arg = call.arguments
                if (arg is HashMap<*, *>) {
                    val src = arg["src"] as String? ?: ""

                    val vid = arg["vid"] as String? ?: ""

                    if (src.isNotEmpty()) {
                        if (NBAVideoCacheManager.proxyCacheServer != null) {
                            Log.d(
                                "VideoCacheManager",
                                "startRequestVideoInfo vid: $vid src:$src"
                            )
                            // The reply comes later from the preload callback: src on success and
                            // null on failure. Missing input or a missing proxy server replies
                            // null immediately.
                            PreloadHelper.getInstance().load(
                                NBAVideoCacheManager.proxyCacheServer,
                                src,
                                object : PreloadLisener {
                                    override fun onPreloadSuccess() {
                                        Log.d(
                                            "VideoCacheManager",
                                            "startRequestVideoInfo onPreloadSuccess src:$src"
                                        )
                                        result.success(src);
                                    }

                                    override fun onPreloadFailed() {
                                        Log.d(
                                            "VideoCacheManager",
                                            "startRequestVideoInfo onPreloadFailed"
                                        )
                                        result.success(null)
                                    }
                                })
                        } else {
                            result.success(null)
                        }

                    } else {
                        result.success(null)
                    }
                } else {
                    result.success(null)
                }
            }
            "event_sa_device_id" -> {
                result.success(saDeviceId?.invoke() ?: "")
            }
            "user_follow_handle_event" -> {
                (call.arguments as? HashMap<*, *>)?.let {
                    // Values are parsed through toString, so 1 and "1" both become 1. A
                    // non-numeric value becomes null and matches no branch.
                    val followType = it["followType"]?.toString()?.toIntOrNull()
                    val followStatus = it["followStatus"]?.toString()?.toIntOrNull()
                    val id = it["id"]?.toString() ?: ""
                    // isFollow is only logged, while the posted event carries the raw
                    // followStatus.
                    val isFollow = followStatus == FollowStatus.follow.status
                    // An unknown followType posts nothing, but the call still replies true below.
                    when (followType) {
                        AttentionType.Team.type -> {
                            Log.i(
                                "flutterUserFollow",
                                "${AttentionType.Team.name} isFollow:  $isFollow  $id"
                            )
                            EventBus.getDefault()
                                .post(UserFollowTeamEvent(id, followStatus))
                        }
                        AttentionType.Player.type -> {
                            Log.i(
                                "flutterUserFollow",
                                "${AttentionType.Player.name} isFollow:  $isFollow  $id"
                            )
                            EventBus.getDefault()
                                .post(UserFollowPlayerEvent(id, followStatus))
                        }
                    }

                }
                result.success(true)
            }
            "onGameCaseStart" -> {
                // Start posts GameCaseEvent(false) and finish posts GameCaseEvent(true), and both
                // reply null.
                EventBus.getDefault().post(GameCaseEvent(false))
                result.success(null)
            }
            "onGameCaseFinish" -> {
                EventBus.getDefault().post(GameCaseEvent(true))
                result.success(null)
            }

        }
    }

}
