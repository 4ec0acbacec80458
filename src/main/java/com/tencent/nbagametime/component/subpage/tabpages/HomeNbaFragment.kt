/*
 * Hosts the home screen's top tab bar and the pager beneath it, with a rotating search hint,
 * entrance buttons and analytics events. fetchHomeTab loads the menu config into homeTab, and
 * initViewPager flattens those menus into pager pages (homeCommonMenuList), one child fragment per
 * page built by showFragmentList. firstTabOf repeats the same flattening count so that a raw menu
 * index can be turned into a pager position. initView must run before any tab data arrives,
 * because it registers the page-change, tab and channel listeners that read pageIndex,
 * secondPageIndex and homeCommonMenuList. Every onResume refetches the tabs, the hint and the
 * entrance flags, and all Rx work is collected in compositeDisposable.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.midavel.apiservice.bean.ApiResponse
import com.midavel.apiservice.bean.aichat.HomeAITopic
import com.midavel.apiservice.bean.aichat.HomeChinaGame
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.apiservice.bean.home.HomePageMenu
import com.midavel.apiservice.bean.home.HomeTab
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.dp
import com.midavel.base.utils.statusBarHeight
import com.midavel.bus.ChannelRepository
import com.midavel.bus.HomeDarkRepository
import com.midavel.bus.HomeVideoRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.video_player_ui.listent.removePlayerHandle
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.component.cover.SharedViewModel
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.search.NbaSearchActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomeNbaAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.RecommendedAttentionDialog
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeAttentionModel
import com.tencent.nbagametime.component.web.WebActivity
import com.midavel.video_player_ui.utils.TimeIntervalUtils as TimeIntervalUtil
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.HomeNbaVideoViewPager
import com.tencent.nbagametime.utils.DoubleClick

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_home_list.*
import kotlinx.android.synthetic.main.fragment_home_list.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import unnamed.HomeGuessAwardModel
import unnamed.HomeGuessHomeBarNewModel

/**
 * NBA 首页 TAB
 */
class HomeNbaFragment : AbsFragment(), PageNameGetter {

    /**
     * Data for the guess dialog; while it is null showGuessAlert builds no dialog and shows
     * nothing.
     */
    private var awardModel: HomeGuessAwardModel? = null
    /**
     * Recommended-attention dialog; once it is set, later emissions from the view model do not
     * create another one for this fragment instance.
     */
    private var dialog: RecommendedAttentionDialog? = null
    /**
     * Non-null once a guess dialog has been built, which stops showGuessAlert from building a
     * second one.
     */
    private var guessDialog: NBAHomePageGuessDialog? = null
    private var homeNbaAdapter: HomeNbaAdapter? = null
    /**
     * Taken from the layout's pager in initViewPager, so it stays null until the first tab config
     * is applied; onConfigurationChanged therefore uses safe calls.
     */
    private var viewPager: HomeNbaVideoViewPager? = null
    /**
     * Holds the RxJava 2 disposables. It is cleared in onDestroyView so it can be reused, and
     * disposed in onDestroy so nothing added later stays alive.
     */
    private val compositeDisposable = CompositeDisposable()
    private var searchHint: SearchHint? = null
    /**
     * RxJava 1 timer that rotates the search hint; it cannot join compositeDisposable, so it is
     * unsubscribed separately.
     */
    private var intervalSubscription: Subscription? = null
    /**
     * Position in searchHint.kwItems currently shown, shared by the rotation timer and the
     * exposure and click reports. It is not reset when a new hint list arrives, so getOrNull
     * guards out-of-range values: with index 4 and a new list of 2, the fallback text shows until
     * the next tick wraps it to 0.
     */
    private var index = 0
    /**
     * Pager position of the selected page. It is seeded from the server's selected flag on the
     * first load, updated in onPageSelected, and read by the dark-mode listener to colour the
     * current tab.
     */
    private var pageIndex = 0
    /**
     * Sub-index inside a folded player page, recorded by renderTabBg and used only when building
     * tab-switch reports.
     */
    private var secondPageIndex = 0
    /**
     * Last applied tab config. fetchHomeTab compares each response with it using == and rebuilds
     * the pager only when they differ.
     */
    private var homeTab: HomeTab? = null
    /**
     * Flattened pages in the same order as pager positions, so pageIndex indexes straight into it.
     */
    private var homeCommonMenuList :List<HomeCommonMenu> = ArrayList()
    /**
     * Kept so that a pager rebuild can remove the previous listener before adding a new one,
     * rather than stacking one listener per rebuild.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Activity-scoped view model, assigned in initView.
     */
    private lateinit var viewModel: SharedViewModel
    var homepaeItemSearch:ConstraintLayout? = null

    companion object {
        @JvmStatic
        fun instance(): HomeNbaFragment {
            return HomeNbaFragment()
        }
    }

