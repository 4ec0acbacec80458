package com.tencent.nbagametime.nba

import android.content.Context
import com.jalmetec.library.utils.Prefs
import com.midavel.apiservice.bean.home.HomeTab
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.account.bean.AppConfigData
import com.midavel.account.bean.AttentionTeamTab
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.mobile_push.websocket.PushWebSocketManager
import com.midavel.videocache.VideoCatchUrlCreator
import com.tencent.nbagametime.Args
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AppLaunchConfig
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.bean.team.TeamDetailTab
import com.tencent.nbagametime.nba.utils.TabBean
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * App-wide configuration: the home's bottom tabs, the install id, the server configs fetched at
 * start (launch config, IMS config, video-cache signing) and a few session switches.
 */
object AppConfig {

    private const val PREF_RECOMMEND_ENABLE = "pref_recommend_enable"

    /** The widget draws its loading states unless this is on. */
    val isFixWidgetAppDarkStyle: Boolean = false

    /** Session switches; "continue playing" on mobile data turns the first on until the app ends. */
    var switch_NoWifiPlay: Boolean = false
    var switch_SmallWindowOpen: Boolean = false

    /** First rows of the VIDEO / CLASSIC recommend feeds, fetched ahead by HomeActivity. */
    var preRecommendData: RecommendFeed? = null
    var preClassicData: RecommendFeed? = null

    private var configData: AppConfigData? = null
    private var launchConfig: AppLaunchConfig? = null

    private fun prefs() = Prefs.with(com.jalmetec.library.utils.Utils.getContext())

    /** The id the server gave this install (`/imsw/v1/device/install`), null until reported. */
    val appInstallId: Long?
        @JvmName("appInstallIdOrNull")
        get() = prefs().getLong(Args.APP_INSTALL_ID, 0L).takeIf { it != 0L }

    fun getAppInstallId(): Long? = appInstallId

    /** The server's day (yyyy-MM-dd) of the last response; the device's day until one came. */
    val currentDay: String
        @JvmName("currentDayOrToday")
        get() = NbaApiConfig.currentDay.ifEmpty {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
        }

    fun getCurrentDay(): String = currentDay

    /**
     * Hands the install id to [callBack]: the stored one, else the one the server gives on the
     * install report (then stored). A failed report hands 0, which push registration skips.
     */
    fun reportInstallId(context: Context, callBack: (Long) -> Unit) {
        val saved = appInstallId
        if (saved != null) {
            callBack(saved)
            return
        }
        NbaRepository.deviceInstall(
            "", 0, System.getProperty("http.agent") ?: "",
            DeviceEnvProvider.getDeviceModel(), DeviceEnvProvider.getDrmID(), "", 0L
        ).subscribe({
            val id = it.data ?: 0L
            if (id != 0L) {
                Prefs.with(context).save(Args.APP_INSTALL_ID, id)
            }
            callBack(id)
        }, {
            it.printStackTrace()
            callBack(0L)
        })
    }

    fun getConfigData(): AppConfigData? = configData

    fun fetchImsConfig() {
        NbaRepository.fetchImsConfig(appInstallId).subscribe({
            configData = it
        }, {
            it.printStackTrace()
        })
    }

    /** Business config wanted before the home opens: the launch config. */
    fun preBusiness(context: Context) {
        fetchLaunchConfig(context).subscribe({}, { it.printStackTrace() })
    }

    /**
     * `POST /cms/v1/config` for this version. Keeps the result, the home's default tab
     * (`default_home`), whether the store is shown and whether the push websocket may open.
     */
    fun fetchLaunchConfig(context: Context): Observable<AppLaunchConfig> {
        return NbaRepository.fetchCmsConfig(DeviceEnvProvider.getVersionName(context))
            .doOnNext {
                launchConfig = it
                PushWebSocketManager.acceptPush(it.isInAppMessageOpen())
                val prefs = Prefs.with(context)
                it.defaultHome?.let { tab -> prefs.putInt(Args.APP_DEFAULT_SELECT_TAB, tab) }
                if (it.isCloseShop()) {
                    prefs.save(Args.APP_SHOW_STORE, false)
                } else if (it.isShopShow()) {
                    prefs.save(Args.APP_SHOW_STORE, true)
                }
            }
    }

