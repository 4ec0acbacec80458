/*
 * Connects the app's native side to Flutter at startup. initFlutter opens a perf trace span and
 * initializes hot fix and the engine helper. It then assigns lambdas to the static hooks of the
 * routing, pick-task, app-config, data-report, user-info and toast plugins. Last, it sets up
 * FlutterBoost with a delegate that sends each page push either to a native screen or to a Flutter
 * activity. The news detail page's share, user and image-preview handlers are static fields on
 * NbaFlutterBoostActivity, so every push either sets or clears them before the page opens.
 * isDarkMode backs the theme hook when the theme follows the system.
 */
package unnamed

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityOptionsCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.TokenManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.SwitchNotWifiPlay
import com.midavel.base.event.SwitchSmallWindow
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.utils.SPUtils
import com.midavel.flutter_android_view.NBAFlutterAdViewFactory
import com.midavel.flutter_module.FlutterEngineHelper
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterActivity
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.midavel.flutter_module.base.NbaFlutterBoostTransparentActivity
import com.midavel.flutter_module.perf.FlutterPerfTrace
import com.midavel.flutter_plugin.AppConfigInfoPlugin
import com.midavel.flutter_plugin.DataReportPlugin
import com.midavel.flutter_plugin.NativeRouterPlugin
import com.midavel.flutter_plugin.PickTaskPlugin
import com.midavel.flutter_plugin.ToastPlugin
import com.midavel.flutter_plugin.UserInfoPlugin
import com.midavel.hot_fix.FlutterHotFixFileProvider
import com.midavel.hot_fix.FlutterHotFixManager
import com.midavel.logger.NbaLogger
import com.midavel.thrid_functions.share.OriginalShareData
import com.midavel.video_player_ui.utils.DanmuCons
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import com.tencent.nbagametime.App
import com.tencent.nbagametime.bean.flutter.FlutterRoutNativeParams
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.detail.SingleImgPreviewActivity
import com.tencent.nbagametime.component.live.LiveActivity
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.SignInTaskNodeImpl
import com.tencent.nbagametime.nba.ad.NBAAdPlatformView
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.share.ShareEventHandle
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * While the AppCompat default is UNSPECIFIED, the system setting is read on every call.
 * Otherwise the AppCompat default decides the result.
 */
fun isDarkMode(context: Context): Boolean {
    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
        // On API 29 and above UiModeManager's night mode counts too; every version reads the night
        // bits of the current configuration.
        val nightMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Example: with the default left UNSPECIFIED on API 29+, a UiModeManager night mode of
            // YES returns true even when the configuration's night bits say NO.
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES ||
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        return nightMode
    }
    // Any default other than MODE_NIGHT_YES returns false here, including MODE_NIGHT_NO and
    // MODE_NIGHT_FOLLOW_SYSTEM; only UNSPECIFIED reaches the system check above.
    return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
/**
 * Extension on App, so the lambdas below can use this@initFlutter as a Context. The application
 * parameter serves hot fix, the engine helper, the router fallback, tokens and login. The receiver
 * serves config, theme, danmaku and FlutterBoost setup.
 */
