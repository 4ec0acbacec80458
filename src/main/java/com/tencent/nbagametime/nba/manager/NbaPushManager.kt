/*
 * Turns a push payload into navigation and reports push events. router(JSONObject) pulls the
 * custom string out of the body and hands it to router(String). That method parses a PushBean,
 * reports the click, and then navigates. When offline, it builds an nbaappchina scheme and starts
 * an ACTION_VIEW intent. When online, it uses the in-app scheme router or the click dispatcher.
 * The companion also holds the fire-and-forget event upload, a shortcut to the app's system
 * settings page, and the timing rule for the notification-permission dialog.
 */
package com.tencent.nbagametime.nba.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.logger.NbaLogger
import com.midavel.mobile_push.PushRegisterResultCatch
import com.midavel.mobile_push.bean.PushBean
import com.midavel.push.creator.PushRouter
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.router.SectionSchemeRouter
import org.json.JSONObject

class NbaPushManager : PushRouter {


    companion object {
        const val PUSH_UPLOAD_TYPE_SHOW = "show"
        const val PUSH_UPLOAD_TYPE_CLICK = "click"
        const val PUSH_UPLOAD_TYPE_RECEIVE = "receive"
        const val PUSH_IN_APP_TYPE = 99
        var isFirstOpenApp: Boolean = false

        // 测试用函数
        fun mockPush(context: Context) {
            val pushBean = PushBean()
            pushBean.content = "格林37+9汤普森25+15 火箭胜雷霆十连胜"
            pushBean.content_type = "0"
            pushBean.h5 = "https://www.baidu.com/"
            pushBean.content_title = "20240328105401"
            pushBean.content_id = "20240328105401"
            pushBean.id = 20240328105401
            // Routes the mock payload as offline, so it exercises the scheme-building path.
            NbaPushManager().router(context, Gson().toJson(pushBean), true)
        }

        /**
         * Sends the event without waiting for it. The timestamp is in whole seconds, and both
         * success and error are discarded, so a failed upload is simply lost.
         */
        fun uploadPush(eventType: String, pushType: Int, notifyId: Long) {
            NbaRepository.uploadPushEvent(
                eventType,
                pushType,
                notifyId,
                System.currentTimeMillis() / 1000
            ).subscribe(
                {},
                {
                    // 不用处理
                })
        }

        /**
         * Opens the system details page for this app's package, where notification permission can
         * be changed.
         */
        fun toSystemSetting(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }

        /**
         * 第一次：安装应用完成的那一分钟 或者之后第一次启动；
         * 第二次：距离上次的当前时间超过一星期
         */
        fun isCanShowPushNotificationDialog(context: Context): Boolean {
            /*是否是第一次 */
            val firstInstallTime =
                context.applicationContext.packageManager
                    .getPackageInfo(context.applicationContext.packageName, 0).firstInstallTime
            // A saved value of 0 means the dialog has never been allowed, so timing starts from
            // install.
            val lastShow = Prefs.with(context).getLong(
                "KEY_LastPushNotificationDialogTime", 0L
            )
            val compareTime = if (lastShow == 0L) firstInstallTime else lastShow
            // First time: 60,000 ms after install. Later: 604,800,000 ms, which is seven days,
            // after the last time it was allowed.
            val intervalTime = if (lastShow != 0L) {
                7 * 24 * 60 * 60 * 1000
            } else {
                1 * 1 * 60 * 1000
            }
            val needShow = System.currentTimeMillis() - compareTime >= intervalTime
            // Saving the time whenever this returns true makes the check itself count as a
            // showing, so a second call right away returns false.
            if (needShow) {
                Prefs.with(context).save("KEY_LastPushNotificationDialogTime", System.currentTimeMillis())
            }
            return needShow
        }

    }

    override fun router(context: Context, um: JSONObject?, isOffline: Boolean): Boolean {
        // Only a null um falls back to an empty string. JSONObject.getJSONObject and getString
        // throw JSONException when body or custom is missing.
        val push_json = um?.getJSONObject("body")?.getString("custom") ?: ""
        return router(context, push_json, isOffline)
    }

