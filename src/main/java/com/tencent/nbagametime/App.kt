/*
 * Sets up the app process: attachBaseContext installs MultiDex and the image options, then
 * onCreate runs an ordered chain of SDK, Flutter, lifecycle and dialog setup, stopping early when
 * the name from getAppName contains "unimp". Push setup waits for privacy consent, either from the
 * saved HAS_AGREED_PRIVACY flag at start or from the EventBus events this class subscribes to once
 * onCreate registers it. The companion holds the singleton set during onCreate and plain global
 * flags read by older screens. generateUrl packs a route and its arguments into one Base64,
 * URL-encoded JSON payload.
 */
package com.tencent.nbagametime

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Base64
import androidx.multidex.MultiDex
import com.idlefish.flutterboost.FlutterBoost
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.data_treating.DataTreatingInitHelper
import com.midavel.flutter_plugin.NBAVideoCacheManager
import com.midavel.logger.NbaLogger
import com.midavel.mobile_push.MixPushManager
import com.midavel.mobile_push.websocket.WebSocketPushCatch
import com.midavel.push.PushInitHelper
import com.midavel.video_player_ui.utils.PreLoadManager
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.nbagametime.events.EventApplyPermission
import com.tencent.nbagametime.global.ImageOptionInitial
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.NBAMobilePushReceiver
import com.tencent.nbagametime.nba.manager.NBAWebSocketPushCallBack
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.permission.NBAPermissionAskDelayControl
import com.tencent.nbagametime.test.CrashHandler
import com.tencent.nbagametime.ui.widget.HomeBarPlayoffThemeConstant
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.dcloud.common.util.RuningAcitvityUtil
import java.net.URLEncoder
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.NbaDataFlutterArgumentProvider
import unnamed.initFlutter

class App : Application() {

    var appLifeCycleController: AppLifeCycleController? = null

    var wxApi: IWXAPI? = null

    lateinit var channel: String
    val TAG = "APP#"