    fun needShowStore(context: Context): Boolean =
        Prefs.with(context).getBoolean(Args.APP_SHOW_STORE, false)

    /** Titles of the collection screen's tabs in page order; the store's tab only while the store is shown. */
    fun getCollectionTabs(context: Context): Array<String> =
        if (needShowStore(context)) arrayOf("视频", "资讯", "图片", "商品") else arrayOf("视频", "资讯", "图片")

    fun getDefaultShowTab(): Int = prefs().getInt(Args.APP_DEFAULT_SELECT_TAB, 0)

    /** Signing key and lifetime for cached video urls (`/cms/v2/cdnconfig`). */
    fun fetchVideoCatchConfig() {
        NbaRepository.fetchVideoCatchConfig().subscribe({
            VideoCatchUrlCreator.auth_key = it.secret_key ?: ""
            VideoCatchUrlCreator.expired_seconds = it.expired_seconds ?: ""
        }, {
            it.printStackTrace()
        })
    }

    fun isRecommendEnable(context: Context?): Boolean =
        context == null || Prefs.with(context).getBoolean(PREF_RECOMMEND_ENABLE, true)

    fun setRecommendEnable(context: Context, enable: Boolean) {
        Prefs.with(context).save(PREF_RECOMMEND_ENABLE, enable)
    }

    /** Forgets what belongs to the current server environment. */
    fun clear() {
        configData = null
        launchConfig = null
        preRecommendData = null
        preClassicData = null
        prefs().remove(Args.APP_INSTALL_ID)
    }

    /** Seconds between two loads of a schedule whose games are still running. */
    val matchScheduleRefreshInterval: Long = 30L

    /** Seconds between two loads of a live game's head on its detail page (as the schedule's). */
    val gameRefreshInterval: Long = matchScheduleRefreshInterval

    /**
     * Whether a day ("yyyy-MM-dd" or "yyyyMMdd") falls in the Summer League, whose games come from
     * their own endpoints: the Summer League is played in July.
     */
    fun isDateInSummerLeague(date: String?): Boolean {
        val digits = date?.filter { it.isDigit() } ?: return false
        return digits.length >= 6 && digits.substring(4, 6) == "07"
    }

