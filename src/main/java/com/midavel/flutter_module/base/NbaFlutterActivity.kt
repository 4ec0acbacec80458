/*
 * Hosts a Flutter screen on a cached engine and bridges it to the native app in both directions.
 * Before the Flutter embedding starts, onCreate builds that engine from a serialized builder in
 * the intent if the cache does not hold it yet. configureFlutterEngine then opens one outgoing
 * channel and two incoming ones. Incoming Dart calls become EventBus events, calls to the shared
 * static callbacks, or reads and writes of IsClosedStateManager state, while EventBus theme and
 * login events are forwarded to Dart. EventBus and ActivityUtil registration last from onCreate to
 * onDestroy, and the cached engine is destroyed when the activity is destroyed.
 */
package com.midavel.flutter_module.base

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import com.midavel.account.manager.AccountManager
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.SwitchThemeEvent
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterEngineHelper
import com.jalmetec.library.utils.ActivityUtil
import com.ryanheise.audioservice.AudioServiceActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class NbaFlutterActivity : AudioServiceActivity() {

    var flutterentrypointpath: String = ""
    companion object {

        //从外部设置的 Flutter 引擎，可能为空
        var bootsEngine: FlutterEngine? = null
        /**
         * Process-wide hook run by the "shareAction" call with this activity as context, the item
         * JSON and the selected news id; while it is null the call still replies success but does
         * nothing.
         */
        var onShareAction: (( Context,String, String) -> Unit)? = null

        /**
         * Same pattern for "viewAction", which passes the user id sent from Dart.
         */
        var onUserAction: ((Context,Int) -> Unit)? = null

        /**
         * Intent extra key for a Serializable FlutterEngineBuilder; onCreate reads it only when
         * the cached engine id is set but not yet present in FlutterEngineCache.
         */
        const val CatchFlutterBuilder:String ="catchFlutterBuilder"
        const val FlutterEntryPointPath:String ="flutterentrypointpath"
    }

    /**
     * Outgoing channel to Dart, assigned in configureFlutterEngine; every use goes through a safe
     * call, so events that arrive before it is assigned are not sent.
     */
    var channel: MethodChannel?=null

    override fun onCreate(savedInstanceState: Bundle?) {

        // 如果传入的 cachedEngineId 指向一个尚未构建的引擎，则在此根据 Builder 进行构建
        val id = cachedEngineId
        // A null id means no cached engine was requested, so nothing is built.
        if (id != null) {
            val exist = FlutterEngineCache.getInstance().get(id)
            if (exist == null) {
                // A missing or non-builder extra gives null through the safe cast and skips
                // building; any exception from building is logged and swallowed, and onCreate
                // carries on.
                try {
                    val builder = this.intent?.getSerializableExtra(CatchFlutterBuilder) as? FlutterEngineBuilder
                    builder?.buildEngine(this)
                } catch (e: Exception) {
                   Log.e("Flutter##", "构建 Flutter 引擎失败", e)
                }
            }
        }

        // Must come after the build step, because the Flutter embedding looks up the cached engine
        // by id during its own onCreate.
        super.onCreate(savedInstanceState)

        ActivityUtil.getInstance().saveActivity(this)
        // Registered here and unregistered in onDestroy, in step with the ActivityUtil tracking
        // above.
        EventBus.getDefault().register(this)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Kept in a field without a handler because it is only used to push calls to Dart.
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_for_flutter_events")
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nba_video_audioizer").setMethodCallHandler(
            object : MethodChannel.MethodCallHandler{
                override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                    when (call.method) {
                        "likedAction" -> {
                            // Each argument is force-cast, so a missing map, a missing key or
                            // another type makes the cast throw before result.success is reached.
                            // Dart ints arrive as Int only when they fit in 32 bits, which these
                            // casts assume; the count is widened to Long for the event.
                            val args = call.arguments as? Map<String, Any?>
                            val liked = args?.get("liked") as Boolean
                            val newsId = args?.get("newsId") as String
                            val likedNum = (args?.get("likedNum") ) as Int
                            // 发送EventBus事件通知
                            EventBus.getDefault().post(
                                EventCommunityHandle.EventFeedLike(
                                    newsId,
                                    liked,
                                    likedNum.toLong(),
                                    hashCode()
                                )
                            )
                            result.success(null)
                        }

                        "collectedAction" -> {
                            val args = call.arguments as? Map<String, Any?>
                            val collected = args?.get("collected") as Boolean
                            val newsId = args?.get("newsId") as String
                            val collectNum = (args?.get("collectNum")) as Int

                            // 发送EventBus事件通知
                            EventBus.getDefault().post(
                                EventCommunityHandle.EventFeedCollect(
                                    newsId,
                                    collected,
                                    collectNum.toLong(),
                                    hashCode()
                                )
                            )
                            result.success(null)
                        }

                        "attentionAction" -> {
                            val args = call.arguments as? Map<String, Any?>
                            // userId is passed to the event as the Int received, together with the
                            // raw status code.
                            val userId = args?.get("userId") as Int
                            val attentionStatus = (args?.get("attentionStatus")) as Int

                            // 发送EventBus事件通知
                            EventBus.getDefault().post(
                                EventCommunityHandle.EventAuthorAttention(
                                    userId,
                                    attentionStatus,
                                    hashCode()
                                )
                            )
                            result.success(null)
                        }

                        "shareAction" -> {
                            val args = call.arguments as? Map<String, Any?>
                            val itemJson = args?.get("itemJson") as String
                            val selectedNewsId = args?.get("selectedNewsId") as String
                            // context is the activity itself, as the Flutter embedding host.
                            onShareAction?.invoke(this@NbaFlutterActivity.context,itemJson, selectedNewsId)
                            result.success(null)
                        }
                        "viewAction" -> {
                            val args = call.arguments as? Map<String, Any?>
                            val uid = args?.get("uid") as Int
                            onUserAction?.invoke(this@NbaFlutterActivity.context,uid)
                            result.success(null)
                        }

                        else -> result.notImplemented()
                    }
                }
            }
        )
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "NBA_Advertise_Channel").setMethodCallHandler(
            object : MethodChannel.MethodCallHandler {
                override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                    when (call.method) {
                        "getIsClosed" -> {
                            // Both methods use the single IsClosedStateManager.instance, so Dart
                            // reads whatever value native code last set there.
                            result.success(IsClosedStateManager.instance.isClosed)
                        }

                        "setIsClosed" -> {
                            val args = call.arguments as? Map<String, Any?>
                            // A missing or non-Boolean value makes the cast throw before close is
                            // called.
                            val value = args?.get("value") as Boolean
                            IsClosedStateManager.instance.close(value)
                            result.success(null)
                        }

                        else -> result.notImplemented()
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeSwitch(event: SwitchThemeEvent) {
        val jsonObject = JSONObject()
        // Sends an empty JSON object, so Dart learns only that the theme changed, not which theme
        // is now active.
        this.channel?.invokeMethod("theme_switch",jsonObject)

    }

    /**
     * 监听界面中主动登陆
     * @param event EventLoginState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {
        if (event.mIsLogin) {
            //如果是登录消息,通知flutter当前的userId
            val jsonObject = JSONObject()
            // The user id is read from AccountManager when the event arrives, not from the event,
            // and is sent as a JSON string such as {"userId":...}.
            jsonObject.put("userId", AccountManager.getInstance().userInfo.userId)
            this.channel?.invokeMethod("login_success_event",jsonObject.toString())
            Log.i("Flutter##","Flutter 监听 登录成功")
        } else {
            //退出登录操作，通知flutter
            this.channel?.invokeMethod("logout_event", "")
            Log.i("Flutter##","Flutter 监听 退出登录")
        }
    }


    /**
     * Returns true only when it opens the native home screen through BaseActivity.toHome. That
     * needs all three conditions: no tracked HomeActivity, only one tracked activity left, and a
     * non-null toHome.
     */
    private fun checkHomeActive():Boolean{
        // 如果没有首页且只剩当前页面，打开Native主页
        if (!ActivityUtil.getInstance()
                .hasHomeActivity("HomeActivity") && ActivityUtil.getInstance().isOnlyOne()
            && BaseActivity.toHome != null
        ) {
           BaseActivity.toHome?.invoke(this)
           return true
        }
        return false
    }
    override fun onDestroy() {
        // Runs while this activity is still registered in ActivityUtil, so the single-activity
        // check counts this page.
        checkHomeActive()
        EventBus.getDefault().unregister(this)
        ActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
        // The cached engine is destroyed only after super.onDestroy has detached the activity from
        // it; a null id skips this step.
        cachedEngineId?.let { FlutterEngineHelper.destroyCacheEngine(it) }
    }


}
