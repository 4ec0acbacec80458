/*
 * Sets up the app's analytics, push, crash reporting and Flutter start-up in two stages.
 * initReport does the setup allowed before consent, calls initWithAgreeProtocol only if the user
 * has accepted the protocol, and then installs the page-name editor plus the screen-trace name
 * mapping and filter that the tracing layer consults. initWithAgreeProtocol registers analytics
 * properties and the logged-in identity, starts push and crash reporting, fetches the remote
 * function switches and schedules the Flutter init trigger. initPlatformPush chooses a push
 * channel by device support and reports the resulting device id to the server, while
 * sendTriggerInitToFlutter and initBuglyConfig are standalone helpers.
 */
package com.tencent.nbagametime

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.data_treating.DataTreatingInitHelper
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.lifecycle.TraceScreenLifecycle
import com.midavel.data_treating.protocol.PageNameEditor
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.logger.NbaLogger
import com.midavel.mobile_push.MixPushManager
import com.midavel.mobile_push.PushRegisterResultCatch
import com.midavel.mobile_push.websocket.PushWebSocketManager
import com.midavel.push.PushInitHelper
import com.midavel.uniapp.UniAppHelper
import com.quick.qt.commonsdk.QtConfigure
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.nbagametime.amap.AmapSdkKeyInjector
import com.tencent.nbagametime.component.detail.dys.ui.GameOperationListProvider
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.DailyGameOperationViewModel
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.me.MeFragment
import com.tencent.nbagametime.component.me.ReportAbleMenuAction
import com.tencent.nbagametime.component.splash.AdsActivity
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionOldTitleBinder
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoFragment
import com.tencent.nbagametime.honor.HonorPushManager
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.ad.NbaAdView
import com.tencent.nbagametime.nba.manager.NbaPushManager
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager

import com.midavel.account.component.unregister.LogoffActivity
import com.midavel.video_player_ui.fragment.DYSPagerPlayFragment
import com.midavel.account.component.getback.PhoneGetBackActivity
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.nbagametime.ReportEventTestHelper
import com.tencent.nbagametime.component.chat.AIChatActivity
import com.tencent.nbagametime.component.collection.CollectionActivity
import com.tencent.nbagametime.component.community.CommunitySocialListActivity
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.community.author_info.AuthorInfoFragment
import com.tencent.nbagametime.component.community.posts.AuthorPostsFragment
import com.tencent.nbagametime.component.community.social_community_list.SocialPermissionDeniedFragment
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListFragment
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailFragment
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.feedback.FeedBackActivity
import com.tencent.nbagametime.component.live.tab.LiveBlurbFragment
import com.tencent.nbagametime.component.live.tab.LiveRecommendFragment
import com.tencent.nbagametime.component.live.tab.LiveWebFragment
import com.tencent.nbagametime.component.message.AttentionFragment
import com.tencent.nbagametime.component.message.CommentFragment
import com.tencent.nbagametime.component.message.LikesFragment
import com.tencent.nbagametime.component.message.MyMessageActivity
import com.tencent.nbagametime.component.message.PushMsgFragment
import com.tencent.nbagametime.component.more.MoreActivity
import com.tencent.nbagametime.component.pvalue.MyCashPointDetailActivity
import com.tencent.nbagametime.component.pvalue.PValueActivity
import com.tencent.nbagametime.component.pvalue.PValueCashpointActivity
import com.tencent.nbagametime.component.pvalue.PValueDetailActivity
import com.tencent.nbagametime.component.rewards.UserRewardActivity
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.setting.about.AboutNBAActivity
import com.tencent.nbagametime.component.setting.privacy.PrivacyListActivity
import com.tencent.nbagametime.component.splash.NewGuideActivity
import com.tencent.nbagametime.component.splash.NewUserGuideDialogFragment
import com.tencent.nbagametime.component.splash.SplashActivity
import com.tencent.nbagametime.component.subpage.tabpages.HomeMixedListFragment
import com.tencent.nbagametime.component.teenager.TeenagerDetailActivity
import com.tencent.nbagametime.component.updatephone.UpdatePhoneActivity
import com.tencent.nbagametime.component.userpoint.UserPointActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.component.web.WebFragment

