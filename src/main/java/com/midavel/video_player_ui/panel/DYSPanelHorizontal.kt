/*
 * Landscape player control panel. It inflates the fullscreen layout, hands its bars and buttons to
 * the player through the provider overrides, and slides the top, right and bottom bars in or out.
 * Showing the panel schedules a five-second auto-hide that user actions restart, and disposing the
 * previous timer keeps at most one hide pending. Chapter data drawn on the gesture progress bar
 * drives the chapter label. Danmaku controls read and write the shared VideoDanmuRepository
 * switch, while setOnSingleClickListener and a three-second toast block limit repeated taps and
 * messages.
 */
package com.midavel.video_player_ui.panel

import android.view.View
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.android.iplayer.utils.AnimationUtils
import com.midavel.account.ui.view.FeedLikeHorizontalView2
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.bus.VideoDanmuRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.fragment.DanmuSettingDialogFragment
import com.midavel.video_player_ui.fragment.SendDanmakuDialog
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.DanmuSettingAble
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.LikeAblePanel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.SubTitleAble
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.ui.progress.DysGestureVideoProgressBar
import com.midavel.video_player_ui.ui.widget.ChapterSeekBar
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Description:设置点击间隔时间
 * */

fun  View.setOnSingleClickListener(
    interval: Long = 1000L,
    onClick: (View) -> Unit
) {
    // Each listener keeps its own lastClickTime in this closure. With the 1000 ms default, clicks
    // at t, t+400 and t+1000 run onClick at t and t+1000 only. The first click passes because
    // lastClickTime starts at 0.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onClick(it)
        }
    }
}



/**
 * Implements the provider, like, subtitle and danmaku-setting contracts, and getView returns this
 * same view.
 */
class DYSPanelHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PlayStateReportBusinessProvider<IDYSPagerItemViewModel>, LikeAblePanel, SubTitleAble,DanmuSettingAble {

    override var onUIRefresh: (() -> Unit)? = null
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var getProgress: (() -> VideoProgress)? = null
    lateinit var durationContainer: View
    private lateinit var fullscreen_back: View
    /**
     * Hidden in init, and btnMute() returns null rather than this view.
     */
    private val btnMute: Button

    /**
     * 字幕
     *
     */
    override val tvSubTitle: TextView
    override val subtitleSwitch: View
    override val danmuSwitch: View
    val etDanmu: View
    val btnDanmuOpen: ImageView
    lateinit var tvTitle: TextView
    override lateinit var handle_like: FeedLikeHorizontalView2

    /**
     * 区分顶部与底部区域
     */
    private lateinit var playerBottomBar: View
    private lateinit var playerTopBar: View

    /**
     *  全屏播放区域
     */
    private lateinit var mCurrentDuration: TextView
    private lateinit var mTotalDuration: TextView
    private lateinit var playerRightBar: View

    private val subTitleLayout: View
    private lateinit var nba_handle_share_btn: View

    /**
     * 剧集多版本信息
     */
    private var qualityList: List<VideoQuality>? = null
    private var mQualitySwitcher: IQualitySwitcher? = null

    private var selectedPagerPosition = 0

    var handleProvider: IDYSPagerHandleProvider? = null

    lateinit var tvChapter:TextView

    private lateinit var btnPlay: ImageView

    /** * 倍速相关 */
    private lateinit var btnSpeed: Button

    /** * 右侧滑出面板相关 */
    private lateinit var btnRightSlidingSheetList: Button

    /** * 清晰度相关 */
    private lateinit var btnQuality: Button

    lateinit var gestureProgressBar: DysGestureVideoProgressBar

    override fun getView(): View = this
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()

    override fun setQuality(
        list: List<VideoQuality>, switcher: IQualitySwitcher, currentQualityStr: String?
    ) {
        qualityList = list
        this.mQualitySwitcher = switcher
    }

    override var viewModel: IDYSPagerItemViewModel? = null
    private var isChapters: Boolean = true

