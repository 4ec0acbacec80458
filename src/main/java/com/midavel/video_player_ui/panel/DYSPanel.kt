/*
 * Provides an abstract player control layer that connects a PlayItemViewModel and a panel view
 * provider to the player's ControlWrapper. bindViewModel subscribes to the view model's play URL,
 * quality list and load state, and forwards play URLs or clarity switches to the constructor
 * callbacks. bindListener wires the panel's buttons to play/pause, full screen, speed, quality,
 * mute and the Flutter chapter pages. Player callbacks for state, progress, buffer and orientation
 * arrive from the base widget; this class caches progress and state and pushes them to the panel
 * and its bars. A mute subscription keeps the wrapper's mute flag in step with VideoMuteRepository
 * while the view is attached.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.android.iplayer.base.BaseControlWidget
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.android.iplayer.utils.AnimationUtils
import com.android.iplayer.utils.PlayerUtils
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.apiservice.tools.ioToMain
import com.midavel.bus.VideoMuteRepository
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.NbaFlutterBoostTransparentActivity
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.listent.NBAPlayBackControl
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.HandlePlayerStateEvent
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress

import io.reactivex.disposables.Disposable

import unnamed.DYSPanelPlayHorizontalQualityDialog
import unnamed.DYSPanelPlayHorizontalSpeedDialog
import unnamed.DYSPanelPlayPortraitSpeedDialog

/**
 * Subclasses must supply qualityObserve and may override the empty hooks onDanmuShow, videoStart,
 * videoEnd and onSeekTo. Every panel access below is null-safe, so until bindListener has set
 * panel, state, progress and show/hide callbacks are silently skipped.
 */