import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.Disposable

import org.json.JSONObject

import unnamed.FlutterScheduleHomeFragment
import unnamed.FlutterStoreHomeFragment
import unnamed.GlobalChannelManager

/**
 * Runs the initialisation that needs the user's consent to the protocol; initReport calls it only
 * after isUserAllowProtocol returns true.
 */
fun App.initWithAgreeProtocol() {
    Log.i("NDKApiService", "initWithAgreeProtocol")
    initRequestNdk(this)
    updateNDKToken(this)

    UniAppHelper.initApp(this)
    // genuineInit comes after initReport's quickInit, and the analytics binding and property
    // registration below follow it.
    DataTreatingInitHelper.genuineInit(this);
    SensorsDataTreatingHelper.bindUniApp()
    // The callback is evaluated by the analytics helper rather than stored once, so all_is_login
    // reflects the login state when it is called, not the state at start-up; all_fission_shareID
    // is always sent as an empty string.
    SensorsDataTreatingHelper.registerDynamicSuperProperties(object :
        SensorsDataTreatingHelper.DynamicTraceCallBack {
        override fun onCall(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put("all_is_login", LoginManager.isUserLogin())
                put("all_fission_shareID", "")
            }
        }

    })

    // Static super properties, unlike the dynamic ones above, are fixed at registration: the
    // install channel and two constant platform markers.
    val superJson = JSONObject();
    superJson.put("all_app_channel", this.channel)
    superJson.put("all_platform_type", "nbaapp")
    superJson.put("all_device_end", "m")
    SensorsDataTreatingHelper.registerSuperProperties(superJson)
    //如果没有注销且是已登录，需要把memberID 传给神策
    if (LoginManager.isUserLogin() && !LoginManager.userInfo.customId.isNullOrEmpty()) {
        //设置memberId
        val userJson = JSONObject();
        // The block runs only when the user is logged in and customId is neither null nor empty,
        // so the !! below relies on that check; a logged-in user with no customId is not linked to
        // an analytics identity.
        userJson.put("memberID", LoginManager.userInfo.customId)
        SensorsDataTreatingHelper.userOnceProfileSet(userJson);
        SensorsDataTreatingHelper.login(LoginManager.userInfo.customId!!)
        Log.i("SAAnalytics#", "memberID " + LoginManager.userInfo.customId)
    }
    // Push starts here with the same channel passed to preInitPush in initReport.
    PushInitHelper.initPush(this, this.channel)

    initBuglyConfig(this, this.channel)

    //初始化
    fetchAppFunctionConfig()

    // 动态 token 提供器
    PushWebSocketManager.tokenProvider = {
        PushRegisterResultCatch.instance(this).pushReqId ?: ""
    }

    // 延迟 3 秒执行
    Handler(Looper.getMainLooper()).postDelayed({
        // The channel is read once, 3000 ms after this call on the main thread; if initChannel is
        // still null then, nothing is sent and nothing is retried.
        GlobalChannelManager.initChannel?.let { FlutterInitTriggerUtil.sendTriggerInitToFlutter(it) }
    }, 3000)

    // The custom domain is set before preInit so the SDK uses it from the start.
    QtConfigure.setCustomDomain(AppConfig.QT_DOMAIN, null)

    QtConfigure.setLogEnabled(true)
    QtConfigure.preInit(this, AppConfig.QT_APP_ANDROID_KEY, this.channel)

}

/**
 * Registers with a push channel and, when installId is non-zero, reports the returned device id
 * and push type to the server; an installId of 0 skips the report entirely.
 */
