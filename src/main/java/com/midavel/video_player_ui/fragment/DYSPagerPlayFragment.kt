/*
 * Hosts a vertical ViewPager2 of video, ad, collection and recommendation pages and moves one
 * shared IPlayerDelegate into whichever page is selected. The view model and player come from the
 * host activity or parent fragment when either implements DYSPagerViewModelProvider, looked up in
 * onCreate by the serialized type argument. bindViewModel then observes the view model's dataList
 * and rewrites pageItems, the list the adapter renders. Page selection runs pageChangeListener,
 * then playForPosition, then activeHolder, which resets and rebinds the player into the holder
 * before handing the position to PagerFragmentPlayBackHelper. Lifecycle callbacks, process
 * background state and landscape configuration changes decide when the player pauses, resumes or
 * toggles full screen.
 */
package com.midavel.video_player_ui.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.iplayer.model.PlayerState
import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.home.VideoFeedAd
import com.midavel.apiservice.bean.videoDetail.DetailBaseAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.PlayerAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.TeamAttentionMixBean
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.baseui.ViewPager2ActiveHelperHelper
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.adapter.DYSPlayerAdapter
import com.midavel.video_player_ui.binder.EpisodeClickAction
import com.midavel.video_player_ui.binder.FillPagerAdBinder
import com.midavel.video_player_ui.binder.FillPagerCollectionBinder
import com.midavel.video_player_ui.binder.FillPagerJiJingBinder
import com.midavel.video_player_ui.binder.FillPagerSingleBinder
import com.midavel.video_player_ui.binder.IPlayerAbleBinder
import com.midavel.video_player_ui.binder.RecommendPagerBinder
import com.midavel.video_player_ui.binder.bindListener
import com.midavel.video_player_ui.listent.NBAPlayBackControl
import com.midavel.video_player_ui.listent.PagerFragmentPlayBackHelper
import com.midavel.video_player_ui.model.CommentPageParams
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.midavel.video_player_ui.model.IJiJingVideoItem
import com.midavel.video_player_ui.model.IRecommendItem
import com.midavel.video_player_ui.model.ISingleVideoItem
import com.midavel.video_player_ui.model.VideoDetailRecommentViewModel
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.VideoTagProvider
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.DysPageStateChange
import com.midavel.video_player_ui.protocol.IDYSInsertPager
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.midavel.video_player_ui.protocol.IPagerTopPanelProvider
import com.midavel.video_player_ui.protocol.PageAble
import com.midavel.video_player_ui.ui.TagAlphaPageTransformer
import com.midavel.video_player_ui.utils.TimeIntervalUtils
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.autoLoadMode
import com.midavel.video_player_ui.utils.ioToMain
import com.midavel.video_player_ui.utils.isLandSpace
import com.midavel.video_player_ui.utils.retryBy
import com.midavel.video_player_ui.utils.viewHolderForCurrent
import com.midavel.video_player_ui.utils.viewHolderForPosition
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * Pager page that owns page selection, data refresh and the VideoRecommend board; ActiveAble gives
 * onActive/inActive hooks, and VideoTagProvider lets the player ask for the current video id.
 */
