/*
 * Hosts a bottom-tab home screen: a FragmentNavigator swaps tab fragments, and clicks, deep links,
 * intent extras and EventBus events all lead into selectTab. Video detail and related-video
 * fragments, tagged "vc" and "relatedVideo", are stacked over the tabs in vContanier. They share
 * the FlowMedia2 player, whose flow data is saved when one opens and restored when back removes
 * it. First-run guide images are gated by Prefs flags, and closing a guide asks the presenter for
 * a version check. That check's result can show one reusable update dialog. Tab jumps requested by
 * PValue events or intents are stored and only applied in onResume.
 */
package com.tencent.nbagametime.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.adobe.mobile.Config
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.event.EventDlna
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.isVisible
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.ext.visibleOrGone
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.flowmedia.DlnaActivity
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.manager.PushManagers
import com.tencent.nbagametime.model.CheckVerRes
import com.tencent.nbagametime.model.event.EventActiviyResult
import com.tencent.nbagametime.model.event.EventClickDPFinder
import com.tencent.nbagametime.model.event.EventFinishVideoRelated
import com.tencent.nbagametime.model.event.EventGOTODP
import com.tencent.nbagametime.model.event.EventHomeVideoDetail
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.model.event.EventPValue
import com.tencent.nbagametime.model.event.EventRelatedBack
import com.tencent.nbagametime.model.event.EventRelatedUpdateData
import com.tencent.nbagametime.model.event.EventRelatedVideo
import com.tencent.nbagametime.model.event.EventVideoDetailFinish
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.service.AdsLoadService
import com.tencent.nbagametime.service.PopAdsPreLoadService
import com.tencent.nbagametime.ui.activity.cny.CNYGameHelper
import com.tencent.nbagametime.ui.adapter.HomeFragmentAdapter
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDNewFragment
import com.tencent.nbagametime.ui.latest.detail.videodetail.videorelated.VideoRelatedFragment
import com.tencent.nbagametime.ui.more.me.center.MoreActivity
import com.tencent.nbagametime.ui.widget.BottomNavigatorView
import com.tencent.nbagametime.ui.widget.CommentActionPop
import com.tencent.nbagametime.ui.widget.CommentKeyboard
import com.tencent.nbagametime.utils.DialogUtil
import com.tencent.nbagametime.ui.widget.HomeBarPlayoffThemeConstant
import com.tencent.nbagametime.ui.widget.fireworks.TranslateSurfaceView
import com.tencent.nbagametime.utils.AnimUtil
import com.tencent.nbagametime.utils.LongClickUtils
import com.tencent.nbagametime.utils.ThemeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view for HomePresenter and as the bottom navigator's click listener; the presenter
 * is cast to HomePresenter wherever its own methods are called.
 */
