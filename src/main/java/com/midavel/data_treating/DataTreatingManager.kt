/*
 * Routes analytics events through EventBus. reportEvent posts a ReportEvent, and onReportEvent
 * handles it on a background thread, tagging its params with matching A/B experiments. It then
 * either logs the user in or out, or passes the event to onEventTrace, the logger and track. bind
 * must run before events are posted, since it sets app and registers the subscriber. onPageStart
 * and onPageEnd turn a start time into a pending duration, which onPageReport sends once as a
 * page-leave event.
 */
package com.midavel.data_treating

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import com.google.gson.Gson
import com.midavel.apiservice.bean.home.ABExpGlobal
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.utils.SPUtils
import com.midavel.logger.NbaLogger
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@SuppressLint("RestrictedApi")
@Keep
object DataTreatingManager {

    const val TAG = "DataTreatingManager"
     lateinit var app: Application
    /**
     * Keeps the last parsed experiment config across events; when neither cache holds a value, the
     * previous config is reused.
     */
    private var globalABExp: ABExpGlobal = ABExpGlobal()
    /**
     * Called with each tracked event id and its tagged params; login and logout events skip it.
     */
    var  onEventTrace :((eventId : String, params : JSONObject?)->Unit)? =null
    fun bind(application: Application) {
        app = application
        // EventBus rejects a second registration of this object, so a repeated bind call throws.
        EventBus.getDefault().register(this)
    }

    /**
     * 登录成功后调用
     * @param params 用户登录信息
     */
    fun login(params: JSONObject) {
        SensorsDataTreatingHelper.login(
            params.let {
                // JSONObject.get throws when userId is missing; the empty catch then lets login go
                // ahead with an empty id.
                var userId = ""
                try {
                    userId = it.get("userId").toString()
                } catch (e: Exception) {
                }
                userId
            }
        )
    }