    /** The last day the schedule calendars reach: the end of next year. */
    val calenderEndTime: Long
        get() = Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
        }.timeInMillis

    /** The attention page's tabs, the first one shown first: videos, news and the schedule. */
    fun getAttentionTabList(): List<AttentionTeamTab> = listOf(
        AttentionTeamTab("视频", "videos"), AttentionTeamTab("资讯", "news"), AttentionTeamTab("赛程", "game")
    )

    /** The native team page's tabs in page order: each tab's index is its page. */
    fun getTeamDetailTab(): Array<TeamDetailTab> = TeamDetailTab.values()

    /** The home's bottom tabs; the server may reorder them (`/nba-web/api/web/home/tab`). */
    fun getHomeFooterTab(context: Context): List<TabBean> {
        return listOf(
            footerTab(context, "home", R.string.home_tab_home,
                R.drawable.ic_tabbar_dark_home_focus2, R.drawable.ic_tabbar_home_normal2,
                R.drawable.ic_tabbar_dark_home_focus2, R.drawable.ic_tabbar_dark_home_normal2),
            footerTab(context, "video", R.string.home_tab_video,
                R.drawable.ic_tabbar_03_focus, R.drawable.ic_tabbar_03_nor,
                R.drawable.ic_tabbar_dark_03_focus, R.drawable.ic_tabbar_dark_03_nor),
            footerTab(context, "game", R.string.home_tab_game,
                R.drawable.ic_tabbar_match_focus2, R.drawable.ic_tabbar_match_normal2,
                R.drawable.ic_tabbar_dark_match_focus2, R.drawable.ic_tabbar_dark_match_normal2),
            footerTab(context, "store", R.string.home_tab_store,
                R.drawable.ic_tabbar_shop_focus2, R.drawable.ic_tabbar_shop_normal2,
                R.drawable.ic_tabbar_dark_shop_focus2, R.drawable.ic_tabbar_dark_shop_normal2),
            footerTab(context, "me", R.string.home_tab_me,
                R.drawable.ic_tabbar_me_focus2, R.drawable.ic_tabbar_me_normal2,
                R.drawable.ic_tabbar_dark_me_focus2, R.drawable.ic_tabbar_dark_me_normal2)
        )
    }

    /** The game tab's pages, in MatchFragmentAdapter's order: schedule, standings, data. */
    fun getGameTab(context: Context): List<TabBean> = listOf(
        "game/schedule" to R.string.game_tab_schedule,
        "game/standing" to R.string.game_tab_standing,
        "game/data" to R.string.game_tab_data
    ).map { (type, name) ->
        TabBean().apply {
            pageType = type
            this.name = context.getString(name)
            reportName = this.name
        }
    }

    /** Receives a tab list; each caller overrides the member its list is handed to. */
    interface CallBack<T> {
        fun onResult(data: T) {}
        fun onSuccess(data: T) {}
        fun onGet(data: T) {}
        fun onFailed(e: Throwable) {}
    }

    /** The news channel's tabs (the home menu, `/nba-web/api/web/home/page/menu/v2`) to [CallBack.onGet], else the error to [CallBack.onFailed]. */
    fun getLastTabList(context: Context, callBack: CallBack<List<TabBean>>) {
        RetrofitManager.newNbaRetrofitAPI.fetchHomeTabs().ioToMain()
            .subscribe({ callBack.onGet(menuTabs(it)) }, { callBack.onFailed(it) })
    }

    /** The news channel's tabs to [CallBack.onResult]; a failed load hands an empty list. */
    fun fetchTabs(context: Context, callBack: CallBack<List<TabBean>>) {
        getLastTabList(context, object : CallBack<List<TabBean>> {
            override fun onGet(data: List<TabBean>) = callBack.onResult(data)
            override fun onFailed(e: Throwable) = callBack.onResult(emptyList())
        })
    }

    /** The video channel's tabs (`/nba-web/api/web/home/page/menu/video`) to [CallBack.onSuccess]; a failed load hands an empty list. */
    fun requestTabs(context: Context, callBack: CallBack<List<TabBean>>) {
        RetrofitManager.newNbaRetrofitAPI.fetchHomeVideoTabs().ioToMain()
            .subscribe({ callBack.onSuccess(menuTabs(it)) }, { callBack.onSuccess(emptyList()) })
    }

    /** One tab per menu in server order: the menu id is its page type, its tag id the column it requests. */
    private fun menuTabs(homeTab: HomeTab): List<TabBean> = homeTab.homePageMenuList.orEmpty().map { menu ->
        TabBean().apply {
            pageType = menu.menuId ?: ""
            name = menu.menuName ?: ""
            reportName = name
            requestColumn = menu.menuTagId ?: ""
            columnTagId = requestColumn
            selectedFlag = if (menu.selected) "1" else ""
        }
    }

    private fun footerTab(
        context: Context, pageType: String, name: Int,
        active: Int, inactive: Int, darkActive: Int, darkInactive: Int
    ) = TabBean().apply {
        this.pageType = pageType
        this.name = context.getString(name)
        reportName = this.name
        iconActiveRes = active
        iconInactiveRes = inactive
        textRes = R.color.home_tab_text
        darkIconActiveRes = darkActive
        darkIconInactiveRes = darkInactive
        darkTextRes = R.color.home_tab_text_dark
    }
}
