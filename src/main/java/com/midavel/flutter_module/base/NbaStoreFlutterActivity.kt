/*
 * Hosts a Flutter screen on a cached engine and forwards login and logout events from EventBus to
 * Dart over a method channel. onCreate rebuilds a missing cached engine before the base class
 * attaches to it, configureFlutterEngine opens the channel, and onDestroy unregisters, may send
 * the user home, then destroys the cached engine. Between onCreate and onDestroy the activity
 * stays registered with EventBus and ActivityUtil.
 */
package com.midavel.flutter_module.base

import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log

import com.midavel.account.manager.AccountManager
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.EventLoginState
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterEngineHelper
import com.jalmetec.library.utils.ActivityUtil

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 商店flutter Activity
 */
class NbaStoreFlutterActivity : FlutterActivity() {

    /**
     * Stays null until configureFlutterEngine runs, so events that arrive before then are dropped
     * by the safe calls.
     */
    var channel: MethodChannel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        //检查缓存engineId是否存在，以及FlutterEngineCache中是否存在对应的engine
        val engineId = cachedEngineId
        // If the intent names a cached engine that is no longer in FlutterEngineCache, the builder
        // serialized into the intent under catchFlutterBuilder is asked to build it again. This
        // has to happen before super.onCreate, which looks the engine up by that id. A missing or
        // wrongly typed extra rebuilds nothing.
        if (engineId != null && FlutterEngineCache.getInstance().get(engineId) == null) {
            // 尝试恢复FlutterEngine
            val builder = intent?.getSerializableExtra("catchFlutterBuilder") as? FlutterEngineBuilder
            builder?.buildEngine(this@NbaStoreFlutterActivity)
        }

        super.onCreate(savedInstanceState)
        ActivityUtil.getInstance().saveActivity(this)
        EventBus.getDefault().register(this)
    }


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        channel = MethodChannel(binaryMessenger,"native_for_flutter_events")
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {
        // On login, Dart receives a JSON string with the current userId under login_success_event.
        // On logout, it receives an empty string under logout_event.
        if (event.mIsLogin) {
            val json = JSONObject()
            json.put("userId", AccountManager.getInstance().userInfo.userId)
            channel?.invokeMethod("login_success_event", json.toString())
            Log.i("Flutter##", "Flutter 监听 登录成功")
        } else {
            channel?.invokeMethod("logout_event", "")
            Log.i("Flutter##", "Flutter 监听 退出登录")
        }
    }

    private fun checkHomeActive(): Boolean{
        // The toHome callback runs only when no HomeActivity is tracked and this is the sole
        // tracked activity. It returns false when toHome is unset.
        if (!ActivityUtil.getInstance().hasHomeActivity("HomeActivity") && ActivityUtil.getInstance().isOnlyOne()) {
            if (BaseActivity.toHome != null) {
                BaseActivity.toHome?.invoke(this@NbaStoreFlutterActivity)
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // This runs before removeActivity, so isOnlyOne still counts this activity.
        checkHomeActive()
        EventBus.getDefault().unregister(this)
        ActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
        // FlutterActivity leaves a cached engine alive, so the engine is destroyed explicitly
        // here, after super.onDestroy has detached the activity from it.
        if (cachedEngineId != null) {
            FlutterEngineHelper.destroyCacheEngine(cachedEngineId!!)
        }
    }
}
