/*
 * Extension functions on App that wire app-wide singletons at startup: video-listening rules,
 * account and user-state managers, logging, and the API layer's callbacks and request-metadata
 * provider, plus a per-process WebView data directory. initCustomManager gives NbaApiConfig two
 * callbacks. One clears local login state when cookies go invalid and then asks the user to log in
 * on the main thread. The other routes to a forbidden page. The provider object answers each
 * metadata query when it is called, so values such as network and version are read per call rather
 * than captured once. NbaApiConfig.init runs before its callbacks and provider are assigned.
 */
package com.tencent.nbagametime

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import android.webkit.WebView
import com.midavel.account.manager.AccountLogoutManager
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.AutoLogoutManager
import com.midavel.account.manager.UserHandleManager
import com.midavel.apiservice.config.AppInfoProvider
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.CacheCookieJar
import com.midavel.apiservice.okhttp.TokenManager
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.logger.NbaLogger
import com.midavel.nbagametime.ReportEventTestHelper
import com.midavel.video_player_ui.listent.ListenVideManager
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.Prefs
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import com.tencent.nbagametime.component.detail.dys.AIVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.forbidden.ForbiddenPageRouter
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.nba.manager.teenager.UserHandleTeenagerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun App.initCustomManager() {
    ReportEventTestHelper.init(this)
    //初始化视频监听
    ListenVideManager.init(this)
    // Defaults to true when the preference was never written, so background playback stays allowed
    // until the user turns it off.
    val userAcceptPlayBack = Prefs.with(this).getBoolean(Args.PREF_Play_Back_PLAY, true)
    ListenVideManager.userAcceptPlayBack = userAcceptPlayBack
    // Only these three activity types pass the checker; any other activity yields false.
    ListenVideManager.checker = { activity ->
        (activity is DysVideoDetailActivity ||
                activity is AIVideoDetailActivity ||
                activity is HomeActivity)
    }


    AccountManager.init(this)

    UserHandleManager.init(applicationContext)

    //处理青少年的
    UserHandleTeenagerManager.bindApp(this)

    //处理自动登出的
    AutoLogoutManager.bindApp(this)

    //处理运营控制的
    OperationControlManager.bindApp(this)

    NbaLogger.init(this)

    NbaApiConfig.init(this)
    // Acts only while a user is logged in, so cookie failures after logout do nothing. Logout,
    // token removal and cookie clearing run on the calling thread before the login prompt is
    // posted.
    NbaApiConfig.onCookieInvalid = {
        if (LoginManager.isUserLogin()) {
            Log.e("LoginManager", "initCustomManager localLogout ____________")
            AccountLogoutManager.localLogout()
            TokenManager.clearToken(this)
            CacheCookieJar.clearCookie()

            // The login prompt needs UI, so it is posted to the main dispatcher. It uses the top
            // task activity, or the application itself when no activity is tracked.
            GlobalScope.launch(Dispatchers.Main) {
                val topActivity = ActivityUtil.getInstance().topTaskActivity
                if (topActivity != null) {
                    LoginManager.checkAndLogin(topActivity, "Token失效")
                } else {
                    LoginManager.checkAndLogin(this@initCustomManager, "Token失效")
                }
            }
        }
    }

    // Posted to the main dispatcher with the App as context, since the callback may arrive off the
    // main thread.
    NbaApiConfig.onHttpForbidden = {
        GlobalScope.launch(Dispatchers.Main) {
            ForbiddenPageRouter.onForbidden(this@initCustomManager)
        }
    }

    NbaApiConfig.appInfoProvider = object : AppInfoProvider {
        // Maps the first-day flag string: "true" gives 1, "false" gives 2, and null or any other
        // value gives 0.
        override fun isNewUser(): Int {
            val isFirstDay = SensorsDataTreatingHelper.isUserFirstDay
            val result = when {
                isFirstDay == "true" -> 1
                isFirstDay == "false" -> 2
                else -> 0
            }
            Log.i("isNewUser", result.toString())
            return result
        }

        override fun appVersion(): String {
            return DeviceEnvProvider.getVersionName(this@initCustomManager)
        }

        override fun appKey(): String {
            return "APP_KEY_PLACEHOLDER"
        }

        override fun accessKey(): String {
            return "ACCESS_KEY_PLACEHOLDER"
        }

        override fun channel(): String {
            return this@initCustomManager.channel
        }

        override fun osType(): Int {
            return DeviceEnvProvider.osType()
        }

        override fun osVersion(): String {
            return DeviceEnvProvider.osVersion()
        }

        override fun installId(): String {
            // Returns an empty string while no install id has been set.
            return AppConfig.appInstallId?.toString() ?: ""
        }

        override fun network(): String {
            return DeviceEnvProvider.getNetWork(this@initCustomManager)
        }

        override fun deviceId(): String {
            return DeviceEnvProvider.getDeviceId(this@initCustomManager)
        }

        override fun getSensorsDeviceId(): String {
            // Takes the context from App.instance rather than the receiver, and returns an empty
            // string when that instance or its context is null.
            val context = App.instance?.applicationContext
            if (context == null) return ""
            return SensorsDataTreatingHelper.getSaDeviceId(context)
        }

    }
}


/**
 * On API 28 and above, gives this process's WebView its own data directory by using the process
 * name as the suffix. This must run before any WebView is created in the process. Any exception is
 * caught and printed so startup continues.
 */
fun App.initWebViewDirectory() {
    try {
        // Android 9.0+ 解决 WebView 多进程问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this) ?: ""
            val packageName = this.packageName
            Log.e("WebCrash","processName = $processName packageName = $packageName")
            WebView.setDataDirectorySuffix(processName)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 获取进程名
 *
 * @return 进程名
 */
private fun getProcessName(context: Context?): String? {
    // Scans the running app processes for the entry whose pid matches the current process. Returns
    // null for a null context or when nothing matches.
    if (context == null) return null
    val manager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (processInfo in manager.runningAppProcesses) {
        if (processInfo.pid == Process.myPid()) {
            return processInfo.processName
        }
    }
    return null
}
