/*
 * Provides a player control panel on a ConstraintLayout. It inflates its layout into itself and
 * exposes the seek bar, play button, progress views and bottom bar through the
 * PlayStateReportBusinessProvider accessor overrides. At construction it chooses which buttons
 * show from the current orientation. Player state changes set the play button's selected flag.
 * showControlPanel slides the bottom, right and top controls in or out, and when showing it arms a
 * 5-second timer that hides the panel again. isPanelShow and disposible are shared by
 * showControlPanel, onOrientation, onUserHandle and that timer, and each new show or user action
 * cancels the pending timer before scheduling another.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.content.res.Configuration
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

class DYSAI24hChatPanelView: ConstraintLayout, PlayStateReportBusinessProvider<PlayItemViewModel> {
    override var getProgress: (() -> VideoProgress)? = null
    override var onUIRefresh: (() -> Unit)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()
    override var viewModel: PlayItemViewModel? = null
    override var controlWrapper: (() -> ControlWrapper)? = null

    /**
     * The pending auto-hide subscription. It is disposed before a new one is created, so at most
     * one hide is ever pending.
     */
    private var disposible: Disposable? = null
    private var qualityList: List<VideoQuality>? = null

    /**
     * Starts as true. delayHidControl and the timer callback both check it, so a timer that
     * outlives a hide does nothing.
     */
    private var isPanelShow = true

    /**
     * Wraps the layout's SeekBar and is handed out through seekBar().
     */
    private var mSeekBar: DysSeekBarDelegate

    private val btnMute:Button

    private val btnScreenMute:Button

    private var btnPlay:ImageView

    private var mProgressBar: ProgressBar

    private var playerBottomBar: View

    private var mCurrentDuration: TextView

    private var mTotalDuration: TextView

    private var btnFullScreen: ImageView

    private val btnBack: ImageView

    private val tvTitle: TextView

    private var mQualitySwitcher: IQualitySwitcher? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout's views to this panel, so the
        // findViewById calls below search them.
        val inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_dys_aichat_24h_panel, this)

        // The controller_seek_bar view must be a SeekBar, or this cast throws during construction.
        mSeekBar=DysSeekBarDelegate(inflate.findViewById<View>(R.id.controller_seek_bar) as SeekBar)

        btnMute=inflate.findViewById(R.id.btn_mute)

        btnScreenMute=inflate.findViewById(R.id.btnMuteScreen)

        btnPlay=inflate.findViewById(R.id.btnPlay)

        mProgressBar=inflate.findViewById(R.id.controller_progress)

        playerBottomBar=inflate.findViewById(R.id.player_bottom_bar)

        mCurrentDuration=inflate.findViewById(R.id.tv_current_duration)

        mTotalDuration=inflate.findViewById(R.id.tv_total_duration)

        btnFullScreen=inflate.findViewById(R.id.btnFullScreen)

        btnBack = inflate.findViewById(R.id.fullscreen_back)

        tvTitle = inflate.findViewById(R.id.video_title)
        // Orientation is read only once, here. In landscape the title and back button show and
        // full-screen hides. In portrait full-screen shows and the title and back button hide.
        // Both mute buttons are hidden in either case.
        if (getContext().resources.configuration.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            btnMute.gone()
            tvTitle.visible()
            btnFullScreen.gone()
            btnScreenMute.gone()
            btnBack.visible()
        } else {
            tvTitle.gone()
            btnMute.gone()
            btnScreenMute.gone()
            btnFullScreen.visible()
            btnBack.gone()
        }

    }

    /**
     * Only the list and the switcher are kept; currentQualityStr is not read here.
     */
    override fun setQuality(list: List<VideoQuality>, switcher: IQualitySwitcher,currentQualityStr:String?) {
        qualityList = list
        mQualitySwitcher = switcher
    }

    override fun getView(): View {
        return this
    }

    /**
     * 播放状态变化
     *
     * @param playerState 播放器状态
     */
    override fun setPlayerState(playerState: PlayerState?,message:String?,fromPlayer:Boolean) {
        // The provider's own handling runs first, then only the play button's selected flag is
        // updated here.
        super.setPlayerState(playerState,message,fromPlayer)
        // Error and pause states set the button selected. Prepare, buffer, start, play and mobile
        // states clear it. Any other state leaves it as it was.
        when(playerState) {
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,PlayerState.STATE_START,PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,PlayerState.STATE_MOBILE ->  {
                btnPlay.isSelected=false

            }
            PlayerState.STATE_ERROR,PlayerState.STATE_PAUSE,
            PlayerState.STATE_ON_PAUSE ->  {
                btnPlay.isSelected=true

            }
            else -> {}
        }
    }

    /**
     * Length in milliseconds of each slide animation in showPanel and hidePanel.
     */
    val animationDuration: Long = 400

    /**
     * 显示或隐藏控制 UI
     *
     * @param isPanelShow true显示，false隐藏
     */
    override fun showControlPanel(isPanelShow:Boolean) {
        this.isPanelShow = isPanelShow
        // Cancelling first stops an older timer from hiding a panel that was just shown again.
        // Hiding schedules no new timer.
        disposible?.dispose()
        // Any exception from the animations is printed and swallowed, so toggling the panel cannot
        // crash the view.
        try {
            if (isPanelShow) {
                showPanel()
                delayHidControl()
            } else {
                hidePanel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换横竖屏回调
     *
     * @param direction
     */
    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)
        // For direction 0 the panel is only marked hidden and its timer cancelled. No hide
        // animation runs.
        if (direction == 0) {
            isPanelShow = false
            disposible?.dispose()
        }
    }

    override fun onUserHandle(view: View) {
        super.onUserHandle(view)
        // Every user action restarts the 5-second countdown, but only while the panel is shown,
        // because delayHidControl returns early otherwise.
        delayHidControl()
    }




    /**
     * 显示控制面板
     */
    private fun showPanel() {
        // Only views not already VISIBLE are animated, and visibility is set in each animation's
        // completion callback. rightControl() and topControl() are not overridden here and can be
        // null, so they are checked.
        val bottomControl = bottomControl()
        if (bottomControl.visibility != View.VISIBLE) {
            AnimationUtils.getInstance().startTranslateBottomToLocat(bottomControl, animationDuration
            ) { bottomControl.visibility = View.VISIBLE }
        }
        val rightControl = rightControl()
        if (rightControl != null && rightControl.visibility != View.VISIBLE) {
            AnimationUtils.getInstance().startTranslateRightToLocat(rightControl, animationDuration
            ) { rightControl.visibility = View.VISIBLE }
        }
        val topControl = topControl()
        if (topControl != null && topControl.visibility != View.VISIBLE) {
            AnimationUtils.getInstance().startTranslateTopToLocat(topControl, animationDuration
            ) { topControl.visibility = View.VISIBLE }
        }
    }

    /**
     * 隐藏控制面板
     */
    private fun hidePanel() {
        // The mirror of showPanel: each control slides toward its edge and becomes GONE when its
        // animation completes.
        val bottomControl = bottomControl()
        if (bottomControl.visibility != View.GONE) {
            AnimationUtils.getInstance().startTranslateLocatToBottom(bottomControl, animationDuration
            ) { bottomControl.visibility = View.GONE }
        }
        val rightControl = rightControl()
        if (rightControl != null && rightControl.visibility != View.GONE) {
            AnimationUtils.getInstance().startTranslateLocatToRight(rightControl, animationDuration
            ) { rightControl.visibility = View.GONE }
        }
        val topControl = topControl()
        if (topControl?.visibility != View.GONE) {
            AnimationUtils.getInstance().startTranslateLocatToTop(topControl, animationDuration
            ) { topControl?.visibility = View.GONE }
        }
    }

    /**
     * 延迟隐藏控制面板
     */
    private fun delayHidControl() {
        // For example, showing at t=0 schedules a hide at t=5s. A user action at t=3s disposes
        // that timer and schedules the hide for t=8s.
        if (!isPanelShow) return
        disposible?.dispose()
        disposible = Observable.just(Unit)
                .delay(5, TimeUnit.SECONDS)
                .ioToMain()
                .subscribe({
                    // The flag is checked again, since onOrientation or an explicit hide may have
                    // cleared it during the 5 seconds.
                    if (!isPanelShow) return@subscribe
                    showControlPanel(false)
                }, {

                })
    }

    override fun playBtnView(): View? {
        return btnPlay
    }

    override fun share() {

    }

    override fun btnMute(): Button? {
        return null
    }

    /**
     * Public accessors rather than overrides, giving outside code the mute, screen-mute,
     * full-screen, back and title views found at construction.
     */
    fun playMuteView(): View? {
        return btnMute
    }

    fun playMuteScreenView(): View? {
        return btnScreenMute
    }

    fun fullScreenView(): View? {
        return btnFullScreen
    }

    fun btnBack(): View? {
        return btnBack
    }

    fun tvTitle(): TextView? {
        return tvTitle
    }

    /**
     * This is the bar that showPanel and hidePanel slide from and to the bottom edge.
     */
    override fun bottomControl(): View {
        return playerBottomBar
    }

    override fun seekBar(): DysSeekBarDelegate {
        return mSeekBar
    }

    override fun progressBar(): ProgressBar? {
        return mProgressBar
    }

    override fun totalDuration(): TextView? {
        return mTotalDuration
    }

    override fun currentDuration(): TextView? {
        return mCurrentDuration
    }


}