class HomeActivity : BaseActivity<HomeView, HomePresenter>(), HomeView,
    BottomNavigatorView.OnBottomNavigatorViewItemClickListener {
    private val vNavigator: BottomNavigatorView by bind(R.id.home_bottom_navigator)
    private val imgHead: NBAImageView by bind(R.id.iv_home_title_bar_head)
    private val tvTitle : TextView by bind(R.id.tv_home_title_bar_title)
    /**
     * Public root view; besides anchoring popups, it is used to post the deferred part of
     * selectTab and the delayed EventGOTODP post.
     */
    val mRootView: View by bind(R.id.activity_home)

    /** The view a full-screen popup of a home tab (the playoff bracket's example) is shown at: the home's root. */
    fun getPopupAnchor(): View = mRootView
    /**
     * Shown or hidden in selectTab as the opposite of tvTitle's visibility.
     */
    private val mPlayOffTitle: View by bind(R.id.playoff)
    private val titleBar: View by bind(R.id.layout_title_bar)

    /**
     * One player shared by the tabs and the overlays: every tab switch stops it, its flow data is
     * saved before an overlay changes its margin and restored when back removes that overlay, and
     * it follows window focus.
     */
    private val mFlowMedia: FlowMedia2 by bind(R.id.flow_meida_video)
    /**
     * The comment keyboard is handed to each new VDNewFragment and hidden at the end of every
     * onBackPressed that gets past the early return; while its soft keyboard is up, onKeyDown
     * swallows the back key.
     */
    private val mKeyboard: CommentKeyboard by bind(R.id.layout_key_board)

    val layoutFireWorks: FrameLayout by bind(R.id.layout_fireworks)

    val layoutProgress: View by bind(R.id.layout_progress)

    /**
     * Of the game popups, only the controller and starter close buttons are handled here;
     * onViewClick hides their layouts.
     */
    val layoutGameControllerPop: View by bind(R.id.layout_game_controller)
    val btnGameControllerClose: View by bind(R.id.iv_game_controller_close)

    val layoutGameStarterPop: View by bind(R.id.layout_start_game_pop)
    val btnGameStarterClose: View by bind(R.id.iv_start_game_pop_close)
    val btnGameGo: View by bind(R.id.iv_go_start)
    val btnGameRule: View by bind(R.id.tv_game_rules)
    val btnGameRank: View by bind(R.id.tv_go_rank)
    val btnGameAwards: View by bind(R.id.tv_go_awards)

    val layoutGamingPop: View by bind(R.id.layout_gaming)
    val mTvTimer: TextView by bind(R.id.tv_countdown)
    val tvScore: TextView by bind(R.id.tv_score)
    val fireWorks: TranslateSurfaceView by bind(R.id.sv_fireworks)

    /**
     * One guide image per tab; the show helpers keep at most one of them visible, and clicking one
     * dismisses it for good through its Prefs flag.
     */
    private val mPopImageTab1 : NBAImageView by bind(R.id.image_pop_tab1)
    private val mPopImageTab2 : NBAImageView by bind(R.id.image_pop_tab2)
    private val mPopImageTab3 : NBAImageView by bind(R.id.image_pop_tab3)
    private val mPopImageTab4 : NBAImageView by bind(R.id.image_pop_tab4)
    private val mPopImageTab5 : NBAImageView by bind(R.id.image_pop_tab5)

    val layoutGameEndPop: View by bind(R.id.layout_game_end_pop)
    val ivGameEndPopClose: View by bind(R.id.iv_end_game_pop_close)
    val tvGameHintMsg: TextView by bind(R.id.tv_end_game_msg)
    val tvGameResult: TextView by bind(R.id.tv_end_game_result)
    val btnRetry: TextView by bind(R.id.iv_go_retry)
    val btnShare: TextView by bind(R.id.iv_go_share)
    val tvLoginGetMore: TextView by bind(R.id.tv_login_get_more)
    val btnGameRankEnd: TextView by bind(R.id.tv_go_rank_end)
    val btnGameAwardsEnd: TextView by bind(R.id.tv_go_awards_end)

    /**
     * Created in onCreate and added as a lifecycle observer. selectTab calls it first on every tab
     * change.
     */
    private var gameHelper : CNYGameHelper?=null

    /**
     * Passed to each new VDNewFragment as its keyboard-open flag.
     */
    private var fragmentFlag = false
    /**
     * Saved in onSaveInstanceState and restored in onCreate.
     */
    var fragmentNavigator: FragmentNavigator? = null
        private set
    /**
     * Indexed by tab position in selectTab; the `!!` there relies on onCreate filling it before
     * any tab is selected.
     */
    private var tabTitles: Array<String>? = null
    //更新弹窗
    private var updateDialog: Dialog? = null
    /**
     * In-memory copies of the guide Prefs flags, loaded in onCreate. onViewClick sets each flag
     * and its Prefs key together, so a dismissed guide stays gone in this session and in later
     * ones.
     */
    private var tab1Shown = false
    private var latestGuideShown = false
    private var videoGuideShown = false
    //tab4引导气泡是否显示过
    private var tab4Shown = false
    //tab5引导气泡是否显示过
    private var tab5Shown = false
    //相关视频界面
    private var relatedVideoFragment: VideoRelatedFragment? = null
    //视频详情界面
    private var videoDetailFragment: VDNewFragment? = null
    //是否在标题上长按
    private var titleLongPressed = false
    /**
     * The "jumptab" query value of a launching deep link. onCreate reads it together with
     * playoffThemeActive to choose the first tab.
     */
    private var jumpTab: String? = null
    private var playoffThemeActive = false
    /**
     * Set by a PValue event or intent and consumed in onResume, which selects pendingTabPosition
     * and then clears this flag.
     */
    private var pendingPValueJump = false
    private var pendingTabPosition = 0
    /**
     * Process-wide, so it outlives this instance. Once a playoff deep link sets initialTabIndex to
     * 2, later HomeActivity instances also default to tab 2. videoDetailShowing is set when an
     * overlay opens and cleared in onDestroy; while it is true, onBackPressed returns at once.
     */
    companion object {
        //默认选中的tab
        private var initialTabIndex = 0
        //视频详情页是否打开
        @JvmField
        var videoDetailShowing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bound views come from this layout, so it is set before any of them is touched below.
        setContentView(R.layout.activity_home)
        // Turns off debug logging in the analytics Config, which is also fed lifecycle data in
        // onResume and onPause.
        Config.setDebugLogging(false)
        // When THEME is 1 the playoff tab titles are used; this same THEME check picks the index
        // and title-bar behaviour of tabs 2 and 3 throughout the class.
        tabTitles = resources.getStringArray(
            if (HomeBarPlayoffThemeConstant.THEME == 1)
                R.array.footer_tabs_playoff
            else
                R.array.footer_tabs
        )
        val manager = supportFragmentManager
        //解决scheme跳转问题
        if(TextUtils.equals(intent?.scheme, "nbaappchina")) {
            val data = intent.data
            if(data != null) {
                jumpTab = data.getQueryParameter("jumptab")
                playoffThemeActive = Prefs.with(this).getBoolean("current_theme_is_playoff", false)
                if(jumpTab == "playoff" && playoffThemeActive) {
                    initialTabIndex = 2
                }
            }
        }
        val navigator = FragmentNavigator(
            manager, HomeFragmentAdapter(
                tabTitles
            ),
            com.jalmetec.library.R.id.container
        )
        // The default position is set first; any state saved by a previous instance is then
        // restored over it.
        navigator.setDefaultPosition(initialTabIndex)
        navigator.restoreState(savedInstanceState)
        fragmentNavigator = navigator

        with(mKeyboard) {
            setKeybordColor(Color.parseColor("#2A2929"))
            setEditTextBackground(R.drawable.bg_gray_match_talk_edit)
            setLongEditText(true)
            setEditTextColor(ColorUtil.getColor(this@HomeActivity.activity,R.color.related_text_color))
        }
        vNavigator.setOnBottomNavigatorViewItemClickListener(this)
        // Clicks on these views arrive in onViewClick.
        setOnClickListeners(imgHead, btnGameControllerClose, btnGameStarterClose,
            mPopImageTab1, mPopImageTab2, mPopImageTab3, mPopImageTab4, mPopImageTab5)

        // 拉取弹窗信息
        AdsLoadService.start(this)
        // These keys are the same ones onViewClick writes when a guide is dismissed.
        tab1Shown = Prefs.with(activity).getBoolean("tab1_key_5.0",false)
        latestGuideShown = Prefs.with(activity).getBoolean("GuidePop_LATEST",false)
        videoGuideShown = Prefs.with(activity).getBoolean("GuidePop_Video_1",false)
        tab4Shown = Prefs.with(activity).getBoolean("tab4_key_5.0",false)
        tab5Shown = Prefs.with(activity).getBoolean("tab5_key_5.0",false)
        // 处理深度链接跳转
        if(jumpTab == "playoff" && playoffThemeActive) {
            // 确保隐藏所有引导图层
            hideAllGuides()
            // 跳转到季后赛对应的 tab
            selectTab(2)
        } else {
            // If anything here throws, the stack trace is printed and no tab is selected in
            // onCreate.
            try {
                val intPosition = intent.getIntExtra("position", -1)
                if (intPosition != -1) {
                    selectTab(intPosition)
                    Prefs.with(this).putInt("pref_hometab", intPosition)
                } else {
                    // 如果配置POSITION不合法 默认显示第一个
                    val lastPosition = Prefs.with(activity).getInt("pref_hometab", 0)
                    if (lastPosition < 0 || lastPosition > 4) {
                        selectTab(0)
                    } else {
                        selectTab(lastPosition)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The overlay close button first hides the soft keyboard, then takes the same path as the
        // back button.
        findViewById<ImageView>(R.id.close_video_detail).setOnClickListener {
            mKeyboard.showSoftKeyboard(false)
            onBackPressed()
        }
        // Sets titleLongPressed once the title's long click fires; onDestroy resets it.
        LongClickUtils.bindLongClick(tvTitle, 5L, View.OnClickListener{
            titleLongPressed = true
        })

        // Added as an observer so the helper follows this activity's lifecycle; selectTab above
        // already called it through a safe call that did nothing while it was still null.
        gameHelper = CNYGameHelper(this)
        lifecycle.addObserver(gameHelper!!)
        initThemeViews()
        (presenter as HomePresenter).startPValueTracking()
        (presenter as HomePresenter).loadHomeData()
    }

    /**
     * Prompts for login only while "dialog_login_has_show" is false and ServerConfig.selectedIndex
     * is 0 or 1. Index 2 marks the prompt as shown without showing it, so later launches skip it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        //弹出提示登录
        val isPop = Prefs.with(this).getBoolean("dialog_login_has_show",false)
        val isTestIndex = ServerConfig.selectedIndex == 1 || ServerConfig.selectedIndex == 0
        if(ServerConfig.selectedIndex == 2){
            Prefs.with(this).putBoolean("dialog_login_has_show", true)
        }
        if(!isPop && isTestIndex) {
            showLoginPrompt()
        }
    }

    /**
     * Lets the navigator write its state, so restoreState in onCreate can bring it back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentNavigator?.saveState(outState)
    }

    /**
     * Runs the playoff deep-link check for an intent delivered to the running activity. It reads
     * the theme pref again and switches tabs directly, leaving jumpTab, playoffThemeActive and
     * initialTabIndex untouched.
     */
    private fun handleSchemeJump(intent: Intent?) {
        if (TextUtils.equals(intent?.scheme, "nbaappchina")) {
            val data = intent?.data
            if (data != null) {
                val jumpTab = data.getQueryParameter("jumptab")
                val isPlayoffTheme = Prefs.with(this).getBoolean("current_theme_is_playoff", false)
                if (jumpTab == "playoff" && isPlayoffTheme) {
                    hideAllGuides()
                    selectTab(2)
                }
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        selectTab(position)
    }

    /**
     * 投屏（DLNA）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flowMediaStartDlna(dlna: EventDlna?) {
        if (dlna != null) {
            DlnaActivity.start(dlna.activity, dlna.mUserInfo, dlna.mVideoInfo, dlna.vid)
        }
    }
    /**
     * DPFinder跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDPFinder(evt: EventClickDPFinder) {
        // 跳转到DPFinder界面
        selectTab(if (HomeBarPlayoffThemeConstant.THEME == 1) 3 else 2)
        mRootView.postDelayed({
            EventBus.getDefault().post(EventGOTODP())
        }, 500)
    }
    /**
     * 打开视频详情界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomeVc(evt: EventHomeVideoDetail) {
        // Flow data is saved before the margin is zeroed, so onBackPressed can restore the
        // player's earlier layout.
        setStatusBarColor(ColorUtil.getColor(this, R.color.related_bg_color))
        mFlowMedia.saveFlowData()
        mFlowMedia.setMargin(0, 0, 0, 0)
        videoDetailFragment = VDNewFragment.newInstance(evt.column, evt.articleId, evt.vid, 0, 0, evt.spaceUrl,false,false)
        videoDetailFragment?.setKeyboardOpen(fragmentFlag)
        videoDetailFragment?.setCommentKeyboard(mKeyboard)
        // Added rather than replaced under tag "vc", so any related-video fragment already in
        // vContanier stays beneath it; onBackPressed removes "vc" first.
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_down_in
            )
            add(R.id.vContanier, videoDetailFragment!!, "vc")
        }.commit()
        videoDetailShowing = true
        val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
        closeVideoDetailImage.visibility = View.VISIBLE
    }
    /**
     * 打开相关视频界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelatedVideoEvent(evt: EventRelatedVideo) {
        setStatusBarColor(ColorUtil.getColor(this, R.color.related_bg_color))
        mFlowMedia.saveFlowData()
        // Top margin of 44 dp, unlike the zero margin used for the detail overlay.
        mFlowMedia.setMargin(0, DensityUtil.dp2px(44), 0, 0)
        relatedVideoFragment = VideoRelatedFragment.newInstance(
            evt.column,
            evt.articleId, evt.vid, evt.skipTime, evt.page, evt.title, evt.spaceUrl
        )
        // Replace clears whatever is in vContanier, a "vc" fragment included, before the
        // related-video fragment is shown.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.vContanier, relatedVideoFragment!!, "relatedVideo")
        }.commit()
        videoDetailShowing = true
    }

    /**
     * 关闭相关视频界面和视频详情界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishRelatedVideo(related: EventFinishVideoRelated) {
        // Closing goes through onBackPressed, so the overlay is torn down in one place.
        onBackPressed()
    }
    /**
     * 视频详情结束
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishDetailVideo(finish: EventVideoDetailFinish) {
        // Ignored when the activity is not in the foreground.
        if (isForeground) onBackPressed()
    }
    /**
     * PValue跳转，在onResume时切换tab
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPNavigation(event: EventPValue) {
        // Only records the jump; onResume performs it. Outside THEME 1, raw positions above 2
        // shift down by one: 3 becomes 2 and 4 becomes 3, while 0 to 2 stay the same. Under THEME
        // 1 the value is kept as is.
        pendingPValueJump = true
        val rawPos = event.position
        pendingTabPosition = if (HomeBarPlayoffThemeConstant.THEME != 1 && rawPos > 2) rawPos - 1 else rawPos
    }

    /**
     * Synchronous steps: notify the game helper, stop the player, toggle the playoff title, set
     * the titles of tabs 0 and 1, switch the fragment and highlight the bottom item. Title-bar,
     * status-bar and guide work is posted and runs after them. Positions outside 0..4 only make
     * the title bar visible in the posted block.
     */
    private fun selectTab(position: Int) {
        gameHelper?.onNavigationChanged(position)
        mFlowMedia.stopMedia()
        mRootView.post {
            // The title bar is shown first and then hidden again for the tabs that do not use it:
            // tab 2 under THEME 1, tab 3 otherwise, and tab 4 always.
            titleBar.visible()
            applyStatusBarForTab(position)
            when(position) {
                0 -> {
                    if(!tab1Shown) {
                        showTab1GuideOnly()
                    } else {
                        // 引导已展示过，预加载弹窗广告
                        PopAdsPreLoadService.start(this)
                    }
                }
                1 -> {
                    if(!latestGuideShown) {
                        showLatestGuideOnly()
                    }
                }
                2 -> {
                    if(HomeBarPlayoffThemeConstant.THEME == 1) {
                        AdobeCount.instance.trackMatchEnter()
                        titleBar.gone()
                    } else {
                        // Regular主题直接更新Tab标题
                        tvTitle.text = tabTitles!![position]
                    }

                    if (!videoGuideShown) {
                        onVideoGuideEnter()
                    }
                }
                3 -> {
                    if(HomeBarPlayoffThemeConstant.THEME != 1) {
                        titleBar.gone()
                    } else {
                        tvTitle.text = tabTitles!![position]
                    }


                    if (!tab4Shown) {
                        onTab4GuideEnter()
                    }
                }
                4 -> {
                    titleBar.gone()

                    if (!tab5Shown) {
                        onTab5GuideEnter()
                    }
                }
            }
        }
        // Reads tvTitle's visibility now, before the posted block has run for this position.
        mPlayOffTitle.visibleOrGone(!tvTitle.isVisible)
        if(position == 0 || position == 1){
            //显示当前 中心标题
            tvTitle.text = tabTitles!![position]
        }
        // If navigateTo throws, switchTo is tried instead with the same position.
        try {
            fragmentNavigator?.navigateTo(position)
        } catch (e: Exception) {
            fragmentNavigator?.switchTo(position, false, true)
        }

        // Keeps the bottom bar's highlight in sync when the switch comes from a deep link, an
        // event or an intent rather than a tap.
        vNavigator.setCurrentItem(position)
    }
    /**
     * Light status-bar mode goes to exactly the tabs whose title bar selectTab hides: tab 2 under
     * THEME 1, tab 3 otherwise, and tab 4. The other tabs get the themed status-bar colour. Other
     * positions change nothing.
     */
    fun applyStatusBarForTab(position: Int) {
        when(position) {
            0 -> {
                ThemeUtils.setStatusBarColor(this)
            }
            1 -> {
                ThemeUtils.setStatusBarColor(this)
            }
            2 -> {
                if(HomeBarPlayoffThemeConstant.THEME == 1) {
                    StatusBarCompat.setLightMode(this, true)
                } else {
                    ThemeUtils.setStatusBarColor(this)
                }
            }
            3 -> {
                if(HomeBarPlayoffThemeConstant.THEME != 1) {
                    StatusBarCompat.setLightMode(this, true)
                } else {
                    ThemeUtils.setStatusBarColor(this)
                }
            }
            4 -> {
                StatusBarCompat.setLightMode(this, true)
            }
        }
    }

    private fun onVideoGuideEnter() {
    }

    /**
     * Each guide click sets its in-memory flag, persists the key that onCreate reads, and fades
     * the guide out with clicks disabled. It then asks for a version check, but only while no
     * update dialog has been created.
     */
    override fun onViewClick(v: View) {
        if (v === imgHead) {
            // Opens MoreActivity with the current title text.
            MoreActivity.start(this, tvTitle.text.toString())
        } else if(v === mPopImageTab1) {
            tab1Shown = true
            Prefs.with(this).putBoolean("tab1_key_5.0",true)
            AnimUtil.fadeOutAndDisableClick(v)
            // 关闭Tab1引导后，使用预加载服务加载弹窗广告
            PopAdsPreLoadService.start(this)
            if (updateDialog == null) {
                (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
            }
        } else if(v === mPopImageTab2) {
            latestGuideShown = true
            Prefs.with(this).putBoolean("GuidePop_LATEST",true)
            AnimUtil.fadeOutAndDisableClick(v)
            if (updateDialog == null) {
                (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
            }
        } else if(v === mPopImageTab3) {
            videoGuideShown = true
            Prefs.with(this).putBoolean("GuidePop_Video_1",true)
            AnimUtil.fadeOutAndDisableClick(v)
            if (updateDialog == null) {
                (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
            }
        } else if(v === mPopImageTab4){
            tab4Shown = true
            Prefs.with(this).putBoolean("tab4_key_5.0",true)
            AnimUtil.fadeOutAndDisableClick(v)
            if (updateDialog == null) {
                (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
            }
        } else if(v === mPopImageTab5) {
            tab5Shown = true
            Prefs.with(this).putBoolean("tab5_key_5.0",true)
            AnimUtil.fadeOutAndDisableClick(v)
            if (updateDialog == null) {
                (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
            }
        } else if(v === btnGameControllerClose) {
            layoutGameControllerPop.gone()
        } else if(v === btnGameStarterClose) {
            layoutGameStarterPop.gone()
        }
    }

    /**
     * Hides the other four guides, so only tab 0's guide shows, then lets ThemeUtils pick one of
     * two backgrounds by theme.
     */
    private fun showTab1GuideOnly() {
        mPopImageTab2.setVisibility(View.GONE)
        mPopImageTab3.setVisibility(View.GONE)
        mPopImageTab4.setVisibility(View.GONE)
        mPopImageTab5.setVisibility(View.GONE)
        mPopImageTab1.setVisibility(View.VISIBLE)
        ThemeUtils.setThemedBackground(mPopImageTab1, R.drawable.guide_tab1_cny, R.drawable.guide_tab1)
    }

    private fun showLatestGuideOnly() {
        mPopImageTab1.setVisibility(View.GONE)
        mPopImageTab3.setVisibility(View.GONE)
        mPopImageTab4.setVisibility(View.GONE)
        mPopImageTab5.setVisibility(View.GONE)
        mPopImageTab2.setVisibility(View.VISIBLE)
        ThemeUtils.setThemedBackground(mPopImageTab2, R.drawable.guide_tab2_cny, R.drawable.guide_tab2)
    }

    /**
     * Used before a playoff deep-link jump, so no guide covers tab 2.
     */
    private fun hideAllGuides() {
        mPopImageTab1.setVisibility(View.GONE)
        mPopImageTab3.setVisibility(View.GONE)
        mPopImageTab4.setVisibility(View.GONE)
        mPopImageTab5.setVisibility(View.GONE)
        mPopImageTab2.setVisibility(View.GONE)
    }

    /**
     * After a login-state change, this activity is taken out of ActivityUtil's list again and
     * PValue tracking is restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: EventLoginState) {
        // 登录成功后刷新pvalue
        removeFromActivityStack()
        (presenter as HomePresenter).startPValueTracking()
    }

    /**
     * Also called on every resume.
     */
    private fun removeFromActivityStack(){
        ActivityUtil.getInstance().removeActivity(this)
    }

    /**
     * For a PValue intent, both overlays are removed by tag and the close button is hidden. For
     * each removed overlay the soft keyboard is shown and then the keyboard view is hidden. The
     * target tab is remapped as in onPNavigation and left for onResume, which runs after
     * onNewIntent. Any other intent gets the deep-link check, and exit_application_flag 2 finishes
     * the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null && intent.getBooleanExtra("INTENT_FROM_PVALUE", false)){
            val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
            closeVideoDetailImage.visibility = View.GONE
            val fm = supportFragmentManager
            val fragments = fm.fragments
            for(fragment in fragments){
                if(fragment.tag == "vc" || fragment.tag == "relatedVideo") {
                    fm.beginTransaction().apply {
                        remove(fragment)
                    }.commit()
                    setKeyboardVisible(true)
                    mKeyboard.visibility = View.GONE
                }
            }
            pendingPValueJump = true
            val rawPos = intent.getIntExtra("INTENT_FROM_PVALUE_POSITION", 0)
            pendingTabPosition = if (HomeBarPlayoffThemeConstant.THEME != 1 && rawPos > 2) rawPos - 1 else rawPos
        } else {
            handleSchemeJump(intent)
            if(intent != null && intent.getIntExtra("exit_application_flag",0) == 2) finish()
        }
    }

    /**
     * Runs after both onCreate and onNewIntent, so any pending jump recorded there is applied here
     * and then cleared.
     */
    override fun onResume() {
        super.onResume()
        removeFromActivityStack()
        //加载推送
        PushManagers.getInstance().loadPush()
        (presenter as HomePresenter).refreshOnResume()

        //统计
        Config.collectLifecycleData(this)
        //检测版本更新
        if (updateDialog == null) {
            (presenter as HomePresenter).checkVersion(AppUtil.getVersionName(activity))
        }
        if (pendingPValueJump) {
            selectTab(pendingTabPosition)
            pendingPValueJump = false
        }
    }

    /**
     * Stops analytics lifecycle collection before super, pairing with collectLifecycleData in
     * onResume.
     */
    override fun onPause() {
        //统计
        Config.pauseCollectingLifecycleData()
        super.onPause()
    }

    private fun onTab4GuideEnter() {
    }


    private fun onTab5GuideEnter() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }
    //是否支持横竖屏显示
    override fun isOpenOrientation() = false

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * An updateType of "0" returns without any dialog. The dialog is created once and reused. It
     * is shown only when it is not already showing and the server's version differs from the one
     * stored under "notPromptUpdate"; a version that matches the stored one stays silent.
     */
    override fun onCheckVersion(bean: CheckVerRes.CheckVer) {
        if (TextUtils.equals(bean.updateType, "0")) {
            return
        }
        if (updateDialog == null) {
            updateDialog = DialogUtil.createUpdateDialog(activity, bean, true)
        }
        var version = Prefs.with(this).getString("notPromptUpdate", "")
        val isChanged = bean.version != version
        if (!updateDialog!!.isShowing && isChanged) {
            updateDialog!!.show()
        }
    }

    /**
     * Releases the player and clears the process-wide flags, NetworkUtil.isMobileTipShown and
     * videoDetailShowing, so a later HomeActivity starts without them.
     */
    override fun onDestroy() {
        if (mFlowMedia != null) {
            mFlowMedia.onDestory()
        }
        if (titleLongPressed) {
            titleLongPressed = false
        }
        NetworkUtil.isMobileTipShown = false
        videoDetailShowing = false
        super.onDestroy()
    }

    /**
     * 初始化主题相关View的Drawable
     */
    private fun initThemeViews() {
        // Themes the title bar's background and the status bar once, at creation; selectTab later
        // changes the status bar per tab.
        ThemeUtils.setHomeBarBackground(titleBar, 1)

        // 设置StatusBar颜色
        ThemeUtils.setStatusBarColor(this)
    }

    /**
     * Shows or hides the soft keyboard through the shared comment keyboard.
     */
    fun setKeyboardVisible(visible: Boolean) {
        if (mKeyboard != null) {
            mKeyboard!!.showSoftKeyboard(visible)
        }
    }

    /**
     * Order: a "vc" detail overlay is closed first, then a "relatedVideo" overlay. With neither
     * present, the default back runs and ServerConfig.resetRemaining is called. Closing an overlay
     * restores the player's saved flow data and hides the close button instead of leaving the
     * activity.
     */
    override fun onBackPressed() {
        if (videoDetailShowing) {
            return
        }

        val fm = supportFragmentManager
        val videoControllerFragment = fm.findFragmentByTag("vc")
        val relatedVideoFragment = fm.findFragmentByTag("relatedVideo")

        if (videoControllerFragment != null) {
            if (videoControllerFragment.tag == "vc") {
                mFlowMedia.restoreFlowData()
                fm.beginTransaction().apply {
                    remove(videoControllerFragment)
                }.commit()

                // Posted after the detail fragment's removal is committed.
                EventBus.getDefault().post(EventRelatedUpdateData())
                val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
                closeVideoDetailImage.visibility = View.GONE
            } else {
                super.onBackPressed()
                ServerConfig.resetRemaining()
            }
        } else if (relatedVideoFragment != null) {
            if (relatedVideoFragment.tag == "relatedVideo") {
                mFlowMedia.restoreFlowData()
                fm.beginTransaction().apply {
                    remove(relatedVideoFragment)
                }.commit()
                // These refer to the field set in onRelatedVideoEvent, not the local found by tag.
                // Nothing is set when that field is null.
                this.relatedVideoFragment?.sendDetailEvent = false
                this.relatedVideoFragment?.loadPending = false
                val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
                closeVideoDetailImage.visibility = View.GONE
                // Subscribers are told the related-video overlay has closed, and the status bar
                // returns to the themed colour set while opening it.
                EventBus.getDefault().post(EventRelatedBack())
                ThemeUtils.setStatusBarColor(this)
            } else {
                super.onBackPressed()
                ServerConfig.resetRemaining()
            }
        } else {
            super.onBackPressed()
            ServerConfig.resetRemaining()
        }
        // Every path past the early return ends with the comment keyboard hidden.
        mKeyboard!!.visibility = View.GONE
    }

    /**
     * Back in landscape exits full screen through the media controller and is consumed. In
     * portrait it is consumed while the soft keyboard is up, so onBackPressed is not reached. Any
     * other key takes the default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (VideoPlayUtils.isLandscape(Utils.getContext())) {
                if (mFlowMedia.mediaController != null) {
                    mFlowMedia.mediaController?.clickExitFull()
                }
                return true
            } else {
                if (mKeyboard != null) {
                    if (mKeyboard.isSoftKeyboardPop) {
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Nothing happens while CommentActionPop.dismissGuard is set. Otherwise gaining focus lets the
     * player resume if it can, and losing focus pauses it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (CommentActionPop.dismissGuard) return
        mFlowMedia.setFocus(hasFocus)
        if (hasFocus) {
            mFlowMedia.checkCanResume()
        } else {
            mFlowMedia.backGroundPause()
        }
    }

    /**
     * Landscape hides the overlay close button. Back in portrait it returns only when the detail
     * fragment exists and is visible, so a related-video overlay alone does not bring it back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
            closeVideoDetailImage.visibility = View.GONE
        } else {
            if (videoDetailFragment != null) {
                if (videoDetailFragment!!.isVisible) {
                    val closeVideoDetailImage = findViewById<ImageView>(R.id.close_video_detail)
                    closeVideoDetailImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each result is re-posted as EventActiviyResult before super runs, so subscribers get results
     * for activities started from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        EventBus.getDefault().post(EventActiviyResult(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 首次进入提示登录
     */
    fun showLoginPrompt() {
        // Hands the login request for this activity to LoginManager; onPostCreate decides whether
        // it is called.
        LoginManager.getInstance().requireLogin(activity, true)
    }
}
