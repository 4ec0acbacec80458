/*
 * Wraps an inflated layout of player controls and exposes them through the
 * PlayStateReportBusinessProvider accessors. The provider side can then drive the seek bar,
 * progress and duration views. Player state changes only set the play button's selected flag.
 * showControlPanel slides the bottom, right and top controls in or out. Showing also starts a
 * five-second RxJava timer that hides the panel again. The timer sits in disposible and is
 * disposed whenever visibility is set again, on direction 0 or before a new timer starts.
 * isPanelShow is read both when the timer is scheduled and when it fires.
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
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.utils.ioToMain

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DYSAITopicChatPanelView : ConstraintLayout, PlayStateReportBusinessProvider<PlayItemViewModel> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Property initializers and the init block run after the super call but before this body, so
     * isPanelShow is already true here. findViewById is only valid after the inflate call above.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_dys_aichat_topic_panel, this)
        // The raw SeekBar is wrapped once here, and seekBar() always returns this same delegate.
        mSeekBar = DysSeekBarDelegate(findViewById<SeekBar>(R.id.controller_seek_bar))
        btnMute = findViewById(R.id.btn_mute)
        btnPlay = findViewById(R.id.btnPlay)
        mProgressBar = findViewById(R.id.controller_progress)

        playerBottomBar = findViewById<ConstraintLayout>(R.id.player_bottom_bar)

        mCurrentDuration = findViewById<TextView>(R.id.tv_current_duration)
        mTotalDuration = findViewById<TextView>(R.id.tv_total_duration)
        btnFullScreen = findViewById(R.id.btnFullScreen)

    }

    override var onUIRefresh: (() -> Unit)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var viewModel: PlayItemViewModel? = null
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var getProgress: (() -> VideoProgress)? = null
    private var qualityList: List<VideoQuality>? = null
    private var mQualitySwitcher: IQualitySwitcher? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()
    override fun setQuality(list: List<VideoQuality>, switcher: IQualitySwitcher, currentQualityStr: String?) {
        this.qualityList = list
        this.mQualitySwitcher = switcher
    }

    /**
     * This holds the intended visibility rather than the views' actual state, so a pending timer
     * can tell whether the panel was hidden or re-shown since it was scheduled.
     */
    private var isPanelShow : Boolean
    private val btnPlay: ImageView
    private val btnMute: Button
    private val mSeekBar: DysSeekBarDelegate
    private val mProgressBar: ProgressBar
    private val playerBottomBar: ConstraintLayout
    private val mCurrentDuration: TextView
    private val mTotalDuration: TextView
    private val btnFullScreen: ImageView
    /**
     * This is the length in milliseconds used for every slide-in and slide-out animation below.
     */
    val animationDuration: Long = 400L
    /**
     * At most one hide timer is pending, because delayHidControl and showControlPanel dispose the
     * previous one before anything else.
     */
    private var disposible:Disposable? = null
    init {
        isPanelShow = true
    }

    override fun getView(): View =  this

    /**
     * Playing-type states clear the selected flag, and paused or error states set it. Every other
     * state leaves the button unchanged.
     */
    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState, message, fromPlayer)
        when (playerState) {
            PlayerState.STATE_START,
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE -> {
                btnPlay.isSelected = false
            }
            PlayerState.STATE_PAUSE,
            PlayerState.STATE_ERROR,
            PlayerState.STATE_ON_PAUSE -> {
                btnPlay.isSelected = true
            }
            else -> Unit
        }
    }

    /// 是否显示bottom
    override fun showControlPanel(isPanelShow : Boolean) {
        // The flag is set and the old timer cancelled before animating, so a stale timer cannot
        // hide a freshly shown panel. For example, show at 0 s and show again at 3 s, and the
        // panel hides at 8 s instead of 5 s.
        this.isPanelShow = isPanelShow
        this.disposible?.dispose()
        // Any exception from the animations is printed and swallowed, and isPanelShow keeps the
        // new value.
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

    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)
        // Direction 0 marks the panel hidden and stops the timer without animating, so the views
        // keep their current visibility.
        if (direction == 0) {  // 横转竖状态
            isPanelShow = false
            this.disposible?.dispose()
        }
    }

    override fun share() {
    }

    override fun playBtnView(): View = btnPlay
    fun playMuteView(): View = btnMute
    fun fullScreenView(): View = btnFullScreen
    /**
     * This returns null even though a mute button was found; that view is reachable only through
     * playMuteView.
     */
    override fun btnMute(): Button? = null
    override fun bottomControl(): View = playerBottomBar
    override fun seekBar(): DysSeekBarDelegate = mSeekBar
    override fun progressBar(): ProgressBar = mProgressBar
    override fun totalDuration(): TextView = mTotalDuration
    override fun currentDuration(): TextView = mCurrentDuration

    /**
     * After the base handling, the five-second countdown restarts from zero, but only while the
     * panel is shown.
     */
    override fun onUserHandle(view: View) {
        super.onUserHandle(view)
        delayHidControl()
    }

    private fun showPanel() {
        bottomControl().run {
            // Only hidden regions are animated. Visibility is set inside the animation callback
            // rather than before the animation starts.
            if (this.visibility != View.VISIBLE) {
                AnimationUtils.getInstance().startTranslateBottomToLocat(this, animationDuration) {
                    this.visibility = View.VISIBLE
                }
            }
        }
        rightControl()?.run {
            if (this.visibility != View.VISIBLE) {
                AnimationUtils.getInstance().startTranslateRightToLocat(this, animationDuration) {
                    this.visibility = View.VISIBLE
                }
            }
        }
        topControl()?.run {
            if (this.visibility != View.VISIBLE) {
                AnimationUtils.getInstance().startTranslateTopToLocat(this, animationDuration) {
                    this.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun hidePanel() {
        bottomControl().run {
            // Regions that are already GONE are skipped, so repeated hide calls start no new
            // animations.
            if (this.visibility != View.GONE) {
                AnimationUtils.getInstance().startTranslateLocatToBottom(this, animationDuration) {
                    this.visibility = View.GONE
                }
            }
        }
        rightControl()?.run {
            if (this.visibility != View.GONE) {
                AnimationUtils.getInstance().startTranslateLocatToRight(this, animationDuration) {
                    this.visibility = View.GONE
                }
            }
        }
        topControl().let { top ->
            if (top?.visibility != View.GONE) {
                AnimationUtils.getInstance().startTranslateLocatToTop(top, animationDuration) {
                    top?.visibility = View.GONE
                }
            }
        }
    }
    private fun delayHidControl(){
        if (this.isPanelShow){
            disposible?.dispose()
            // One value is emitted after five seconds and passed through ioToMain. isPanelShow is
            // checked again when it arrives, and the error callback does nothing.
            disposible = Observable.just(Unit).delay(5, TimeUnit.SECONDS).ioToMain().subscribe({
                if (this.isPanelShow) {
                    this.showControlPanel(false)
                }
            }, {
            })
        }
    }

}