fun App.initFlutter(application: Application){
    // These marks come before any other work and open the span that markInitFlutterEnd closes at
    // the end of this function, so the span covers every step below.
    FlutterPerfTrace.markAppStartIfNeeded()
    FlutterPerfTrace.markInitFlutterStart()

    // Hot fix and the engine helper are set up before any plugin hook is assigned and before
    // FlutterBoost setup.
    FlutterHotFixManager.init(FlutterHotFixFileProvider.instance(application))
    FlutterEngineHelper.init(application)

    //设置需要传入Flutter的入参
    MainArgumentManager.appConfigProvider = NbaDataFlutterArgumentProvider(application)
    //设置需要传入Flutter的入参
    MainArgumentManager.storeConfigProvider = StoreFlutterArgumentProvider()

    /*****************************插件初始化部分模块***********************************/
    NBAFlutterAdViewFactory.adViewProvider = { contenxt, viewId, params, channl ->
        NBAAdPlatformView(contenxt, channl, viewId, params)
    }
    //初始化路由插件
    NativeRouterPlugin.onRoute = {
        val activity = ActivityUtil.getInstance().topTaskActivity ?: application
        val uri = Uri.parse(it)
        val flutterRoutNativeParamsJson = uri.getQueryParameter("flutterData2NativeParams")
        if (!flutterRoutNativeParamsJson.isNullOrEmpty()){
            // The route string is parsed as a URI. When its flutterData2NativeParams query
            // parameter is non-empty, Gson turns that JSON into FlutterRoutNativeParams and the
            // router gets both; otherwise only the URI is routed. The target is the top task
            // activity, or the application when none is tracked. The lambda returns true in both
            // branches.
            val flutterRoutNativeParams =
                Gson().fromJson(flutterRoutNativeParamsJson, FlutterRoutNativeParams::class.java)
            SectionSchemeRouter().apply {
                route(activity, uri, flutterRoutNativeParams)
            }
        }else{
            SectionSchemeRouter().apply {
                route(activity, Uri.parse(it))
            }
        }
        true
    }

    //初始化挑战插件
    PickTaskPlugin.onPickTaskPlayByPlay = {
        SignInTaskNodeImpl(
            PickTaskType.WATCH_LIVE,
            it
        ).taskTrigger()
        true
    }
    // Both pick-task hooks build a SignInTaskNodeImpl from their task type and the value sent by
    // Flutter, call taskTrigger, and return true whatever the trigger does.
    PickTaskPlugin.onPickTaskSchedule = {
        SignInTaskNodeImpl(
            PickTaskType.VIEW_SCHEDULE,
            it
        ).taskTrigger()
        true
    }

    //初始化APP数据插件
    AppConfigInfoPlugin.context = this
    // The config goes back to Flutter as a JSON string. autoPlayWhenNotWifi comes from the
    // auto_play preference, true when unset. Example: no stored preference and the test channel
    // off give {"autoPlayWhenNotWifi":true,"openTestChannel":false}.
    AppConfigInfoPlugin.fetchConfig = {
        val params = JsonObject().apply {
            addProperty(
                "autoPlayWhenNotWifi",
                Prefs.with(this@initFlutter).getBoolean("auto_play", true)
            )
            addProperty("openTestChannel", NbaApiConfig.testChannelEnable)
        }
        params.toString()
    }
    // Returns the analytics helper's device id for this context.
    AppConfigInfoPlugin.saDeviceId = {
        SensorsDataTreatingHelper.getSaDeviceId(this@initFlutter)
    }
    // When SKIN_SETTING_FOLLOW_SYSTEM is stored as 1, themeType comes from isDarkMode: 1 for dark,
    // 0 for light. Any other stored value, or none, means not following, and themeType is the
    // stored SKIN_SETTING_DARK_MODE value as is, 0 when unset. Example: follow flag 1 with the
    // system in night mode gives {themeType=1, followSystem=true}.
    AppConfigInfoPlugin.getThemeConfig = {
        val isFollowSystemTheme =
            (SPUtils.getIntSPCommonWithDefault(
                "SKIN_SETTING_FILE",
                this@initFlutter,
                "SKIN_SETTING_FOLLOW_SYSTEM",
                0
            )) == 1
        val themeType = if (isFollowSystemTheme) {
            if (isDarkMode(this@initFlutter)) 1 else 0
        } else {
            (SPUtils.getIntSPCommonWithDefault(
                "SKIN_SETTING_FILE",
                this@initFlutter,
                "SKIN_SETTING_DARK_MODE",
                0
            )) ?: 0
        }
        HashMap<String,Any?>().apply {
            put("themeType",themeType)
            put("followSystem",isFollowSystemTheme)
        }
    }
    // fontRatio falls back to 0 and speed to 1 when the manager gives null; opacity and open are
    // put exactly as returned.
    AppConfigInfoPlugin.getDanmukuConfig = {
        HashMap<String,Any?>().apply {
            put("fontRatio",DanmuCons.DanmuControlManager.currentFontRatio(this@initFlutter)?:0)
            put("speed",DanmuCons.DanmuControlManager.currentSpeed(this@initFlutter)?:1)
            put("opacity",DanmuCons.DanmuControlManager.currentOpacity(this@initFlutter))
            put("open",DanmuCons.DanmuControlManager.currentOpen(this@initFlutter))
        }
    }
    // A key is applied only when its value has the expected type: Int for fontRatio, speed and
    // opacity, Boolean for open. A Double such as 1.0 for speed, or an unknown key, is ignored
    // without error.
    AppConfigInfoPlugin.onDanmukuChange = { k, v ->
        when(k){
            "fontRatio"->{
                if (v is Int){
                    DanmuCons.DanmuControlManager.setFontRatio(this@initFlutter,v)
                }
            }
            "speed"->{
                if (v is Int){
                    DanmuCons.DanmuControlManager.setSpeed(this@initFlutter,v)
                }
            }
            "opacity"->{
                if (v is Int){
                    DanmuCons.DanmuControlManager.setOpacity(this@initFlutter,v)
                }
            }
            "open"->{
                if (v is Boolean){
                    DanmuCons.DanmuControlManager.setOpen(this@initFlutter,v)
                }
            }
        }
    }


    // Unknown keys give false. Reads come straight from the AppConfig fields, while setAppSwitch
    // below does not write those fields; it only posts events.
    AppConfigInfoPlugin.getAppSwitch = {
        when(it){
            "no_wifi_play_switch_get"->{
                AppConfig.switch_NoWifiPlay
            }
            "small_window_switch_get"->{
                AppConfig.switch_SmallWindowOpen
            }
            else->false
        }
    }
    // The set keys end in _set, while the get keys above end in _get. Each known key posts its
    // event with the value on the default EventBus; unknown keys do nothing.
    AppConfigInfoPlugin.setAppSwitch = { k, v ->
        when(k){
            "no_wifi_play_switch_set"->{
                EventBus.getDefault().post(SwitchNotWifiPlay(v))
            }
            "small_window_switch_set"->{
                EventBus.getDefault().post(SwitchSmallWindow(v))
            }
        }
    }

    //初始化数据上报模块
    DataReportPlugin.reportData = {
        NbaLogger.i("DataReport#","DataReport json : $it")
        Observable.just(it)
            .flatMap { json: String ->
                try {
                    // The JSON from Flutter should carry eventId and eventJson as strings; a
                    // missing field becomes an empty string.
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    val eventId = jsonObject["eventId"]?.asString ?: ""
                    val eventJson = jsonObject["eventJson"]?.asString ?: ""
                    NbaLogger.logJson(
                        "DataReport#",
                        eventJson,
                        "Flutter神策上报数据 $eventId"
                    )
                    // eventJson is parsed a second time, into an org.json JSONObject. An empty
                    // eventJson makes this constructor throw; the catch logs the error, and
                    // neither the trace hook nor track runs for that event.
                    val params = JSONObject(eventJson)
                    // When onEventTrace is null nothing is invoked here. Otherwise it gets the
                    // same eventId and params before the analytics track call.
                    DataTreatingManager.onEventTrace?.invoke(eventId, params)
                    SensorsDataTreatingHelper.track(eventId, params)
                } catch (e: Exception) {
                    Log.e("DataReport#", "Flutter事件上报失败", e)
                }
                // The inner Observable emits true whatever happened above, so the stream completes
                // even after a failure. The hook itself returns true right after subscribing,
                // without waiting for the report.
                Observable.just(true)
            }.ioToMain().subscribe()
        true
    }

    //初始化用户信息模块

    UserInfoPlugin.fetchUserInfo = {
        val json = JsonObject().apply {
            // Returns a JSON string with userId and favorite_team_id; a null favorite team id
            // becomes an empty string.
            addProperty("userId",AccountManager.getInstance().userInfo.userId)
            addProperty("favorite_team_id",AccountManager.getInstance().userInfo.getFavoriteTeamId()?:"")
        }
        json.toString()
    }
    // Token reads and writes both go through TokenManager with the application context.
    UserInfoPlugin.fetchUserToken = {
        TokenManager.getToken(application)
    }
    UserInfoPlugin.saveUserToken = {
        TokenManager.setToken(it,application)
    }

    // The Flutter callback is registered with FlutterLoginCallBack before LoginManager.toLogin
    // runs.
    UserInfoPlugin.toLogin = {callback->
        FlutterLoginCallBack.newLoginCallBack(callback)
        LoginManager.toLogin(application)
    }

    // Shows the text from Flutter as a centered long toast.
    ToastPlugin.showToast = {
        ToastUtils.showCenterLongToast(it)
    }



    // Dart starts at the flutterBootsEntrypoint entry point. Its entrypoint args come from a
    // second NbaDataFlutterArgumentProvider built on this App; the one set on MainArgumentManager
    // above is built on the application.
    val flutterBoostSetupOptions = FlutterBoostSetupOptions.Builder()
        .dartEntrypoint("flutterBootsEntrypoint")
        .dartEntrypointArgs(NbaDataFlutterArgumentProvider(this).getConfig())
        .build()


    // Marks the time just before setup. markBoostEngineReady fires later, in the engine callback,
    // with whether the Dart executor is already running.
    FlutterPerfTrace.markBoostSetupStart()
    // setup takes the delegate that handles native and Flutter page pushes, a callback that
    // receives the created engine, and the options built above.
    FlutterBoost.instance().setup(this, object : FlutterBoostDelegate {
        override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
            val topActivity = ActivityUtil.getInstance().topTaskActivity
            // With no top activity to start from, the push is dropped after an error log.
            if (topActivity == null) {
                Log.e("RouteHandler", "无法获取当前Activity，路由操作取消")
                return
            }
            val jumpPath = options.pageName().split("/")
            // Names of the form "Native/forward/<page>" open that Flutter page through
            // FlutterBoost. Example: "Native/forward/x" splits into ["Native","forward","x"] and
            // opens x. A bare "Native/forward" has only two parts and falls through to the generic
            // URI branch below.
            if (jumpPath.size >= 3 && jumpPath[0] == "Native" && jumpPath[1] == "forward") {
                val targetAction = jumpPath[2]
                // Only flutter_boost_news_detail gets the news detail handlers. Every other
                // forwarded page clears all three static handlers, so none from an earlier news
                // page stays attached.
                if (jumpPath[2] == "flutter_boost_news_detail"){
                    setNewsDetailFlutterActions()
                }else {
                    NbaFlutterBoostActivity.setOnShareAction(null)
                    NbaFlutterBoostActivity.setOnUserAction(null)
                    NbaFlutterBoostActivity.setOnImagePreviewAction(null)
                }

                // The forwarded page keeps the original arguments. opaque comes from the
                // arguments' "opaque" entry, and is true when that entry is absent or not a
                // Boolean.
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                        .pageName(targetAction)
                        .arguments(options.arguments())
                        .opaque(options.arguments()?.get("opaque") as? Boolean ?: true)
                        .build()
                )
            } else if (options.pageName() == "livePage") {
                // livePage opens the live screen with the news_id argument; the id is empty when
                // the argument is absent or not a String.
                LiveActivity.start(
                    topActivity,
                    options.arguments()["news_id"] as? String?:"",
                    "game_live"
                )
            } else {
                val activity = topActivity
                // Any other page name and its arguments become a URI through generateUrl with this
                // prefix. That URI is then routed as in NativeRouterPlugin.onRoute: with parsed
                // FlutterRoutNativeParams when flutterData2NativeParams is present, otherwise with
                // the URI alone.
                val uri = generateUrl(options.pageName(),options.arguments(),"nbaappchina://data/page?params=")
                val flutterRoutNativeParamsJson = uri?.getQueryParameter("flutterData2NativeParams")
                if (!flutterRoutNativeParamsJson.isNullOrEmpty()){
                    val flutterRoutNativeParams =
                        Gson().fromJson(flutterRoutNativeParamsJson, FlutterRoutNativeParams::class.java)
                    SectionSchemeRouter().apply {
                        route(activity, uri, flutterRoutNativeParams)
                    }
                }else{
                    SectionSchemeRouter().apply {
                        route(activity, uri)
                    }
                }
            }

        }

        override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
            // A non-opaque route launches the transparent Boost activity; opaque routes launch
            // NbaFlutterBoostActivity below. On both paths, requestCode 0 means a plain
            // startActivity, and any other value means startActivityForResult with that code.
            val isNotOpaquePage = !options.opaque()
            if(isNotOpaquePage) {

                val topActivity = FlutterBoost.instance().currentActivity()
                val intent = NbaFlutterBoostTransparentActivity.createIntent(topActivity, options)
                if (options.requestCode() == 0) {

                    FlutterBoost.instance().currentActivity().startActivity(intent)
                } else {

                    FlutterBoost.instance().currentActivity()
                        .startActivityForResult(intent, options.requestCode())
                }
            } else {
                // For the news detail page, the three handlers set here do the same work as
                // setNewsDetailFlutterActions. Every other opaque page gets them cleared. Either
                // way they are in place before the activity is started below.
                if (options.pageName() == "flutter_boost_news_detail") {
                    NbaFlutterBoostActivity.setOnShareAction { context, itemJson, selectedNewsId ->
                        try {
                            // Any exception between this parse and doShare is caught and ignored,
                            // and the action ends without sharing.
                            val json = com.alibaba.fastjson.JSONObject.parseObject(itemJson)
                            val title = json.getString("title") ?: ""
                            val abstract = json.getString("abstract") ?: ""
                            val atype = json.getString("atype") ?: ""
                            val thumbnail2x = json.getString("thumbnail_2x") ?: ""
                            val thumbnail = json.getString("thumbnail") ?: ""
                            // The news id chosen in Flutter wins; the item's own news_id is used
                            // only when the selected id is empty.
                            val newsId = if (selectedNewsId.isNotEmpty()) {
                                selectedNewsId
                            } else {
                                json.getString("news_id") ?: ""
                            }

                            val data = OriginalShareData()
                            data.newsId = newsId
                            data.newsType = atype
                            data.shareTitle = if (title.isNotEmpty()) title else "资讯分享"
                            data.shareDes = if (abstract.isNotEmpty()) abstract else "想了解NBA最新资讯，就用NBA中文官方APP"
                            data.sharePic = if (thumbnail2x.isNotEmpty()) thumbnail2x else thumbnail
                            // share_key is attached only for a logged-in user; otherwise it is
                            // empty.
                            data.share_key = if (AccountManager.getInstance().isLogin()) {
                                AccountManager.getInstance().userInfo.share_key
                            } else {
                                ""
                            }
                            ShareEventHandle(context).doShare(data)
                        } catch (_: Exception) {
                        }
                    }
                    NbaFlutterBoostActivity.setOnUserAction { context, userId ->
                        if (userId != 0) {
                            CommunityUserHomeActivity.start(context, userId)
                        }
                    }
                    NbaFlutterBoostActivity.setOnImagePreviewAction { context, args ->
                        try {
                            // Non-null url entries are turned into strings. When urls is absent,
                            // not a list, or holds only nulls, the action returns with no preview.
                            val urlList = (args["urls"] as? List<*>)
                                ?.mapNotNull { it?.toString() }
                                ?: emptyList()
                            if (urlList.isEmpty()) {
                                return@setOnImagePreviewAction
                            }
                            // A Double pos is truncated, so 2.0 gives 2; an Int is used as is;
                            // anything else gives 0.
                            val pos = when (val p = args["pos"]) {
                                is Double -> p.toInt()
                                else -> (args["pos"] as? Int) ?: 0
                            }
                            val newsId = args["newsId"]?.toString() ?: ""
                            val title = args["title"]?.toString() ?: ""
                            val atype = args["atype"]?.toString() ?: "0"
                            val isLike = (args["isLike"] as? Boolean) ?: false
                            val likeNum = when (val value = args["likeNum"]) {
                                is Number -> value.toLong()
                                else -> (args["likeNum"] as? Long) ?: 0L
                            }
                            val exposurePage = args["exposurePage"]?.toString() ?: "page_news_detail"
                            val exposureModule = args["exposureModule"]?.toString() ?: "news_detail_image"
                            // Without an explicit exposurePosition the position index is used; pos
                            // 2 gives "2".
                            val exposurePosition = args["exposurePosition"]?.toString() ?: pos.toString()
                            val atypeInt = atype.toIntOrNull() ?: 0
                            // Animation ids of 0 request no enter or exit animation for the
                            // preview.
                            val options = ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                0,
                                0
                            )
                            SingleImgPreviewActivity.jumpto(
                                context,
                                exposurePage,
                                exposureModule,
                                exposurePosition,
                                true,
                                ArrayList(urlList),
                                pos,
                                atypeInt,
                                "",
                                "",
                                newsId,
                                title,
                                null,
                                null,
                                isLike,
                                likeNum,
                                options
                            )
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    NbaFlutterBoostActivity.setOnShareAction(null)
                    NbaFlutterBoostActivity.setOnUserAction(null)
                    NbaFlutterBoostActivity.setOnImagePreviewAction(null)
                }
                val topActivity = FlutterBoost.instance().currentActivity()
                // The intent carries the route options into NbaFlutterBoostActivity; it is started
                // from FlutterBoost's current activity.
                val intent = NbaFlutterBoostActivity.createIntent(topActivity, options)
                if (options.requestCode() == 0) {
                    FlutterBoost.instance().currentActivity().startActivity(intent)
                } else {
                    FlutterBoost.instance().currentActivity()
                        .startActivityForResult(intent, options.requestCode())
                }
            }

        }
    }, { flutterEngine ->
        NbaFlutterActivity.bootsEngine = flutterEngine
        // The created engine is stored on NbaFlutterActivity.bootsEngine, and the plugins are
        // configured on it before the ready mark is taken.
        val initializer = FlutterEngineInitializer(this)
        initializer.configurePlugins(flutterEngine)
        FlutterPerfTrace.markBoostEngineReady(flutterEngine.dartExecutor.isExecutingDart)
    }, flutterBoostSetupOptions)
    // Closes the span opened by markInitFlutterStart. The plugin hooks and FlutterBoost setup have
    // all been called by now.
    FlutterPerfTrace.markInitFlutterEnd()

}

