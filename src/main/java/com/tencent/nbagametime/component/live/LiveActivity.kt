/*
 * Shows a live-event page. On launch it reads page and report parameters from the intent, attaches
 * a live player to a container, and observes a view model. That view model's live data switches
 * the player between playing, not-started and ended states, and its tab list builds a ViewPager2
 * under a MagicIndicator strip. The onCreate order matters: bindData fills newsId and category
 * before bindViewModel calls loadDetail, and attachPlayer creates the binder before any observer
 * uses it. Orientation reports from LiveOrientationManager are compared with isFullscreen, so the
 * player toggles only when the state changes. The manager is started in onCreate and onResume and
 * stopped in onPause and onDestroy.
 */
package com.tencent.nbagametime.component.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.midavel.account.manager.AccountManager
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.ui_helper.ViewPager2IndicatorHelper
import com.midavel.data_treating.getReportParams
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.putReportParams
import com.midavel.thrid_functions.share.OriginalShareData
import com.midavel.video_player_ui.binder.LivePlayBinder
import com.midavel.video_player_ui.binder.LivePlayStatus
import com.midavel.video_player_ui.manager.LiveOrientationManager
import com.midavel.video_player_ui.model.CommentPageParams
import com.midavel.video_player_ui.utils.isLandSpace
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.live.LiveDetail
import com.tencent.nbagametime.bean.live.PlayViewTab
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LiveActivity : AbsActivity(), PageReportAble {


    companion object {
        /**
         * Unlike startIntent, this starts the page directly and puts only PageParams on the
         * intent, with no report parameters and no CommentPageParams extra.
         */
        fun start(context: Context, newsId: String, category: String) {
            val intent = Intent(context, LiveActivity::class.java).apply {
                putPageParams(PageParams(newsId, category))
            }
            context.startActivity(intent)
        }

        /**
         * Returns the intent without starting it, so the caller decides how to launch it. A null
         * articleId becomes an empty id, and rid and topRid travel together under the
         * "CommentPageParams" extra.
         */
        fun startIntent(
            context: Context,
            articleId: String?,
            from: PageReportParams? = null,
            rid: Long? = 0L,
            topRid: Long? = 0L
        ): Intent {
            // This writes into the caller's own report-params object, so the caller also sees
            // current_page changed.
            from?.current_page = "page_liveDetail"
            val intent = Intent(context, LiveActivity::class.java)
            val params = PageParams(articleId ?: "")
            intent.putPageParams(params)
            intent.putReportParams(from)
            intent.putExtra(
                "CommentPageParams",
                CommentPageParams(rid, topRid)
            )
            return intent
        }
    }

    private var share: View? = null
    private var pageParams: PageParams? = null
    private lateinit var stateView: ContentStateLayout


    /**
     * The lambda reads reportParams each time it is called, so the view model sees the value
     * bindData sets later, even though it is built before onCreate.
     */
    private val viewModel = LiveViewModel { reportParams }
    private lateinit var viewPager: ViewPager2
    private lateinit var magicIndicator: MagicIndicator

    private var adapter: LivePageAdapter? = null
    private var mTabs: List<PlayViewTab> = emptyList()
    private var shareEventHandle: ShareEventHandle? = null


    var viewPagerHelper: ViewPager2IndicatorHelper? = null
    private lateinit var orientationManager: LiveOrientationManager
    /**
     * Records whether this screen has applied fullscreen. The orientation listener compares
     * against it so enterFullscreen and exitFullscreen run only on a change.
     */
    private var isFullscreen = false

    // In landscape, back leaves fullscreen instead of closing the page
    private val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // In portrait the press is consumed with no action, so this relies on the callback
            // being registered only while in landscape.
            if (mActivity.isLandSpace()) {
                playerBinder?.player?.toggleFullScreen()
            }
        }
    }
    private var playerBinder: LivePlayBinder? = null
    private var playerViewModel: LivePlayerModel? = null

    /**
     * Any exception is printed and swallowed, so newsId and category keep their empty defaults and
     * loadDetail still runs with them.
     */
    private fun bindData() {
        try {
            pageParams = intent.getPageParams()
            reportParams = intent.getReportParams()
            newsId = pageParams?.articleId ?: ""
            category = pageParams?.category ?: ""
            // The view model needs its category before bindViewModel calls loadDetail.
            viewModel.category = category
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var newsId: String = ""
    private var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)
        bindData()
        initView()
        attachPlayer()
        bindViewModel()
        initOrientationManager()
    }

    private fun initOrientationManager() {
        orientationManager = LiveOrientationManager(this)
        // onPause stops this listener, so onResume registers the same handler again.
        orientationManager.startListening { isFullscreen ->
            if (isFullscreen && !this.isFullscreen) {
                enterFullscreen()
            } else if (!isFullscreen && this.isFullscreen) {
                exitFullscreen()
            }
        }
        // onConfigurationChanged does not run for the starting orientation, so a page opened in
        // landscape registers the back callback here.
        if (mActivity.isLandSpace()) {
            onBackPressedDispatcher.addCallback(this, backCallBack)
        }
    }

    private fun enterFullscreen() {
        isFullscreen = true
        // toggleFullScreen flips the player's state, so entering and exiting both call it. The
        // isFullscreen guard keeps it to one call per transition.
        playerBinder?.player?.toggleFullScreen()
        findViewById<ImageView>(R.id.back_image).visibility = View.GONE
        magicIndicator.visibility = View.GONE
    }

    private fun exitFullscreen() {
        isFullscreen = false
        playerBinder?.player?.toggleFullScreen()
        findViewById<ImageView>(R.id.back_image).visibility = View.VISIBLE
        magicIndicator.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // orientationManager is lateinit and is assigned in onCreate, so this call assumes
        // onCreate completed.
        playerBinder?.player?.stop()
        playerBinder?.player?.onRelease()
        playerViewModel?.release()
        orientationManager.stopListening()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when the binder is attached to a parent and the player is
        // currently paused.
        if (playerBinder?.parent != null) {
            if (playerBinder?.player?.isPause() == true) {
                playerBinder?.player?.play()
            }
        }
        viewModel.startRefresh()//恢复刷新
        orientationManager.startListening { isFullscreen ->
            if (isFullscreen && !this.isFullscreen) {
                enterFullscreen()
            } else if (!isFullscreen && this.isFullscreen) {
                exitFullscreen()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (playerBinder != null) {
            // Sets isFullscreen straight from the new orientation without toggling the player. A
            // later listener report of the same state then matches it and causes no second toggle.
            isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            val backButton = findViewById<ImageView>(R.id.back_image)
            backButton.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
            
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Added on each switch to landscape and removed on switch to portrait, so back
                // presses close the page only in portrait.
                onBackPressedDispatcher.addCallback(this, backCallBack)
            } else {
                backCallBack.remove()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the player is attached, mirroring the check in onResume.
        if (playerBinder?.parent != null) {
            playerBinder?.player?.pause()
        }
        viewModel.stopRefresh()//停止刷新
        orientationManager.stopListening()
    }

    private fun initView() {
        share = findViewById(R.id.share_btn)
        viewPager = findViewById(R.id.pager_tab)
        magicIndicator = findViewById(R.id.tab_layout)
        stateView = findViewById(R.id.stateLayout)
        // This is the same view held in the share field.
        findViewById<ImageView>(R.id.share_btn).setOnClickListener {
            doShare()
        }
        findViewById<ImageView>(R.id.back_image).setOnClickListener { finish() }
    }

    fun doShare() {
        viewModel.liveDetail?.let { shareNews(it) }
    }




    /**
     * Copies the exposure fields from reportParams into the detail before building the share data.
     */
    private fun shareNews(shareData: LiveDetail) {
        shareData.exposure_module = reportParams?.exposure_module ?: ""
        shareData.exposure_page = reportParams?.exposure_page ?: ""
        var des = shareData.title ?: "想了解NBA最新资讯，就用NBA中文官方APP"
        // The description is cut to 30 characters and then always gets "..." added. A 45-character
        // title gives 33 characters; a 10-character title gives 13.
        if (des.length > 30) {
            des = des.substring(0, 30)
        }
        des = "$des..."
        if (shareEventHandle == null) {
            shareEventHandle = ShareEventHandle(this)
        }
        val data = OriginalShareData().apply {
            newsId = shareData.newsId ?: ""
            newsType = shareData.atype ?: ""
            shareTitle = shareData.title ?: "活动分享"
            shareDes = des
            sharePic = shareData.share_image ?: ""
            // When no user is logged in the share key is an empty string.
            share_key = if (AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().userInfo.share_key
            } else {
                ""
            }
            // The share URL comes from the latest liveData value, not from shareData. If liveData
            // holds nothing yet, it is empty.
            shareUrl = (viewModel.liveData.value as? Pair<LiveDetail, LivePlayStatus>?)?.first?.share_url ?: ""
        }
        // The callback's argument is passed to the share report along with the title and this page
        // name.
        shareEventHandle?.doShare(data) {
            reportShareActivityEvent(
                "live_game",
                shareData.title ?: "",
                it,
                "page_liveDetail"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share handler so results from share targets are processed.
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }


    /**
     * Page-leave and page-screen tracing are both turned off for this page.
     */
    override fun isAcceptTracePageLeave(): Boolean {
        return false
    }

    override fun isAcceptTracePageScreen(): Boolean {
        return false
    }


    private var reportParams: PageReportParams? = null



    private fun attachPlayer() {
        playerBinder = LivePlayBinder(this)
        // Must run after setContentView, because playerContainer is looked up from the inflated
        // layout.
        playerBinder?.attachToContainer(findViewById<FrameLayout>(R.id.playerContainer))
    }


    private fun bindViewModel() {
        findViewById<ContentStateLayout>(R.id.stateLayout).setPlaceHolderClickListener(object :
            PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                // Tapping the placeholder retries with the same newsId and category bindData read.
                viewModel.loadDetail(newsId, category)
            }
        })
        viewModel.loadingState.observe(this) {
            stateView.setMode(it)
        }
        viewModel.liveData.observe(this) {
            when(it.second){
                LivePlayStatus.living ->{
                    // Each living emission builds a new LivePlayerModel. The field keeps only the
                    // latest one, which onDestroy releases.
                    playerViewModel = LivePlayerModel(it.first,{doShare()},{reportParams})
                    playerBinder?.hidePlaceHolder()
                    playerBinder?.bindViewModel(playerViewModel!!)
                }
                LivePlayStatus.notStart->{
                    // Not-started shows the thumbnail with the "未开始" label and the start time, or
                    // empty strings when those are null.
                    playerBinder?.showPlaceHolder(it.first.thumbnail2x?:"","未开始",it.first.starTime?:"")
                }
                LivePlayStatus.end -> {
                    // Ended stops the player first, then shows stop_image with the "已结束" label.
                    playerBinder?.player?.stop()
                    playerBinder?.showPlaceHolder(it.first.stop_image?:"","已结束",it.first.starTime?:"")
                }
                else->{

                }
            }
        }
        // Reports a browse event, using the title length as a number, or 0 when the title is null.
        viewModel.reportData.observe(this) { detail ->
            reportBrowseArticleEvent(detail, detail.title?.length ?:0)
        }
        viewModel.tabs.observe(this) {
            // Tabs are ordered by sort before building. An empty list builds nothing, so earlier
            // tabs stay in place.
            val tabs = it.sortedBy { it.sort }
            if (!tabs.isEmpty()) {
                buildTabView(tabs)
            }
        }
        viewModel.loadDetail(newsId, category)
    }

    private fun buildTabView(tabs: List<PlayViewTab>){
        // Gives -1 when no tab is marked default. ViewPager2 clamps that to 0, so the first tab
        // shows. For sorted tabs [A, B, C] with B as default, the index is 1.
        val defaultSelect = tabs.indexOfFirst { it.isDefault == true }
        mTabs = tabs
        adapter = LivePageAdapter(mActivity as AppCompatActivity, tabs)
        viewPager.adapter = adapter
        viewPagerHelper = ViewPager2IndicatorHelper(
            this,
            magicIndicator, viewPager,
            object : ViewPager2IndicatorHelper.TabInfoProvider {
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = MagicIndicatorHelper.simpleIndicatorTitle(
                        context,
                        ScreenUtil.getScreenWidth(context),
                        tabs.size,
                        ContextCompat.getColor(mActivity, R.color.N10_DNA8),
                        ContextCompat.getColor(mActivity, R.color.N18_DNA0)
                    )
                    titleView.text = tabs[index].title ?: ""
                    titleView.setOnClickListener {
                        // Switching through the helper keeps the pager and the indicator strip in
                        // step.
                        viewPagerHelper?.setCurrentItem(index)
                    }
                    return titleView.build()
                }

                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator =
                        LinePagerIndicator(context)
                    linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    linePagerIndicator.xOffset = UIUtil.dip2px(context, 0.0).toFloat()
                    // The vertical offset is raw pixels, unlike the line height, which is
                    // converted from dp.
                    linePagerIndicator.yOffset = 6f
                    linePagerIndicator.setColors(ContextCompat.getColor(mActivity, R.color.yellow_d6))
                    linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    return linePagerIndicator
                }
            },false)
        // Set after the adapter is attached so the index falls within the new tab count.
        viewPager.currentItem = defaultSelect

    }

}
