/*
 * Hosts the app's home screen: a bottom navigation bar drives a ViewPager2 of tab fragments, and a
 * shared FlowMedia2 player and a video-detail fragment sit on top of it. onCreate prefetches
 * recommendation data, builds the local tabs and picks the initial tab, then routes any launch
 * URI. A remote tab list later reorders the tabs and icons. Selecting a tab always ends in
 * displayTab, which sets the status bar, title bar, dialog page type and floating operation view.
 * EventBus subscribers turn Flutter-side events into native navigation, search and user-info
 * refreshes. HomeDarkRepository carries each page's dark flag back to the bar.
 */
package com.tencent.nbagametime.component.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.example.app.NBAGuessBuddyModel
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.bean.BaseFeed
import com.midavel.base.event.EventFlutterHomeSearch
import com.midavel.base.event.EventFlutterImagePreview
import com.midavel.base.event.EventFlutterNewsDetail
import com.midavel.base.event.EventFlutterOpenSchema
import com.midavel.base.event.EventFlutterOpenTestActivity
import com.midavel.base.event.EventFlutterRefreshUserInfo
import com.midavel.base.event.EventFlutterVideoDetail
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.base.utils.transStatusBar
import com.midavel.base.utils.videoPlayStatusBarStyle
import com.midavel.bus.HomeDarkRepository
import com.midavel.bus.HomeToppingRepository
import com.midavel.bus.HomeVideoRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.event.EventFlutterChangeScheduleHomeTab
import com.midavel.video_player_ui.listent.ListenVideManager
import com.midavel.video_player_ui.utils.ioToMain
import com.midavel.video_player_ui.utils.isLandSpace
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.tencent.nbagametime.App
import com.tencent.nbagametime.FlutterInitTriggerUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.component.detail.SingleImgPreviewActivity
import com.tencent.nbagametime.component.detail.video.VideoDetailFragment
import com.tencent.nbagametime.component.search.NbaSearchActivity
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeActivityModel
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.datatreating.ShareOperationPosition
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.events.EventLatestSubPageTabChange
import com.tencent.nbagametime.extension.setCurrentActive
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.ad.NbaAdView
import com.tencent.nbagametime.nba.manager.dialog.DialogControlManager
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.nba.manager.dialog.DialogPageType
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.HomeTabRouter
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.nba.ad.GameAdViewModel
import com.tencent.nbagametime.permission.NBAPermissionAskDelayControl
import com.tencent.nbagametime.protocol.business.PlayingEnterVideoDetailAble
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.URLParser
import com.tencent.nbagametime.share.FeedShareAble
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.share.ShareType
import com.tencent.nbagametime.ui.helper.GuideView
import com.tencent.nbagametime.ui.homenav.BottomNavigationBar
import com.tencent.nbagametime.ui.homenav.HomeNavigationView
import com.tencent.nbagametime.ui.homenav.NavigationItem
import com.tencent.nbagametime.ui.homenav.ViewPerformClickTouchListener
import com.tencent.nbagametime.ui.widget.FloatOperationView
import com.tencent.nbagametime.utils.ExitApp

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.GlobalChannelManager

/**
 * 首页
 */
class HomeActivity : BaseActivity<HomeView, HomePresenter>(), HomeView, NBAPermissionAskDelayControl, PageNameGetter, PlayingEnterVideoDetailAble, FeedShareAble, PageReportAble {
    /**
     * Static helpers for starting this activity, plus a flag shared by every instance.
     */
    companion object {
        /**
         * Builds the launch Intent. For either of the two listed schemes the URI is dropped, so
         * handleIntent finds no data and routes nothing. Any other URI, including null, is passed
         * through unchanged.
         */
        fun jumpIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            if (data?.scheme == "atm.yeoj6z0ek6eyomd66435j61f" || data?.scheme == "atm.5v8bme7ij5l572c9x1uamzkf"){
                intent.data = null
            }else{
                intent.data = data
            }
            return intent
        }