/**
 * Sets NbaFlutterBoostActivity's share, user and image-preview handlers of the news detail page: the
 * FlutterBoost delegate sets them when it opens the page, NewsDetailActivity when it builds the page's
 * intent (an article opened from a list or a link).
 */
fun setNewsDetailFlutterActions() {
    // 注册 FlutterBoost 详情页分享回调，调起 Android 原生分享
    NbaFlutterBoostActivity.setOnShareAction { context, itemJson, selectedNewsId ->
        try {
            // Any exception between this parse and doShare is caught and ignored, so a malformed
            // item leaves the tap with no effect.
            val json = com.alibaba.fastjson.JSONObject.parseObject(itemJson)
            val title = json.getString("title") ?: ""
            val abstract = json.getString("abstract") ?: ""
            val atype = json.getString("atype") ?: ""
            val thumbnail2x = json.getString("thumbnail_2x") ?: ""
            val thumbnail = json.getString("thumbnail") ?: ""
            val newsId = if (selectedNewsId.isNotEmpty()) {
                selectedNewsId
            } else {
                json.getString("news_id") ?: ""
            }

            val data = OriginalShareData()
            data.newsId = newsId
            data.newsType = atype
            // Example: item {"title":"","thumbnail":"a.jpg"} with an empty selectedNewsId gives
            // newsId from news_id, empty when missing. It also gives the fallback title and
            // description, and sharePic a.jpg, because thumbnail_2x is empty.
            data.shareTitle = if (title.isNotEmpty()) title else "资讯分享"
            data.shareDes = if (abstract.isNotEmpty()) abstract else "想了解NBA最新资讯，就用NBA中文官方APP"
            data.sharePic = if (thumbnail2x.isNotEmpty()) thumbnail2x else thumbnail
            // Outside a login the share key is left empty instead of reading userInfo.
            data.share_key = if (AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().userInfo.share_key
            } else {
                ""
            }
            ShareEventHandle(context).doShare(data)
        } catch (_: Exception) {
        }
    }
    // 注册 FlutterBoost 详情页用户点击回调，跳转用户主页
    NbaFlutterBoostActivity.setOnUserAction { context, userId ->
        if (userId != 0) {
            // Only a non-zero userId opens the community user home page.
            CommunityUserHomeActivity.start(context, userId)
        }
    }
    // 注册 FlutterBoost 详情页图片预览回调，调起 Android 原生大图预览
    NbaFlutterBoostActivity.setOnImagePreviewAction { context, args ->
        try {
            // The preview needs at least one non-null url; otherwise the handler returns before
            // any other argument is read.
            val urlList = (args["urls"] as? List<*>)
                ?.mapNotNull { it?.toString() }
                ?: emptyList()
            if (urlList.isEmpty()) {
                return@setOnImagePreviewAction
            }
            // Example: pos 3.0 gives 3, pos 3 stays 3, and a String "3" gives 0.
            val pos = when (val p = args["pos"]) {
                is Double -> p.toInt()
                else -> (args["pos"] as? Int) ?: 0
            }
            val newsId = args["newsId"]?.toString() ?: ""
            val title = args["title"]?.toString() ?: ""
            val atype = args["atype"]?.toString() ?: "0"
            val isLike = (args["isLike"] as? Boolean) ?: false
            // Any number is read as a Long for the like count. Every other type
            // gives 0.
            val likeNum = when (val value = args["likeNum"]) {
                is Number -> value.toLong()
                else -> (args["likeNum"] as? Long) ?: 0L
            }
            // Missing exposure arguments fall back to the news detail page and image module names,
            // and to the image position as text.
            val exposurePage = args["exposurePage"]?.toString() ?: "page_news_detail"
            val exposureModule = args["exposureModule"]?.toString() ?: "news_detail_image"
            val exposurePosition = args["exposurePosition"]?.toString() ?: pos.toString()
            // atype defaults to "0" when absent, and text that is not a number such as "abc" also
            // gives 0.
            val atypeInt = atype.toIntOrNull() ?: 0
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                0,
                0
            )
            // The list is copied into an ArrayList for jumpto, and the preview opens with no
            // custom animation.
            SingleImgPreviewActivity.jumpto(
                context,
                exposurePage,
                exposureModule,
                exposurePosition,
                true,
                ArrayList(urlList),
                pos,
                atypeInt,
                "",
                "",
                newsId,
                title,
                null,
                null,
                isLike,
                likeNum,
                options
            )
        } catch (_: Exception) {
        }
    }
}

/**
 * Shared log tag for the Flutter plugin code.
 */
const val PluginLogTag = "Flutter_plugin"
