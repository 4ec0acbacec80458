/*
 * Builds the control panel laid over a video on the home collection list. It inflates its layout
 * once, keeps the child views in fields and hands them out through the accessor overrides so the
 * provider interface can drive them. Player state changes only flip the play button's selected
 * flag. showControlPanel, delayHidControl and onUserHandle share isPanelShow and one Disposable:
 * showing the panel starts a five-second auto-hide timer, each user action restarts it, and every
 * new show or hide cancels the pending one first. Orientation decides which of the mute, title,
 * back, full-screen and speed controls are visible.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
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
import com.android.iplayer.utils.AnimationUtils
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 适用于首页收藏
 */
class DYSHomeCollectPanelView : ConstraintLayout, PlayStateReportBusinessProvider<PlayItemViewModel> {

    /**
     * Properties required by PlayStateReportBusinessProvider; none of them is read by this class's
     * own methods, so they only hold what is assigned from outside.
     */
    override var onUIRefresh: (() -> Unit)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var completeState: PlayerCompleteState= PlayerCompleteState()
    override var viewModel: PlayItemViewModel? = null
    override var controlWrapper: (() -> ControlWrapper)? = null

    //底部布局
    private var playerBottomBar: View
    //底部控件-进度条
    private lateinit var mSeekBar: DysSeekBarDelegate
    //中间暂停按钮
    private lateinit var btnPlay: ImageView
    //左下方当前时间
    private lateinit var mCurrentDuration: TextView
    //右下方全部时间
    private lateinit var mTotalDuration: TextView
    /**
     * Thin progress bar handed out by progressBar(); it is never shown or hidden here.
     */
    private var mProgressBar: ProgressBar
    //底部全屏按钮
    private lateinit var btnFullScreen: ImageView

    //底部全速播放按钮
    private lateinit var btn_speed: Button
    //底部全屏返回（普通播放）
    private val btnBack: ImageView
    //底部全屏title （普通播放）
    private val tvTitle: TextView
    //静音
    private val btnMute: Button

    //是否展示控制面板
    private var isPanelShow: Boolean = true


    //动画时长
    val animationDuration: Long = 400


    /**
     * Stored by setQuality and not read anywhere in this class.
     */
    private var qualityList: List<VideoQuality>? = null

    private var mQualitySwitcher: IQualitySwitcher? = null