        fun jumpWithData(context: Context, data: Uri?) {
            context.startActivity(jumpIntent(context, data))
        }
        /**
         * Exposed as a plain static field to Java callers. onVideoDetailShow sets it to true and
         * onDestroy clears it. While it is true, onBackPressed returns without doing anything.
         */
        @JvmField
        var isCreatingFragment : Boolean = false
    }

    override fun createPresenter() = HomePresenter()

    private val mRootView: ViewGroup by bind(R.id.activity_home)
    private val titleBar by bind<View>(R.id.layout_title_bar)
    private val adView by bind<NbaAdView>(R.id.top_ad_view)
    private val titleLeftLogo by bind<ImageView>(R.id.title_left_logo)
    /**
     * Tag under which the video-detail fragment is identified by the PlayingEnterVideoDetailAble
     * contract.
     */
    override val videoDetailFragmentTag: String = "vc"
    /**
     * Single player shared by all tabs. Every tab switch stops it, and its bottom margin is kept
     * equal to the navigation bar's height.
     */
    override val mFlowMedia by bind<FlowMedia2>(R.id.flow_media)
    private val guideView by bind<GuideView>(R.id.guideView)
    private val homeFloatOperation by bind<FloatOperationView>(R.id.float_operation)
    private val viewPager by bind<ViewPager2>(R.id.viewPager)
    /**
     * Current tab order. It starts from AppConfig and is replaced when applyRemoteBottomTabs
     * reorders it. Positions in the pager, the bar and displayTab all index into this list.
     */
    private var tabTitles: List<TabBean>? = null
    var mAdapter: HomeFragmentAdapter? = null
    var tabView: BottomNavigationBar? = null
    private var guessBuddy: NBAGuessBuddyModel = NBAGuessBuddyModel()
    override var vdFragment: VideoDetailFragment? = null
    private var viewPerformClickTouchListener: ViewPerformClickTouchListener? = null
    /**
     * While true, dispatchTouchEvent skips viewPerformClickTouchListener and passes touches
     * straight to the base class.
     */
    private var guideTipsModel: Boolean = false

    /**
     * Registered as a lifecycle observer in onCreate and also handed every new intent in
     * onNewIntent.
     */
    private val homeRouter = HomeTabRouter(this)
    private val exitApp = ExitApp()
    private var viewModel: HomeActivityModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The dark flag that onPageSelected records for a page is pushed to the bottom bar here.
        // The subscription is disposed with the activity's lifecycle.
        HomeDarkRepository.observeDark().subscribe { (pos, darkMode) ->
            tabView?.renderDarkView(pos, darkMode)
        }.attachToLifecycle(lifecycle)
        //预请求一下推荐数据
        NbaRepository.fetchHomeVideoRecommend("VIDEO", "", AppConfig.isRecommendEnable(App.instance), 0L, 1).ioToMain()
            .subscribe({
                // Only the first row of the response is kept. A null or empty result leaves the
                // earlier cached value in place, and errors are swallowed.
                it?.rows?.getOrNull(0)?.let {
                    AppConfig.preRecommendData = it
                }
            }, {}).attachToLifecycle(lifecycle)
        NbaRepository.fetchHomeVideoRecommend("CLASSIC", "", AppConfig.isRecommendEnable(App.instance), 0L, 1).ioToMain()
            .subscribe({
                it?.rows?.getOrNull(0)?.let {
                    AppConfig.preClassicData = it
                }
            }, {}).attachToLifecycle(lifecycle)
        // Assigned before the base onCreate runs. The two prefetches above are started even
        // earlier, before the layout exists.
        isActFullScreen = true
        super.onCreate(savedInstanceState)
        // A ViewModel outlives configuration changes, so selectPosition survives a recreation and
        // is read again below.
        viewModel = ViewModelProvider(this).get(HomeActivityModel::class.java)
        lifecycle.addObserver(homeRouter)
        setContentView(R.layout.activity_home)
        if(isDarkMode()){
            findViewById<ImageView>(R.id.iv_shader_bg).gone()
        }else{
            findViewById<ImageView>(R.id.iv_shader_bg).visible()
        }

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The factory builds GameAdViewModel with no arguments. The provider then caches that
        // instance for the owner passed in.
        adView.bindViewModel {
            ViewModelProvider(it, object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return GameAdViewModel() as T
                }
            }).get(GameAdViewModel::class.java)
        }
        tabView = findViewById(R.id.home_bottom_navigator)
        configTabs()
        guideView.initView()
        try {
            val index = intent.getIntExtra("position", -1)
            tabView?.post {
                // The elvis binds tighter than !=, so this reads (selectPosition ?: 0) != 0. A
                // saved position of 0 is treated as unset. Example: saved 2 selects 2. Saved 0
                // with a "position" extra of 4 selects 4. With neither, AppConfig's default tab is
                // selected.
                if (viewModel?.selectPosition ?: 0 != 0) {
                    tabView?.setSelected(viewModel?.selectPosition ?: 0)
                } else if (index != -1) {
                    tabView?.setSelected(index)
                } else {
                    tabView?.setSelected(AppConfig.getDefaultShowTab())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<ImageView>(R.id.close_video_detail).setOnClickListener {
            onBackPressed()
        }
        presenter.fetchUserInfoIfLogin()
        presenter.fetchConfig(this)
        // Posted so the bar's height is read after layout. The player's bottom margin then keeps
        // it clear of the navigation bar.
        findViewById<BottomNavigationBar>(R.id.home_bottom_navigator).post {
            mFlowMedia.setMargin(0, 0, 0, findViewById<BottomNavigationBar>(R.id.home_bottom_navigator).getHeight())
        }
        setHomeStatusBar()

        // Dialogs for the user are fetched here and again on every resume and every successful
        // login.
        DialogControlManager.fetchDialogForUser()

        //UniversalLink/Scheme 进入路由处理
        handleIntent(intent)
    }

    /**
     * Builds the first, local version of the tabs. Swiping is disabled, so pages change only
     * through the bar's listener, which calls displayTab and then moves the pager without
     * animation.
     */
    private fun configTabs() {
        tabTitles = AppConfig.getHomeFooterTab(this)
        mAdapter = HomeFragmentAdapter(this, tabTitles)
        viewPager.adapter = mAdapter
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each page change stops playback. In dark mode every page is marked dark. Otherwise
            // only page 0 is marked dark, and only while HomeVideoRepository reports dark.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mFlowMedia.stopMedia()
                mFlowMedia.isPageChange = true
                if(isDarkMode()){
                    HomeDarkRepository.markDark(position, true)
                }else{
                    HomeDarkRepository.markDark(position, if(position==0 && HomeVideoRepository.obtainDark().value == true) true else false)
                }
            }
        })
        val ds = buildBottomTabViews(tabTitles.orEmpty())
        // The limit equals the tab count, so every tab's fragment stays alive once created.
        viewPager.offscreenPageLimit = ds.size
        // The remote tab request is sent only after the local items are on the bar, so
        // applyRemoteBottomTabs always reorders an existing set. A failed request keeps the local
        // order.
        tabView?.post {
            tabView?.setItems(ds, tabTitles, isDarkMode())
            RetrofitManager.newNbaRetrofitAPI.requestHomeTab()
                .ioToMain()
                .subscribe({
                    applyRemoteBottomTabs(it.tabIcons?.icons)
                }, {}).attachToLifecycle(lifecycle)
        }
        tabView?.setOnItemClickListener(object : BottomNavigationBar.OnItemSelected {
            override fun onSelected(v: View, position: Int, lastPos: Int, item: NavigationItem, click: Boolean) {
                v?.let {
                    // A click is reported only for user clicks, labelled with the tab's visible
                    // name. Selections made in code do not report.
                    if (click)
                        DataTreatingManager.reportClickEvent(it, "page_home",item.getView().findViewById<TextView>(R.id.tab_name)?.text.toString())
                }
                displayTab(position, lastPos)
                // The player handle is removed only when the page actually changes. Reselecting
                // the current tab keeps it.
                if (viewPager.currentItem != position) {
                    ListenVideManager.removePlayerHandle()
                }
                viewPager.setCurrentItem(position, false)
            }
        })
    }

    /**
     * One view per tab. The icon is active only for the pager's current index and comes from the
     * dark set in dark mode, otherwise from the light set.
     */
    private fun buildBottomTabViews(tabs: List<TabBean>): List<HomeNavigationView> {
        return tabs.mapIndexed { index, tabBean ->
            HomeNavigationView(this).also { item ->
                if (isDarkMode()) {
                    if (index == viewPager.currentItem)
                        item.image?.setImageResource(tabBean.darkIconActiveRes)
                    else
                        item.image?.setImageResource(tabBean.darkIconInactiveRes)

                } else {
                    if (index == viewPager.currentItem)
                        item.image?.setImageResource(tabBean.iconActiveRes)
                    else
                        item.image?.setImageResource(tabBean.iconInactiveRes)
                }
                item.title?.text = tabBean.name
                item.title?.setTextColor(AppCompatResources.getColorStateList(this, tabBean.textRes))
            }
        }
    }

    /**
     * Keeps the user on the same page type across a reorder. Example: the current page is "game"
     * at index 1 and the new order puts it at 2, so index 2 is selected. If that type disappears,
     * index 0 is selected. The adapter and bar are rebuilt only when the page-type order changed.
     */
    private fun applyRemoteBottomTabs(remoteIcons: List<com.midavel.apiservice.bean.home.BottomTab>?) {
        val currentTabs = tabTitles ?: return
        val currentPageType = currentTabs.getOrNull(viewPager.currentItem)?.pageType
        val (sortedTabs, sortedIcons) = reorderBottomTabs(currentTabs, remoteIcons)

        var targetPosition =
            sortedTabs.indexOfFirst { it.pageType == currentPageType }
                .takeIf { it >= 0 }
                ?: 0

        if (!isSameBottomTabOrder(currentTabs, sortedTabs)) {
            tabTitles = sortedTabs
            mAdapter = HomeFragmentAdapter(this, sortedTabs)
            viewPager.adapter = mAdapter
            viewPager.offscreenPageLimit = sortedTabs.size
            tabView?.setItems(buildBottomTabViews(sortedTabs), sortedTabs, isDarkMode())
        }

        // Remote icons are applied only when the server sent a list. sortedIcons covers just the
        // matched tabs, which head the list.
        if (sortedIcons != null) {
            tabView?.renderView(targetPosition, isDarkMode(), sortedIcons)
        }
        tabView?.setSelected(targetPosition)
    }

    /**
     * Remote entries are sorted by position, with a missing position last and ties broken by
     * normalized title. Each one takes the first unmatched local tab with the same key. Unmatched
     * remote entries are dropped, and leftover local tabs are appended in their old order.
     * Example: local [home, game, me] and remote [me@1, home@2, x@3] give tabs [me, home, game]
     * and icons [me, home].
     */
    private fun reorderBottomTabs(
        localTabs: List<TabBean>,
        remoteIcons: List<com.midavel.apiservice.bean.home.BottomTab>?
    ): Pair<List<TabBean>, List<com.midavel.apiservice.bean.home.BottomTab>?> {
        // Without a remote list, the order is unchanged and null icons tell the caller to skip
        // renderView.
        if (remoteIcons == null) {
            return Pair(localTabs, null)
        }
        val remote = remoteIcons.sortedWith(
            compareBy<com.midavel.apiservice.bean.home.BottomTab> { it.position ?: Int.MAX_VALUE }
                .thenBy { normalizeBottomTabKey(it.title) }
        )
        val remainingLocal = localTabs.toMutableList()
        val orderedTabs = mutableListOf<TabBean>()
        val orderedIcons = mutableListOf<com.midavel.apiservice.bean.home.BottomTab>()

        remote.forEach { icon ->
            val targetKey = normalizeBottomTabKey(icon.title)
            val matchIndex = remainingLocal.indexOfFirst { bottomTabKey(it) == targetKey }
            if (matchIndex >= 0) {
                // The match is removed from remainingLocal, so two remote entries with the same
                // key cannot claim one local tab.
                orderedTabs.add(remainingLocal.removeAt(matchIndex))
                orderedIcons.add(icon)
            }
        }
        orderedTabs.addAll(remainingLocal)

        return Pair(orderedTabs, orderedIcons)
    }

    /**
     * Only page types are compared, so renamed tabs in the same order do not cause a rebuild.
     */
    private fun isSameBottomTabOrder(oldTabs: List<TabBean>, newTabs: List<TabBean>): Boolean {
        return oldTabs.size == newTabs.size &&
            oldTabs.map { it.pageType } == newTabs.map { it.pageType }
    }

    /**
     * Known page types are their own keys. A tab of any other type is matched by its normalized
     * display name instead.
     */
    private fun bottomTabKey(tab: TabBean): String {
        return when (tab.pageType) {
            "home" -> "home"
            "video" -> "video"
            "videos;news" -> "videos;news"
            "store" -> "store"
            "game" -> "game"
            "me" -> "me"
            else -> {
                val normalizedName = normalizeBottomTabKey(tab.name)
                normalizedName
            }
        }
    }

    /**
     * Trims, strips backticks and trims again. A fixed set of display titles is then mapped to
     * page-type keys, and two of them both map to "store". Other text is returned as it is, and
     * null gives an empty key.
     */
    private fun normalizeBottomTabKey(title: String?): String {
        val normalized = title?.trim()?.replace("`", "")?.trim()
        return when (normalized) {
            "首页" -> "home"
            "视频" -> "video"
            "精选" -> "videos;news"
            "热门" -> "store"
            "热点" -> "store"
            "比赛" -> "game"
            "我的" -> "me"
            else -> normalized ?: ""
        }
    }


    //变更状态栏样式背景白色：dart黑色，黑色：dart白色
    private fun changeStatusBarStyle(isDart: Boolean) {
        StatusBarCompat.setFullScreenLightStatusBar(this, isDart)
    }


    /**
     * The status bar is made transparent first, then the root view gets top padding so content
     * starts below it.
     */
    private fun setHomeStatusBar(){
        //沉浸式
        this.transStatusBar()
        //设置paddingTop
        mRootView.fitsStatusBarHeight(false)
    }



    /**
     * A true result from the listener consumes the event, and no child view sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(guideTipsModel){
            return super.dispatchTouchEvent(ev)
        }
        viewPerformClickTouchListener?.let {
            if (it.onTouch(ev)) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 切换首页tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHoneTabPageChange(evt: EventHomeTabChange) {
        // Scans every tab, so the last tab whose page type contains the event's type wins.
        // Example: "news" matches "videos;news".
        if(evt.pageType.isEmpty()) return

        var pageIndex:Int? = null
        tabTitles?.forEachIndexed { index, tabBean ->
            if (tabBean.pageType.contains(evt.pageType) && evt.pageType.isNotEmpty()) {
                pageIndex = index
            }
        }
        pageIndex?.let {
            // After a 100 ms delay the tab is selected, which runs displayTab. A sub-tab event is
            // then posted for the game and videos/news pages.
            mRootView.postDelayed({
                findViewById<BottomNavigationBar>(R.id.home_bottom_navigator)?.setSelected(it)
                when {
                    "game".contains(evt.pageType) -> EventBus.getDefault().post(EventFlutterChangeScheduleHomeTab(evt.supPageType, evt.params))
                    "videos;news".contains(evt.pageType) -> EventBus.getDefault().post(EventLatestSubPageTabChange(evt.supPageType))
                    "game/schedule".contains(evt.pageType) -> EventBus.getDefault().post(EventFlutterChangeScheduleHomeTab(evt.supPageType, evt.params))
                }
            }, 100)
        }
    }

    /**
     * 登录成功后的广播监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(evt: EventLoginState) {
        // Another subscriber, onLoginSuccess, receives this same event type too.
        if (evt.mIsLogin)
            DialogControlManager.fetchDialogForUser()
    }

    /**
     * Called for every selection, whether from a click or from code. Stores the position for
     * recreation and stops playback. The generic status-bar style is posted first and the per-page
     * branch posts again. Posted runnables run in order, so the branch's value wins. Example: for
     * "video" the final call is changeStatusBarStyle(false).
     */
    fun displayTab(position: Int, lastPosition: Int) {
        viewModel?.selectPosition = position
        mFlowMedia.stopMedia()
        val selectPage = tabTitles?.get(position)?.pageType
        mRootView.post{
            changeStatusBarStyle(selectPage == "store" || !isDarkMode())
        }


        mRootView.fitsStatusBarHeight(false)
        // Permission prompting is considered only when the home page type is shown.
        if (selectPage == "home") {
            requestPermissionOrNo(this)
        }
        when (selectPage) {
            "game" ->{
                mRootView.post{
                    changeStatusBarStyle(!isDarkMode())
                }
                titleBar.gone()
            }
            "video" -> {
                mRootView.post{
                    changeStatusBarStyle(false)
                }
                titleBar.gone()
            }
            "videos;news" -> {
                // The top ad is paused on this page and resumed by the fallback branch, which
                // covers unknown page types.
                adView.inActive()
                titleLeftLogo.visibility = View.VISIBLE
                titleBar.visible()
            }
            "store" -> {
                mRootView.post{
                    changeStatusBarStyle(false)
                }
                titleBar.gone()
            }
            "me" -> {
                mRootView.post{
                    changeStatusBarStyle(!isDarkMode())
                }
                titleBar.gone()
            }
            "home" -> {
                mRootView.post{
                    changeStatusBarStyle(!isDarkMode())
                }
                titleBar.gone()
            }
            else -> {
                titleLeftLogo.visibility = View.VISIBLE
                adView.onActive()
                titleBar.visible()
            }
        }
        // Deferred to the next frame. Position 0 registers the HOME_MAIN dialog page and any other
        // position removes it. Operations are then refetched. At position 3 the floating operation
        // view is hidden instead of being checked.
        mRootView.post{
            if (position == 0) {
                DialogOrderManager.addDialogPage(DialogPageType.HOME_MAIN)
            } else {
                DialogOrderManager.removePushPageType(DialogPageType.HOME_MAIN)
            }
            DialogControlManager.fetchOperation()
            if (position != 3) {
                presenter.checkControlOperationShow()
            } else {
                homeFloatOperation.hide()
            }
        }


        // Marks the channel when the home page type is selected and the previous position was 0.
        if (selectPage == "home" && lastPosition == 0) {
            HomeToppingRepository.markChannel(true)
        }
    }

    //唤起app时解析数据做相关服务拦截
    private fun handleIntent(intent: Intent?) {
        // Two steps run for each launch URI. If the "url" query parameter parses to a valid URL
        // with a code, guessBuddy opens it with the optional "title". The URI is then offered to
        // homeRoute, and to the general route only if homeRoute does not take it.
        intent?.data?.let { data->
            intent.data?.let {
                val url = it.getQueryParameter("url") ?: ""
                val title = it.getQueryParameter("title")
                URLParser.parseURL(url).let {
                    if(it.isValid){
                        it.code?.let {code -> guessBuddy.openURL(this, url, title, code) }
                    }
                }
                val router = SectionSchemeRouter()
                if (!router.homeRoute(this, intent.data)){
                    router.route(this,data)
                }
            }
        }

    }

    /**
     * setIntent is not called, so getIntent still returns the launching intent. homeRouter sees
     * the new intent before it is routed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        homeRouter.onNewIntent(intent)
        //当app已启动，外部唤起， 解析数据做相关服务拦截
        handleIntent(intent)
    }

    //登录状态变化时
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {
        // After login, the link guessBuddy stored earlier is reopened if it still parses as valid.
        // If a Flutter channel exists, it is told to initialize again.
        if (event.mIsLogin) {
            URLParser.parseURL(guessBuddy.jumpUrl).let {
                if (it.isValid){
                    it.code?.let { code -> guessBuddy.openURL(this, guessBuddy.jumpUrl, guessBuddy.jumpTitle, code) }
                }
            }
            GlobalChannelManager.initChannel?.let { it ->
                FlutterInitTriggerUtil.sendTriggerInitToFlutter(it)
            }
            Log.i("Flutter##", "Flutter 监听 登录成功")
        } else {
            Log.i("Flutter##", "Flutter 监听 退出登录")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterHomeSearch(event: EventFlutterHomeSearch){
        // The hint is passed as a Serializable extra along with auto-search flags. The
        // operating-position click report is then sent with the same keyword and source.
        val newHint = SearchHint(event.kw, event.source)
        val intent = Intent(this, NbaSearchActivity::class.java).apply {
            putExtra("PAGE_ROUTER_DATA_KEY", newHint as Serializable?)
            putExtra("autoSearch", event.autoSearch)
            putExtra("autoSearchKeyWordsType", event.source)
            putExtra("autoSearchExposurePosition", event.exposurePosition)
        }
        startActivity(intent)
        DataTreatingManager.reportEvent(ReportEvent.OperatingPositionClick().apply {
            search_bottom_words = event.kw//词条
            bottom_words_type = event.source//底词来源类型
            click_type = event.clickType//底词点击类型
            exposure_page = event.exposurePage//当前页
            exposure_module = event.exposureModule//当前模块
            exposure_position = event.exposurePosition//当前位置
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterNewsDetail(date: EventFlutterNewsDetail){
        // Opens news through the shared click dispatcher. It carries the H5 title and URL and uses
        // the default recommend position.
        ClickDispatcher.dispatchSimpleClick(
            aType = date.atype,
            activity = this,
            isRecommend = null,
            newsId = date.newsId,
            from = PageReportParams(date.exposurePage, exposure_module = date.exposureModule, exposure_position = date.exposurePosition),
            h5Title = date.h5Title,
            h5Url = date.h5,
            recommendPosition = RecommendPosition.Default.value
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterVideoDetail(date: EventFlutterVideoDetail){
        // Same dispatch as news but with no H5 fields, reported under the home-feed recommend
        // position.
        ClickDispatcher.dispatchSimpleClick(
            aType = date.atype,
            activity = this,
            isRecommend = null,
            newsId = date.newsId,
            from = PageReportParams(date.exposurePage, exposure_module = date.exposureModule, exposure_position = date.exposurePosition),
            recommendPosition = RecommendPosition.HomeFeed.value
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterOpenSchema(data: EventFlutterOpenSchema){
        // The schema string is routed directly through the general router. homeRoute is not tried
        // first, unlike in handleIntent.
        SectionSchemeRouter().route(this, Uri.parse(data.schema))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterImagePreview(data: EventFlutterImagePreview){
        // The URL list is copied, and an empty list opens nothing. A non-numeric atype becomes 0.
        // Passing 0 for both animation resources opens the preview with no transition.
        val eventBanners = ArrayList(data.urls)
        if (eventBanners.isEmpty()) return
        SingleImgPreviewActivity.jumpto(
            context = this,
            exposurePage = data.exposurePage,
            exposureModule = data.exposureModule,
            exposurePosition = data.exposurePosition,
            clickable = true,
            urls = eventBanners,
            pos = data.position,
            atype = data.atype.toIntOrNull() ?: 0,
            content = "",
            sharePic = "",
            newsId = data.newsId,
            title = data.title,
            account = null,
            publishTime = null,
            isLike = data.isLike,
            likeNum = data.likeNum,
            options = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTestActivity(data: EventFlutterOpenTestActivity){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterRefreshUserInfo(data: EventFlutterRefreshUserInfo){
        // Reloads the user's content through the login manager whenever Flutter asks for it.
        LoginManager.getter().fetchUserContent()
    }

    override fun onResume() {
        super.onResume()
        // Operation refresh runs only while resumed. onPause stops it, so the two calls always
        // come in pairs.
        presenter.startOperationRefresh()
        presenter.resetDamuNeiLiuSetting()
        DialogControlManager.fetchDialog(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.stopOperationRefresh()
    }


    /**
     * Exposure is reported only if custom display is allowed and the view is not yet showing, so
     * repeated calls while visible report once. A click reports first, then jumps, treating the
     * data as a BaseFeed to build report parameters from the current page name.
     */
    override fun showFloatOperation(data: OperationItemData) {
        // 自定义 补充曝光上报
        homeFloatOperation.needShow(true)
        if (FloatOperationView.isCustomCanShow && !homeFloatOperation.isShowing()) {
            data.reportExposure(getCurrentPageName())
        }
        homeFloatOperation.showIfCan(data.thumb)
        homeFloatOperation.onFloatImageClick = View.OnClickListener {
            //点击上报
            data.reportClick(getCurrentPageName())
            //跳转
            OperationControlManager.jump(data, this, (data as BaseFeed).toPageReportParams(exposurePage = getCurrentPageName()));
        }
    }


    /**
     * Releases the player and resets two process-wide flags before the base teardown. The
     * preference is written after super.onDestroy.
     */
    override fun onDestroy() {
        mFlowMedia.onDestory()
        NetworkUtil.ignore3G = false
        isCreatingFragment = false
        super.onDestroy()
        Prefs.with(this).save("is_first_key_7.7.1", false)
    }

    /**
     * The pager is deactivated and the floating view hidden while the detail overlay shows. The
     * static flag raised here makes onBackPressed ignore Back.
     */
    override fun onVideoDetailShow() {
        videoPlayStatusBarStyle()
        viewPager.setCurrentActive(false)
        homeFloatOperation.hide()
        isCreatingFragment = true
        viewPerformClickTouchListener?.isEnable = false
        findViewById<ImageView>(R.id.close_video_detail)?.visibility = View.VISIBLE
    }

    /**
     * Reverses onVideoDetailShow, except for isCreatingFragment, and reapplies the home status
     * bar.
     */
    override fun onVideoDetailHid() {
        findViewById<ImageView>(R.id.close_video_detail)?.visibility = View.GONE
        setHomeStatusBar()
        viewPager.setCurrentActive(true)
        viewPerformClickTouchListener?.isEnable = true
        homeFloatOperation.showIfCan()
    }


    fun hideCurrentFragment() {
        hideDetailFragment()
    }

    /**
     * Back first tries to close the video detail. Only when nothing was closed does exitApp handle
     * it.
     */
    override fun onBackPressed() {
        if(isCreatingFragment) return
        if (!backFromVideoDetail())
            exitApp.exitApp(this)
    }
    /**
     * Back while the player is in landscape first exits full screen. If the activity is still
     * landscape after that, back is dispatched as well. The key is consumed either way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK && VideoPlayUtils.isLand(Utils.getContext())){
            mFlowMedia.mediaController?.clickExitFull()
            if(isLandSpace()){
                onBackPressedDispatcher.onBackPressed()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Focus loss pauses playback in the background, and regaining focus lets the player resume if
     * it can.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mFlowMedia.setFocus(hasFocus)
        if (hasFocus) {
            mFlowMedia.checkCanResume()
        } else {
            mFlowMedia.backGroundPause()
        }
    }
    /**
     * The bottom bar is hidden in landscape. In player landscape the floating view, click listener
     * and close button are turned off. In portrait they come back only while the video-detail
     * fragment is visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<BottomNavigationBar>(R.id.home_bottom_navigator).gone()
        } else {
            findViewById<BottomNavigationBar>(R.id.home_bottom_navigator).visible()
        }
        if (VideoPlayUtils.isLand(Utils.getContext())) {
            homeFloatOperation.hide()
            viewPerformClickTouchListener?.isEnable = false
            findViewById<ImageView>(R.id.close_video_detail)!!.visibility = View.GONE
        } else {
            if (vdFragment != null && vdFragment!!.isVisible) {
                homeFloatOperation.showIfCan()
                viewPerformClickTouchListener?.isEnable = true
                findViewById<ImageView>(R.id.close_video_detail)!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * The result is posted on EventBus before super runs, then handed to the share handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        EventBus.getDefault().post(EventActiviyResult(requestCode,resultCode,data))
        super.onActivityResult(requestCode, resultCode, data)
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }

    override fun onShare(event: FeedBean, shareType: ShareType, position: ShareOperationPosition) {
        reportShareEvent(event, shareType,position)
    }

    fun onPermissionAccept(){
        afterPermissionAgree()
    }

    fun onPermissionReject(){
        afterPermissionDenied()
    }

    override var shareEventHandle: ShareEventHandle? = null


    /**
     * Runs the interface's default first, then the permission-checked accept call.
     */
    override fun onAskPermissionAgree() {
        super<NBAPermissionAskDelayControl>.onAskPermissionAgree()
        onPermissionAcceptWithPermissionCheck()
    }

    /**
     * After the base handling, the result goes to the two-argument overload that takes only the
     * code and grant results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isAllowSwipeBack(): Boolean {
        return false
    }
}