fun initPlatformPush(context: Context, installId: Long) {
    if (HonorPushManager.isSupportHonor(context)) {
        // Devices that support Honor push use it; every other device goes through MixPushManager.
        HonorPushManager.init(context) { deviceId, pushType ->
            if (installId != 0L) {
                // Only the Honor path stores the device id and push type in
                // PushRegisterResultCatch, which is where the websocket token provider in
                // initWithAgreeProtocol reads pushReqId.
                PushRegisterResultCatch.instance(context).pushReqId = deviceId
                PushRegisterResultCatch.instance(context).pushType = pushType
                // Success is ignored and a failure is only logged, so a failed update is not
                // retried from here.
                NbaRepository.updatePush(installId, deviceId, pushType).subscribe({

                }, {
                    NbaLogger.e("pushUpdate", "pushUpdate failed", it)
                })
            }
        }
    } else {
        MixPushManager.initPush(context) { deviceId, pushType ->
            if (installId != 0L) {
                NbaRepository.updatePush(installId, deviceId, pushType).subscribe({

                }, {
                    NbaLogger.e("pushUpdate", "pushUpdate failed", it)
                })
            }
        }
    }
}

/**
 * Entry point for the report and push setup. Work that is allowed without consent runs first, the
 * consent-gated stage runs only if the protocol is already accepted, and the page-name and
 * screen-trace hooks are installed unconditionally afterwards.
 */
