/*
 * A horizontal video control panel that inflates its own layout and hands its bars, play button,
 * seek bar, progress bar and duration labels to the provider interface through accessor overrides.
 * Player state updates go to the interface first, then set the play button's selected flag.
 * showControlPanel slides the top and bottom bars in or out, and a shown panel schedules an RxJava
 * timer that hides it after 5 seconds. User handling restarts that timer, and orientation 0
 * cancels it. The isPanelShow flag and the one pending timer in disposible are shared by all of
 * these paths.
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
import com.android.iplayer.utils.AnimationUtils
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.utils.ioToMain

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class AIPanelHorizontal :
    ConstraintLayout,
    PlayStateReportBusinessProvider<IAIPagerItemViewModel> {

    override var onUIRefresh: (() -> Unit)? = null
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var viewModel: IAIPagerItemViewModel? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var completeState = PlayerCompleteState()
    /**
     * Wraps the layout's SeekBar. It and the other lateinit views are all assigned in the
     * constructor, so they are ready before any override can read them.
     */
    private lateinit var mSeekBar: DysSeekBarDelegate
    private lateinit var btnPlay: ImageView
    private lateinit var mCurrentDuration: TextView
    private lateinit var mTotalDuration: TextView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var fullscreen_back: View
    lateinit var tvTitle: TextView
    /**
     * The pending auto-hide timer. It is disposed before any new one is created, so at most one
     * countdown is live.
     */
    private var disposible: Disposable? = null
    private var mQualitySwitcher: IQualitySwitcher? = null
    private var qualityList: List<VideoQuality>? = null
    private lateinit var playerBottomBar: View
    private lateinit var playerTopBar: View
    val animationDuration = 400L
    /**
     * The visibility last asked for, not the bars' actual visibility. delayHidControl checks it
     * both before it schedules and when the timer fires.
     */
    private var isPanelShow = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout's children to this ConstraintLayout and
        // returns it, so the apply block's findViewById calls search the new hierarchy.
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_ai_pager_horizontal_panel, this).apply {
                mSeekBar = DysSeekBarDelegate(
                    findViewById<SeekBar>(R.id.controller_seek_bar)
                )
                fullscreen_back = findViewById(R.id.fullscreen_back)
                btnPlay = findViewById(R.id.btnPlay)
                mProgressBar = findViewById(R.id.controller_progress)
                tvTitle = findViewById(R.id.video_title)
                playerBottomBar = findViewById<ConstraintLayout>(R.id.player_bottom_bar)
                playerTopBar = findViewById<ConstraintLayout>(R.id.player_top_bar)
                mCurrentDuration = this.findViewById(R.id.tv_current_duration)
                mTotalDuration = this.findViewById(R.id.tv_total_duration)
            }
        // The panel starts shown, but no auto-hide countdown exists until showControlPanel(true)
        // or onUserHandle runs.
        isPanelShow = true
    }

    /**
     * Only keeps the list and switcher in fields; currentQualityStr is not stored.
     */
    override fun setQuality(
        list: List<VideoQuality>,
        switcher: IQualitySwitcher,
        currentQualityStr: String?,
    ) {
        this.qualityList = list
        this.mQualitySwitcher = switcher
    }

    override fun getView(): View {
        return this
    }

    /**
     * The interface's own handling runs first. selected is true only for error, pause and on-pause
     * states and false for prepare, buffer, start, play, mobile and on-play; null or any other
     * state leaves it as it was.
     */
    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState,message,fromPlayer)
        when (playerState) {
            PlayerState.STATE_ERROR -> {
                btnPlay.isSelected = true
            }

            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
                -> {
                btnPlay.isSelected = false
            }
            PlayerState.STATE_START -> {
                btnPlay.isSelected = false
            }
            PlayerState.STATE_PLAY -> {
                btnPlay.isSelected = false
            }

            PlayerState.STATE_PAUSE -> {
                btnPlay.isSelected = true
            }

            PlayerState.STATE_MOBILE -> {
                btnPlay.isSelected = false
            }

            PlayerState.STATE_ON_PLAY -> {
                btnPlay.isSelected = false
            }

            PlayerState.STATE_ON_PAUSE -> {
                btnPlay.isSelected = true
            }

            else -> {

            }
        }

    }

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        super.onProgress(currentDuration, totalDuration)
    }

    /**
     * The flag is updated and the old timer disposed before animating, so a countdown started
     * earlier cannot hide a panel shown now. Exceptions from the animations are caught and printed
     * rather than thrown to the caller.
     */
    override fun showControlPanel(isShow: Boolean) {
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

    /**
     * Direction 0 marks the panel hidden and cancels the countdown without touching the bars.
     * Later delayHidControl calls then return early until showControlPanel(true) is called.
     */
    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)
        if (direction == 0) {
            isPanelShow = false
            disposible?.dispose()
        }
    }

    override fun share() {
    }

    /**
     * Each user handling restarts the 5 second countdown, as long as the panel is marked shown.
     */
    override fun onUserHandle(view: View) {
        super.onUserHandle(view)
        delayHidControl()
    }
    /**
     * Each bar is animated only when it is not already VISIBLE, so repeated calls do not replay
     * the slide. Visibility is set in the callback given to the animation helper, or at once
     * without animation; both callers here pass true.
     */
    private fun showPanel(isAnimation: Boolean) {
        val control = bottomControl()
        if (control.visibility != VISIBLE) {
            val success: (() -> Unit) = {
                control.visibility = VISIBLE
            }
            if (isAnimation) {
                AnimationUtils.getInstance()
                    .startTranslateBottomToLocat(control, animationDuration) {
                        success.invoke()
                    }
            } else {
                success.invoke()
            }
        }
        val topControl = topControl()
        if (topControl.visibility != VISIBLE) {
            val success: (() -> Unit) = {
                topControl.visibility = VISIBLE
            }
            if (isAnimation) {
                AnimationUtils.getInstance()
                    .startTranslateTopToLocat(topControl, animationDuration) {
                        success.invoke()
                    }
            } else {
                success.invoke()
            }
        }
    }

    /**
     * Mirrors showPanel, sliding each bar out toward its own edge and setting it GONE in the
     * callback. Bars that are already GONE are skipped.
     */
    private fun hidePanel(isAnimation: Boolean) {
        val control = bottomControl()
        if (control.visibility != GONE) {
            val success: (() -> Unit) = {
                control.visibility = GONE
            }
            if (isAnimation) {
                AnimationUtils.getInstance()
                    .startTranslateLocatToBottom(control, animationDuration) {
                        success.invoke()
                    }
            } else {
                success.invoke()
            }
        }
        val topControl = topControl()
        if (topControl.visibility != GONE) {
            val success: (() -> Unit) = {
                topControl.visibility = GONE
            }
            if (isAnimation) {
                AnimationUtils.getInstance()
                    .startTranslateLocatToTop(topControl, animationDuration) {
                        success.invoke()
                    }
            } else {
                success.invoke()
            }
        }
    }


    /**
     * Example: handlings at 0 s and 3 s dispose the first timer, so the panel hides at 8 s. The
     * callback checks isPanelShow again because the panel may have been hidden or rotated away
     * meanwhile. The empty error handler drops any stream error.
     */
    private fun delayHidControl() {
        if (!isPanelShow) return
        disposible?.dispose()
        // Hide the panel after 5 seconds without user interaction
        disposible = Observable.just(Unit).delay(5, TimeUnit.SECONDS).ioToMain().subscribe({
            if (isPanelShow) {
                showControlPanel(false)
            }
        }, { })
    }

    override fun playBtnView(): View {
        return btnPlay
    }

    override fun back(): View {
        return fullscreen_back
    }

    override fun topControl(): View {
        return playerTopBar
    }

    override fun bottomControl(): View {
        return playerBottomBar
    }

    override fun seekBar(): DysSeekBarDelegate {
        return mSeekBar
    }

    override fun progressBar(): ProgressBar {
        return mProgressBar
    }

    override fun totalDuration(): TextView? {
        return mTotalDuration
    }

    override fun currentDuration(): TextView? {
        return mCurrentDuration
    }


    /**
     * The field is set before refreshUI so the refresh sees the new view model.
     */
    override fun bindViewModel(vm: IAIPagerItemViewModel) {
        this.viewModel = vm
        refreshUI()
    }

    /**
     * This layout supplies no mute button.
     */
    override fun btnMute(): Button? {
        return null
    }

}