    /**
     * Falls back to false while appLifeCycleController is null, because the elvis default covers a
     * null controller.
     */
    fun isAppOnLine(): Boolean = appLifeCycleController?.isHomeInit ?: false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 加载dex分包
        MultiDex.install(this)
        // Runs after MultiDex.install so that classes stored in secondary dex files can already be
        // loaded here.
        ImageOptionInitial.initialImageOptionsArray()
    }

    override fun onCreate() {
        super.onCreate()

        initWebViewDirectory()
        initWechatPay()

        val app = this
        val processName = RuningAcitvityUtil.getAppName(baseContext)

        // Such a process only gets the WebView directory and WeChat setup done above; it sets no
        // instance, registers no events, reads no channel and starts no push or Flutter.
        if (processName.contains("unimp")) {
            return
        }

        // From here on getInstance and instance return this object instead of null.
        setInstance(app)
        // 初始化预加载管理器
        PreLoadManager.init(this)
        // 注册需要订阅的Event
        EventBus.getDefault().register(this);
        //初始化hook
        startHook(app)
        // 获取渠道号，若未正确获取则设置为"pugongying"
        val channelId = ChannelReaderUtil.getChannel(this.applicationContext)
        channel = channelId ?: ""
        if (channel.isEmpty()) {
            channel = "pugongying"
        }
        NbaLogger.i("channel", "channel = $channel")
        // Placed after the channel is resolved, because it takes the channel as an argument.
        NBAPermissionAskDelayControl.initCheck(app, channel)
        Utils.init(app)
        //initial UI CustomizeClasses:
        initCustomManager()
        //初始化Flutter
        initFlutter(app)
        //上报
        initReport()

        HomeBarPlayoffThemeConstant.THEME = 0
        // 执行一次性准备任务
        doPrepare()
        // 初始化应用生命周期管理器
        initLifeCycle()
        //全局初始化dialog
        DialogOrderManager.init(app)

        // 只有已同意隐私政策才初始化推送
        val prefs = Prefs.with(app)
        // The default is false, so a fresh install starts no push until
        // onUserProcessingProtocolEvent saves the flag.
        if (prefs.getBoolean("HAS_AGREED_PRIVACY", false)) {
            initPushAfterAgreement()
        }

        WebSocketPushCatch.bindContext(this)

        initImageSdk()

        initRouter()
        NBAVideoCacheManager.setup(app)

        // 用户关闭推送时仅记录日志
        if (!Prefs.with(app).getBoolean("USER_ALLOW_APP_PUSH", true)) {
            NbaLogger.i("UserPushAble", "user disable push - waiting for policy agreement")
        }
    }

    fun generateUrl(
        pagePath: String,
        data: Map<String, Any>,
        openNewStorePage: String
    ): Uri {
        // A missing or non-Boolean value gives isPresent false and isPresentDialog true.
        val isPresent = data.get("isPresent") as? Boolean ?: false
        val isPresentDialog = data.get("isPresentDialog") as? Boolean ?: true
        val middleJson = mapOf(
            "routePath" to pagePath,
            "argument" to data.toJsonString()
        )
        // The argument is stored as a JSON string, not as a nested object: for pagePath "p" and
        // data {"a":1} the result is {"routePath":"p","argument":"{\"a\":1}"}.
        val jsonData = JSONObject(middleJson).toString()
        val base64Data = Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)

        // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes its '+', '/' and '='
        // characters.
        val encodedData = URLEncoder.encode(base64Data, "UTF-8")
        // The payload is appended directly after openNewStorePage with no separator, so the prefix
        // has to end exactly where the payload goes.
        val uriBuilder = Uri.parse("$openNewStorePage$encodedData").buildUpon()

        // Both query parameters are added only when isPresent is true, so isPresentDialog alone
        // has no effect.
        if (isPresent) {
            uriBuilder.appendQueryParameter("isPresent", isPresent.toString())
                .appendQueryParameter("isPresentDialog", isPresentDialog.toString())
        }


        return uriBuilder.build()
    }

    fun Map<String, Any>.toJsonString(): String {
        val jsonObject = JSONObject(this)
        return jsonObject.toString()
    }

    private fun initWechatPay() {
        // Later calls keep the first API object and do not register it again.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(
                applicationContext,
                "YOUR_WECHAT_APP_ID",
                true
            )
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        }
    }

    // 监听隐私政策同意事件，同意后初始化推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProcessingProtocolEvent(event: AccountBusinessEvent.UserProcessingProtocolEvent) {
        // A refusal changes nothing: the saved flag and the push setup stay as they were.
        if (event.isAllowPolicy) {
            DataTreatingInitHelper.setUserAllowProtocol(true)
            initWithAgreeProtocol()

            // 保存同意状态并初始化推送
            val prefs = Prefs.with(this)
            prefs.save("HAS_AGREED_PRIVACY", true)
            initPushAfterAgreement()
        }
    }

    // 同意隐私政策后初始化推送
    private fun initPushAfterAgreement() {
        // 先注册推送回调，再初始化推送通道
        val app = this
        MixPushManager.preInitPush(
            this,
            NBAMobilePushReceiver(),
            NBAWebSocketPushCallBack(app)
        )

        // 初始化系统推送通道
        MixPushManager.initPush(this) { tinyPushToken: String, pushType: Int ->
            NbaLogger.i(
                "PushInit",
                "推送注册成功: regId=$tinyPushToken, pushType=$pushType",
            )

            // 只有用户允许时才启用
            val isUserAllow = Prefs.with(this).getBoolean("USER_ALLOW_APP_PUSH", true)
            // The preference is read when the token arrives, and a missing value counts as
            // allowed.
            if (isUserAllow) {
                PushInitHelper.enablePush(this) { isSuccess ->
                    NbaLogger.i("UserPushAble", "user enable push $isSuccess")
                }
            } else {
                PushInitHelper.disablePush(this) { isSuccess ->
                    NbaLogger.i("UserPushAble", "user disable push $isSuccess")
                }
            }
        }
    }

    /**
     * Runs on a background thread, so the Flutter event is posted to the main looper further down.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onUserApplyPermission(event: EventApplyPermission) {
        // Only this block depends on isApply; the install-id report, config fetch, pre-business
        // step and install tracking below run for every event.
        if (event.isApply) {
            DeviceEnvProvider.agreePermissionAndUserPrivacy()
            initPushAfterAgreement()
        }
        AppConfig.reportInstallId(this) { gid ->
            initPlatformPush(this, gid)
        }
        AppConfig.fetchImsConfig()
        AppConfig.preBusiness(this)

        SensorsDataTreatingHelper.trackAppInstall(channel)

        // The Flutter config map is sent on the main thread 3000 ms after the event.
        Handler(Looper.getMainLooper()).postDelayed({
            sendFlutterArgumentConfig(this)
        }, 3000)

    }

    private fun sendFlutterArgumentConfig(context: Context) {
        val configMap = NbaDataFlutterArgumentProvider(context).getConfigMap()
        FlutterBoost.instance().sendEventToFlutter("FlutterArgumentConfigMap", configMap)
    }


    /**
     * 是否已执行过准备任务
     */
    var isPrepared = false
    /**
     * 仅执行一次准备任务（初始化崩溃处理）
     */
    private fun doPrepare() {
        // isPrepared is set before prepare runs, so a prepare that throws is not retried; its
        // exception is printed and then swallowed.
        try {
            if (!isPrepared) {
                isPrepared = true
                prepare()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun prepare() {
        CrashHandler.init(this)
    }

    companion object {

        /**
         * Stays null in a process whose name contains "unimp", because onCreate returns before
         * setInstance there.
         */
        private var sInstance: App? = null

        /** Whether the legacy screens report page and tab views to the trackers. */
        @JvmField
        var countEnabled = true

        /** How many teams the user follows (legacy screens; written when the followed list arrives). */
        @JvmField
        var focusTeamCount = 0

        /** Legacy flags: the first start of the old tab home, a playing list video, mobile-data play agreed. */
        @JvmField
        var firstLaunch = true

        @JvmField
        var mediaActive = false

        @JvmField
        var playConfirmed = false

        /** Legacy data tab: set once a stats child page has resumed; tab taps report their stat type only after that. */
        @JvmField
        var dataStatsVisible = false

        /** Favourites toggled on the legacy team tabs, by news id, until their list reloads. */
        @JvmField
        val favStates = HashMap<String, Boolean>()

        /**
         * Returns the same object as the instance property.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): App? {
            return sInstance
        }

        /** The same instance for Kotlin callers that read it as a property. */
        @get:JvmName("instanceValue")
        val instance: App?
            get() = sInstance

        /** The legacy screens' offline cache; they test it for null before they read or write it. */
        @JvmStatic
        fun getCache(): LegacyCache = LegacyCache

        fun setInstance(app: App) {
            sInstance = app
        }

        /**
         * All tracked activities are destroyed before the process is killed; exitProcess(1) is
         * reached only if killProcess returns.
         */
        fun exit() {
            instance?.appLifeCycleController?.destroyedAll()

            Process.killProcess(Process.myPid())
            exitProcess(1)
        }
    }


    /**
     * Empties the image loader's disk cache (the legacy settings screen's "clear cache", which runs
     * it off the main thread after deleting the cache folders).
     */
    fun clearCaches() {
        // Glide's clearDiskCache has to run off the main thread, which is why callers run it in
        // the background.
        com.bumptech.glide.Glide.get(this).clearDiskCache()
    }

    /** put writes the value at once through the screens' file cache, [com.jalmetec.library.cache.Store]. */
    object LegacyCache {
        /**
         * Returns the Boolean result of commit, which writes at once instead of queueing the
         * write.
         */
        fun put(key: String, value: Any?): Boolean = com.jalmetec.library.cache.Store.put(key, value).commit()
    }
}