    /**
     * Both shorter constructors chain to the three-argument one, so every view lookup happens in
     * one place.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    //设置清晰度
    override fun setQuality(
        list: List<VideoQuality>,
        switcher: IQualitySwitcher,
        currentQualityStr: String?
    ) {
        // Only the list and the switcher are kept; currentQualityStr is ignored, so nothing on
        // screen changes here.
        qualityList = list
        mQualitySwitcher = switcher
    }

    override fun getView(): View {
        return this
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout's children to this view, so each
        // findViewById below searches inside this panel.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_dys_home_collect_panel, this)
        mSeekBar = DysSeekBarDelegate(view.findViewById(R.id.controller_seek_bar) as SeekBar)
        btnMute = view.findViewById(R.id.btn_mute) as Button
        btnPlay = view.findViewById(R.id.btnPlay) as ImageView
        mProgressBar = view.findViewById(R.id.controller_progress) as ProgressBar

        playerBottomBar = view.findViewById(R.id.player_bottom_bar) as View
        mCurrentDuration = view.findViewById(R.id.tv_current_duration) as TextView
        mTotalDuration = view.findViewById(R.id.tv_total_duration) as TextView
        btnFullScreen = view.findViewById(R.id.btnFullScreen) as ImageView

        btn_speed = view.findViewById(R.id.btn_speed) as Button

        btnBack = view.findViewById(R.id.fullscreen_back) as ImageView
        tvTitle = view.findViewById(R.id.video_title) as TextView


        // Sets the first layout from the current configuration, mirroring onOrientation; btn_speed
        // is not touched here and keeps whatever visibility the layout file gives it until
        // onOrientation runs.
        if (context.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            btnMute.gone()
            tvTitle.visible()
            btnFullScreen.gone()
            btnBack.visible()
        } else {
            btnMute.visible()
            tvTitle.gone()
            btnFullScreen.visible()
            btnBack.gone()
        }

    }


    override fun setPlayerState(
        playerState: PlayerState?,
        message: String?,
        fromPlayer: Boolean
    ) {
        // The interface's own handling runs first; this override only adds the play button's look.
        super.setPlayerState(playerState, message, fromPlayer)
        when (playerState) {

            // Loading and playing states clear the selected flag, so the button shows its
            // unselected drawable.
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_START,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE -> {
                //播放
                btnPlay.isSelected = false
            }

            // Error and paused states set the selected flag; completion, reset and any other state
            // leave the flag as it was.
            PlayerState.STATE_ERROR,
            PlayerState.STATE_PAUSE,
            PlayerState.STATE_ON_PAUSE -> {
                //暂停
                btnPlay.isSelected = true
            }
            else -> {

            }
        }
    }

    override fun showControlPanel(isPanelShow: Boolean) {
        this.isPanelShow = isPanelShow
        //销毁
        disposible?.dispose()
        try {
            if (isPanelShow) { //显示
                showPanel()
                delayHidControl()
            } else {
                hidePanel()
            }
        } catch (e: Exception) {
            // A failure while animating is printed and dropped, so isPanelShow can already be
            // updated even if the views did not change.
            e.printStackTrace()
        }
    }

    //横竖屏切换后的处理：0 为竖屏，1 为横屏
    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)
        // Going to portrait marks the panel hidden and cancels the timer, but runs no hide
        // animation, so the views keep their current visibility.
        if (direction == 0) {
            isPanelShow = false
            disposible?.dispose()
        }
        // Any direction other than 1, not just 0, falls into the portrait layout below, but only 0
        // also resets isPanelShow.
        if (direction == 1) {
            btnMute.gone()
            tvTitle.visible()
            btnFullScreen.gone()
            btn_speed.visible()
            btnBack.visible()

        } else {
            btnMute.visible()
            tvTitle.gone()
            btn_speed.gone()
            btnFullScreen.visible()
            btnBack.gone()
        }
    }

    override fun onUserHandle(view: View) {
        // Restarts the five-second countdown, but only while the panel is shown, because
        // delayHidControl checks isPanelShow.
        super.onUserHandle(view)
        //重置隐藏动画
        delayHidControl()
    }

    //显示控制面板（动画）
    private fun showPanel() {
        //底部
        val containerView = this.bottomControl()
        // Each of the three areas is animated only when it is not already visible, so repeated
        // show calls do not restart the slide-in; the visibility change itself is done in the
        // animation callback.
        if (containerView.visibility != View.VISIBLE) {

            AnimationUtils.getInstance()
                .startTranslateBottomToLocat(containerView, animationDuration) {
                    containerView.visibility = View.VISIBLE
                }
        }
        //右边
        val rightView = this.rightControl()
        // rightControl() is not overridden in this class and may return null, so that area is
        // skipped when there is none.
        if (rightView != null && rightView.visibility != View.VISIBLE) {

            AnimationUtils.getInstance()
                .startTranslateRightToLocat(rightView, animationDuration) {
                    rightView.visibility = View.VISIBLE
                }
        }
        val topView = this.topControl()
        if (topView != null && topView.visibility != View.VISIBLE) {

            AnimationUtils.getInstance()
                .startTranslateTopToLocat(topView, animationDuration) {
                    topView.visibility = View.VISIBLE
                }
        }
    }

    //隐藏控制面板（动画）
    private fun hidePanel() {
        //底部
        val containerView = this.bottomControl()
        // Mirrors showPanel: each area slides out only if it is not already GONE and is set to
        // GONE in the callback.
        if (containerView.visibility != View.GONE) {

            AnimationUtils.getInstance()
                .startTranslateLocatToBottom(containerView, animationDuration) {
                    containerView.visibility = View.GONE
                }
        }
        //右边
        val rightView = this.rightControl()
        if (rightView != null && rightView.visibility != View.GONE) {

            AnimationUtils.getInstance()
                .startTranslateLocatToRight(rightView, animationDuration) {
                    rightView.visibility = View.GONE
                }
        }

        val topView = this.topControl()
        // topControl() here always returns btnMute, so this branch animates the mute button out.
        if (topView?.visibility != View.GONE) {

            AnimationUtils.getInstance()
                .startTranslateLocatToTop(topView, animationDuration) {
                    topView?.let {
                        it.visibility = View.GONE
                    }
                }
        }
    }

    //底座隐藏动画销毁
    private var disposible: Disposable? = null

    //设置隐藏-控制栏
    private fun delayHidControl() {
        if (this.isPanelShow) {
            // Disposing before resubscribing keeps at most one timer alive, so each call pushes
            // the hide five seconds past the latest call.
            disposible?.dispose()
            disposible = Observable.just(Unit)
                .delay(5, TimeUnit.SECONDS)
                .ioToMain()
                .subscribe({
                    // isPanelShow is read again when the timer fires, because it may have been
                    // cleared during the wait.
                    if (isPanelShow) {
                        showControlPanel(false)
                    }
                }, {

                })
        }
    }

    override fun playBtnView(): View {
        return btnPlay
    }

    override fun bottomControl(): View {
        return playerBottomBar
    }

    /**
     * The mute button serves as the top control, so it slides in and out with the panel;
     * playMuteView() returns the same button.
     */
    override fun topControl(): View? {
        return btnMute
    }

    override fun seekBar(): DysSeekBarDelegate {
        return mSeekBar
    }

    override fun progressBar(): ProgressBar {
        return mProgressBar
    }

    override fun btnMute(): Button {
        return btnMute
    }

    //----底部控件----
    override fun totalDuration(): TextView {
        return mTotalDuration
    }

    override fun currentDuration(): TextView {
        return mCurrentDuration
    }

    /**
     * The speed button is visible only after onOrientation(1) and hidden by any other direction.
     */
    override fun fullSpeedButton(): View? {
        return btn_speed
    }

    fun fullScreenView(): View {
        return btnFullScreen
    }

    fun btnBack(): View {
        return btnBack
    }

    fun tvTitle(): TextView {
        return tvTitle
    }

    override fun share() {
    }

    fun playMuteView(): View {
        return btnMute
    }


}