    override fun router(context: Context, json: String, isOffline: Boolean): Boolean {
        var pushBean: PushBean? = null
        // Used as the push type in the click report below. It is 0 when the registration result
        // holds no type.
        val push_type =
            PushRegisterResultCatch.instance(context).pushType
                ?: 0// 如果是其它几个平台为空 判断为0
        try {
            NbaLogger.e("Push#", "pushJson = $json")
            // An empty json skips parsing. A parse exception is logged and handled like an empty
            // payload.
            pushBean =
                if (json.isNotEmpty()) Gson().disableHtmlEscapingInstance().fromJson(
                    json,
                    PushBean::class.java
                ) else null
        } catch (e: Exception) {
            NbaLogger.e("PushDataParseError", "", e)
            pushBean = null
        }

        if (pushBean == null) {
            // Nothing was parsed, so no click is reported and no navigation happens.
            return false
        }

        // The click event is reported before routing, on both the offline and online paths.
        uploadPush(
            PUSH_UPLOAD_TYPE_CLICK,
            push_type,
            pushBean.id
        )
        if (isOffline) {
            val string =
                if (pushBean.h5.isNotEmpty()) parsePushWhenHasH5Url(pushBean)
                // 判断是否有H5优先
                else when (pushBean.content_type) {
                // 如果没有H5：按类型判断
                    "0" -> "nbaappchina://type.news.0?articleId=${pushBean.content_id}"
                    "1" -> "nbaappchina://type.news.1?articleId=${pushBean.content_id}"
                    "2", "3", "32", "103" -> "nbaappchina://videos/detail?id=${pushBean.content_id}&atype=${pushBean.content_type}"
                    "4" -> "nbaappchina://type.news.6?articleId=${pushBean.content_id}"
                    "5" -> "nbaappchina://type.news.5?articleId=${pushBean.content_id}"
                    "11" -> "nbaappchina://type.news.4?articleId=${pushBean.content_id}"
                    "21" -> {
                        try {
                            val uri = Uri.parse(pushBean.h5)
                            NbaLogger.e("PushDataParseError", "h5 url :${pushBean.h5}")
                            val miniapp = uri.getQueryParameter("miniapp")
                            if (miniapp != null) {
                                // 小程序
                                "nbaappchina://uniapp?miniapp=$miniapp"
                            } else {
                                // h5页面直接web
                                "nbaappchina://web?url=${pushBean.h5}&title=${pushBean.content_title}"
                            }
                        } catch (e: Exception) {
                            "nbaappchina://web?url=${pushBean.h5}&title=${pushBean.content_title}"
                        }
                    }

                    else -> "nbaappchina://type.main.0"
                }
            jumpWithOffline(string, context)
        } else {// 在线按照h5 url去跳转 如果h5为空按类型跳转
            // Online, a non-empty h5 is routed as-is by SectionSchemeRouter. Otherwise
            // ClickDispatcher opens the content by type, marked with is_push = "1" and the
            // PushVideo position.
            val url = pushBean.h5
            if (url.isNotEmpty()) {
                SectionSchemeRouter().route(
                    context,
                    Uri.parse(url),
                    null,
                    true
                )
            } else {
                ClickDispatcher.dispatchSimpleClick(
                    pushBean.content_type, context, false, pushBean.content_id,
                    PageReportParams(is_push = "1"),
                    pushBean.content_title, pushBean.h5, true,
                    RecommendPosition.PushVideo.value
                )
            }
        }
        // Returns false both when parsing yields nothing and after navigating.
        return false
    }

    /**
     * Only http and https links are rewritten. Any other scheme, or a link that fails to parse, is
     * returned unchanged and then opened directly through ACTION_VIEW.
     */
    private fun parsePushWhenHasH5Url(pushBean: PushBean): String {
        // 创建uri失败或不是http(s)链接时直接返回h5
        val h5 = pushBean.h5
        val parse = Uri.parse(h5)
        if (parse == null) {
            return h5
        }
        return when (parse.scheme) {
            "http", "https" -> {
                try {
                    NbaLogger.e("PushDataParseError", "h5 url :${pushBean.h5}")
                    val miniapp = parse.getQueryParameter("miniapp")
                    if (miniapp != null) {
                        // 小程序
                        "nbaappchina://uniapp?miniapp=$miniapp"
                    } else {
                        // h5页面直接web
                        "nbaappchina://web?url=${Uri.encode(h5)}&title=${pushBean.content_title}"
                    }
                } catch (e: Exception) {
                    "nbaappchina://web?url=${Uri.encode(h5)}&title=${pushBean.content_title}"
                }
            }

            else -> return h5
        }
    }

    private fun jumpWithOffline(jumpScheme: String, context: Context) {
        Log.e("Push#", "offLine Push Uri = $jumpScheme")
        // Android throws ActivityNotFoundException if no activity handles this scheme.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jumpScheme)))
    }
}
