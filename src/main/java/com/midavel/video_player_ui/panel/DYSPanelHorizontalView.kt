/*
 * A full-width player control panel that inflates its layout once and looks up every child view in
 * the constructor. Shared player-control code then reaches those views through the provider
 * getters and drives the seek bar, progress, durations, bars and mute button. Player state changes
 * only toggle the play button's selected flag. bindViewModel attaches the item view model, sets
 * the like and collect handles from it and wires their click listeners; refreshHandleState later
 * re-reads the stored model.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.animate.startSelectedResilienceAnimator
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.ClickDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.ReportAblePanelViewProvider
import com.midavel.video_player_ui.protocol.VideoProgress
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 竖版小视频横版播放器panel
 */
class DYSPanelHorizontalView : ConstraintLayout, ReportAblePanelViewProvider<IDYSPagerItemViewModel> {

    /**
     * Assigned by bindViewModel; until then refreshHandleState treats both handles as unselected.
     */
    override var viewModel: IDYSPagerItemViewModel? = null
    override var completeState = PlayerCompleteState()
    override var getProgress: (() -> VideoProgress)? = null
    // The current panel interface's state, which this older panel does not use.
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var onUIRefresh: (() -> Unit)? = null

    /**
     * The non-null view fields are assigned only in the three-argument constructor, and the
     * shorter constructors delegate to it, so every construction path initializes them before use.
     */
    var mProgressBar: ProgressBar
    var mSeekBar: SeekBar
    var fullscreen_back: View
    var btnPlay: ImageView
    var tvTitle: TextView
    val btnMute: Button
    var mQualitySwitcher: IQualitySwitcher? = null
    var qualityList: List<VideoQuality>? = null
    var playerBottomBar: View
    var playerTopBar: View
    var playerRightBar: View
    var mCurrentDuration: TextView
    var mTotalDuration: TextView
    var handle_like: View
    var handle_collection: View
    var handle_share: View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout to the panel and returns the panel
        // itself, so each findViewById below searches the panel's own children.
        val panelView = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_dys_pager_horizontal_panel, this)
        mSeekBar = panelView.findViewById(R.id.controller_seek_bar)
        fullscreen_back = panelView.findViewById(R.id.fullscreen_back)
        btnMute = panelView.findViewById(R.id.btn_mute)
        btnPlay = panelView.findViewById(R.id.btnPlay)
        mProgressBar = panelView.findViewById(R.id.controller_progress)
        tvTitle = panelView.findViewById(R.id.video_title)
        playerBottomBar = panelView.findViewById(R.id.player_bottom_bar)
        playerTopBar = panelView.findViewById(R.id.player_top_bar)
        mCurrentDuration = panelView.findViewById(R.id.tv_current_duration)
        mTotalDuration = panelView.findViewById(R.id.tv_total_duration)
        playerRightBar = panelView.findViewById(R.id.player_right_bar)
        handle_like = panelView.findViewById(R.id.handle_like)
        handle_collection = panelView.findViewById(R.id.handle_collection)
        handle_share = panelView.findViewById(R.id.handle_share)
    }

    override fun setTitle(title: String) {
        super.setTitle(title)
    }

    override fun getClickableView(): View {
        return btnPlay
    }

    /**
     * super runs first, then the play button is marked selected for error and paused states and
     * unselected for preparing, buffering, playing and mobile states. Any other state, including
     * null, leaves the button as it was.
     */
    override fun setPlayerState(state: PlayerState?) {
        super.setPlayerState(state)
        when (state) {
            PlayerState.STATE_ERROR,
            PlayerState.STATE_PAUSE,
            PlayerState.STATE_ON_PAUSE -> {
                btnPlay.isSelected = true
            }
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_START,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE -> {
                btnPlay.isSelected = false
            }
            else -> Unit
        }
    }

    /**
     * Only stores the list and switcher for later use; from is ignored and nothing is shown or
     * switched here.
     */
    override fun setQuality(qualitys: List<VideoQuality>, switcher: IQualitySwitcher, from: String?) {
        qualityList = qualitys
        mQualitySwitcher = switcher
    }

    override fun showStatusText(text: String) {
        super.showStatusText(text)
    }

    override fun getSeekBarView(): SeekBar {
        return mSeekBar
    }

    override fun getProgressBarView(): ProgressBar {
        return mProgressBar
    }

    override fun getBottomBarView(): View {
        return playerBottomBar
    }

    override fun getTopBarView(): View {
        return playerTopBar
    }

    override fun getCurrentDurationView(): TextView {
        return mCurrentDuration
    }

    override fun getTotalDurationView(): TextView {
        return mTotalDuration
    }

    override fun getMuteButton(): Button {
        return btnMute
    }

    override fun getFullscreenBackView(): View {
        return fullscreen_back
    }

    override fun getClickDelegate(): ClickDelegate? = super.getClickDelegate()

    override fun getPreviewView(): View? = super.getPreviewView()

    override fun getRightBarView(): View? = playerRightBar

    /**
     * The panel itself is the view that callers add to the player.
     */
    override fun getView(): View = this

    /**
     * Unlike bindViewModel, this tolerates a missing view model; with none bound, both handles
     * become unselected.
     */
    override fun refreshHandleState() {
        handle_like.isSelected = viewModel?.isLike()?.first ?: false
        handle_collection.isSelected = viewModel?.isCollect()?.first ?: false
    }

    /**
     * Handle selection comes from the first element of each pair, e.g. isLike() returning true
     * first selects the like handle. Each call replaces the previous listeners, and the new ones
     * capture this vm rather than reading the field.
     */
    override fun bindViewModel(vm: IDYSPagerItemViewModel) {
        viewModel = vm
        handle_like.isSelected = vm.isLike().first
        handle_collection.isSelected = vm.isCollect().first
        // 分享
        handle_share.setOnClickListener { handleShareClick(vm, it) }
        // 点赞
        handle_like.setOnClickListener { handleLikeClick(vm, it) }
        // 收藏
        handle_collection.setOnClickListener { handleCollectClick(vm, it) }
    }

    /**
     * Asks the view model to share, passing an empty completion callback so this panel takes no
     * action when sharing finishes. The click is reported to tracking afterwards.
     */
    @SensorsDataInstrumented
    private fun handleShareClick(vm: IDYSPagerItemViewModel, it: View) {
        vm.handleShare { }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * The target state is the opposite of isLike().first, read at click time; for example, true
     * sends handleItemLike(false). The callback's second argument is passed to the selection
     * animator on the clicked view, and the first argument is ignored.
     */
    @SensorsDataInstrumented
    private fun handleLikeClick(vm: IDYSPagerItemViewModel, it: View) {
        vm.handleItemLike(!vm.isLike().first) { _, dataType ->
            it.startSelectedResilienceAnimator(dataType)
        }
        // Tracking is reported right after the request is issued and does not wait for the
        // callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Mirrors the like handler for collecting: it requests the opposite of isCollect().first and
     * animates the clicked view with the single value the callback receives. Tracking is reported
     * right after the request.
     */
    @SensorsDataInstrumented
    private fun handleCollectClick(vm: IDYSPagerItemViewModel, it: View) {
        vm.handleItemCollect(!vm.isCollect().first) { dataType ->
            it.startSelectedResilienceAnimator(dataType)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