    /**
     * Runs on every resume, so each return to the screen refetches data. The two exposure checks
     * read state left by earlier responses: homeChinaGame is set only in the fetch callback, so a
     * response that has not yet arrived leaves the previous value, or null on the first resume.
     */
    override fun onResume(isFirstResume: Boolean) {
        super.onResume(isFirstResume)
        fetchHomeTab() // tab 标签
        fetchSearchKw()  // 搜索热词
        fetechAIChatTopic()  // 查看中国赛入口是否显示
        ifExpourseGiftEntrance()  // 礼包领取活动入口曝光
        ifExpourseAiChatEntrance()
    }

    /**
     * initView reads views from the inflated layout, so it must run here and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        showPendantView(view)
    }


    /**
     * Sends the request and ignores both its result and its error. The try/catch covers exceptions
     * thrown while building the call.
     */
    private fun fetchGuessCleanAwardData() {
        try {
            val disposable = RetrofitManager.nbaApiService.fetchHomeGuessCleanAward()
                .ioToMain().subscribe({
                }) { }
            disposable.addToCompositeDisposable(compositeDisposable)
        } catch (ex: Exception) {
        }
    }

    private val homeMixedListFragmentV2 = HomeMixedListFragmentV2.instance()
    private val doubleClick = DoubleClick {}
    /**
     * No-op listener handed to each child fragment that implements OnScrollListener.
     */
    private val scrollListener = object : OnScrollListener { override fun onScrollStarted() {}; override fun onScrollEnded() {} }
    private var homeChinaGame:HomeChinaGame? = null
    private var guessHomeBarModel: HomeGuessHomeBarNewModel? = null
    private var homeAITopic: HomeAITopic? = null
    // 登录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {
        if (event.mIsLogin) {
            if (!event.mPath.isNullOrEmpty()) {
                if (event.mPath == "AI_CHINA_GAME"){
                    // An empty URL stops here, so neither the page nor any report is sent.
                    if (homeChinaGame?.url.isNullOrEmpty()) {
                        return
                    }
                    WebActivity.start(
                        requireContext(), homeChinaGame?.url?:"", ""
                    )
                    val d = RetrofitManager.newNbaRetrofitAPI.reporthomeChinaGame().ioToMain().subscribe({
                    },{})
                    d.addToCompositeDisposable(compositeDisposable)
                    val i = ReportEvent.HomeAIChaClick()
                    i.operating_type = "2025中国赛盲盒AI手办"
                    i.exposure_page = "page_home"
                    i.exposure_module ="ai_blindBox"
                    DataTreatingManager.reportEvent(i)
                }

            }

            Log.i("Flutter##","Flutter 监听 登录成功")
        } else {
            Log.i("Flutter##","Flutter 监听 退出登录")
        }
    }

    /**
     * Shows the guess dialog at most once per fragment instance, because guessDialog is never
     * cleared, and only for a logged-in user.
     */
    private fun showGuessAlert() {
        if (guessDialog != null) {
            return
        }
        if (!LoginManager.isUserLogin()) {
            return
        }
        guessDialog = awardModel?.let { NBAHomePageGuessDialog(requireContext(), it) }
        // The URL is read from awardModel when the button is clicked, and the page opens only if
        // the context is still an Activity.
        guessDialog?.setOnWebViewActionListener {
            val url = awardModel?.schemeUrl
            val ctx = context
            if (ctx is Activity && url != null) {
                WebActivity.start(ctx, url, "")
            }
        }
        guessDialog?.show()
    }

    /**
     * Shows the ad dialog once per install, when the bar model says it should show. The flag is
     * saved before show(), so the dialog is not shown again even if it is dismissed at once.
     */
    private fun showAdIfNeeded() {
        if (guessHomeBarModel?.isShow == true
            && !Prefs.with(App.instance).getBoolean("NBAHomePageAd_Shown6", false)) {
            Prefs.with(App.instance).save("NBAHomePageAd_Shown6", true)
            val adDialog = NBAHomePageAdDialog(requireContext())
            adDialog.setOnWebViewActionListener {
                val url = guessHomeBarModel?.subUrl
                val ctx = context
                if (ctx is Activity && url != null) {
                    WebActivity.start(ctx, url, "")
                }
            }
            adDialog.show()
        }
    }


    /**
     * Landscape hides the top bar and turns off pager swiping; portrait restores both.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            top_ll.gone()
            viewPager?.setPagingEnabled(false)
        } else {
            //竖屏
            top_ll.visible()
            viewPager?.setPagingEnabled(true)
        }
    }

    /**
     * Loads the search hints and shows one at a time in text_switcher, rotating them every 3 s
     * when there are at least two.
     */
    private fun fetchSearchKw() {
        val disposable = RetrofitManager.newNbaRetrofitAPI.fetchSearchHint().ioToMain()
            .subscribe({
                this@HomeNbaFragment.searchHint = it
                context?.run {
                    // A ViewSwitcher keeps at most two children and setFactory adds them, so the
                    // factory is installed only while the switcher is still empty.
                    if (text_switcher.childCount == 0) text_switcher.setFactory {
                        return@setFactory TextView(this).apply {
                            val lp = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 1
                            textSize = 16f
                            setPadding(8.getDp, 0, 0, 0)
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            setTextColor(ContextCompat.getColor(context, R.color.NA12_DNA11))
                            layoutParams = lp
                        }
                    }
                }
                text_switcher.setText(this@HomeNbaFragment.searchHint?.kwItems?.getOrNull(index)?.kw ?: "搜你想看的球员球队")
                // Stops any timer from an earlier fetch so only one rotation runs. For example,
                // with 3 keywords index cycles 0, 1, 2, 0.
                intervalSubscription?.unsubscribe()
                if ((searchHint?.kwItems?.size ?: 0) > 1) {
                    intervalSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            index++
                            if (index >= searchHint?.kwItems?.size ?: 0) {
                                index = 0
                            }
                            text_switcher.setText(searchHint?.kwItems?.getOrNull(index)?.kw ?: "搜你想看的球员球队")
                        }, {})
                }
                // 热点搜索曝光埋点
                val i =
                    ReportEvent.OperatingPositionExposure()
                // One exposure per fetch, for the keyword at the current index; the reported
                // position is 1-based.
                i.search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
                i.bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
                i.exposure_page = "page_home"
                i.exposure_module = "search_home"
                i.exposure_position = (index + 1).toString()
                DataTreatingManager.reportEvent(i)
            }, {})
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Shows the AI China-game entrance only when the response's show flag is true.
     */
    private fun fetechAIChatTopic() {
        val disposable = RetrofitManager.newNbaRetrofitAPI.fetchhomeChinaGame().ioToMain()
            .subscribe({
                homeChinaGame = it
                try{
                    // 查看是否显示
                    if (homeChinaGame?.show == true) {
                        // requireView throws once the view is gone, which the surrounding catch
                        // absorbs.
                        requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).visibility = View.GONE

                    }
                }catch (e:Exception){
                }
            }, {

            })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Applies the server tab config. A failure falls back to a bundled config, but only if nothing
     * has been loaded yet.
     */
    private fun fetchHomeTab() {
        val disposable = RetrofitManager.newNbaRetrofitAPI.fetchHomeTabs().ioToMain()
            .subscribe({
                // The start page is chosen only on the first load, so later refreshes keep the
                // user's page. If several menus are marked selected, the last one wins. firstTabOf
                // turns the menu index into a pager position.
                if (homeTab == null) {
                    it.homePageMenuList?.forEachIndexed { index, home ->
                        if (home.selected) {
                            pageIndex = firstTabOf(it.homePageMenuList.orEmpty(), index)
                        }
                    }
                }
                // The option tips show on every fetch until hideOptionTips saves the flag, and
                // each time they re-report their exposure.
                if (!Prefs.with(App.instance).getBoolean("HOME_TAB_OPTION_TIPS", false)) {
                    showOptionTips()
                    lifecycleScope.launch {
                    }
                }
                // An equal config returns here, so a resume does not rebuild the pager or reset
                // its fragments.
                if (homeTab == it) {
                    return@subscribe
                }
                homeTab = it
                initViewPager()
            }, {
                // Once any config has been applied, an error keeps it in place.
                if (homeTab!= null) return@subscribe
                // Load default value if it is null
                val localData = """{
    "code":-1,
    "msg":null,
    "data":{
        "homePageMenuList":[
            {
                "menuId":"selected",
                "menuName":"精选",
                "data":null,
                "foldSize":0,
                "selected":true
            },
            {
                "menuId":"hotNews",
                "menuName":"热点新闻",
                "data":null,
                "foldSize":0,
                "selected":false
            }
        ]
    }
}"""
                // The anonymous TypeToken keeps the generic ApiResponse<HomeTab> type for Gson.
                // The fallback holds two menus, "精选" (selected) and hot news, and leaves pageIndex
                // as it was.
                val localBean = Gson().fromJson<ApiResponse<HomeTab>>(
                    localData,   object : TypeToken<ApiResponse<HomeTab>>() {}.type).data
                homeTab = localBean
                initViewPager()

            })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Shows the gift entrance only when the response's data boolean is true.
     * ifExpourseGiftEntrance later reports its exposure based on this visibility.
     */
    private fun checkGiftActivityPermission(){
        try{
            val d = RetrofitManager.nbaApiService.fetchActivityPermission(false)
                .ioToMain().subscribe({
                    if(it.getBoolean("data")==true){
                        requireView().findViewById<FrameLayout>(R.id.home_gift_activity_flt).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.home_gift_activity_flt).visibility = View.GONE
                    }
                },{
                })
            d.addToCompositeDisposable(compositeDisposable)
        }catch (e:Exception){
        }
    }

    /**
     * Fetches the recommended-attention list only when at least 10 days have passed since the
     * stored time: 864000000 ms is 10 × 86,400,000 ms.
     */
    private fun getHomeAttentionList() {
        //1.判断当前天数是否大于10天
        val time = System.currentTimeMillis()
        val homeattentionDialogtime =
            TimeIntervalUtil.getSPCommon(requireActivity(), "HOMEATTENTION_DIALOG", "HOMEATTENTION_DIALOG_TIME")
        // With no stored time the start is 0, so the first check always passes.
        val starttime = if (!homeattentionDialogtime.isNullOrEmpty()) homeattentionDialogtime.toLong() else 0L

        val isOverTenDaysAgo = time - starttime >= 864000000L
        if (!isOverTenDaysAgo){
            return
        }

        // The view model is shared through the activity, so other screens in the same activity see
        // the same instance.
        val homeAttentionVM = ViewModelProvider(requireActivity())[HomeAttentionModel::class.java]

        // The view model is scoped to the activity and the observer to this fragment's view. The
        // dialog is created once, and only for a non-empty list.
        homeAttentionVM.operationBean.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (dialog == null) {
                    dialog = RecommendedAttentionDialog(requireActivity(), it.toMutableList())
                    dialog?.show()
                }
            }
        }
        homeAttentionVM.fetchDataForHomeAttention()
    }

    /**
     * Turns each server menu into pager pages. A player menu with more players than foldSize
     * becomes a single page with the players as children; otherwise each player gets its own page.
     * Each team becomes a page. Each fixed-kind menu becomes one page. Other kinds are dropped.
     * For example, foldSize 3 with 5 players gives 1 page, and with 2 players gives 2 pages.
     * firstTabOf must count the same way.
     */
    private fun initViewPager() {
        val menuList = mutableListOf<HomeCommonMenu>()
        homeTab?.homePageMenuList?.forEach {
            if (it.isPlayer) {
                if ((it.data?.size ?: 0) > it.foldSize) {
                    val folds = mutableListOf<HomeCommonMenu>().apply {
                        it.data?.forEach { data ->
                            add(HomeCommonMenu(it.menuId,data.id, data.teamId, data.name, data.color, data.extraName,
                                data = mutableListOf<HomeCommonMenu>()))
                        }
                    }
                    menuList.add(HomeCommonMenu(it.menuId,it.menuId, "", it.menuName, "",
                        menuTagImage = it.menuTagImage,
                        menuTagBlackImage = it.menuTagBlackImage,
                        menuType = it.menuType,
                        backgroundImages = it.backgroundImages,
                        backgroundBlackImages = it.backgroundBlackImages,
                        menuData = it.menuData,
                        data = folds))
                } else {
                    it.data?.forEach { data ->
                        menuList.add(
                                HomeCommonMenu(it.menuId,data.id, data.teamId, data.name, data.color, data.extraName, menuTagImage = it.menuTagImage,
                                    menuTagBlackImage = it.menuTagBlackImage,
                                    menuType = it.menuType,
                                    backgroundImages = it.backgroundImages,
                                    backgroundBlackImages = it.backgroundBlackImages,
                                    menuData = it.menuData,

                                    data = mutableListOf<HomeCommonMenu>())
                        )
                    }
                }
            } else if (it.isTeam) {
                it.data?.forEach { data ->
                    menuList.add(
                        HomeCommonMenu(
                            it.menuId,
                            data.id,
                            data.id,
                            data.name,
                            data.color,
                            data.extraName,
                            menuTagImage = it.menuTagImage,
                            menuTagBlackImage = it.menuTagBlackImage,
                            menuType = it.menuType,
                            backgroundImages = it.backgroundImages,
                            backgroundBlackImages = it.backgroundBlackImages,
                            menuData = it.menuData,

                            data = ArrayList()
                        )
                    )
                }
            } else if (it.isSelected || it.isHotNews || it.isActivity || it.isVideo || it.isSubject || it.isCollect) {
                menuList.add(HomeCommonMenu(
                    it.menuId,
                    it.menuId,
                    "",
                    it.menuName,
                    "",
                    menuTagImage = it.menuTagImage,
                    menuTagBlackImage = it.menuTagBlackImage,
                    menuType = it.menuType,
                    backgroundImages = it.backgroundImages,
                    backgroundBlackImages = it.backgroundBlackImages,
                    menuData = it.menuData,
                    menuTagId = it.menuTagId,
                    data = mutableListOf<HomeCommonMenu>().apply {
                        it.data?.forEach { data ->
                            add(HomeCommonMenu(it.menuId,data.id, data.teamId, data.name, data.color, data.extraName,
                                data = mutableListOf<HomeCommonMenu>()))
                        }
                    }
                ))
            }
        }
        homeCommonMenuList = menuList
        // The selected page always reuses the single homeMixedListFragmentV2 field, even across
        // rebuilds.
        homeNbaAdapter = HomeNbaAdapter(childFragmentManager, showFragmentList(menuList))
        viewPager = view?.pager!!
        viewPager?.adapter = homeNbaAdapter
        // A stale pageIndex past the new page count falls back to the first page.
        viewPager?.currentItem = if (pageIndex < menuList.size) pageIndex else 0
        // Setting the limit to the page count keeps every page's fragment alive off screen.
        viewPager?.offscreenPageLimit = menuList.size
        viewPager?.removePlayerHandle()
        // setupWithViewPager recreates the tabs from the adapter, so custom tab views are attached
        // after it and the old selection listener is swapped out.
        tab_layout.setupWithViewPager(viewPager)
        tabSelectedListener?.let { tab_layout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView ?: return
                customView.findViewById<TextView>(R.id.tv_name)
                    ?.setTextColor(ContextCompat.getColor(customView.context, R.color.NA18_DNA2))
                customView.findViewById<View>(R.id.tv_line)?.visible()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView ?: return
                customView.findViewById<TextView>(R.id.tv_name)
                    ?.setTextColor(ContextCompat.getColor(customView.context, R.color.NA12_DNA8))
                customView.findViewById<View>(R.id.tv_line)?.invisible()
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        tab_layout.addOnTabSelectedListener(tabSelectedListener!!)

        // i is incremented before the view is built, so the current tab is matched as i - 1 below.
        var i = 0
        menuList.forEach {
            val tab = tab_layout.getTabAt(i)
            i ++
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_primary_tab,null)
            val page = view.findViewById<ImageView>(R.id.iv_background)
            val logo = view.findViewById<ImageView>(R.id.iv_logo)
            val title= view.findViewById<TextView>(R.id.tv_name)
            val line= view.findViewById<View>(R.id.tv_line)
            if (it.isImage){
                // Uses menuTagBlackImage when isDarkMode() is false and menuTagImage otherwise.
                val menuTagImage = if(!isDarkMode()) it.menuTagBlackImage else it.menuTagImage
                page.visible()
                logo.gone()
                title.gone()
                val layoutParam = page.layoutParams
                var scaleW = menuTagImage?.width ?: 0
                var scaleH = menuTagImage?.high ?: 0
                if(scaleW==0 || scaleH==0){
                    layoutParam.width = 0
                    page.gone()
                    logo.gone()
                    title.visible()
                }else{
                    // Keeps the image's aspect ratio at a 24dp height. For example, width 120 and
                    // height 48 give 24dp × 120 / 48 = 60dp; integer maths truncates the result.
                    layoutParam.width = 24.getDp * scaleW / scaleH
                }

                layoutParam.height = 24.getDp
                page.layoutParams = layoutParam

                // With no URL, or when loading fails, the tab falls back to plain text.
                if(menuTagImage?.url.isNullOrEmpty()){
                    page.gone()
                    logo.gone()
                    title.visible()
                }else{
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(ShipAuthKeyGlideUrl(menuTagImage?.url?:""))
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    page.setImageDrawable(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    page.gone()
                                    logo.gone()
                                    title.visible()
                                }
                            })
                    }
                }

            }else{
                page.gone()
                logo.gone()
                title.visible()
            }

            // Sets the starting colours directly, because the selection listener fires only on
            // later changes.
            if (viewPager?.currentItem == i-1) {
                title.setTextColor(ContextCompat.getColor(requireContext(),R.color.NA18_DNA2))
                line.visible()
            } else {
                title.setTextColor(ContextCompat.getColor(requireContext(),R.color.NA12_DNA8))
                line.invisible()
            }
            title.text = it.name
            tab?.customView = view
        }
    }


    /**
     * Builds one fragment per page, in page order. Subject and collect pages both use
     * HomeSubjectFragment, and any unmatched kind is treated as a player page.
     */
    private fun showFragmentList(homeTab: List<HomeCommonMenu>): List<Fragment> {
        val list = mutableListOf<LazyLoadBaseFragment>()
        homeTab.forEach {
            val fragment = if (it.isSelected) {
                homeMixedListFragmentV2

            } else if (it.isHotNews) {
                HomeHotNewsParentFragment.instance()
            } else if (it.isTeam) {
                HomeTeamFragment.instance()
            } else if (it.isActivity){
                val backImageUrl = if(!isDarkMode()) it.backgroundBlackImages else it.backgroundImages
                HomeNewActivityWebFragment.newInstance(backImageUrl?:"",it.menuData?:"")
            } else if(it.isVideo){
                MutableVideoPageFragment.newInstance()
            }else if (it.isSubject) {
                HomeSubjectFragment.instance()
            } else if (it.isCollect) {
                HomeSubjectFragment.instance()
            } else {
                if (it.isPlayerFold) {
                    HomePlayerParentFragment.instance()
                } else {
                    HomePlayerFragment.instance()
                }

            }
            if (fragment is OnScrollListener) {
                fragment.setOnScrollListener(scrollListener)
            }
            val bundle = Bundle()
            // The selected page gets a fixed TabBean for the home column.
            if (it.isSelected) {
                val bean = TabBean()
                bean.pageType = "home"
                bean.requestColumn = "1002"
                bean.name = "首页"
                bundle.putSerializable("PAGE_TAB_DATA", bean)
            }
            // Video pages get the routing, entrance and report data their fragment reads from its
            // arguments, plus a background chosen the same way as tab images.
            if(it.isVideo){
                val backuImageUrl: String? =  if(!isDarkMode()) it.backgroundBlackImages else it.backgroundImages
                val i: PageReportParams = PageReportParams("video_" + it.name,it?.name ?: "", null, "video_channel", null, "0", "1", null)
                val params = PageParams(it?.menuData ?: "")
                bundle.putSerializable("PAGE_ROUTER_DATA_KEY", params)
                bundle.putSerializable("DysDetailEntrancePosition", DysDetailEntrancePosition.Collection(it?.menuData ?: "", "5"))
                bundle.putSerializable("PAGE_REPORT_DATA_KEY", i)
                bundle.putString("backgroundImages",backuImageUrl)
            }
            // Activity pages receive their data through newInstance and are left without this
            // bundle, because assigning arguments would replace theirs.
            if (it.isActivity == false) {
                bundle.putSerializable("HOME_NBA_TAB_DATA", it)
                fragment.arguments = bundle
            }
            list.add(fragment)
        }
        return list
    }

    /**
     * Shows the follow-option tip and reports its exposure each time it is called.
     */
    private fun showOptionTips() {
        home_tab_option_tips.visible()
        tv_home_tab_tips.visible()
        iv_home_tab_close.visible()
        val i: ReportEvent.TipsExposure = ReportEvent.TipsExposure()
        i.exposure_page = "home_page"
        i.tips_title = "设置关注，即刻享受定制化内容"
        DataTreatingManager.reportEvent(i)
    }

    /**
     * Saving the flag stops fetchHomeTab from showing the tip again.
     */
    fun hideOptionTips() {
        Prefs.with(App.instance).save("HOME_TAB_OPTION_TIPS", true)
        home_tab_option_tips.gone()
        tv_home_tab_tips.gone()
        iv_home_tab_close.gone()
    }

    /**
     * Reports the gift entrance and starts its animation only when checkGiftActivityPermission has
     * already made it visible.
     */
    private fun ifExpourseGiftEntrance() {
        if (home_gift_activity_flt.visibility == View.VISIBLE) {
            loading_lottie_bg.setAnimation("lottery.json")
            loading_lottie_bg.playAnimation()
            val i = ReportEvent.HomeGiftActivityExposure()
            i.operating_type = "内部活动"
            i.operating_name = "2024App集卡抽奖"
            i.all_activity = "app_cardluckydraw_2024"
            i.exposure_page = "page_home"
            i.exposure_module = "activity_entrance"
            DataTreatingManager.reportEvent(i)
        }
    }

    /**
     * Reports exposure for each AI entrance whose last loaded data has show set to true.
     */
    private fun ifExpourseAiChatEntrance() {
        if (homeAITopic?.show == true) {
            val i = ReportEvent.HomeAIChatExposure()
            i.operating_type = "小酒馆话题"
            i.topic_name = homeAITopic?.title ?: ""
            i.exposure_page = "page_home"
            i.exposure_module = "ai_bistro"
            DataTreatingManager.reportEvent(i)
        }
        if (homeChinaGame?.show == true) {
            val i = ReportEvent.HomeAIChatExposure()
            i.operating_type = "2025中国赛盲盒AI手办"
            i.exposure_page = "page_home"
            i.exposure_module = "ai_blindBox"
            DataTreatingManager.reportEvent(i)
        }
    }

    private fun showPendantView(view: View) {
    }

    override fun generateLayoutRes() = R.layout.fragment_home_list

    override fun isSupportTrack(): Boolean {
        return false
    }

    /**
     * Only records the sub-index that onPageSelected uses for reports.
     */
    fun renderTabBg(currentIndex: Int) {
        secondPageIndex = currentIndex
    }

    /**
     * The base class's own onResume() hook; it wakes the top ad view.
     */
    override fun onResume() {
        super.onResume()
        iv_home_top_ad?.onActive()
    }

    override fun onPause() {
        super.onPause()
    }
    /**
     * Stops the hint timer and clears the disposables tied to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        intervalSubscription?.unsubscribe()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        intervalSubscription?.unsubscribe()
        compositeDisposable.dispose()
    }

    /**
     * Sets up listeners and views once per view creation.
     */
    private fun initView(view: View) {
        // 首页暗黑模式切换
        val darkModeDisposable = HomeDarkRepository.observeDark().subscribe({ pair ->
            for (i in 0..tab_layout.tabCount - 1) {

                val tab = tab_layout?.getTabAt(i)
                val title = tab?.view?.findViewById<TextView>(R.id.tv_name)

                if (pair.second) {
                    context?.let {
                        title?.setTextColor(ContextCompat.getColor(it, R.color.DNA8))
                    }
                } else {
                    context?.let {
                        title?.setTextColor(ContextCompat.getColor(it, R.color.NA12_DNA8))
                    }
                }

                if (i == pageIndex) {
                    if (pair.second) {
                        title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.DNA2))
                    } else {
                        title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.NA18_DNA2))
                    }
                }
            }
        })
        // Tied to the fragment lifecycle rather than to the view.
        darkModeDisposable.attachToLifecycle(lifecycle)
        // 接收 html 活动页回调  点击事件回调
        val channelDisposable = ChannelRepository.observeChannel().subscribe({ pair ->
            val menuList = homeTab?.homePageMenuList ?: return@subscribe
            menuList.forEachIndexed { index, homeCommonMenu ->
                if (pair.first.isEmpty() && pair.second.isNotEmpty()) {
                    if (homeCommonMenu.menuId == pair.second) {
                        pager.currentItem = firstTabOf(menuList, index)
                        return@subscribe
                    }
                } else if (pair.first.isNotEmpty() && pair.second.isEmpty()) {
                    if (homeCommonMenu.menuTagId == pair.first) {
                        pager.currentItem = firstTabOf(menuList, index)
                        return@subscribe
                    }
                }
            }
        })
        channelDisposable.addToCompositeDisposable(compositeDisposable)
        // 搜索框
        search_input.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(requireContext(),R.color.NA0_DNA17))
            cornerRadius = 8.0f.getDp.toFloat()
        }
        search_input.setOnClickListener {
            val intent  = Intent(mActivity, NbaSearchActivity::class.java)
            intent.putExtra("PAGE_ROUTER_DATA_KEY", searchHint?.kwItems?.getOrNull(index) ?: SearchHint())
            startActivity(intent)
            // 热点搜索 点击埋点
            val i = ReportEvent.OperatingPositionClick()
            i.search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
            i.bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
            i.click_type = "search_box"
            i.exposure_page = "page_home"
            i.exposure_module = "search_home"
            i.exposure_position = (index + 1).toString()
            DataTreatingManager.reportEvent(i)
        }
        // Padding top_ll by the status bar height pushes the bar's content below the status bar.
        val statusBarHeight = context?.statusBarHeight() ?: 0
        home_top.setOnClickListener {
            doubleClick.tapOn(requireActivity())
        }
        top_ll.setPadding(0, statusBarHeight, 0, 0)
        iv_home_tab_close.setOnClickListener {
            hideOptionTips()
        }
        // Closes the tip, and opens the follow page only if LoginManager.checkAndLogin returns
        // true.
        home_option_img.setOnClickListener {
            hideOptionTips()
            if (LoginManager.checkAndLogin(requireContext(), "关注")) {
                FlutterGameDetailActivity.attentionPlayer(requireContext(), false)
            }
        }
        iv_home_top_ad.bindViewModel(HomeAdViewModelLoader)
        home_top.setOnClickListener {
            doubleClick.tapOn(requireActivity())
        }
        iv_home_logo.setOnClickListener {
        }
        // Same steps as the search box click, but reported with click_type search_icon.
        home_search.setOnClickListener {
            val intent  = Intent(mActivity, NbaSearchActivity::class.java)
            intent.putExtra("PAGE_ROUTER_DATA_KEY", searchHint?.kwItems?.getOrNull(index) ?: SearchHint())
            startActivity(intent)
            // 热点搜索 点击埋点
            val i = ReportEvent.OperatingPositionClick()
            i.search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
            i.bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
            i.click_type = "search_icon"
            i.exposure_page = "page_home"
            i.exposure_module = "search_home"
            i.exposure_position = (index + 1).toString()
            DataTreatingManager.reportEvent(i)
        }

        /**
         * 新增礼包领取 活动入口
         */
        home_gift_activity_flt.setOnClickListener {
            val i: ReportEvent.HomeGiftActivityClick = ReportEvent.HomeGiftActivityClick()
            i.operating_type = "内部活动"
            i.operating_name = "2024App集卡抽奖"
            i.all_activity = "app_cardluckydraw_2024"
            i.exposure_page = "page_home"
            i.exposure_module = "activity_entrance"
            DataTreatingManager.reportEvent(i)
            WebActivity.start(
                mActivity,
                "https://promo.example/activites/newuser/", "抽奖",
            )
        }

        // Passes the AI_CHINA_GAME path so that onLoginSuccess can repeat these steps after login.
        ai_chat_ft.setOnClickListener {
            if (LoginManager.checkAndLogin(requireContext(), path = "AI_CHINA_GAME")) {
                if (homeChinaGame?.url.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                WebActivity.start(
                    requireContext(), homeChinaGame?.url?:"", ""
                )
                val d = RetrofitManager.newNbaRetrofitAPI.reporthomeChinaGame().ioToMain().subscribe({
                },{})
                d.addToCompositeDisposable(compositeDisposable)
                val i = ReportEvent.HomeAIChaClick()
                i.operating_type = "2025中国赛盲盒AI手办"
                i.exposure_page = "page_home"
                i.exposure_module ="ai_blindBox"
                DataTreatingManager.reportEvent(i)
            }
        }
        // Reads the old page before overwriting pageIndex, because the report names both the page
        // being left and the page being entered.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val oldTab = homeCommonMenuList?.getOrNull(pageIndex)
                pageIndex = position
                val newTab = homeCommonMenuList?.getOrNull(pageIndex)
                // The AI entrance is usable only on the selected page. On other pages it is made
                // transparent and disabled while keeping its layout visibility.
                if(newTab?.isSelected == true){
                    requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).alpha = 1.0f
                    requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).isEnabled = true
                }else{
                    requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).alpha = 0.0f
                    // 不可用
                    requireView().findViewById<FrameLayout>(R.id.ai_chat_ft).isEnabled = false
                }

                // A folded player page is reported by its child at secondPageIndex. For example,
                // leaving a folded page whose child 2 is showing reports current_page from that
                // child, not from the folded page itself.
                if (newTab?.isPlayerFold == true) {
                    val t: HomeCommonMenu? = newTab?.data?.getOrNull(secondPageIndex)
                    val f = getTabReportName(oldTab)
                    val s = getTabReportName(t)
                    val u = getTabReportUrl(t)
                    val i = ReportEvent.ButtonClickEvent()
                    i.current_page = f
                    i.button_name = s
                    i.web_url = u
                    DataTreatingManager.reportEvent(i)
                } else if (oldTab?.isPlayerFold == true) {
                    // 折叠之后点击埋点
                    val oldTabItem: HomeCommonMenu? = oldTab?.data?.getOrNull(secondPageIndex)
                    val f = getTabReportName(oldTabItem)
                    val s = getTabReportName(newTab)
                    val u = getTabReportUrl(newTab)
                    val i = ReportEvent.ButtonClickEvent()
                    i.current_page = f
                    i.button_name = s
                    i.web_url = u
                    DataTreatingManager.reportEvent(i)
                } else {
                    val f = getTabReportName(oldTab)
                    val s = getTabReportName(newTab)
                    val u = getTabReportUrl(newTab)
                    val i = ReportEvent.ButtonClickEvent()
                    i.current_page = f
                    i.button_name = s
                    i.web_url = u
                    DataTreatingManager.reportEvent(i)
                }
                // Video pages force the dark flag on; other pages follow isDarkMode().
                HomeDarkRepository.markDark(0, if(newTab?.isVideo == true) true else isDarkMode())
                HomeVideoRepository.markDark(newTab?.isVideo == true)
                if(newTab?.isVideo == true){
                    lifecycleScope.launch {
                    }
                } else if (newTab?.isSubject == true || newTab?.isCollect == true){
                    lifecycleScope.launch {
                    }
                }else {
                    lifecycleScope.launch {
                    }
                }
            }
        })
        val pagerView: View = pager
        // Jumps to the tapped page without a smooth scroll.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                (pagerView as? ViewPager)?.setCurrentItem(position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        /** 检查礼包领取入口活动是否开启 */
        checkGiftActivityPermission()

         homepaeItemSearch = view.findViewById<ConstraintLayout>(R.id.homepaeItemSearch)
         // Gets the shared view model, then signals readiness after 500 ms. The delayed call is
         // cancelled along with lifecycleScope.
         viewModel= ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

         getHomeAttentionList()
        lifecycleScope.launch {
            delay(500)
            viewModel.setItemAViewReady(true)
        }

    }

    /**
     * Only activity pages report a URL, taken from menuData; every other page reports an empty
     * string.
     */
    private fun getTabReportUrl(newTab: HomeCommonMenu?): String {
            return  if(newTab?.isActivity == true){
                newTab?.menuData ?: ""
            }else ""
    }

    /**
     * Checks are made in this order, so the first matching flag decides the name. A null tab
     * matches none of them and becomes "player_null" through the string template.
     */
    private fun getTabReportName(newTab: HomeCommonMenu?): String {
        return when {
            newTab?.isSelected == true -> "page_home"
            newTab?.isHotNews == true -> "hot_news"
            newTab?.isActivity == true -> "web"
            newTab?.isVideo == true -> "video_${newTab?.name}"
            newTab?.isTeam == true -> "team_${newTab?.extraName}"
            newTab?.isSubject == true || newTab?.isCollect == true -> "topic_${newTab?.name}"
            else -> "player_${newTab?.extraName}"
        }
    }

    /** Index of the first pager tab that initViewPager builds for menus[menuIndex]. */
    private fun firstTabOf(menus: List<HomePageMenu>, menuIndex: Int): Int = menus.take(menuIndex).fold(0) { n, menu ->
        n + when {
            // Counts pages the same way initViewPager does. For example, [selected, player with 2
            // players and foldSize 3, team with 4 teams, hot news] with menuIndex 3 gives 1 + 2 +
            // 4 = 7.
            menu.isPlayer -> if ((menu.data?.size ?: 0) > menu.foldSize) 1 else menu.data?.size ?: 0
            menu.isTeam -> menu.data?.size ?: 0
            menu.isSelected || menu.isHotNews || menu.isActivity || menu.isVideo || menu.isSubject || menu.isCollect -> 1
            else -> 0
        }
    }

}

/** Dimensions in dp, as whole pixels. */
private val Int.getDp: Int get() = dp
/**
 * Converts via dp and drops any fraction with toInt().
 */
private val Float.getDp: Int get() = dp.toInt()
