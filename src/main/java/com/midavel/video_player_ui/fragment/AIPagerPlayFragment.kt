/*
 * Shows a vertical pager of AI collection videos and moves one shared player delegate between the
 * page holders. In onCreate the fragment takes the player and the view model from an
 * AIPagerViewModelProvider host. onViewCreated then builds the views and subscribes to the view
 * model's loading, error and data LiveData before asking it to refresh. Each refresh emission
 * replaces pageItems and jumps to a start index. Page selection sends entry, switch and heartbeat
 * requests and then attaches the player to the selected holder. EventBus messages forward chat and
 * danmaku text to the current holder, or start a refresh with a new list.
 */
package com.midavel.video_player_ui.fragment

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.iplayer.model.PlayerState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.apiservice.bean.aichat.AISelectChat
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.apiservice.services.toRequestBody
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.baseui.ViewPager2ActiveHelperHelper
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.video_player_ui.panel.AIPanelPortraitHelper
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.adapter.DYSPlayerAdapter
import com.midavel.video_player_ui.binder.EpisodeClickAction
import com.midavel.video_player_ui.binder.FillPagerAICollectionBinder
import com.midavel.video_player_ui.binder.FillPagerAdBinder
import com.midavel.video_player_ui.binder.IPlayerAbleBinder
import com.midavel.video_player_ui.binder.bindListener
import com.midavel.video_player_ui.listent.NBAPlayBackControl
import com.midavel.video_player_ui.listent.PagerFragmentPlayBackHelper
import com.midavel.video_player_ui.model.IAICollectionVideoItem
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.VideoTagProvider
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.DysPageStateChange
import com.midavel.video_player_ui.protocol.IAIPagerViewModel
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.IPagerTopPanelProvider
import com.midavel.video_player_ui.ui.TagAlphaPageTransformer
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.ioToMain
import com.midavel.video_player_ui.utils.isLandSpace
import com.midavel.video_player_ui.utils.retryBy
import com.midavel.video_player_ui.utils.setStatusBarNotShrink
import com.midavel.video_player_ui.utils.setStatusBarShrink
import com.midavel.video_player_ui.utils.viewHolderForCurrent
import com.midavel.video_player_ui.utils.viewHolderForPosition
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.flowlayout.PlaceHolderView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

open class AIPagerPlayFragment : AbsFragment(), ActiveAble, VideoTagProvider, DysPageStateChange {

    /**
     * The adapter, the playback helper and the handle provider all read this same Items instance,
     * so refresh clears and refills it in place instead of replacing it.
     */
    protected var pageItems = Items()
    /**
     * Set from every data emission, including non-refresh ones. While it reports isInitial,
     * getPagerItems hands out an empty list.
     */
    protected open var currentLoadState: DysDataLoadState? = null
    private val pagerAdapter = DYSPlayerAdapter().apply {
        setItems(pageItems)
    }
    /**
     * Holds only the latest single heartbeat request. Each tick disposes it before sending the
     * next, so at most one request is tracked at a time.
     */
    private var heartDisposable: Disposable? = null
    /**
     * Written by onReceiveAISelectChat and read lazily by the binder's subType lambda, so holders
     * that are already bound see the newest value.
     */
    private var subType = ""
    /**
     * Stays false until bistroEntryV4 succeeds. Until then every page selection sends the entry
     * request again, and a failed request still goes on to onPageSelect.
     */
    private var isEntryBistro = false
    private var heartIntervalDisposable: Disposable? = null
    var mVideoPlayer: IPlayerDelegate? = null

    private var recyclerHelper: ViewPager2ActiveHelperHelper? = null

    open lateinit var pagerView: ViewPager2

    private lateinit var dysPagerRoot: FrameLayout

    private lateinit var topHandleContainer: FrameLayout

    private lateinit var contentStateLayout: ContentStateLayout
    protected open var errorPlaceHolderText: TextView? = null

    protected open var topHandleView: IDYSPagerTopPanel? = null

    /**
     * Three states: null means never set. configAutoPlayNext pauses a starting player only when
     * this is explicitly false.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }
    /**
     * The last position given to playForPosition. refresh resets it to null so that the same index
     * is played again after new data arrives.
     */
    private var prePosition: Int? = null
    protected open var retryByDisposable: Disposable? = null

    /**
     * The lambdas are evaluated on each call, so the helper always sees the current player, list
     * and pager. pagerView is lateinit, so the helper must not touch it before initPager runs.
     */
    private val playbackHelper = PagerFragmentPlayBackHelper({ mVideoPlayer }, { pageItems }) { pagerView }