fun App.initReport() {
    // Each traced event and its parameters are passed to ReportEventTestHelper.checkEvent as they
    // are traced.
    DataTreatingManager.onEventTrace = { event, params ->
        ReportEventTestHelper.checkEvent(event, params)
    }

    DataTreatingInitHelper.quickInit(this, this.channel);
    // The false argument is passed through to the push pre-initialisation; the full initPush
    // happens later in initWithAgreeProtocol.
    PushInitHelper.preInitPush(this, this.channel, false)
    PushInitHelper.setRouter(NbaPushManager())

    if (DataTreatingInitHelper.isUserAllowProtocol()) {
        initWithAgreeProtocol()
    }


    // A single shared editor: editPageName records which home tab was last shown, and getPageName
    // resolves names for many providers from that record.
    PageNameEditor.instance = (object : PageNameEditor {
        // Starts empty, so a provider that reads it before any tab has been edited gets "".
        var homeTabPageName = ""
        override fun editPageName(provider: PageNameSetter) {
            var nameTmp = ""
            // Branches are checked in order and the first type that matches wins; unknown
            // providers leave nameTmp empty.
            if (provider is VMMixedListFragment) {
                //app首页
                nameTmp = provider.currentTabBean?.name ?: ""
            } else if (provider is HomeVideoFragment) {
                //视频首页
                nameTmp = "视频首页"
            } else if (provider is FlutterScheduleHomeFragment) {  //flutter页面
                //比赛
                nameTmp = "比赛"
            } else if (provider is FlutterStoreHomeFragment) {
                //商城
                nameTmp = "商城"
            } else if (provider is MeFragment) {
                //我的
                nameTmp = "我的"
            }
            // An empty name never overwrites the stored one. For example, a VMMixedListFragment
            // whose currentTabBean is null leaves the previous tab name in place.
            if (nameTmp.isNotEmpty()) {
                homeTabPageName = nameTmp
            }
        }

        // Providers that belong to the home screen report the last recorded tab. For example,
        // after editPageName(MeFragment) sets homeTabPageName to "我的", getPageName(NbaAdView) also
        // returns "我的"; providers that match no branch get "".
        override fun getPageName(provider: PageNameGetter): String {
            var pageName = ""
            if (provider is AdsActivity) {
                //开屏
                pageName = "开屏"
            } else if (provider is HomeActivity) {
                //app首页
                pageName = homeTabPageName
            } else if (provider is VMMixedListFragment) {
                //首页tab内容
                pageName = provider.currentTabBean?.name ?: ""
            } else if (provider is OperationControlManager) {
                pageName = homeTabPageName
            } else if (provider is SectionOldTitleBinder) {
                pageName = homeTabPageName
            } else if (provider is ReportAbleMenuAction) {
                pageName = homeTabPageName
            } else if (provider is DailyGameOperationViewModel) {
                pageName = homeTabPageName
            }else if (provider is MeFragment) {
                //我的
                pageName = "我的"
            }else if(provider is NbaAdView){
                pageName = homeTabPageName
            }else if(provider is GameOperationListProvider){
                pageName = homeTabPageName
            }
            return pageName
        }
    })

    // The mapper and the trace filter are assigned after init, so any screen traced before these
    // assignments does not go through them.
    TraceScreenLifecycle.init(this)
    // Maps a screen object to its trace page id. The when returns the first matching branch, so
    // the order matters for types that could match more than one branch, and any unmapped screen
    // yields "".
    TraceScreenLifecycle.pageParamsMapper = { activity ->
        when {
            // The three live-detail tab fragments share one page id.
            activity is LiveWebFragment || activity is LiveRecommendFragment || activity is LiveBlurbFragment -> {
                "page_liveDetail"
            }

            activity is HomeMixedListFragment -> {
                //app首页
                "page_home"
            }

            activity is MeFragment -> {
                //我的
                "page_me"
            }

            activity is SplashActivity -> {
                //开屏启动页
                "page_launch"
            }

            activity is AuthorInfoFragment -> {
                //社区 - 个人页
                "page_communityMe"
            }

            activity is DYSPagerPlayFragment -> {
                //视频详情
                "page_videoDetail"
            }

            activity is NewsDetailFragment -> {
                //资讯详情
                "page_newsDetail"
            }

            activity is MoreActivity -> {
                //更多模块
                "page_more"
            }

            activity is WebFragment -> {
                //WebView页面
                "page_webview"
            }

            activity is UpdatePhoneActivity -> {
                //修改手机号
                "page_modifyPhone"
            }

            activity is SettingActivity -> {
                //设置界面
                "page_settings"
            }

            activity is LogoffActivity -> {
                //注销界面
                "page_writeOff"
            }

            activity is AboutNBAActivity -> {
                //关于 nba app
                "page_aboutApp"
            }

            activity is PrivacyListActivity -> {
                //隐私设置界面
                "page_privacy"
            }

            activity is TeenagerDetailActivity -> {
                //青少年设置界面
                "page_adolescent"
            }

            activity is FeedBackActivity -> {
                //意见反馈界面
                "page_feedback"
            }

            activity is ImgDetailActivity -> {
                //新闻图集详情界面
                "page_photoDetail"
            }

            activity is UserPointActivity -> {
                //积分详情界面
                "page_pointsDetail"
            }

            activity is PValueDetailActivity -> {
                //NBA币详情界面
                "page_coinsDetail"
            }

            // The four message-list fragments all report as one page.
            activity is PushMsgFragment || activity is LikesFragment ||
                    activity is CommentFragment || activity is AttentionFragment -> {
                //消息通知界面
                "page_messages"
            }

            activity is UserRewardActivity -> {
                //奖励中心（我的奖励）界面
                "page_myReward"
            }

            activity is PValueActivity -> {
                //任务中心界面
                "page_taskList"
            }

            activity is AIChatActivity -> {
                //Ai对话界面
                "page_aiBistro"
            }

            // AdsActivity also matches here; this is the trace-screen mapping, separate from the
            // page name "开屏" that PageNameEditor gives it.
            activity is AdsActivity || activity is NewGuideActivity -> {
                //开屏、引导
                "page_guide";
            }

            activity is MyCashPointDetailActivity -> {
                //虚拟币兑换商品记录（虚拟币详情界面）
                "page_virtualCoinDetail"
            }

            activity is PValueCashpointActivity -> {
                //虚拟币兑换页面（虚拟币兑换界面）
                "page_virtualCoin"
            }

            activity is NewUserGuideDialogFragment -> {
                //新手指引弹窗
                "page_guildNew"
            }

            // These two social-list fragments supply their own page id at trace time instead of a
            // fixed string.
            activity is SocialPermissionDeniedFragment -> {
                activity.getCurrentPage()
            }

            activity is SocialUserListFragment -> {
                activity.getCurrentPage()
            }

            // The id depends on the fragment's current tab. For example, a tab named "收藏" with
            // pageType "Collection_VIDEO" maps to "page_myCollection", a tab named "收藏" with any
            // other pageType maps to "", and a tab with a null currentTabBean maps to "".
            activity is VMMixedListFragment -> {
                when (val title = activity.currentTabBean?.name ?: "") {
                    //点赞记录
                    "点赞记录" -> {
                        "page_likeRecord"
                    }
                    //模块_收藏
                    "收藏" -> {
                        when (activity.currentTabBean?.pageType ?: "") {
                            "Collection_VIDEO",
                            "Collection_IMAGE",
                            "Collection_INFO" -> {
                                //收藏类型/资讯（图集，视频，资讯）
                                "page_myCollection"
                            }

                            else -> ""
                        }
                    }

                    else -> ""
                }

            }

            else -> ""
        }
    }
    // Returns false for the listed screens and true for every other screen, including a null
    // activity, so only screens not on this list are traced automatically. Each call is logged at
    // error level with the class name and the result.
    TraceScreenLifecycle.customSupportTrace = { activity ->
        val result = !(activity is HomeActivity ||
                activity is WebActivity ||
                activity is SpecialActivity ||
                activity is DysVideoDetailActivity ||
                activity is NewsDetailActivity ||
                activity is PhotoLoginActivity ||
                activity is FlutterScheduleHomeFragment ||
                activity is AuthorPostsFragment ||
                activity is CommunityUserHomeActivity ||
                activity is FlutterStoreHomeFragment ||
                activity is CommunitySocialListActivity ||
                activity is PhoneGetBackActivity ||
                activity is CollectionActivity ||
                activity is MyMessageActivity)
        Log.e("customAccept", " ${activity?.javaClass?.simpleName}  ${result}")
        result
    }

}