abstract class DYSPanel(
    open val mContext: Context,
    open val onUrlGet: (rate: String, url: String) -> Unit,
    open val onSwitchQuality: ((url: String, position: Long) -> Unit)?,
    open val getViewModel: (() -> PlayItemViewModel?)?,
    open val player: IPlayerDelegate
) : BaseControlWidget(mContext) {

    /**
     * Last state seen by onPlayerState; the orientation listener receives it so it knows whether
     * playback was running when the screen rotated.
     */
    var currentPlayerState: PlayerState? = null
    /**
     * Message that came with the last player state, kept alongside currentPlayerState.
     */
    var message: String? = null
    open var orientationChange: OrientationChangeListener? = null

    open var panel: IDysPanelViewProvider? = null
    /**
     * Starts at (0, 0) and is replaced on every onProgress call; the panel reads it through the
     * getProgress lambda set in bindListener, and the full-screen button uses its current duration
     * for chapters.
     */
    private var videoProgress: VideoProgress = VideoProgress(0L, 0L)

    private var onEpisodeButtonClick: (() -> Unit)? = null

    /**
     * Read only inside bindListener, so setFullEpisodeButtonVisible must be called before
     * bindListener for the episode button to reflect it.
     */
    private var isBtnRightSlidingSheetListVisible: Boolean = false
    private var onVideoAudioButtonClick: (() -> Unit)? = null

    /**
     * Starts at 1.0 and is overwritten by both speed dialogs after player.speed has been applied.
     */
    var selectedSpeed: Double? = 1.0

    fun getOnEpisodeButtonClick(): (() -> Unit)? {
        return onEpisodeButtonClick
    }

    fun setOnEpisodeButtonClick(onEpisodeButtonClick: (() -> Unit)?) {
        this.onEpisodeButtonClick = onEpisodeButtonClick
    }


    fun getOnVideoAudioButtonClick(): (() -> Unit)? {
        return onVideoAudioButtonClick
    }

    fun setOnVideoAudioButtonClick(onVideoAudioButtonClick: (() -> Unit)?) {
        this.onVideoAudioButtonClick = onVideoAudioButtonClick
    }


    /**
     * Routes each emitted (value, mode) pair by mode. Play calls onUrlGet with the pair's first
     * value and the play tag, using an empty string when the tag is null. SwitchClarity calls
     * onSwitchQuality with the first value and the resume position carried in the mode; if that
     * callback is null, nothing happens.
     */
    private val urlObserve = Observer<Pair<String, PlayMode>> {
        when (val playMode = it.second) {
            is PlayMode.Play -> onUrlGet(it.first, playMode.playTag ?: "")
            is PlayMode.SwitchClarity -> onSwitchQuality?.invoke(it.first, playMode.position)
        }
    }
    /**
     * A single dialog instance shared across clicks; bindViewModel connects its qualityObserve to
     * the view model's quality list so the list is filled before it is shown.
     */
    val qualityDialog = DYSPanelPlayHorizontalQualityDialog(context)

    /**
     * Each subclass supplies this observer; when it is non-null, bindViewModel attaches it to
     * videoQualityList next to the dialog's own observer.
     */
    abstract val qualityObserve: Observer<Pair<String, List<VideoQuality>>>?

    val qualitySwitcher = object : IQualitySwitcher{
        override fun switchQuality(quality: VideoQuality) {
            // Passes the wrapper's current position so the view model can resume the new clarity
            // at the same point; no view model means no switch.
            getViewModel?.invoke()?.switchClarity(quality, mControlWrapper.currentPosition)
        }

    }

    /**
     * On LoadingError the play button is rebound to retry loadUrl and a long toast is shown; any
     * other state restores the normal play/pause toggle. This replaces the click listener set in
     * bindListener.
     */
    private val vmStateObserve = Observer<DYSVideoBusinessState> {
        if (it is DYSVideoBusinessState.LoadingError) {
            panel?.playDelegate()?.setOnClickListener {
                getViewModel?.invoke()?.loadUrl()
            }
            Toast.makeText(mContext, "播放失败", Toast.LENGTH_LONG).show()
        } else {
            panel?.playDelegate()?.setOnClickListener {
                mControlWrapper.togglePlay()
            }
        }
    }

    override fun initViews() {

    }

    /**
     * Observers are attached only when mContext is a LifecycleOwner and a view model exists;
     * otherwise nothing is observed, but autoLoad still calls loadUrl on a non-null view model.
     */
    open fun bindViewModel(autoLoad: Boolean = true) {
        val vm: PlayItemViewModel? = getViewModel?.invoke()
        val context = mContext
        if (context is LifecycleOwner && vm != null) {
            // In playback mode the URL observer uses observeForever, so it receives URLs whatever
            // the lifecycle state is; otherwise delivery stops once the owner is no longer active.
            if (NBAPlayBackControl.currentInPlayBack) {
                vm.playUrl.observeForever(urlObserve)
            } else {
                vm.playUrl.observe(context, urlObserve)
            }

            qualityDialog.qualityObserve?.let {
                vm.videoQualityList.observe(context, it)
            }

            qualityObserve?.let {
                vm.videoQualityList.observe(context, it)
            }

            vm.loadState.observe(context, vmStateObserve)
        }
        if (autoLoad)
            vm?.loadUrl()
    }

    /**
     * Forwards each state to the panel, with logging turned off for messages listed in
     * HandlePlayerStateEvent.events, then caches the state and message before running the hooks.
     */
    override fun onPlayerState(playerState: PlayerState, message: String?) {
        super.onPlayerState(playerState, message)
        val canLog = !HandlePlayerStateEvent.events.contains(message)
        panel?.setPlayerState(playerState, message, canLog)
        currentPlayerState = playerState
        this.message = message
        // PREPARE fires videoStart, START fires videoEnd(false) and asks the view model for danmu,
        // and ERROR fires videoEnd(true); other states only update the panel and cache.
        if (playerState == PlayerState.STATE_PREPARE) {
            videoStart()
        }
        if (playerState == PlayerState.STATE_START) {
            videoEnd(error = false)
            // The danmu list reaches onDanmuShow through the provider's callback, so subclasses
            // draw it whenever the view model delivers it.
            getViewModel?.invoke()?.danmuProvider {
                onDanmuShow(danmus = it)
            }
        }
        if (playerState == PlayerState.STATE_ERROR) {
            videoEnd(error = true)
        }
    }

    open fun onDanmuShow(danmus: List<DanmuItem>) {

    }

    open fun videoStart() {

    }

    open fun videoEnd(error: Boolean) {

    }

    /**
     * Installs a new panel and wires its controls. The getProgress and controlWrapper lambdas
     * return the current field values each time they are called, not copies taken here. reset()
     * runs before the panel is stored.
     */
    fun bindListener(view: IDysPanelViewProvider) {
        view.getProgress = {
            videoProgress
        }
        view.controlWrapper = {
            mControlWrapper
        }
        view.reset()
        this.panel = view
        // The player delegate must also implement PlayerStatusWrapper; otherwise this cast throws
        // ClassCastException.
        this.panel?.playerStatusWrapper = player as PlayerStatusWrapper
        view.back()?.setOnClickListener {
            toggleFullScreen()
            reStartDelayedRunnable()
        }
        view.nba_handle_share_view()?.setOnClickListener {
            toggleFullScreen()
            reStartDelayedRunnable()
            view.share()
        }
        // Reports the tap to the panel before toggling, so the panel can react to user
        // interaction.
        this.panel?.playDelegate()?.setOnClickListener {
            this.panel?.onUserHandle(it)
            mControlWrapper.togglePlay()
        }
        view.toggleFullScreen()?.setOnClickListener {
            toggleFullScreen()
            reStartDelayedRunnable()
            // After switching, the chapter strip is recalculated with the latest position and the
            // seek bar's max as the total. For example, with position 30000 and max 120000, those
            // two values are passed along with the view model's chapter list.
            this.panel?.seekBar()?.let { seekBar ->
                val totalDuration = seekBar.max.toLong()
                this.panel?.setChaptersList(
                    getViewModel?.invoke()?.chaptersList?.value,
                    videoProgress.currentDuration,
                    totalDuration
                )
            }
        }
        // Uses the flag value at bind time; later calls to setFullEpisodeButtonVisible do not
        // change this view.
        view.setFullEpisodeButtonVisible(isBtnRightSlidingSheetListVisible)
        view.fullEpisodeButton()?.setOnClickListener {
            Log.e("DYSPanelHorizontal", "选集按钮被点击")
            onEpisodeButtonClick?.invoke() // 调用回调处理选集按钮点击
        }
        
        view.fullSpeedButton()?.setOnClickListener {
            Log.e("DYSPanelHorizontal", "倍速按钮被点击")
            // A fresh landscape speed dialog is created on every click; its listener applies the
            // speed to the player and then records it in selectedSpeed.
            val speedDialog = DYSPanelPlayHorizontalSpeedDialog(this)

            // 设置监听器以处理倍速选择
            speedDialog.setOnSpeedSelectedListener(object : DYSPanelPlayHorizontalSpeedDialog.OnSpeedSelectedListener {
                override fun onSpeedSelected(speed: Double) {
                    // 处理用户选择的倍速
                    Log.e("DYSPanelHorizontal", "选择的倍速是: $speed")
                    Toast.makeText(getContext(), "选择的倍速是: $speed", Toast.LENGTH_SHORT).show()
                    player.speed(speed)
                    selectedSpeed = speed // 更新选中倍速
                }
            })

            // 显示倍速选择弹窗
            speedDialog.show()
        }

        view.portraitVideoAudioButton()?.setOnClickListener {
            Log.e("DYSPanelHorizontal", "选集按钮被点击")
            onVideoAudioButtonClick?.invoke()
        }

        view.portraitSpeedButton()?.setOnClickListener {
            Log.e("DYSPanelHorizontal", "倍速按钮被点击")
            // Same flow as the landscape speed button, but with the portrait dialog.
            val speedDialog = DYSPanelPlayPortraitSpeedDialog(this)

            // 设置监听器以处理倍速选择
            speedDialog.setOnSpeedSelectedListener(object : DYSPanelPlayPortraitSpeedDialog.OnSpeedSelectedListener {
                override fun onSpeedSelected(speed: Double) {
                    // 处理用户选择的倍速
                    Log.e("DYSPanelHorizontal", "选择的倍速是: $speed")
                    Toast.makeText(getContext(), "选择的倍速是: $speed", Toast.LENGTH_SHORT).show()
                    player.speed(speed)
                    selectedSpeed = speed // 更新选中倍速
                }
            })

            // 显示倍速选择弹窗
            speedDialog.show()
        }

        view.fullQualityButton()?.setOnClickListener {
            Log.e("DYSPanelHorizontal", "倍速按钮被点击")
            // The listener is replaced on each click of the shared dialog; a chosen quality is
            // switched at the wrapper's current position, like qualitySwitcher.
            qualityDialog.setOnQualitySelectedListener(object : DYSPanelPlayHorizontalQualityDialog.OnQualitySelectedListener {
                override fun onQualitySelected(quality: VideoQuality) {
                    // 处理用户选择的画质
                    Log.e("DYSPanelHorizontal", "选择的画质是: $quality")
                    //切换清晰度
                    getViewModel?.invoke()?.switchClarity(quality, mControlWrapper.currentPosition)
                }
            })

            qualityDialog.show() // 显示画质选择弹窗
        }

        // Flips the wrapper's mute flag, stores the new value in VideoMuteRepository and mirrors
        // it in the button's selected state; other subscribers of the repository then see the
        // change.
        view.btnMute()?.setOnClickListener {
            this.panel?.onUserHandle(it)
            mControlWrapper?.let { wrapper ->
                wrapper.isSoundMute = !wrapper.isSoundMute
                VideoMuteRepository.markMute(wrapper.isSoundMute)
                view.btnMute()?.isSelected = wrapper.isSoundMute
            }
        }
        // The initial selected state comes from the base widget's mute flag, so the icon matches
        // before any tap.
        view.btnMute()?.isSelected = isSoundMute()
        // The shared seekChangeListener handles dragging for this panel's seek bar.
        view.seekBar()?.addSeekBarChangeListener(seekChangeListener)

        // 设置章节选择按钮点击监听器（Dart 页面）
        view.fullChapterButton()?.setOnClickListener {
            // 1. 打开 Flutter 引擎
            val initializer = FlutterEngineInitializer(context)
            // The Flutter engine is prepared before the route is opened, so the chapter page has
            // an engine to run on.
            initializer.getOrCreateEngine()

            // 2. 准备章节数据
            val chapters = getViewModel?.invoke()?.chaptersList?.value
            // Chapters are sent as a JSON string under "chapters", and the selected index is added
            // only when the panel has one; with no chapter list, the map may be empty.
            val arguments = mutableMapOf<String, Any>()
            chapters?.let {
                val chaptersJson = Gson().toJson(it)
                arguments["chapters"] = chaptersJson
            }

            // 3. 获取当前选中的章节索引（如果有）
            view.chapterSelectedIndex()?.let {
                arguments["selectedIndex"] = it
            }

            // 4. 打开 Flutter 章节选择页（Dart 页面）
            val options = FlutterBoostRouteOptions.Builder()
                .pageName("video_chapter_page")
                .arguments(arguments)
                .opaque(false)
                .requestCode(1001)
                .build()
            // Opens the full-screen chapter page as a transparent route with request code 1001;
            // the bottom-sheet button below uses 1000.
            FlutterBoost.instance().open(options)

            // 5. 设置章节选择结果回调
            NbaFlutterBoostTransparentActivity.setOnActivityResultCallback { _, result ->
                val chapters = getViewModel?.invoke()?.chaptersList?.value ?: emptyList()
                if (result >= 0 && result < chapters.size) {
                    val selectedChapter = chapters[result]
                    // The chapter start is multiplied by 1000 before seeking, so a start of 75
                    // seeks to 75000; a null start seeks to 0.
                    player?.seekTo((selectedChapter.start ?: 0L)*1000)
                    this@DYSPanel.panel?.setChapterSelectedIndex(result)
                } else {
                    Log.e("DYSPanel", "Invalid chapter index: $result")
                }
            }
        }

        // 设置章节列表按钮点击监听器（竖屏和横屏通用，Dart 页面）
        view.chapterButton()?.setOnClickListener {
            // 1. 准备数据
            val initializer = FlutterEngineInitializer(context)
            // Same data preparation as the full-screen chapter button: the engine first, then the
            // chapters as JSON and the optional selected index.
            initializer.getOrCreateEngine()
            val chapters = getViewModel?.invoke()?.chaptersList?.value
            val arguments = mutableMapOf<String, Any>()
            chapters?.let {
                val chaptersJson = Gson().toJson(it)
                arguments["chapters"] = chaptersJson
            }

            // 2. 获取当前选中的章节索引（如果有）
            view.chapterSelectedIndex()?.let {
                arguments["selectedIndex"] = it
            }

            // 3. 打开 Flutter 章节选择页（Dart 页面）
            // 底部页面使用requestCode=1000，和全屏页面进行区分
            val options = FlutterBoostRouteOptions.Builder()
                .pageName("video_chapter_bottom_page")
                .arguments(arguments)
                .opaque(false)
                .requestCode(1000)
                .build()
            FlutterBoost.instance().open(options)

            // 4. 设置章节选择结果回调
            NbaFlutterBoostTransparentActivity.setOnActivityResultCallback { _, result ->
                val chapters = getViewModel?.invoke()?.chaptersList?.value ?: emptyList()
                if (result >= 0 && result < chapters.size) {
                    val selectedChapter = chapters[result]
                    player?.seekTo((selectedChapter.start ?: 0L) * 1000)
                    this@DYSPanel.panel?.setChapterSelectedIndex(result)
                } else {
                    Log.e("DYSPanel", "Invalid chapter index: $result")
                }
            }
        }
    }

    /**
     * Handles dragging on the panel's seek bar. While the touch flag is set, onProgress stops
     * moving the bar, and the auto-hide timer is stopped until release.
     */
    private val seekChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setTouchSeekBar(true)
            this@DYSPanel.panel?.onUserHandle(seekBar)
            mControlWrapper?.stopDelayedRunnable()
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Updates the time label and the thin progress bar while dragging, so both follow the
            // thumb even before the seek is committed.
            this@DYSPanel.panel?.currentDuration()
                ?.setText(PlayerUtils.getInstance().stringForAudioTime(progress))
            this@DYSPanel.panel?.progressBar()?.progress = progress
        }

        // Clears the touch flag, restarts the auto-hide timer and then commits the drag. It does
        // nothing more when no wrapper is attached.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            setTouchSeekBar(false)
            // 控制器未绑定时返回
            mControlWrapper?.let { it ->
                it.startDelayedRunnable()
                // If playback had already completed in preview mode, releasing the bar repeats the
                // completion flow instead of seeking.
                if (it.isCompletion && it.preViewTotalDuration > 0) {
                    //滑动前已经播放结束 滑动结束需要处理结束流程
                    it.onCompletion()
                    return
                }
                var position = seekBar.progress
                // In preview mode, position 0 seeks to the start, and a position at or past the
                // wrapper's duration completes. For example, with a duration of 30000, a release
                // at 30000 calls onCompletion, while 12000 buffers and seeks to 12000.
                if (it.preViewTotalDuration > 0) {
                    val videoTotalDuration = it.duration
                    if (position == 0) {
                        // Buffer state is reported before seeking so the panel shows loading, and
                        // subclasses get onSeekTo before the wrapper moves.
                        it.onPlayerState(PlayerState.STATE_BUFFER, "seek")
                        this@DYSPanel.onSeekTo(0)
                        it.seekTo(0)
                    } else {
                        if (position >= videoTotalDuration) {
                            it.onCompletion()
                        } else {
                            it.onPlayerState(PlayerState.STATE_BUFFER, "seek")
                            this@DYSPanel.onSeekTo(position.toLong())
                            it.seekTo(position.toLong())
                        }
                    }
                } else {
                    // Outside preview mode every release seeks straight to the bar position,
                    // including 0 and the end.
                    it.onPlayerState(PlayerState.STATE_BUFFER, "seek")
                    this@DYSPanel.onSeekTo(position.toLong())
                    it.seekTo(position.toLong())
                }
            }

        }
    }

    override fun onOrientation(orientation: Int) {

        // The panel is told first; a value of 1 is treated as landscape, and anything else as
        // portrait.
        this.panel?.onOrientation(orientation)

        // 1 表示横屏
        if (1 == orientation) {
            enterLandscape()
            // Landscape also forces the control panel open right after the orientation listener
            // has been notified.
            panel?.showControlPanel(true)
        } else {
            enterPortrait()
        }
    }

    open fun enterPortrait() {
        orientationChange?.onOrientationChange(false, currentPlayerState)
    }

    open fun enterLandscape() {
        orientationChange?.onOrientationChange(true, currentPlayerState)
    }

    /**
     * Converts the buffer percentage through PlayerUtils using the wrapper's duration and writes
     * it as the secondary progress of both the seek bar and the thin progress bar. It writes only
     * when the value changed, and only when both bars exist.
     */
    override fun onBuffer(bufferPercent: Int) {
        val b = this@DYSPanel.panel?.progressBar()
        if (b != null) {
            val v = this@DYSPanel.panel?.seekBar()
            if (v != null && mControlWrapper != null) {
                val playerUtils = PlayerUtils.getInstance()
                val progress = playerUtils.formatBufferPercent(bufferPercent, mControlWrapper.duration)
                if (v.getSeekBar().secondaryProgress != progress) {
                    v.getSeekBar().secondaryProgress = progress
                }
                if (b.secondaryProgress != progress) {
                    b.secondaryProgress = progress
                }

            }
        }
    }

    override fun isSeekBarShowing(): Boolean {
        // The bottom control's visibility is the signal; a missing panel or bottom control gives
        // false.
        return this@DYSPanel.panel?.bottomControl()?.visibility == View.VISIBLE
    }

    /**
     * Holds the mute subscription so it can be disposed on detach and replaced on resubscribe.
     */
    private var disposable: Disposable? = null
    /**
     * Any exception while showing or hiding is caught and printed, so a failing animation cannot
     * break the control flow of the caller.
     */
    private fun displayControl(isAnimation: Boolean, isShow: Boolean) {
        try {
            if (isShow) {
                // 显示面板
                showPanel(isAnimation)
            } else {
                // 隐藏面板
                hidePanel(isAnimation)
            }
        } catch (e: Exception) {
            /// 打印异常
            e.printStackTrace()
        }
    }

    override fun showControl(isAnimation: Boolean) {
        // These two panel types handle showing themselves; every other panel has its top, right
        // and bottom areas slid in by showPanel.
        if(this@DYSPanel.panel is DYSPanelHorizontal||this@DYSPanel.panel is DYSAITopicChatPanelView)
            this@DYSPanel.panel?.showControlPanel(true)
        else
            displayControl(isAnimation, true)

    }

    override fun hideControl(isAnimation: Boolean) {
        // Only DYSPanelHorizontal hides itself; all other panels, including the AI topic chat
        // panel, go through hidePanel.
        if(this@DYSPanel.panel is DYSPanelHorizontal)
            this@DYSPanel.panel?.showControlPanel(false)
        else
            displayControl(isAnimation, false)
    }

    /**
     * Each of the bottom, right and top areas is handled alone: it is skipped if missing or
     * already visible, otherwise it slides in from its edge or is shown at once when isAnimation
     * is false.
     */
    private fun showPanel(isAnimation: Boolean) {
        // 显示底部控制器
        val bottomControl = panel?.bottomControl()
        if (bottomControl != null) {
            if (bottomControl.getVisibility() != View.VISIBLE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateBottomToLocat(
                        bottomControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为可见
                        bottomControl.visibility = View.VISIBLE
                    }
                } else {
                    bottomControl.visibility = View.VISIBLE
                }
            }
        }
        // 显示右侧面板
        val rightControl = panel?.rightControl()
        if (rightControl != null) {
            if (rightControl.getVisibility() != View.VISIBLE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateRightToLocat(
                        rightControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为可见
                        rightControl.visibility = View.VISIBLE
                    }
                } else {
                    rightControl.visibility = View.VISIBLE
                }
            }
        }
        // 显示顶部面板
        val topControl = panel?.topControl()
        if (topControl != null) {
            if (topControl.getVisibility() != View.VISIBLE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateTopToLocat(
                        topControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为可见
                        topControl.visibility = View.VISIBLE
                    }
                } else {
                    topControl.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Mirror of showPanel: each area slides out toward its own edge and is set to GONE at the end,
     * or right away without animation; areas already GONE are skipped.
     */
    private fun hidePanel(isAnimation: Boolean) {
        // 隐藏底部控制器
        val bottomControl = panel?.bottomControl()
        if (bottomControl != null) {
            if (bottomControl.getVisibility() != View.GONE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateLocatToBottom(
                        bottomControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为不可见
                        bottomControl.visibility = View.GONE
                    }
                } else {
                    bottomControl.visibility = View.GONE
                }
            }
        }

        // 隐藏右侧面板
        val rightControl = panel?.rightControl()
        if (rightControl != null) {
            if (rightControl.getVisibility() != View.GONE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateLocatToRight(
                        rightControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为不可见
                        rightControl.visibility = View.GONE
                    }
                } else {
                    rightControl.visibility = View.GONE
                }
            }
        }

        // 隐藏顶部面板
        val topControl = panel?.topControl()
        if (topControl != null) {
            if (topControl.getVisibility() != View.GONE) {
                if (isAnimation) {
                    AnimationUtils.getInstance().startTranslateLocatToTop(
                        topControl, getAnimationDuration()
                    ) {
                        // 动画完成后，设置为不可见
                        topControl.visibility = View.GONE
                    }
                } else {
                    topControl.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Caches the progress and forwards it to the panel, then returns early when the wrapper,
     * progress bar or seek bar is missing.
     */
    override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
        super.onProgress(currentDurtion, totalDurtion)
        videoProgress = VideoProgress(currentDurtion, totalDurtion)
        panel?.onProgress(currentDurtion, totalDurtion)
        if (mControlWrapper == null) return
        val b = this@DYSPanel.panel?.progressBar()
        if (b == null) return
        val v = this@DYSPanel.panel?.seekBar()
        if (v == null) return
        //设置最大进度 只设置一次
        if (b.max <= 0) {
            // The max values are set only while unset, with 0 or less for the thin bar and 1 or
            // less for the seek bar. The preview length wins over the real total. For example,
            // with no preview and a total of 120000, both get max 120000 and the total label shows
            // stringForAudioTime(120000).
            b.max = if (mControlWrapper.preViewTotalDuration > 0) {
                mControlWrapper.preViewTotalDuration.toInt()
            } else {
                totalDurtion.toInt()
            }
        }
        if (v.max <= 1) {
            v.max =
                if (mControlWrapper.preViewTotalDuration > 0) mControlWrapper.preViewTotalDuration.toInt() else totalDurtion.toInt()
            //总时长
            this@DYSPanel.panel?.totalDuration()?.setText(
                PlayerUtils.getInstance().stringForAudioTime(
                    if (mControlWrapper.preViewTotalDuration > 0) mControlWrapper.preViewTotalDuration else totalDurtion
                )
            )
        }
        // 更新章节信息（传递实际seekBar的max，而不是preViewTotalDuration）
        val actualMax = v.max.toLong()
        // Chapters are recalculated on every tick against the seek bar's actual max, so chapter
        // markers line up with the bar the user drags.
        this@DYSPanel.panel?.setChaptersList(
            getViewModel?.invoke()?.chaptersList?.value,
            currentDurtion,
            actualMax
        )
        //当前播放位置
        if (isTouchSeekBar().not())
            // While the user drags, the thumb is not moved, so playback ticks do not fight the
            // drag.
            v.progress = currentDurtion.toInt()
    }

    fun isTouchSeekBar(): Boolean {
        // The flag lives on the panel's seek bar; with no panel or seek bar it reads false and
        // writes are dropped.
        return this.panel?.seekBar()?.isTouchSeekBar ?: false
    }

    fun setTouchSeekBar(touchSeekBar: Boolean) {
        this.panel?.seekBar()?.isTouchSeekBar = touchSeekBar
    }

    /**
     * Subclasses can override this; by default it toggles full screen and restarts the auto-hide
     * timer, like the back button.
     */
    open fun nba_toggleFullScreen() {
        toggleFullScreen()
        reStartDelayedRunnable()
    }


    open fun onSeekTo(position: Long) {
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_video_coller
    }

    fun setFullEpisodeButtonVisible(visible: Boolean) {
        isBtnRightSlidingSheetListVisible = visible
    }

    /**
     * The mute subscription starts only after super has attached the wrapper, so the first emitted
     * value has a wrapper to apply to.
     */
    override fun attachControlWrapper(controlWrapper: ControlWrapper) {
        super.attachControlWrapper(controlWrapper)
        subscribeMute()
    }

    /**
     * Any earlier subscription is disposed first, so only one stays active. Emitted values are
     * applied on the main thread to the wrapper's mute flag, and errors are ignored.
     */
    private fun subscribeMute() {
        disposable?.dispose()
        disposable = VideoMuteRepository.observeMute()
            .ioToMain()
            .subscribe({ isMuted ->
                mControlWrapper?.isSoundMute = isMuted
            }, {
                // ignore
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is restarted only if one existed and was disposed by a detach; before
        // attachControlWrapper the disposable is null, so nothing subscribes here.
        if (disposable?.isDisposed == true) subscribeMute()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