open class DYSPagerPlayFragment : AbsFragment(), ActiveAble, VideoTagProvider,
    DysPageStateChange {
    /**
     * Replaced as a whole by the operationBean observer; the follow event handlers flip the
     * followed flags of its entries in place.
     */
    var recommentList: List<DetailBaseAttentionMixBean> = mutableListOf()
    /**
     * A single instance is reused, so contains and remove on pageItems always refer to this same
     * board item.
     */
    private val recommandItem = IRecommendItem()
    /**
     * Used both as the minimum pageItems size for showing the board and as its insert index, so
     * the board becomes the sixth page.
     */
    private val SLIDE_COUNT_NUM = 5
    /**
     * A recommendation list with fewer than 6 entries is not shown, and an already inserted board
     * is removed.
     */
    private val MIN_RECOMMENT_NUM = 6
    /**
     * Set once the board's holder has been activated; onDestroy then stores the current time,
     * which starts the 72-hour wait checked by checkBoardDate.
     */
    private var hasShowRecommentBoard: Boolean = false
    private var isRecommentVideoType: Boolean = false
    protected open var errorPlaceHolderText: TextView? = null
    /**
     * Passed to bindPlayer so the holder knows whether the episode-list button should appear; only
     * the activity-provider path in getPageType sets it.
     */
    private var isBtnRightSlidingSheetListVisible = false
    /**
     * Null until setCurrentActive is called; the player-state listener pauses a freshly started
     * video only when this is explicitly false.
     */
    private var isCurrentActive: Boolean? = null

    override fun isCurrentActive(): Boolean? = isCurrentActive

    override fun setCurrentActive(active: Boolean?) {
        isCurrentActive = active
    }

    companion object {
        /**
         * Argument keys shared by newInstance, getPageType, initPager and the page-change
         * listener.
         */
        const val DYSPagerViewModelType = "DYSPagerViewModelType"
        const val DYSPagerFullScreen = "DYSPagerFullScreen"

        /**
         * Packs the type, comment parameters, start position and full-screen flag into the
         * arguments Bundle. The comment parameters and start position that initPager and
         * configAutoPlayNext read come from the activity intent extras of the same names, not from
         * this Bundle.
         */
        @JvmStatic
        fun newInstance(
            type: DYSPagerViewModelType,
            commentPageParams: CommentPageParams? = null,
            position: Long = 0,
            fullScreen: Boolean = false
        ): DYSPagerPlayFragment {
            return DYSPagerPlayFragment().apply {
                val bd = Bundle()
                bd.putSerializable(DYSPagerViewModelType, type)
                bd.putSerializable("CommentPageParams", commentPageParams)
                bd.putLong("ProgressPageParams", position)
                bd.putBoolean(DYSPagerFullScreen, fullScreen)
                arguments = bd
            }
        }

        /**
         * Builds the fragment with no arguments, so every later type lookup in it yields null.
         */
        @JvmStatic
        fun newInstance(): DYSPagerPlayFragment {
            return DYSPagerPlayFragment()
        }
    }

    /**
     * The ViewPager2 with id swipe_target, assigned in initPager; playbackHelper reads it through
     * a lambda.
     */
    open lateinit var pagerView: ViewPager2

    /**
     * Holds the pending holder-lookup retry; playForPosition disposes it first so that an older
     * retry cannot bind the player into a page that is no longer selected.
     */
    protected open var retryByDisposable: Disposable? = null

    /**
     * The one player shared by all pages; it is detached from the old holder and rebound into the
     * new one on each page change.
     */
    var mVideoPlayer: IPlayerDelegate? = null

    var isOnPause = false

    /**
     * Last position handed to playForPosition, used to skip a repeated selection of the same page.
     */
    private var prePosition: Int? = null

    /**
     * Ensures the start position from the intent is applied only on the first STATE_START of the
     * first page.
     */
    private var firstSeek = false

    /**
     * Elapsed-realtime stamp taken in onCreate; the first STATE_START subtracts it to get how long
     * the user waited for playback.
     */
    private var enterStartTimes = 0L

    /**
     * Attaches the player to the page at position and binds playback. Re-selecting the same
     * non-zero position returns early unless the board was removed, because removal can put a
     * different item at the same index. Example: selecting 3, then 3 again, skips the second call;
     * selecting 0 twice runs both times. If the holder is not laid out yet, for example right
     * after notifyDataSetChanged, the lookup is retried asynchronously.
     */
    fun playForPosition(position: Int) {
        topHandleView?.onPagerSelected(position)
        if (prePosition == position && position != 0 && !isRecommentRemoveCase) {
            return
        }
        val player = mVideoPlayer
        val holder = pagerView.viewHolderForPosition(position)
        // Cancels any earlier retry before deciding, even when the holder is found at once.
        retryByDisposable?.dispose()
        if (holder == null) {
            // holder 尚未创建时重试获取
            val observable = Observable.just(Unit)
                .flatMap {
                    // Throwing here makes the stream fail, which is what retryBy reacts to on each
                    // new attempt.
                    val holderInner = pagerView.viewHolderForPosition(position)
                    if (holderInner == null) {
                        throw Exception("holder is Null")
                    } else {
                        Observable.just(holderInner)
                    }
                }
            // The error consumer is empty, so if retryBy(3, 500) gives up, nothing is bound and no
            // error is raised.
            retryByDisposable = observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .retryBy(3, 500)
                .ioToMain()
                .subscribe({ holderIn ->
                    activeHolder(player, holderIn)
                    bindToPlayBack(position)
                }, {
                })
        } else {
            activeHolder(player, holder)
            bindToPlayBack(position)
        }
        // Recorded even while a retry is still pending, so a quick second selection of the same
        // page is skipped.
        prePosition = position
    }


    /**
     * Set whenever the board item is removed from pageItems, so that re-selecting the current
     * index still rebinds the player.
     */
    private var isRecommentRemoveCase = false

    /**
     * On landscape, saves the current system UI flags, switches to immersive full screen, allows
     * drawing into the display cutout on API 28 and above, hides the top panel and registers the
     * back callback. On portrait, it shows the panel again, restores the saved flags and
     * unregisters the callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val window = activity?.window ?: return
        val decorView = window.decorView ?: return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置横屏
            originSystemUiVisibility = decorView.systemUiVisibility
            var uiOption = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // 隐藏底部虚拟按键
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiOption = uiOption or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                uiOption = uiOption or 0x00000800
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 支持刘海屏
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
            decorView.systemUiVisibility = uiOption
            val topV = topHandleView?.getView()
            topV?.visibility = View.GONE
            dysPagerRoot.fitsStatusBarHeight(false)
            // Registered with the activity as lifecycle owner, so it is also dropped when the
            // activity is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backCallBack)
        } else {
            val topV = topHandleView?.getView()
            topV?.visibility = View.VISIBLE
            window.decorView.systemUiVisibility = originSystemUiVisibility
            dysPagerRoot.fitsStatusBarHeight(false)
            backCallBack.remove()
        }
    }

    /**
     * Enabled from creation; while registered it consumes back presses, and in landscape it leaves
     * full screen through the player panel instead of closing the screen.
     */
    private val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val ctx = mActivity
            if (ctx is Activity && ctx.isLandSpace()) {
                val p = mVideoPlayer
                val panel = p?.getPysPanel()
                panel?.nba_toggleFullScreen()
            }
        }
    }

    /**
     * Holds the system UI flags saved on entering landscape; portrait restores whatever value was
     * last saved here.
     */
    private var originSystemUiVisibility: Int = 0

    /**
     * The timestamp is taken before super.onCreate so the measured wait covers the whole setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enterStartTimes = SystemClock.elapsedRealtime()
        super.onCreate(savedInstanceState)
        getPageType()
    }

    /**
     * Once true, the first-start wait measurement is skipped; it is set by selecting any page
     * other than 0, by the first start or by a player error.
     */
    private var isVideoUpload = false

    /**
     * initView must run before bindViewModel, because the observers and configLoadRefresh use
     * refreshView, pagerView and contentStateLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        dysPagerRoot.fitsStatusBarHeight(false)
        bindViewModel(viewLifecycleOwner)
        // 添加后台检测
        val processObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        isAppInBackground = false
                    }
                    Lifecycle.Event.ON_STOP -> {
                        isAppInBackground = true
                    }
                    else -> {}
                }
            }
        }
        // The process-wide observer tracks foreground and background for onFragmentPause and is
        // removed when this view's lifecycle is destroyed, so it does not outlive the view.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
            }
        })
    }
    /**
     * Resolves player, view model and top panel from the host, checking the activity before the
     * parent fragment. The `type ?: return` and `?: return` exits leave the whole function, so the
     * VideoRecommend setup and the full-screen toggle below are skipped when the type is missing
     * or the provider returns no view model. A view model that is also a LifecycleEventObserver is
     * attached to this fragment's lifecycle.
     */
    private fun getPageType() {
        val type = arguments?.getSerializable(DYSPagerViewModelType) as? DYSPagerViewModelType
        if (mActivity is DYSPagerViewModelProvider) {
            val act = mActivity as? DYSPagerViewModelProvider
            mVideoPlayer = act?.getPlayer()
            viewModel =
                (mActivity as DYSPagerViewModelProvider).getDysPagerViewModel(type ?: return) ?: return
            (viewModel as? LifecycleEventObserver)?.let {
                lifecycle.addObserver(it)
            }
            (viewModel as? IPagerTopPanelProvider)?.let { tp ->
                topHandleView = tp.getTopHandleView(mActivity, this) {
                    requireActivity()
                }

                // True only when the top-panel provider reports a collection list.
                isBtnRightSlidingSheetListVisible =
                    (viewModel as? IPagerTopPanelProvider)?.collectionList() == true
                topHandleView?.handleProvider = dysPagerHandleListener
            }
        } else if (parentFragment is DYSPagerViewModelProvider) {
            val provider = (parentFragment as? DYSPagerViewModelProvider)
            mVideoPlayer = provider?.getPlayer()
            viewModel =
                (parentFragment as DYSPagerViewModelProvider).getDysPagerViewModel(type ?: return) ?: return
            (viewModel as? LifecycleEventObserver)?.let {
                lifecycle.addObserver(it)
            }
            (viewModel as? IPagerTopPanelProvider)?.also { tp ->
                topHandleView = tp.getTopHandleView(mActivity, this) {
                    requireActivity()
                }
                topHandleView?.handleProvider = dysPagerHandleListener
            }
        }

        if (type is DYSPagerViewModelType.VideoRecommend) {
            isRecommentVideoType = true
            recommentViewModel =
                ViewModelProvider(this).get(VideoDetailRecommentViewModel::class.java)
            // The board data is requested only when 72 hours have passed since the board was last
            // shown and the view model does not forbid the attention guide.
            if (checkBoardDate() && checkBoardDate() && ::viewModel.isInitialized && (viewModel as? IDYSInsertPager)?.forBidAttentionGuide() != true) {
                recommentViewModel?.fetchDataForVideoDetailRecomment()
            }
        }

        // Enters full screen right away and restarts the controller's delayed runnable.
        if(arguments?.getBoolean(DYSPagerFullScreen) == true){
            mVideoPlayer?.toggleFullScreen()
            mVideoPlayer?.getController()?.reStartDelayedRunnable()
        }
    }

    /**
     * initStatusView runs first because initTopHandleView needs topHandleContainer from it.
     */
    fun initView(view: View) {
        initStatusView(view)
        initPager(view)
        initRefresh(view)
        initTopHandleView()
    }

    /**
     * Adds the panel view from getPageType into the container; nothing is added when there is no
     * panel or it has no view.
     */
    private fun initTopHandleView() {
        if (topHandleView == null) return
        val topV = topHandleView?.getView()
        if (topV == null) return
        topHandleContainer.addForMatchParent(topV)
    }

    /**
     * Looks up the state layout, containers and error text; tapping any placeholder state calls
     * viewModel.refresh.
     */
    private fun initStatusView(view: View) {
        contentStateLayout = view.findViewById(R.id.content_state_layout)
        topHandleContainer = view.findViewById(R.id.pager_play_top_handle_container)
        dysPagerRoot = view.findViewById(R.id.dys_pager_root)
        val errorHolderView = contentStateLayout.getStateView(ContentStateLayout.ERROR)
        errorPlaceHolderText =
            errorHolderView?.findViewById<TextView>(R.id.layout_content_state_error)
        errorPlaceHolderText?.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
        contentStateLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                viewModel.refresh()
            }
        })
    }

    /**
     * Open so subclasses can bind a different refresh layout.
     */
    open fun initRefresh(view: View) {
        refreshView = view.findViewById(R.id.refreshLayout)
    }

    /**
     * Latest load state from dataList; while it is initial, getPagerItems reports an empty list to
     * the top panel and binders.
     */
    protected open var currentLoadState: DysDataLoadState? = null

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_pager_play
    }

    private var clickNext = false
    /**
     * Resets clickNext so a pause requested by pauseVideo applies only to the last leave.
     * Reactivation happens here only when the activity is the provider; a hosting parent fragment
     * calls onFragmentResume instead.
     */
    override fun onResume() {
        super.onResume()
        clickNext = false
        isOnPause = false
        // 用户返回时重新激活
        if (mActivity is DYSPagerViewModelProvider) {
            topHandleView?.onActive()
            setActive(true)
        }
    }

    private var isAppInBackground = false
    /**
     * Marks the fragment paused and, for an activity host, deactivates the helper and pauses
     * through inActive.
     */
    override fun onPause() {
        super.onPause()
        isOnPause = true
        if (mActivity is DYSPagerViewModelProvider) {
            setActive(false)
            inActive()
            topHandleView?.inActive()
        }
    }

    /**
     * Same reactivation as onResume, without the host check, for hosts that drive this fragment
     * themselves.
     */
    fun onFragmentResume() {
        topHandleView?.onActive()
        setActive(true)
    }

    /**
     * Waits 500 ms so the process observer can report whether the app went to the background. In
     * the foreground the pager is deactivated; in the background only the player is paused. The
     * coroutine runs in lifecycleScope, so it is dropped if the fragment is destroyed during the
     * delay.
     */
    fun onFragmentPause() {
        lifecycleScope.launch {
            delay(500)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return@launch  // 直接返回，不继续执行
            }

            // 再判断前后台状态
            if (!isAppInBackground) {
                setActive(false)
                topHandleView?.inActive()
            } else {
                // 后台时只暂停视频
                mVideoPlayer?.pause()
                Log.d("DYSPagerPlayFragment", "App in background, skip pause")
            }
        }
    }

    /**
     * Created with the fragment, before any view exists, so binders are registered later in
     * initPager.
     */
    private val pagerAdapter = DYSPlayerAdapter()
    protected var pageItems = Items()

    /**
     * The adapter keeps this same Items instance, so every change to pageItems must be followed by
     * a notify call on pagerAdapter.
     */
    init {
        pagerAdapter.setItems(pageItems)
        pagerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        })
    }

    private var recyclerHelper: ViewPager2ActiveHelperHelper? = null
    private lateinit var topHandleContainer: FrameLayout
    protected open var topHandleView: IDYSPagerTopPanel? = null
    private lateinit var dysPagerRoot: FrameLayout
    lateinit var recommendPagerBinder: RecommendPagerBinder
    /**
     * Sets up a vertical pager that keeps one page on each side alive, and registers one binder
     * per item class. The comment parameters come from the activity intent, and the full-screen
     * flag from the arguments.
     */
    private fun initPager(view: View) {
        pagerView = view.findViewById(R.id.swipe_target)
        pagerView.apply {
            recyclerHelper = ViewPager2ActiveHelperHelper(this)
            adapter = pagerAdapter
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_VERTICAL
            setPageTransformer(
                TagAlphaPageTransformer(
                    tag = mActivity.getString(
                        R.string.alpha_tag
                    )
                )
            )
        }
        pagerAdapter.apply {
            val type = arguments?.getSerializable(DYSPagerViewModelType) as? DYSPagerViewModelType
            register(
                ICollectionVideoItem::class.java,
                FillPagerCollectionBinder(
                    this@DYSPagerPlayFragment,
                    type,
                    this@DYSPagerPlayFragment::pauseVideo
                )
            )
            val commentParams =
                activity?.intent?.getSerializableExtra("CommentPageParams") as CommentPageParams?
            register(
                ISingleVideoItem::class.java,
                FillPagerSingleBinder(
                    commentPageParams = commentParams,
                    type = type,
                    fullScreen = arguments?.getBoolean(DYSPagerFullScreen) == true
                )
            )
            register(
                VideoFeedAd::class.java,
                FillPagerAdBinder(
                    requireContext()
                )
            )
            register(
                IJiJingVideoItem::class.java,
                FillPagerJiJingBinder(this@DYSPagerPlayFragment)
            )
            val binder = RecommendPagerBinder(mActivity)
            recommendPagerBinder = binder
            register(IRecommendItem::class.java, binder)

            // Shares dysPagerHandleListener with all registered binders.
            bindListener(dysPagerHandleListener)
        }

        // Registered after the adapter is set, so selection callbacks fire for the loaded pages.
        pagerView.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * On each selection, plays the page, and for VideoRecommend loads more when exactly three
     * pages remain. Example: with 10 items, selecting position 7 gives 10 - 7 = 3 and calls
     * loadMore; positions 6 and 8 do not.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position != 0) {
                isVideoUpload = true
            }
            playForPosition(position)
            val type = arguments?.getSerializable(DYSPagerViewModelType)
            if (type is DYSPagerViewModelType.VideoRecommend) {
                val count = pagerView.adapter?.itemCount ?: 0
                if (position > 0 && ((count - position) == 3)) {
                    viewModel.loadMore()
                }
            }
        }
    }

    /**
     * Hands the position to PagerFragmentPlayBackHelper.
     */
    private fun bindToPlayBack(position: Int) {
        playbackHelper.bindToPlayBack(position)
    }

    /**
     * Listeners and observers are attached before viewModel.refresh, so the first data and the
     * first player state are not missed.
     */
    fun bindViewModel(lifecycleOwner: LifecycleOwner) {
        configAutoPlayNext()
        configLoadRefresh()
        bindLoadingState(lifecycleOwner)
        bindErrorState(lifecycleOwner)
        bindOnDataFetched(viewModel, lifecycleOwner)
        viewModel.bindLifeCycle(this)
        viewModel.refresh()
    }

    /**
     * Routes each dataList emission. A refresh replaces the list, or merges it when only one page
     * is shown and the state asks for a merge. An append inserts at the end. Example: with 10
     * pages and 5 new items, positions 10 to 14 are inserted. Both flags on refreshView are
     * cleared for every emission.
     */
    protected open fun bindOnDataFetched(
        viewModel: IDYSPagerViewModel<*>,
        lifecycleOwner: LifecycleOwner
    ) {
        // 页面加载完成后重置刷新状态
        (viewModel as? PageAble)?.apply {
            loadFinished.observe(lifecycleOwner) {
                refreshView.isRefreshing = false
                refreshView.isLoadingMore = false
            }
        }
        // 数据源发生修改时回调
        viewModel.dataList.observe(lifecycleOwner) { loaded ->
            val it = loaded.first to loaded.second.orEmpty().filterNotNull()
            currentLoadState = it.first

            refreshView.isRefreshing = false

            refreshView.isLoadingMore = false
            if (it.first.isRefresh) {
                // Exactly one existing page plus a merge state means the already shown video is
                // kept in place and the fresh list is built around it.
                if (pageItems.size == 1 && it.first.isMerge) {
                    mergeRefresh(it)
                } else {
                    refresh(it, viewModel)
                }
            } else if (it.first.isAppend) {
                val startPosition = pageItems.size
                pageItems.addAll(it.second)
                topHandleView?.onPagerCountChange(pageItems.size)
                pagerAdapter.notifyItemRangeInserted(startPosition, it.second.size)
            }
        }
        // 推荐请求数据后处理逻辑
        recommentViewModel?.operationBean?.observe(lifecycleOwner) { b ->
            recommentList = b
            insertRecommentBoard()
        }
        // A failed recommendation request removes any inserted board.
        recommentViewModel?.error?.observe(lifecycleOwner) { b ->
            hideRecommentBoard()
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEvent(userFollowPlayerEvent: UserFollowPlayerEvent) {
        recommentList.forEach { bean ->
            if (bean is PlayerAttentionMixBean) {
                if (userFollowPlayerEvent.followId == bean.item?.player?.playerid) {
                    bean.item?.followed =
                        userFollowPlayerEvent.followStatus != FollowStatus.unFollow.status
                }
            }
        }
        recommendPagerBinder.multiTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * Same as onPlayerEvent, matched on team id for team beans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamEvent(userFollowTeamEvent: UserFollowTeamEvent) {
        recommentList.forEach { bean ->
            if (bean is TeamAttentionMixBean) {
                if (userFollowTeamEvent.followId == bean.item?.team?.TeamID) {
                    bean.item?.followed =
                        userFollowTeamEvent.followStatus != FollowStatus.unFollow.status
                }
            }
        }
        recommendPagerBinder.multiTypeAdapter?.notifyDataSetChanged()
    }

    //----------------- 视频推荐参数----------------------------
    var recommentViewModel: VideoDetailRecommentViewModel? = null
    /**
     * Inserts or refreshes the board at index SLIDE_COUNT_NUM when the type is VideoRecommend,
     * pageItems has at least 5 entries, the fetched list is not empty and the 72-hour wait has
     * passed. Example: with 8 pages and 6 recommendations, the board becomes page 5 and the old
     * page 5 moves to 6. With 3 recommendations, an existing board is removed. After a change, the
     * current page is re-selected to rebind the player.
     */
    private fun insertRecommentBoard() {
        if (isRecommentVideoType && pageItems.size >= SLIDE_COUNT_NUM && (recommentViewModel?.operationBean?.value?.isNotEmpty() == true) && checkBoardDate()) {
            if (recommentList.isEmpty() || (recommentList.size < MIN_RECOMMENT_NUM)) {
                if (pageItems.contains(recommandItem)) {
                    // 当数据过少或者为空时，移除掉原有推荐板块
                    pageItems.remove(recommandItem)
                    isRecommentRemoveCase = true
                    pagerAdapter.notifyDataSetChanged()
                    pageChangeListener.onPageSelected(pagerView.currentItem)
                    return
                }
                return
            }
            recommendPagerBinder.addData(recommentList)
            if (!pageItems.contains(recommandItem)) {
                // The size check above guarantees index 5 is valid for add.
                pageItems.add(SLIDE_COUNT_NUM, recommandItem)
            } else {
                // 推荐板块已插入且当前正在展示时，重新上报曝光事件
                if (pagerView.viewHolderForPosition(pagerView.currentItem) is RecommendPagerBinder.FillPagerAttentionViewHolder) {
                    exPosureRecommentBoard()
                }
            }
            pagerAdapter.notifyDataSetChanged()
            pageChangeListener.onPageSelected(pagerView.currentItem)
        }
    }

    /**
     * Returns true when at least 72 hours have passed since the stored show time. A missing stored
     * value counts as 0, so the check passes. Example: a board shown 80 hours ago passes; one
     * shown 10 hours ago does not.
     */
    private fun checkBoardDate(): Boolean {
        // 关闭当前推荐浮层(或关注)，三天内不再出现
        val curTime = System.currentTimeMillis()
        val mShowRecommentDate: String? = TimeIntervalUtils.getSPCommon(
            mActivity,
            "DETAIL_ATTENTION_DIALOG",
            "DETAIL__ATTENTION_DIALOG_TIME"
        )
        val showRecommentDate = if (mShowRecommentDate != null && mShowRecommentDate.isNotEmpty())
            mShowRecommentDate.toLong() else 0L
        // 72小时
        val multiplier: Long = 72 * 60 * 60 * 1000
        return curTime - showRecommentDate >= multiplier
    }

    /**
     * Removes the board only for VideoRecommend pages and flags the removal, so the re-selection
     * below is not skipped by playForPosition.
     */
    private fun hideRecommentBoard() {
        val type = arguments?.getSerializable(DYSPagerViewModelType) as? DYSPagerViewModelType
        if (type is DYSPagerViewModelType.VideoRecommend && pageItems.contains(recommandItem)) {
            pageItems.remove(recommandItem)
            isRecommentRemoveCase = true
            pagerAdapter.notifyDataSetChanged()
            // This re-selects the current page, whose slot may now hold a different item.
            pageChangeListener.onPageSelected(pagerView.currentItem)
        }
    }

    /**
     * Tears down playback binding and the active helper. The view model's page-read-end hook runs
     * only when no pages were loaded, and the show time is stored only if the board was seen.
     */
    override fun onDestroy() {
        super.onDestroy()
        playbackHelper.onPageDestroy()
        recyclerHelper?.inActive()
        if (pageItems.isEmpty()) {
            viewModel.onPageReadEnd(mActivity)
        }
        if (hasShowRecommentBoard) {
            reFleshShowTime()
        }
    }

    // 记录推荐板块展示过的时间
    private fun reFleshShowTime() {
        val curTime = System.currentTimeMillis()
        TimeIntervalUtils.saveSPCommon(
            mActivity,
            "DETAIL_ATTENTION_DIALOG",
            "DETAIL__ATTENTION_DIALOG_TIME",
            curTime.toString()
        );
    }

    /**
     * The lambdas read the fields at call time, so the helper always sees the current player, item
     * list and lateinit pager.
     */
    private var playbackHelper =
        PagerFragmentPlayBackHelper({ mVideoPlayer }, { pageItems }, { pagerView })

    /**
     * Only sets clickNext; the actual pause happens in inActive, which pauses whenever this flag
     * is set. The collection binder receives this as its callback.
     */
    internal fun pauseVideo() {
        clickNext = true
        Log.d("DYSPagerPlayFragment", "视频已暂停（离开页面场景）")
    }

    /**
     * Replaces all pages and tries to place the board. On a reload of an existing list, playback
     * restarts at page 0. If page 0 is already current, setCurrentItem(0) fires no selection, so
     * the player is stopped, detached and replayed after 800 ms. On the first load, the pager
     * jumps to the view model's initial index without animation.
     */
    private fun refresh(
        it: Pair<DysDataLoadState, List<Any>>,
        viewModel: IDYSPagerViewModel<*>
    ) {
        val needResetPostPlay = pageItems.isNotEmpty()
        pageItems.clear()
        pageItems.addAll(it.second)
        insertRecommentBoard()
        topHandleView?.onPagerCountChange(pageItems.size)
        pagerAdapter.notifyDataSetChanged()
        if (needResetPostPlay) {
            // 当大图详情初次进入，不走以下逻辑
            if (pagerView.currentItem == 0) {
                mVideoPlayer?.stop()
                mVideoPlayer?.removeFromParent()
                refreshView.postDelayed({ playForPosition(0) }, 800)
            } else {
                pagerView.setCurrentItem(0, false)
            }
        } else {
            val position = viewModel.initializedPlayIndex()
            if (position != 0) {
                pagerView.setCurrentItem(position, false)
            }
        }
    }

    /**
     * 混合刷新
     */
    private fun mergeRefresh(it: Pair<DysDataLoadState, List<Any>>) {
        // 第一个单视频的数据
        val firstData = pageItems[0] as? VideoItem
        firstData ?: return
        // 第一个视频在查询到的列表中的位置
        val thumbIndex = it.second.filterIsInstance<VideoItem>().indexOfFirst { newData ->
            firstData.videoItemId() == newData.videoItemId()
        }
        if (thumbIndex != -1) {
            // 从查询结果中更新第一个视频信息
            val newItem = it.second.filterIsInstance<VideoItem>().getOrNull(thumbIndex)
            pageItems[0] = newItem ?: pageItems[0]

            // 重新组合新列表 ( thumbIndex前的数据 ： 第一项 ：thumbIndex后的数据 )
            val newList = mutableListOf<Any>()
            val beforeFirst = it.second.subList(0, thumbIndex)
            val projectItem = pageItems
            val afterFirst =
                it.second.subList(thumbIndex + 1, it.second.size)
            newList.addAll(beforeFirst)
            newList.addAll(projectItem)
            pageItems.clear()
            pageItems.addAll(newList)
            pagerAdapter.notifyItemRangeInserted(0, beforeFirst.size)
            pagerAdapter.notifyItemChanged(thumbIndex)
            pageItems.addAll(afterFirst)
            pagerAdapter.notifyItemRangeInserted(pageItems.size - afterFirst.size, afterFirst.size)
            insertRecommentBoard()
        }
    }

    /**
     * Shows the error state only when no pages are loaded; errors during load-more or refresh with
     * pages present are ignored.
     */
    protected open fun bindErrorState(lifecycleOwner: LifecycleOwner) {
        //error
        viewModel.error.observe(lifecycleOwner) {
            if (pageItems.size > 0) {
                return@observe
            }
            contentStateLayout.setMode(ContentStateLayout.ERROR, false)
        }
    }

    /**
     * Every loading status is passed to the state layout unchanged.
     */
    protected open fun bindLoadingState(lifecycleOwner: LifecycleOwner) {
        //loading
        viewModel.loadingStatus.observe(lifecycleOwner) { loadingStatus ->
            contentStateLayout.setMode(loadingStatus)
        }
    }

    /**
     * With load-more enabled, autoLoadMode shows the loading indicator as the pager nears its end,
     * and the listener calls loadMore.
     */
    protected open fun configLoadRefresh() {
        if (viewModel.isLoadMoreEnable) {
            pagerView.autoLoadMode {
                refreshView.isLoadingMore = true
            }
        }
        refreshView.isLoadMoreEnabled = viewModel.isLoadMoreEnable
        refreshView.isRefreshEnabled = viewModel.isRefreshEnable
        refreshView.setOnLoadMoreListener { viewModel.loadMore() }
        refreshView.setOnRefreshListener { viewModel.refresh() }
    }

    /**
     * Set only in getPageType; bindViewModel and the listeners assume it is initialized.
     */
    open lateinit var viewModel: IDYSPagerViewModel<*>

    private lateinit var contentStateLayout: ContentStateLayout

    open lateinit var refreshView: SwipeToLoadLayout

    /**
     * Binds this fragment as tag provider and a state listener. On the first STATE_START it builds
     * a wait-time event; for example, 1234 ms becomes "1.234". A start while inactive and not in
     * background playback is paused. The first start on page 0 seeks once to ProgressPageParams
     * when it is non-zero. A second listener turns off looping and advances on completion when the
     * view model asks for auto-play-next.
     */
    protected open fun configAutoPlayNext() {
        mVideoPlayer?.bindTagProvider(this)
        mVideoPlayer?.bindPlayStateListener(object : PlayerStateChange {

            override fun onPlayerState(state: PlayerState, message: String) {

                if (state == PlayerState.STATE_START && !isVideoUpload) {
                    val videoTimes = SystemClock.elapsedRealtime() - enterStartTimes
                    // The cast is nullable, so an index past the list gives null and the id and
                    // title fall back to empty.
                    val item = pageItems.getOrNull(pagerView.currentItem) as VideoItem?
                    Log.d(
                        "DYSPagerPlayFragment",
                        "title:" + item?.videoTitle() +
                                " \nid:" + item?.videoItemId() +
                                " \nposition:" + (pagerView.currentItem + 1) +
                                " \nvideoTimes:" + videoTimes
                    )
                    val run = ReportEvent.PerformanceVideoWaiting()
                    run.articleID = item?.videoItemId() ?: ""
                    run.article_title = item?.videoTitle() ?: ""
                    run.userWaitingtime =
                        String.format("%.3f", videoTimes / 1000.0)
                    val model = activity?.intent?.getSerializableExtra("ModelPageParams")
                    // Counts as preloaded whenever the intent carries a ModelPageParams extra.
                    run.isPreload = model != null
                    isVideoUpload = true
                } else if (state == PlayerState.STATE_ERROR) {
                    isVideoUpload = true
                }

                if (!NBAPlayBackControl.currentInPlayBack && state == PlayerState.STATE_START && isCurrentActive == false){
                    mVideoPlayer?.pause()
                }

                if (state == PlayerState.STATE_START && pagerView.currentItem == 0 && !firstSeek) {
                    val seekTo = activity?.intent?.getLongExtra("ProgressPageParams", 0) ?: 0L
                    if (seekTo != 0L) {
                        mVideoPlayer?.seekTo(seekTo)
                    }
                    firstSeek = true
                }
            }

        })
        if (viewModel.isAutoPlayNext) {
            mVideoPlayer?.apply {
                setLoop(false)
                bindPlayStateListener(object : PlayerStateChange {
                    override fun onPlayerState(state: PlayerState, message: String) {
                        // 播放完成后自动播放下一个
                        if (state == PlayerState.STATE_COMPLETION) {
                            autoPlayNext()
                        }
                    }
                })
            }
        }
    }

    /**
     * In landscape, finishing a video pauses it and leaves full screen instead of switching pages.
     * In portrait it scrolls to the next page, and does nothing on the last one.
     */
    fun autoPlayNext() {
        val act = activity ?: return
        if (act.isLandSpace()) {
            mVideoPlayer?.pause()
            mVideoPlayer?.toggleFullScreen()
        } else {
            // 当横屏状态下，不进行纵向切集
            val currentIndex = pagerView.currentItem
            val nextIndex = currentIndex + 1
            if (nextIndex < pageItems.size) {
                pagerView.setCurrentItem(nextIndex, true)
            }
        }
    }

    // 切换到当前页面的时候调用
    override fun onActive() {
        // Rebinds the player into the current page when the fragment becomes active.
        activeCurrentHolder(mVideoPlayer)
    }

    // 离开当前页面的时候调用
    override fun inActive() {
        // Pauses when pauseVideo requested it, or when the playback helper does not allow
        // background playback.
        if (clickNext) {
            mVideoPlayer?.pause()
        } else if (!playbackHelper.canPlayBack()) {
            mVideoPlayer?.pause()
        }
    }

    /**
     * Used by onActive. Unlike activeHolder, it resumes play on an already bound holder unless
     * background playback is allowed, and binds playback itself. It does nothing for empty pages,
     * no player or non-player holders.
     */
    private fun activeCurrentHolder(player: IPlayerDelegate?) {
        if (pageItems.isEmpty()) return
        if (player == null) return
        val holder = pagerView.viewHolderForCurrent() ?: return
        if (holder is IPlayerAbleBinder) {

            // Reset and detach come before binding, so the single player view is never attached to
            // two holders.
            if (!holder.isBind(player)) {
                player.onReset()

                player.removeFromParent()
                // Only OPEN_EPISODE_LIST acts, by showing the top panel's bottom-right list.
                holder.bindPlayer(player, isBtnRightSlidingSheetListVisible) { title ->
                    when (title) {
                        EpisodeClickAction.SELECT_EPISODE -> {
                            System.out.println("用户选择了某一集")
                        }

                        EpisodeClickAction.OPEN_EPISODE_LIST -> {
                            System.out.println("用户打开了选集列表")
                            // 处理打开列表逻辑
                            topHandleView?.showBottomRightList()
                        }

                        EpisodeClickAction.CLOSE_EPISODE_LIST -> {
                            System.out.println("用户关闭了选集列表")
                        }

                        else -> {}
                    }
                }
            } else {
                // The player is already in this holder, so only the UI is refreshed.
                holder.refreshUI()
                if (!playbackHelper.canPlayBack()) {
                    player.play()
                }
            }
            holder.onExposure()
            bindToPlayBack(pagerView.currentItem)
        }
    }

    /**
     * Binds the player for video holders. For board and ad holders it resets and detaches the
     * player so nothing plays behind them; showing the board also marks it as seen and builds the
     * exposure event. It does nothing when either argument is null.
     */
    private fun activeHolder(player: IPlayerDelegate?, holder: RecyclerView.ViewHolder?) {
        if (player == null || holder == null) {
        } else if (holder is IPlayerAbleBinder) {

            if (!holder.isBind(player)) {
                player.onReset()

                player.removeFromParent()
                holder.bindPlayer(player, isBtnRightSlidingSheetListVisible) { title ->
                    when (title) {
                        EpisodeClickAction.SELECT_EPISODE -> {
                            System.out.println("用户选择了某一集")
                        }

                        EpisodeClickAction.OPEN_EPISODE_LIST -> {
                            System.out.println("用户打开了选集列表")
                            // 处理打开列表逻辑
                            topHandleView?.showBottomRightList()
                        }

                        EpisodeClickAction.CLOSE_EPISODE_LIST -> {
                            System.out.println("用户关闭了选集列表")
                        }

                        else -> {}
                    }
                }
            }
            holder.onExposure()
        } else if (holder is RecommendPagerBinder.FillPagerAttentionViewHolder) {
            player.onReset()
            player.removeFromParent()
            Log.e("DYSPagerPlayFragment", "activeHolder ----- FillPagerAttentionViewHolder")
            hasShowRecommentBoard = true
            exPosureRecommentBoard()
        } else if (holder is FillPagerAdBinder.ViewHolder) {
            player.onReset()
            player.removeFromParent()
        }
    }

    // 视频推荐推荐板曝光事件
    private fun exPosureRecommentBoard() {
        if (recommendPagerBinder.items.isEmpty()) return
        val exposureTeams = mutableListOf<String>()
        val exposurePlayers = mutableListOf<String>()
        for (i in 0 until recommendPagerBinder.items.size) {
            val bean = recommendPagerBinder.items[i]
            if (bean is TeamAttentionMixBean) {
                val abbr = bean.item?.team?.Abbr ?: ""
                exposureTeams.add(abbr)
            } else if (bean is PlayerAttentionMixBean) {
                val firstName = bean.item?.player?.firstname
                val lastName = bean.item?.player?.lastname
                val playerName = "${firstName}_${lastName}"
                exposurePlayers.add(playerName)
            }
        }
        ReportEvent.VideoDetailRecommentExposure().apply {
            exposure_page = "page_flowFollowGuidance"
            team_list = exposureTeams
            player_list = exposurePlayers
            exposure_type = "card"
        }
    }

    /**
     * Returns the current page's video id, or "" when that page is not a VideoItem or the index is
     * out of range.
     */
    override fun getVideoTag(): String {
        return getPlayTag()
    }

    private fun getPlayTag(): String {
        val position = pagerView.currentItem
        if (position < pageItems.size) {
            val item = pageItems[position]
            if (item is VideoItem)
                return item.videoItemId()
        }
        return ""
    }

    /**
     * Posted so the refresh runs after any pending layout of the pager.
     */
    override fun onStateChange() {
        pagerView.post {
            refreshCurrentPageUI()
        }
    }

    /**
     * Refreshes the current video holder and re-requests board data under the same conditions as
     * getPageType.
     */
    private fun refreshCurrentPageUI() {
        val holder = pagerView.viewHolderForCurrent()
        if (holder is IPlayerAbleBinder) {
            holder.refreshUI()
        }
        if (isRecommentVideoType && checkBoardDate() && ::viewModel.isInitialized && (viewModel as? IDYSInsertPager)?.forBidAttentionGuide() != true) {
            recommentViewModel?.fetchDataForVideoDetailRecomment()
        }
    }

    /**
     * Shared by the top panel and every binder so they can drive the pager, read items and forward
     * exposure and click events to the view model.
     */
    private val dysPagerHandleListener = object : IDYSPagerHandleProvider {
        override fun onHandleUserInput(isUserInput: Boolean) {
            pagerView.isUserInputEnabled = isUserInput
        }

        // Jumps without animation; out-of-range positions and an empty adapter are ignored.
        override fun changePosition(position: Int) {
            val currentItems = pagerView.adapter?.itemCount ?: 0
            if (currentItems <= 0) {
                return
            }
            if (position in 0 until currentItems) {
                pagerView.setCurrentItem(position, false)
            }
        }

        override fun currentPagerPosition(): Int {
            return pagerView.currentItem
        }

        override fun getPlayer(): IPlayerDelegate? {
            return mVideoPlayer
        }

        // Hides items while the load state is still initial.
        override fun getPagerItems(): List<*> {
            return if (currentLoadState?.isInitial == true) {
                emptyList<Any>()
            } else {
                pageItems
            }
        }

        override fun isLandSpace(): Boolean {
            return if (mActivity is Activity) {
                val ac = mActivity as Activity
                ac.isLandSpace()
            } else {
                false
            }
        }

        override fun onPagerDataExposure(context: Context, data: Any?) {
            viewModel.onPagerDataExposure(context, data)
        }

        override fun onPageDataClick(context: Context, data: Any?) {
            viewModel.onPageDataClick(context, data)
        }

    }

    /**
     * Page-screen and page-leave tracing are turned off for this fragment.
     */
    override fun isAcceptTracePageScreen(): Boolean = false

    override fun isAcceptTracePageLeave(): Boolean = false
}