/**
 * Sends "triggerInit" over the given channel with env fixed to "release" and the device id, which
 * is null when no appInfoProvider is set. The three result callbacks only log, so the caller
 * learns nothing about the outcome.
 */
fun sendTriggerInitToFlutter(channel: MethodChannel) {
    channel.invokeMethod(
        "triggerInit",
        mapOf("env" to "release", "device_id" to NbaApiConfig.appInfoProvider?.deviceId()),
        object : MethodChannel.Result {
            override fun success(result: Any?) {
                Log.i("InitChannel", "triggerInit 指令发送成功，Flutter 已执行初始化")
            }

            override fun error(code: String, message: String?, details: Any?) {
                Log.e("InitChannel", "triggerInit 指令发送失败：${message}（code: ${code}）")
            }

            override fun notImplemented() {
                Log.w("InitChannel", "Flutter 端未实现 triggerInit 方法")
            }
        })


}

/**
 * Fetches the remote function switches once, stores them in AppConfig.appFunctionConfig and
 * applies the map SDK key from the response when one is present. The subscription is disposed from
 * inside both the success and the error callbacks through the captured var.
 */
private fun fetchAppFunctionConfig() {
    var disposable: Disposable? = null
    disposable = NbaRepository.queryAppFunctionSwitch().subscribe({
        AppConfig.appFunctionConfig = it
        AmapSdkKeyInjector.applyIfPresent(it.amapSdkAndroidKey)
        disposable?.dispose()
    }, {
        // On failure the config is left unchanged and the map key is not applied.
        it.printStackTrace()
        disposable?.dispose()
    })
}

private fun initRequestNdk(context: Context) {}

private fun updateNDKToken(context: Context) {}

/**
 * Creates a strategy that tags crash reports with the install channel and allows uploads from the
 * current process, marks the device as not a development device, and starts crash reporting with
 * the debug flag off.
 */
fun initBuglyConfig(applicationContext: Context, channel: String) {
    Log.e("initBuglyConfig", "initBuglyConfig")
    val strategy = CrashReport.UserStrategy(applicationContext)
    strategy.setAppChannel(channel)
    strategy.setUploadProcess(true)
    CrashReport.setIsDevelopmentDevice(applicationContext, false)

    CrashReport.initCrashReport(
        applicationContext,
        "YOUR_BUGLY_APP_ID",
        false, strategy
    )
}