    open var viewModel: IAIPagerViewModel<*>? = null

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_ai_pager_play
    }

    override fun isAcceptTracePageScreen(): Boolean {
        return false
    }

    override fun isAcceptTracePageLeave(): Boolean {
        return false
    }

    /**
     * Until the entry request has succeeded once, each selection first sends bistroEntryV4 with
     * the page type and only then selects the page. Both the success path and the failure path
     * call onPageSelect, so paging never depends on that request.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (isEntryBistro) {
                onPageSelect(position)
            } else {
                val type = pageType()
                val requestBody = mapOf("type" to type).toRequestBody()
                val disposable = RetrofitManager.newNbaRetrofitAPI.bistroEntryV4(requestBody).ioToMain().subscribe({
                    isEntryBistro = true
                    onPageSelect(position)
                }, {
                    onPageSelect(position)
                })
                disposable.attachToLifecycle(lifecycle)
            }
        }
    }

    /**
     * Only a DYSPagerViewModelProvider host gets activation from the fragment lifecycle. Other
     * hosts are expected to call onFragmentResume and onFragmentPause themselves.
     */
    override fun onResume() {
        super.onResume()
        if (mActivity is DYSPagerViewModelProvider) {
            topHandleView?.onActive()
            setActive(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mActivity is DYSPagerViewModelProvider) {
            setActive(false)
            topHandleView?.inActive()
        }
    }

    /**
     * Same steps as onResume without the host check, for hosts that switch fragments without
     * resuming them.
     */
    fun onFragmentResume() {
        topHandleView?.onActive()
        setActive(true)
    }

    fun onFragmentPause() {
        setActive(false)
        topHandleView?.inActive()
    }

    /**
     * Runs before onViewCreated, so the player, the view model and the top panel exist when
     * initView and bindViewModel use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPageType()
    }

    /**
     * initView must come first, because the observers set up in bindViewModel write to
     * contentStateLayout and pagerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        dysPagerRoot.fitsStatusBarHeight(false)
        bindViewModel(viewLifecycleOwner)
    }

    /**
     * The player listeners and the observers are attached before refresh is called, so the first
     * emission from refresh is not missed.
     */
    fun bindViewModel(lifecycleOwner: LifecycleOwner) {
        configAutoPlayNext()
        bindLoadingState(lifecycleOwner)
        bindErrorState(lifecycleOwner)
        bindOnDataFetched(viewModel, lifecycleOwner)
        viewModel?.bindLifeCycle(this)
        viewModel?.refresh()
    }

    /**
     * The fragment arguments win. The host activity's intent extra "type" is used only when the
     * arguments have no "type".
     */
    private fun pageType(): String? =
        arguments?.getString("type") ?: activity?.intent?.getStringExtra("type")

    /**
     * Despite its name this returns nothing. It pulls the player and the view model from the host,
     * registers the view model as a lifecycle observer when it is one, and creates the top panel
     * when the view model provides one. With any other host all three stay null.
     */
    private fun getPageType() {
        mVideoPlayer = (mActivity as? AIPagerViewModelProvider)?.getPlayer()
        viewModel = (mActivity as? AIPagerViewModelProvider)?.getAIPagerViewModel()
        if (viewModel is LifecycleEventObserver) {
            lifecycle.addObserver(viewModel as LifecycleEventObserver)
        }

        val handlerProvider = viewModel
        if (handlerProvider is IPagerTopPanelProvider) {
            topHandleView = handlerProvider.getTopHandleView(mActivity, this) {
                requireActivity()
            }
            topHandleView?.handleProvider = dysPagerHandleListener
        }
    }

    /**
     * Only refresh emissions rebuild the pager. Any other emission only updates currentLoadState.
     */
    protected open fun bindOnDataFetched(viewModel: IAIPagerViewModel<*>?, lifecycleOwner: LifecycleOwner) {
        viewModel?.getDataList()?.observe(lifecycleOwner) {
            currentLoadState = it.first
            if (it.first.isRefresh) {
                refresh(it)
            }
        }
    }

    /**
     * The pair holds the start index first and the items second. The player is stopped and
     * detached and prePosition is cleared before the jump. Example: an emission of (3, ten items)
     * fills ten pages, jumps to page 3 without animation, and calls playForPosition(3) 500 ms
     * later. If the selection has already played index 3 by then, the delayed call returns early
     * because prePosition is 3.
     */
    private fun refresh(it: Pair<DysDataLoadState, Pair<Int, List<Any?>>>) {
        pageItems.clear()
        pageItems.addAll(it.second.second)
        topHandleView?.onPagerCountChange(pageItems.size)
        pagerAdapter.notifyDataSetChanged()
        mVideoPlayer?.stop()
        mVideoPlayer?.removeFromParent()
        prePosition = null
        pagerView.setCurrentItem(it.second.first, false)
        // The delay gives the pager time to create a holder for the target position after
        // notifyDataSetChanged.
        requireView().findViewById<ViewPager2>(R.id.swipe_target).postDelayed({
            playForPosition(it.second.first)
        }, 500)
    }

    protected open fun bindErrorState(lifecycleOwner: LifecycleOwner) {
        viewModel?.getError()?.observe(lifecycleOwner) {
            // Errors only show the placeholder when nothing is loaded. ERROR is the error view
            // registered in initStatusView.
            if (pageItems.size > 0) return@observe
            errorPlaceHolderText?.text = it.message
            contentStateLayout.setMode(ContentStateLayout.ERROR)
        }
    }

    /**
     * The emitted value is passed straight through as the ContentStateLayout mode.
     */
    protected open fun bindLoadingState(lifecycleOwner: LifecycleOwner) {
        viewModel?.getLoadingStatus()?.observe(lifecycleOwner) {
            contentStateLayout.setMode(it)
        }
    }

    /**
     * The first listener pauses a player that starts while this fragment is explicitly inactive,
     * unless NBAPlayBackControl reports playback mode. The second listener is added only when the
     * view model wants auto-play-next: looping is turned off and each completion moves on.
     */
    protected open fun configAutoPlayNext() {
        mVideoPlayer?.bindTagProvider(this)
        mVideoPlayer?.bindPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                if (!NBAPlayBackControl.currentInPlayBack) {
                    if (state == PlayerState.STATE_START && isCurrentActive == false) {
                        mVideoPlayer?.pause()
                    }
                }
            }
        })
        if (viewModel?.isAutoPlayNext() == true) {
            mVideoPlayer?.apply {
                // 在利用播放器播放完成后自动播放下一集
                setLoop(false)
                bindPlayStateListener(object : PlayerStateChange {
                    override fun onPlayerState(state: PlayerState, message: String) {
                        if (state == PlayerState.STATE_COMPLETION) {
                            // The loop flag is checked again at completion, so if looping is
                            // re-enabled later the video repeats instead of advancing.
                            if (!isPlayLoop()) autoPlayNext()
                        }
                    }
                })
            }
        }
    }

    /**
     * Re-attaches the player to the current page, or resumes it if it is already attached there.
     */
    override fun onActive() {
        activeCurrentHolder(mVideoPlayer)
    }

    /**
     * Playback keeps running in the background only when the playback helper allows it.
     */
    override fun inActive() {
        if (!playbackHelper.canPlayBack()) {
            mVideoPlayer?.pause()
        }
    }

    /**
     * In landscape the video ends by pausing and leaving full screen instead of paging. In
     * portrait it scrolls to the next page with animation. Example: on page 9 of ten items, 10 is
     * not below 10, so nothing happens.
     */
    protected fun autoPlayNext() {
        activity?.also { fragmentActivity ->
            if (fragmentActivity.isLandSpace()) {
                mVideoPlayer?.pause()
                mVideoPlayer?.toggleFullScreen()
            } else {
                pagerView.currentItem.plus(1).let {
                    if (it < pageItems.size) pagerView.setCurrentItem(it, true)
                }
            }
        }
    }

    /**
     * Only IPlayerAbleBinder holders take part. An unbound holder gets a reset, detached player.
     * An already bound holder only refreshes its UI and plays, unless background playback applies.
     * Either way the position is then handed to the playback helper.
     */
    private fun activeCurrentHolder(player: IPlayerDelegate?) {
        // 当 pageItems 为空时，直接返回
        if (pageItems.isEmpty()) {
            return
        }
        player ?: return
        val holder = pagerView.viewHolderForCurrent() ?: return
        if (holder is IPlayerAbleBinder) {
            if (!holder.isBind(player)) {
                player.onReset()
                player.removeFromParent()
                holder.bindPlayer(player, false) {
                    when (it) {
                        // Of the episode actions, only OPEN_EPISODE_LIST does more than log: it
                        // opens the top panel's bottom-right list.
                        EpisodeClickAction.SELECT_EPISODE -> println("用户选择了某一集")
                        EpisodeClickAction.OPEN_EPISODE_LIST -> {
                            println("用户打开了选集列表")
                            topHandleView?.showBottomRightList()
                        }

                        EpisodeClickAction.CLOSE_EPISODE_LIST -> println("用户关闭了选集列表")

                        else -> {}
                    }
                }
            } else {
                holder.refreshUI()
                // 启动播放器
                if (!playbackHelper.canPlayBack()) {
                    player.play()
                }
            }
            bindToPlayBack(pagerView.currentItem)
        }
    }


    /**
     * Used for a specific position, not just the current one. Player holders are bound if needed
     * and always get onExposure. An ad holder instead takes the player off so it no longer sits on
     * that page.
     */
    private fun activeHolder(player: IPlayerDelegate?, viewHolder: RecyclerView.ViewHolder?) {
        if (player != null && viewHolder != null &&
            viewHolder is IPlayerAbleBinder
        ) {
            if (!viewHolder.isBind(player)) {
                player.onReset()
                player.removeFromParent()
                viewHolder.bindPlayer(player, false) {
                    when (it) {
                        EpisodeClickAction.SELECT_EPISODE -> println("用户选择了某一集")
                        EpisodeClickAction.OPEN_EPISODE_LIST -> {
                            println("用户打开了选集列表")
                            topHandleView?.showBottomRightList()
                        }

                        EpisodeClickAction.CLOSE_EPISODE_LIST -> println("用户关闭了选集列表")

                        else -> {}
                    }
                }
            }
            viewHolder.onExposure()
        } else if (viewHolder is FillPagerAdBinder.ViewHolder) {
            player?.onReset()
            player?.removeFromParent()
        }
    }

    /**
     * The tag is the current VideoItem's id. It is empty when the index is out of range or the
     * item is not a VideoItem.
     */
    override fun getVideoTag(): String {
        return getPlayTag()
    }

    private fun getPlayTag(): String {
        val index = pagerView.currentItem
        if (index < pageItems.size) {
            val videoItem = pageItems[index]
            when (videoItem) {
                is VideoItem -> return videoItem.videoItemId()
                else -> return ""
            }
        } else {
            return ""
        }
    }

    /**
     * Enabled from creation. It is registered with the dispatcher only when the configuration
     * turns landscape, and then a back press leaves full screen.
     */
    private val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mActivity is Activity) {
                if ((mActivity as Activity).isLandSpace()) {
                    mVideoPlayer?.toggleFullScreen()
                }
            }
        }
    }

    /**
     * Landscape hides the top panel and starts catching back presses. Portrait shows the panel
     * again and removes the back callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setStatusBarShrink()
            topHandleView?.getView()?.visibility = View.GONE
            dysPagerRoot.fitsStatusBarHeight(false)
            requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backCallBack)
        } else {
            topHandleView?.getView()?.visibility = View.VISIBLE
            setStatusBarNotShrink()
            dysPagerRoot.fitsStatusBarHeight(false)
            backCallBack.remove()
        }
    }

    /**
     * Posted so the refresh runs after the pager's current layout pass has settled the holder.
     */
    override fun onStateChange() {
        pagerView.post { refreshCurrentPageUI() }
    }

    private fun refreshCurrentPageUI() {
        val current = pagerView.viewHolderForCurrent()
        if (current is IPlayerAbleBinder) {
            current.refreshUI()
        }
    }

    /**
     * Created with the fragment instance, so it already exists when getPageType hands it to the
     * top panel in onCreate. The adapter binders get it as well in initPager.
     */
    private val dysPagerHandleListener = object : IDYSPagerHandleProvider {
        override fun onHandleUserInput(enabled: Boolean) {
            pagerView.isUserInputEnabled = enabled
        }

        override fun currentPagerPosition(): Int {
            return pagerView.currentItem
        }

        override fun getPlayer(): IPlayerDelegate? = mVideoPlayer

        override fun getPagerItems(): List<Any> {
            return if (currentLoadState?.isInitial == true) emptyList() else pageItems
        }

        override fun isLandSpace(): Boolean {
            return mActivity is Activity && (mActivity as Activity).isLandSpace()
        }
    }

    /**
     * A message passes only if it is danmaku or has text, is not a question, guide or end message,
     * and carries a non-empty cid equal to the current tag. Because an empty cid is rejected, the
     * empty fallback tag never matches. Matching messages always refresh the holder's messages,
     * and danmaku also refreshes the danmaku view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(contentMsg: ContentMsg) {
        if (contentMsg.isDanmaku() || !contentMsg.text.isNullOrEmpty()) {
            if (!contentMsg.isQst() && !contentMsg.isGuide() && !contentMsg.isOver()) {
                if (!contentMsg.cid.isNullOrEmpty() && contentMsg.cid.equals(getPlayTag())) {
                    val holder = pagerView.viewHolderForCurrent()
                    if (holder is IPlayerAbleBinder) {
                        holder.refreshMsg(contentMsg)
                        if (contentMsg.isDanmaku()) {
                            Log.d("Marek", "size:${contentMsg.danmakuList?.size}")
                            Log.d("Marek", Gson().toJson(contentMsg))
                            holder.refreshDanmakuMsg(contentMsg)
                        }
                    }
                    return
                }
                Log.d("Marek", "cid:${contentMsg.cid} ${getPlayTag()}不匹配")
            }
        }
    }

    /**
     * Selecting the video that is already playing is ignored. Otherwise the JSON list is parsed,
     * the selected id is looked up in it (-1 if absent), and the view model refreshes with that
     * index, subtype and list. Any exception from parsing or refreshing is caught, and the event
     * is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAISelectChat(aiSelectChat: AISelectChat) {
        try {
            if (aiSelectChat.id.equals(getPlayTag())) {
                Log.d("Marek", "当前正在播放同一个视频")
                return
            }
            // Stored before the refresh so the binder's subType lambda returns the new value when
            // holders rebind.
            subType = aiSelectChat.subType ?: ""
            val listData = Gson().fromJson<List<AIFeedBean>>(
                aiSelectChat.list,
                object : TypeToken<List<AIFeedBean>>() {}.type
            ) ?: mutableListOf()
            val indexOfFirst = listData.indexOfFirst { it.id == aiSelectChat.id }
            viewModel?.refresh(indexOfFirst, aiSelectChat.subType ?: "", listData)
        } catch (e: Exception) {

        }
    }

    /**
     * The error layout is inflated without a parent and registered as the ERROR placeholder. Its
     * text view is kept so bindErrorState can show the error message in it.
     */
    private fun initStatusView(view: View) {
        contentStateLayout = view.findViewById(R.id.content_state_layout)
        topHandleContainer = view.findViewById(R.id.pager_play_top_handle_container)
        dysPagerRoot = view.findViewById(R.id.dys_pager_root)
        val errPlaceHolder =
            LayoutInflater.from(mActivity).inflate(R.layout.dy_content_state_error, null, false)
        errorPlaceHolderText = errPlaceHolder.findViewById(R.id.error_place_holder_text)
        // ERROR here must match the mode set in bindErrorState. A tap on the placeholder reloads.
        contentStateLayout.setPlaceHolderView(PlaceHolderView(errPlaceHolder), ContentStateLayout.ERROR)
        contentStateLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                viewModel?.refresh()
            }
        })
    }

    /**
     * The order matters: the pager needs nothing from the top panel, but initTopHandleView needs
     * topHandleContainer, which initStatusView looks up.
     */
    fun initView(baseView: View) {
        initStatusView(baseView)
        initPager(baseView)
        initTopHandleView()
    }

    private fun initTopHandleView() {
        topHandleView?.getView()?.also {
            topHandleContainer.addForMatchParent(it)
        }
    }

    /**
     * Stops the heartbeat timer and the last heartbeat request, releases the playback helper and
     * the pager activity helper, then sends the exit request.
     */
    override fun onDestroy() {
        super.onDestroy()
        heartIntervalDisposable?.dispose()
        heartDisposable?.dispose()
        playbackHelper.onPageDestroy()
        recyclerHelper?.inActive()
        val disposable = RetrofitManager.newNbaRetrofitAPI.bistroExitV4().ioToMain().subscribe({
            isEntryBistro = true
        }, {

        })
        disposable.attachToLifecycle(lifecycle)
    }
    /**
     * Sends liveSwitchV4 with the selected item's id, or an empty id when the position is out of
     * range. It then restarts the heartbeat and plays the page.
     */
    private fun onPageSelect(position: Int) {
        pageItems.getOrNull(position).let {
            val requestBody = mapOf(
                "id" to ((it as IAICollectionVideoItem?)?.videoItemId() ?: "")
            ).toRequestBody()
            val disposable = RetrofitManager.newNbaRetrofitAPI.liveSwitchV4(requestBody).ioToMain().subscribe({}, {})
            disposable.attachToLifecycle(lifecycle)
        }
        bistroHeart()
        playForPosition(position)
    }

    // Reports the current video and playback position every 5 seconds
    private fun bistroHeart() {
        // Cancelling the previous timer keeps a single heartbeat running. The initial delay of 0
        // sends the first beat immediately, then one every 5 seconds.
        heartIntervalDisposable?.dispose()
        heartIntervalDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Reads the pager's current item on every tick, so after a later scroll the beat
                // reports the new page and the player's current position.
                val index = pagerView.currentItem
                val item = pageItems.getOrNull(index) as IAICollectionVideoItem?
                val body = mapOf(
                    "type" to (pageType() ?: ""),
                    "id" to (item?.videoItemId() ?: ""),
                    "duration" to (mVideoPlayer?.position() ?: 0L)
                )
                Log.d(
                    "Marek",
                    "心跳 id:${item?.videoItemId() ?: ""} duration:${mVideoPlayer?.position() ?: 0L}"
                )
                val requestBody = body.toRequestBody()
                heartDisposable?.dispose()
                heartDisposable =
                    RetrofitManager.newNbaRetrofitAPI.bistroHeartV4(requestBody).ioToMain().subscribe({
                    }, {

                    })
            }
    }

    /**
     * The top panel is told about every selection. A repeat of the last non-zero position is
     * skipped. If no holder exists yet, the lookup is retried through retryBy(3, 500) on the main
     * thread, and the player is bound once a holder appears. An error that reaches the subscriber
     * is ignored.
     */
    private fun playForPosition(position: Int) {
        topHandleView?.onPagerSelected(position)
        if (prePosition != null && prePosition == position && position != 0) return

        val player = this@AIPagerPlayFragment.mVideoPlayer
        val viewHolder = pagerView.viewHolderForPosition(position)
        // Disposing the previous retry keeps a slower lookup for an earlier position from binding
        // the player after the user has moved on.
        retryByDisposable?.dispose()
        if (viewHolder == null) {
            val observable = Observable.just(Unit).flatMap {
                pagerView.viewHolderForPosition(position)?.let {
                    Observable.just(it)
                } ?: throw Exception("holder is Null")
            }
            retryByDisposable = observable.subscribeOn(AndroidSchedulers.mainThread()).retryBy(3, 500).ioToMain().subscribe({
                activeHolder(player, it)
                bindToPlayBack(position)
            }, {
            })
        } else {
            activeHolder(player, viewHolder)
            bindToPlayBack(position)
        }
        // Set right away, even while a retry is pending, so a repeated call for the same position
        // does not start a second retry.
        prePosition = position
    }

    private fun bindToPlayBack(position: Int) {
        playbackHelper.bindToPlayBack(position)
    }


    /**
     * offscreenPageLimit 1 keeps the neighbouring pages' holders alive, which usually lets
     * playForPosition find a holder without retrying.
     */
    private fun initPager(view: View) {
        pagerView = view.findViewById<ViewPager2>(R.id.swipe_target).apply {
            recyclerHelper = ViewPager2ActiveHelperHelper(this)
            adapter = pagerAdapter
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_VERTICAL

            setPageTransformer(
                TagAlphaPageTransformer(
                    tag = mActivity.getString(R.string.alpha_tag)
                )
            )
        }
        // While a panel's chat list handles a swipe, the pager does not page.
        AIPanelPortraitHelper.aiPlayerViewPager = { pagerView.isUserInputEnabled = !it }
        // The lambdas read subType, the list size and the view model on each call, so later AI
        // selections and refreshes reach already-bound holders. pageFrom is read once and falls
        // back to "AT" when neither the arguments nor the intent has a "type".
        pagerAdapter.register(IAICollectionVideoItem::class.java,
            FillPagerAICollectionBinder(
                lifecycleOwner = this@AIPagerPlayFragment,
                type = pageType() ?: "AT",
                subType = {
                    subType
                },
                itemCount = {
                    pageItems.size
                },
                onPanelUserInput = {
                    pagerView.isUserInputEnabled = !it
                },
                findRoleById = {
                    return@FillPagerAICollectionBinder viewModel?.findRoleById(it)
                }
            )
        )
        // Binders attached to the adapter get the same handle provider as the top panel, so pager
        // input, position and player come from one place.
        pagerAdapter.bindListener(dysPagerHandleListener)
        pagerView.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * The type stored in the arguments is what pageType reads first, ahead of the activity intent.
     */
    companion object {
        @JvmStatic
        fun newInstance(type: String): AIPagerPlayFragment {
            return AIPagerPlayFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }
}