    init {
        // Inflating with this as root attaches the layout to the panel and returns the panel
        // itself, so v.findViewById and findViewById search the same tree.
        val v  = LayoutInflater.from(context).inflate(R.layout.layout_dys_pager_horizontal_panel, this)
        durationContainer = v.findViewById(R.id.duration_container)
        fullscreen_back = v.findViewById(R.id.fullscreen_back)
        btnMute = v.findViewById(R.id.btn_mute)
        btnMute.visibility = GONE
        btnPlay = v.findViewById(R.id.btnPlay)
        tvSubTitle = v.findViewById(R.id.tv_sub_title)
        subtitleSwitch = v.findViewById(R.id.btn_subtitle)
        danmuSwitch = v.findViewById(R.id.btnDanmuSetting)
        etDanmu = v.findViewById(R.id.et_danmu)
        btnDanmuOpen = v.findViewById(R.id.btnDanmuOpen)
        tvTitle = v.findViewById(R.id.video_title)
        playerBottomBar = v.findViewById(R.id.player_bottom_bar)
        playerTopBar = v.findViewById(R.id.player_top_bar)
        mCurrentDuration = v.findViewById(R.id.tv_current_duration)
        mTotalDuration = v.findViewById(R.id.tv_total_duration)
        playerRightBar = v.findViewById(R.id.player_right_bar)
        subTitleLayout = v.findViewById(R.id.sub_title_ly)
        handle_like = v.findViewById(R.id.handle_like)
        nba_handle_share_btn = v.findViewById(R.id.handle_share)
        tvChapter = v.findViewById(R.id.tv_chapter)
        // 初始化倍速按钮
        btnSpeed = findViewById<View>(R.id.btn_speed) as Button
        btnSpeed.setOnClickListener {
            Log.e("DYSPanelHorizontal","倍速按钮被点击")
        }
        // 初始化右侧滑出面板按钮
        btnRightSlidingSheetList = (findViewById<View>(R.id.btn_episode)) as Button

        // 初始化清晰度按钮
        btnQuality = findViewById<View>(R.id.btn_quality) as Button
        gestureProgressBar = v.findViewById(R.id.progress_bar)
        gestureProgressBar.onSingleClick = {
        }
        // 监听章节区域
        if (gestureProgressBar.seekBarDelegate.getSeekBar() is ChapterSeekBar) {
            val chapterSeekBar = gestureProgressBar.seekBarDelegate.getSeekBar() as ChapterSeekBar
            chapterSeekBar.setOnChapterRangeListener { pair, chapterIndex ->
                if (pair != null) {
                    setChapterSelectedIndex(chapterIndex)
                    tvChapter.setText("章节 • ${pair.title}")
                    gestureProgressBar.chapterInfo.setText("章节 • ${pair.title}")
                    Log.d("ChapterSeekBar", "当前章节: ${pair.title}")
                } else {
                    setChapterSelectedIndex(-1)
                    tvChapter.setText("章节要点")
                    gestureProgressBar.chapterInfo.setText("")
                    Log.d("ChapterSeekBar", "当前没有章节信息")
                }
            }
        }


        // 拖动进度条时切换相关UI显示
        gestureProgressBar.onHorizontalScroll = onHorizontalScroll@{
            // it is true while dragging, which hides the durations and title. When chapters exist,
            // the bottom chapter label also hides and the bar's own chapterInfo shows; both swap
            // back on release.
            val visibility = if (it) View.GONE else View.VISIBLE
            durationContainer.visibility = visibility
            tvTitle.visibility = visibility
            if(chaptersItems == null || chaptersItems!!.isEmpty()){
                return@onHorizontalScroll
            }
            tvChapter.visibility =  if (it) View.GONE else View.VISIBLE
            gestureProgressBar.chapterInfo.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Set by showToastWithInterval and cleared by a main-looper callback three seconds later.
     */
    private var isToastBlocked = false

    @SuppressLint("SwitchIntDef")
    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState, message, fromPlayer)
        when (playerState) {
            // selected is false for preparing, buffering, mobile and playing states and true for
            // error and paused states. Any other state leaves it unchanged.
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER, PlayerState.STATE_START, PlayerState.STATE_PLAY, PlayerState.STATE_ON_PLAY, PlayerState.STATE_MOBILE -> {
                btnPlay.setSelected(false)
            }

            PlayerState.STATE_ERROR, PlayerState.STATE_PAUSE, PlayerState.STATE_ON_PAUSE -> {
                btnPlay.setSelected(true)
            }

            else -> {}
        }
    }

    /**
     * -1 means no chapter is current. The chapter range listener keeps it up to date.
     */
    var chapterSelectedIndex:Int? = -1

    override fun setChapterSelectedIndex(index: Int) {
        chapterSelectedIndex = index
    }