    /**
     * 上报事件
     */
    fun reportEvent(event: ReportEvent) {
        // Delivery is asynchronous. BACKGROUND mode runs onReportEvent on the posting thread when
        // that is not the main thread, otherwise on EventBus's background thread.
        EventBus.getDefault().post(event)
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReportEvent(event: ReportEvent) {
        Log.i(DataTreatingLogTag, "onReportEvent $event")
        try {
            val jsonParams = event.getJsonParams()
            //读取数据缓存
            var mGlobalabexp: String? = SPUtils.GlobalCache.load()
            if (mGlobalabexp == null) {
                //读取旧的数据缓存
                mGlobalabexp = SPUtils.getSPCommon(app, "ABGLOBAL_EXP")
            }
            val gson: Gson? = Gson().newBuilder().disableHtmlEscaping().create()
            if (gson != null && mGlobalabexp != null) {
                //反序列化json字符串
                globalABExp = gson.fromJson(mGlobalabexp, ABExpGlobal::class.java) ?: ABExpGlobal()
            }
            //向发送的事件，添加AB测试。
            if (!this@DataTreatingManager.globalABExp.exp.isNullOrEmpty()) {
                val codeList: MutableList<String> = ArrayList()
                val bucketList: MutableList<String> = ArrayList()
                for (exp in this@DataTreatingManager.globalABExp.exp ?: emptyList()) {
                    val tracks = exp.track
                    if (!tracks.isNullOrEmpty()) {
                        for (track in tracks) {
                            // A missing attr parses to an empty map, so that track matches any
                            // event with this id whose params are non-null.
                            val attrs = track.attr ?: ""
                            if (track.event == event.eventId
                                && isJsonContainsMap(jsonParams, convertStringToMap(attrs))
                            ) {
                                exp.code?.let { codeList.add(it) }
                                exp.bucketObj?.bucket?.let { bucketList.add(it) }
                                jsonParams?.put("experimentID", codeList)
                                jsonParams?.put("bucketID", bucketList)
                            }
                        }
                    }
                }
            }

            // Login and logout go to the Sensors user calls and are not tracked as events.
            when (event) {
                is ReportEvent.LoginWhenSuccess -> {
                    // 进行用户登录相关逻辑，比如设置用户登录唯一id
                    SensorsDataTreatingHelper.login(event.userId)
                    // 仅首次设置的用户属性
                    SensorsDataTreatingHelper.userOnceProfileSet(event.getOnceUserProfile())
                    // 每次登录通用属性
                    SensorsDataTreatingHelper.userProfileSet(event.getUserProfile())
                }

                is ReportEvent.UserLogout -> {
                    SensorsDataTreatingHelper.logout()
                }

                else -> {
                    onEventTrace?.invoke(
                        event.eventId,
                        jsonParams
                    )
                    NbaLogger.logJson(
                        DataTreatingLogTag,
                        "${jsonParams}",
                        "神策上报数据 ${event.eventId}"
                    )
                    SensorsDataTreatingHelper.track(
                        event.eventId,
                        jsonParams
                    )
                }
            }

        } catch (e: Exception) {
            // Any failure, such as malformed experiment JSON, drops the event after logging.
            Log.e(DataTreatingLogTag, "事件上报异常", e)
        }
    }

    fun isJsonContainsMap(json: JSONObject?, map: Map<String, Any>): Boolean {
        if (json == null) return false

        for ((key, value) in map) {
            if (!json.has(key)) return false
            // Uses equals on the stored object, so a numeric param 1 never matches the String "1"
            // parsed from an attr.
            if (json.get(key) != value) return false
        }
        return true
    }

    /**
     * The older event upload (ItemClickDispatcher's list clicks): the event id with its params,
     * tracked as they are.
     */
    fun upload(eventId: String, params: Map<String, Any>) {
        // Tracks directly on the calling thread, skipping the event bus and experiment tagging.
        SensorsDataTreatingHelper.track(eventId, JSONObject(params))
    }

    /**
     * 按钮点击事件
     */
    fun reportClickEvent(
        view: View?,
        current_page: String = "", // 当前页面
        button_name: String = "" //按钮名称
    ) {
        // A null view and a view without an id both give "-1".
        val btnId = view?.id?.toString() ?: "-1"
        reportEvent(ReportEvent.ButtonClickEvent().also {
            it.button_ID = btnId
            it.current_page = current_page
            // An empty name falls back to the view's content description, then to an empty string.
            it.button_name = button_name.ifEmpty {
                view?.contentDescription?.toString() ?: ""
            }
        })
    }

    /**
     * Keyed by page path, including null; these are plain unsynchronized HashMaps.
     */
    private val pageStartTimes = HashMap<String?, Long>()
    private val pageDurations = HashMap<String?, Long>()

    /** A page with this report path came into view. */
    fun onPageStart(path: String?) {
        // A second start for the same path overwrites the earlier start time.
        pageStartTimes[path] = SystemClock.elapsedRealtime()
    }

    /** The page left view: its time on screen is kept until it is reported. */
    fun onPageEnd(path: String?) {
        // An end with no pending start is ignored.
        val start = pageStartTimes.remove(path) ?: return
        pageDurations[path] = SystemClock.elapsedRealtime() - start
    }

    /** Reports the page's last time on screen as a page leave, once. */
    fun onPageReport(path: String?) {
        // Removing the duration means a repeated report for the same path sends nothing.
        val duration = pageDurations.remove(path) ?: return
        reportEvent(ReportEvent.AppPageLeaveEvent().also {
            it.title = path ?: ""
            // Milliseconds to seconds, for example 2500 becomes 2.5.
            it.event_duration = duration / 1000.0
        })
    }

    /**
     * 将字符串转换为Map
     * 例如：phoneType=android,deviceName=level6  转换为Map,Map<String,String> = {"phoneType"="android","deviceName"="level6"}
     */
    private fun convertStringToMap(input: String): Map<String, String> {
        // Example: "a=1,b,c=2=3" gives {a=1}, because pairs that do not split into exactly two
        // parts are dropped. Keys and values are not trimmed, and a repeated key keeps its last
        // value.
        val keyValuePairs = input.split(",")
        val map = mutableMapOf<String, String>()
        for (pair in keyValuePairs) {
            val keyValue = pair.split("=")
            if (keyValue.size == 2) {
                val key = keyValue[0]
                val value = keyValue[1]
                map[key] = value
            }
        }
        return map
    }

}
