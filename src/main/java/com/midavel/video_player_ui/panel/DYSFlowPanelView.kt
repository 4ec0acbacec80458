/*
 * Implements a horizontal video control panel: it inflates its layout once, keeps references to
 * the bars, buttons, seek bar and duration labels, and returns them from the provider's accessor
 * overrides. Two calls drive visibility: onOrientation stores the orientation and swaps
 * landscape-only and portrait-only controls, and setPlayerState stores the player state and
 * toggles the center play button and the play button's selected flag. Each call reads the value
 * the other stored, so the center button reflects whichever of them ran last. setQuality stores
 * the quality list and switcher, which the quality label's click handler and the list's selection
 * callback use later.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.ui.QualitySelectedView

class DYSFlowPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayStateReportBusinessProvider<PlayItemViewModel> {

    override var controlWrapper: (() -> ControlWrapper)? = null

    /**
     * Wraps the layout's SeekBar, and seekBar() returns this wrapper.
     */
    var mSeekBar: DysSeekBarDelegate
    var topBack: View
    val btnMute: Button
    var btnPlay: ImageView
    var mProgressBar: ProgressBar
    var tvTitle: TextView
    var mTotalDuration: TextView
    var playerTopBar: View
    var playerBottomBar: View
    var mCurrentDuration: TextView
    var playerRightBar: View
    val centerPlay: ImageView
    val fullScreen: LinearLayout
    override var viewModel: PlayItemViewModel? = null

    /**
     * Starts at STATE_RESET and is overwritten by every setPlayerState call; onOrientation reads
     * it to decide whether the center button reappears.
     */
    var currentState: PlayerState?
    val qualityListView: QualitySelectedView
    var currentQualityTextView: TextView

    init {
        // Passing this as root attaches the layout to the panel, so every findViewById below
        // searches the panel's own children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_dys_flow_horizontal_panel, this)
        mSeekBar = DysSeekBarDelegate(inflate.findViewById<SeekBar>(R.id.controller_seek_bar))
        topBack = inflate.findViewById<ImageView>(R.id.fullscreen_back)
        btnMute = inflate.findViewById(R.id.btn_mute)
        btnPlay = inflate.findViewById(R.id.btnPlay)
        mProgressBar = inflate.findViewById(R.id.controller_progress)
        tvTitle = inflate.findViewById(R.id.video_title)
        playerBottomBar = inflate.findViewById<ConstraintLayout>(R.id.player_bottom_bar)
        playerTopBar = inflate.findViewById<ConstraintLayout>(R.id.player_top_bar)
        mCurrentDuration = inflate.findViewById(R.id.tv_current_duration)
        mTotalDuration = inflate.findViewById(R.id.tv_total_duration)
        playerRightBar = inflate.findViewById<LinearLayout>(R.id.player_right_bar)
        centerPlay = inflate.findViewById(R.id.center_play_btn)
        fullScreen = inflate.findViewById(R.id.toggle_full_screen)
        qualityListView = inflate.findViewById(R.id.selected_quality)
        currentQualityTextView = inflate.findViewById(R.id.currentQuality)
        // The handler reads qualityList only when clicked, so it shows whatever the latest
        // setQuality stored, or an empty list if setQuality has not run.
        currentQualityTextView.setOnClickListener {
            qualityListView.visibility = View.VISIBLE
            qualityListView.setQuality(qualityList ?: listOf())
        }
        // With RESET, leaving landscape before any setPlayerState call keeps the center button
        // hidden.
        currentState = PlayerState.STATE_RESET
    }

    // 1 means landscape orientation
    var currentPlayerOrientation = 0

    /**
     * Only the exact value 1 counts as landscape; any other direction is treated as portrait.
     */
    val isLandSpace: Boolean
        get() = 1 == currentPlayerOrientation

    var qualityList: List<VideoQuality>? = null
    var mQualitySwitcher: IQualitySwitcher? = null

    override fun getView(): View = this

    override var playerStatusWrapper: PlayerStatusWrapper? = null

    override var completeState = PlayerCompleteState()

    override fun share() {
    }

    override fun onOrientation(direction: Int) {
        currentPlayerOrientation = direction
        // Landscape shows the back button, bottom play button and quality label, and hides the
        // full-screen toggle and center button.
        if (1 == direction) {
            topBack.visibility = View.VISIBLE
            fullScreen.visibility = View.GONE
            centerPlay.visibility = View.GONE
            btnPlay.visibility = View.VISIBLE
            currentQualityTextView.visibility = View.VISIBLE
        } else {
            topBack.visibility = View.GONE
            fullScreen.visibility = View.VISIBLE
            // Pause, error and ON_PAUSE states restore the center button when leaving landscape.
            if (currentState == PlayerState.STATE_PAUSE || currentState == PlayerState.STATE_ERROR || currentState == PlayerState.STATE_ON_PAUSE) {
                centerPlay.visibility = View.VISIBLE
            } else {
                centerPlay.visibility = View.GONE
            }
            btnPlay.visibility = View.GONE
            currentQualityTextView.visibility = View.GONE
        }
    }

    /**
     * The state is stored before the provider's own handling runs, so onOrientation always sees
     * the latest state.
     */
    override fun setPlayerState(playerState: PlayerState?, message: String?, fromePlayer: Boolean) {
        currentState = playerState
        super.setPlayerState(playerState, message, fromePlayer)
        when (playerState) {
            // Playing and loading states hide the center button and clear the play button's
            // selected flag.
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER, PlayerState.STATE_START, PlayerState.STATE_PLAY, PlayerState.STATE_ON_PLAY, PlayerState.STATE_MOBILE -> {
                centerPlay.visibility = View.GONE
                btnPlay.isSelected = false
            }

            // In landscape the center button stays hidden. For example, pausing in landscape
            // leaves it GONE with btnPlay selected, and a later onOrientation(0) then makes it
            // VISIBLE because currentState is PAUSE.
            PlayerState.STATE_ERROR, PlayerState.STATE_PAUSE, PlayerState.STATE_ON_PAUSE -> {
                if (currentPlayerOrientation != 1) {
                    centerPlay.visibility = View.VISIBLE
                }
                btnPlay.isSelected = true
            }

            else -> {

            }
        }
    }


    /**
     * The current entry is matched by name. If currentQualityStr is null or matches no item, the
     * label shows the fixed fallback text.
     */
    override fun setQuality(list: List<VideoQuality>, switcher: IQualitySwitcher, currentQualityStr: String?) {
        this.qualityList = list
        mQualitySwitcher = switcher
        qualityListView.setCurrentQuality(currentQualityStr ?: "")
        qualityListView.setQuality(list)
        val current = list.find { item -> item.name == currentQualityStr }

        currentQualityTextView.text = current?.sname ?: "超清"
        // Each call replaces the callback. On selection it asks the stored switcher to switch,
        // marks the choice by its sname, hides the list and updates the label.
        qualityListView.onQualitySelected = {
            mQualitySwitcher?.switchQuality(it)
            val name = it.sname
            qualityListView.setCurrentQuality(name ?: "")
            qualityListView.visibility = View.GONE
            currentQualityTextView.text = it.sname
        }
    }

    /**
     * These accessors return the views found in init, the same instance on every call.
     */
    override fun toggleFullScreen(): View {
        return fullScreen
    }

    override fun playBtnView(): View {
        return btnPlay
    }

    override fun back(): View {
        return topBack
    }

    override fun topControl(): View {
        return playerTopBar
    }

    override fun rightControl(): View {
        return playerRightBar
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

    override fun btnMute(): Button {
        return btnMute
    }

    override fun totalDuration(): TextView {
        return mTotalDuration
    }

    override fun currentDuration(): TextView {
        return mCurrentDuration
    }

    override var getProgress: (() -> VideoProgress)? = null
    override var onUIRefresh: (() -> Unit)? = null
}