    override fun chapterSelectedIndex(): Int? {
        return chapterSelectedIndex
    }

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        Log.d("DYSPanelHorizontal", "当前进度: $currentDuration，总时长: $totalDuration")
        super.onProgress(currentDuration, totalDuration)
        // Subtitles follow the reported position, using the bound view model's provider if there
        // is one.
        displaySubTitleOnProgress(currentDuration, totalDuration,viewModel?.subTitleProvider())
    }

    var isPanelShow = true
    override fun showControlPanel(isShow: Boolean) {
        Log.d("DYSPanelHorizontal", "显示控制面板: $isShow")
        // The flag is written before showing or hiding because the delayed hide checks it.
        // Disposing the pending hide first stops an older timer from undoing this call.
        isPanelShow = isShow
        disposible?.dispose()
        try {
            if (isShow) {
                showPanel(true)
                delayHidControl()
            } else {
                hidePanel(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOrientation(direction: Int) {
        Log.d("DYSPanelHorizontal", "屏幕方向改变: $direction")
        super.onOrientation(direction)
        // Direction 0 marks the panel hidden and cancels the pending auto-hide without animating
        // any bar.
        if (direction == 0) {
            isPanelShow = false
            disposible?.dispose()
        }
    }

    override fun onUserHandle(view: View) {
        Log.d("DYSPanelHorizontal", "用户操作: ${view.id}")
        super.onUserHandle(view)
        // Each user action restarts the hide countdown. If the panel is shown at 0 s and the user
        // acts at 3 s, the hide moves from 5 s to 8 s.
        delayHidControl()
    }

    @SuppressLint("ResourceType")
    private fun showPanel(animation: Boolean) {
        Log.d("DYSPanelHorizontal", "显示面板，是否使用动画: $animation")
        // A bar that is already VISIBLE is skipped, so repeated show calls do not replay its
        // slide-in animation.
        bottomControl()?.takeIf {
            it.visibility != VISIBLE
        }?.run {
            // While the bars are shown, the subtitle container gets a -20dp bottom margin. It is
            // set before the slide and again when the slide ends, and hidePanel sets +20dp
            // instead.
            if (animation) {
                (subTitleLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    -DensityUtil.dp2px(20)
                AnimationUtils.getInstance().startTranslateBottomToLocat(this, animationDuration) {
                    (subTitleLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                        -DensityUtil.dp2px(20)
                    visibility = VISIBLE
                }
            } else {
                visibility = VISIBLE
            }
        }
        rightControl()?.takeIf {
            it.visibility != VISIBLE
        }?.run {
            if (animation) {
                AnimationUtils.getInstance().startTranslateRightToLocat(this, animationDuration) {
                    visibility = VISIBLE
                }
            } else {
                visibility = VISIBLE
            }
        }
        topControl()?.takeIf {
            it.visibility != VISIBLE
        }?.run {
            if (animation) {
                AnimationUtils.getInstance().startTranslateTopToLocat(this, animationDuration) {
                    visibility = VISIBLE
                }
            } else {
                visibility = VISIBLE
            }
        }

    }

    private fun hidePanel(animation: Boolean) {
        Log.d("DYSPanelHorizontal", "隐藏面板，是否使用动画: $animation")
        // Mirrors showPanel: only bars not already GONE slide out, and each becomes GONE when its
        // animation ends.
        bottomControl()?.takeIf {
            it.visibility != GONE
        }?.run {
            // After the bottom bar slides out, the subtitle container's bottom margin becomes
            // +20dp, the counterpart of showPanel's -20dp.
            if (animation) {
                AnimationUtils.getInstance().startTranslateLocatToBottom(
                    this, animationDuration
                ) {
                    (subTitleLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                        DensityUtil.dp2px(20)
                    visibility = GONE
                }
            } else {
                visibility = GONE
            }
        }
        rightControl()?.takeIf {
            it.visibility != GONE
        }?.run {
            if (animation) {
                AnimationUtils.getInstance().startTranslateLocatToRight(this, animationDuration) {
                    visibility = GONE
                }
            } else {
                visibility = GONE
            }
        }
        topControl()?.takeIf {
            it.visibility != GONE
        }?.run {
            if (animation) {
                AnimationUtils.getInstance().startTranslateLocatToTop(this, animationDuration) {
                    visibility = GONE
                }
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * Handle of the single pending auto-hide; disposing it cancels the timer.
     */
    var disposible: Disposable? = null
    private fun delayHidControl() {
        Log.d("DYSPanelHorizontal", "延迟隐藏控制面板")
        if (isPanelShow) {
            disposible?.dispose()// 如果之前有延迟隐藏的任务，取消它
            // Emits once after five seconds on the schedulers chosen by ioToMain. It hides only if
            // the panel is still marked shown at that moment, and the empty error handler ignores
            // failures.
            disposible = Observable.just(Unit).delay(5, TimeUnit.SECONDS).ioToMain().subscribe({
                // 5秒后隐藏控制面板
                if (isPanelShow) {
                    showControlPanel(false)
                }
            }, {
            })
        }
    }


    /**
     * Passed as the duration to every bar slide animation in showPanel and hidePanel.
     */
    val animationDuration = 400L
    override fun playBtnView(): View = btnPlay
    override fun back(): View = fullscreen_back
    override fun nba_handle_share_view(): View = nba_handle_share_btn
    override fun btnMute(): Button? = null
    override fun topControl(): View = playerTopBar
    override fun rightControl(): View = playerRightBar
    override fun bottomControl(): View = playerBottomBar
    override fun seekBar(): DysSeekBarDelegate = gestureProgressBar.seekBarDelegate
    override fun progressBar(): ProgressBar = gestureProgressBar.progressBar

    /** * 返回倍速按钮View */
    override fun fullSpeedButton(): View? {
        return btnSpeed
    }

    /** * 返回右侧滑出面板按钮View */
    override fun fullEpisodeButton(): View? {
        return btnRightSlidingSheetList
    }

    /**
     * 设置 btnRightSlidingSheetList 的可见性
     *
     * @param visible 是否显示该按钮
     */
    override fun setFullEpisodeButtonVisible(visible: Boolean) {
        btnRightSlidingSheetList.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /** * 返回清晰度按钮View */
    override fun fullQualityButton(): View? {
        return btnQuality
    }


    override fun totalDuration(): TextView = mTotalDuration
    override fun currentDuration(): TextView = mCurrentDuration
    var currentSwichStatus = false
    /**
     * The view model is stored before refreshUI. Later share clicks go to the captured vm, not to
     * the viewModel field.
     */
    override fun bindViewModel(vm: IDYSPagerItemViewModel) {
        viewModel = vm
        refreshUI()
        nba_handle_share_btn.setOnClickListener {
            vm.handleShare {
            }
        }

    }

    override fun share() {
        viewModel?.handleShare {
        }
    }

    /**
     * 初始化横向弹幕设置按钮状态
     */
    fun initHorizontalDanmuSttingState(
        danmuWidgetView: DanmuWidgetView?,
        currentPlayer: IPlayerDelegate? = null
    ){
        val config = AppConfig.appFunctionConfig
        // A missing config or a false danmakuIcon hides every danmaku control. It then returns
        // before the icon state or any click listener is set.
        if (!(config != null && config.danmakuIcon)) {
            btnDanmuOpen.visibility = GONE
            findViewById<FrameLayout>(R.id.fl_btnDanmuOpen).gone()
            findViewById<FrameLayout>(R.id.fl_btnDanmuSetting).gone()
            danmuSwitch.visibility = GONE
            etDanmu.visibility = GONE
            return
        } else {
            val currentConfig = AppConfig.appFunctionConfig
            if (currentConfig != null && currentConfig.danmakuIcon) {
                btnDanmuOpen.visibility = VISIBLE
                findViewById<FrameLayout>(R.id.fl_btnDanmuOpen).visible()
                findViewById<FrameLayout>(R.id.fl_btnDanmuSetting).visible()
                danmuSwitch.visibility = VISIBLE
                etDanmu.visibility = VISIBLE
            }
        }

        //判断VideoDanmuRepository中是否有保存全屏按钮状态
        val obtainDanmu    = VideoDanmuRepository.obtainDanmu().value
        // An empty repository value counts as danmaku on.
        currentSwichStatus = obtainDanmu ?: true // 默认开启弹幕;
        val bg             = GradientDrawable()
        bg.setColor(
            ContextCompat.getColor(
                context, R.color.DNA8
            )
        )
        bg.setCornerRadius(16f.dp)
        etDanmu.background = bg
        if (currentSwichStatus) {
            btnDanmuOpen.setImageResource(R.mipmap.danmu_open)
        } else {
            btnDanmuOpen.setImageResource(R.mipmap.danmu_close)
        }
        // setOnSingleClickListener limits this to one toggle per second. The flag flips only after
        // the branch runs, so each branch sees the state from before the tap: true hides the
        // widget, stores false and reports switch_type off.
        findViewById<FrameLayout>(R.id.fl_btnDanmuOpen).setOnSingleClickListener {
            if (currentSwichStatus) {//收起弹幕
                showToastWithInterval("已关闭弹幕")
                danmuWidgetView?.visibility = GONE
                VideoDanmuRepository.markDanmu(false)
                btnDanmuOpen.setImageResource(R.mipmap.danmu_close)
                //埋点
                DataTreatingManager.reportEvent(
                    ReportEvent.DanmuSwitchChanged().also {//弹幕开关点击上报
                        it.current_page = "page_videoDetail"
                        it.page_type = "landscape"
                        it.switch_type = "off"
                    }
                )
            } else {//打开弹幕
                VideoDanmuRepository.markDanmu(true)
                btnDanmuOpen.setImageResource(R.mipmap.danmu_open)
                danmuWidgetView?.visibility = VISIBLE
                showToastWithInterval("已开启弹幕")
                //埋点
                DataTreatingManager.reportEvent(
                    ReportEvent.DanmuSwitchChanged().also {//弹幕开关点击上报
                        it.current_page = "page_videoDetail"
                        it.page_type = "landscape"
                        it.switch_type = "on"
                    }
                )
            }
            // 更新 Fragment 外的状态
            currentSwichStatus = !currentSwichStatus
        }

    }

    override fun fullChapterButton(): View? {
        return tvChapter
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Messages within three seconds of a shown toast are dropped, not queued. Toggles at 0 s and
     * 1.5 s show only the first toast, though the repository and icon change both times.
     */
    private fun showToastWithInterval(message: String) {
        if (!isToastBlocked) {
            ToastUtils.showShortToast(message)
            isToastBlocked = true
            // 在 3 秒后恢复 Toast 显示
            handler.postDelayed({
                isToastBlocked = false
            }, 3000)
        }
    }


    var chaptersItems :List<ChaptersItem>?= null

    /**
     * A non-positive total duration is ignored before anything is stored, because setDrawChapter
     * draws against it.
     */
    override fun setChaptersList(
        chapters: List<ChaptersItem>?,
        currentDurtion: Long,
        totalDuration: Long
    ) {
        if(totalDuration <=0){
            return
        }
        // == compares lists by content, and two nulls also match. An equal list only refreshes
        // which chapters the current position has passed instead of redrawing.
        if(chaptersItems == chapters){
            gestureProgressBar.checkPassedChapter(currentDurtion)
            return
        }
        chaptersItems = chapters as List<ChaptersItem>?
        chaptersItems?.let {
            // 显示章节数据
            gestureProgressBar.setDrawChapter(it, totalDuration)
        }
        // tvChapter shows only for a non-empty list; null or empty hides it.
        if((chaptersItems ?: emptyList()).isNotEmpty()){
            tvChapter.visibility = View.VISIBLE
        }else{
            tvChapter.visibility = GONE
        }
    }
    /**
     * 刷新横向弹幕设置状态
     * @param context Context
     * @param viewModel 视频详情ViewModel
     * @param danmuWidgetView 弹幕控件
     * @param currentPlayer 视频播放器
     * @param callback 设置项选中回调
     */
    override fun refreshHorizontalDanmuSettingState(
        context: Context,
        viewModel: IDYSPagerItemViewModel?,
        danmuWidgetView: DanmuWidgetView?,
        currentPlayer: IPlayerDelegate?,
        callback: (DanmuSettingAble.DanmuSettingType,DanmuSettingAble. SettingValueType) -> Unit
    ) {
        // These listeners replace any earlier ones on each call, and both dialogs receive callback
        // so setting choices reach the caller.
        findViewById<FrameLayout>(R.id.fl_btnDanmuSetting).setOnClickListener {
            val danmuSettingFragment =
                DanmuSettingDialogFragment(callback = callback, isFullScreenMode = true)
            danmuSettingFragment.show(
                context.requireFragmentActivity().supportFragmentManager,
                "DanmuSettingDialogFragment"
            )
        }
        etDanmu.setOnClickListener {//点击发送弹幕
            val fullName = context.requireFragmentActivity()
            // The lambda re-reads the shared switch, defaulting to on, and syncs the icon. It
            // returns the video id and player position, falling back to an empty id and 0.
            val sdf = SendDanmakuDialog(
                fullName, true,
                danmuWidgetView, {
                    // 更新 Fragment 外的状态
                    currentSwichStatus = VideoDanmuRepository.obtainDanmu().value ?: true

                    if (currentSwichStatus) {
                        btnDanmuOpen.setImageResource(R.mipmap.danmu_open)
                    } else {
                        btnDanmuOpen.setImageResource(R.mipmap.danmu_close)
                    }
                    return@SendDanmakuDialog Pair(
                        viewModel?.getVideoVid() ?: "", currentPlayer?.position() ?: 0L
                    )
                }, callback
            )
            sdf.show()
        }
    }

}
