/*
 * Builds the portrait overlay for a live stream. It inflates one layout, keeps references to its
 * bars, buttons and text views, and hands them out through the provider and display overrides so
 * shared player code can drive them. Player state changes arrive in setPlayerState, which hides
 * the error view first and then sets the play button's selected flag and the start-time label for
 * each state. Placeholder mode and the bottom bar panel move together: showPlaceHolder hides the
 * panel, hidePlaceHolder shows it, and the error view is only revealed while that panel is
 * visible.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.android.iplayer.utils.PlayerUtils
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.protocol.LiveItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DYSLivePanelPortraitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), PlayStateReportBusinessProvider<LiveItemViewModel>, LiveStatusDisplay {
    override var getProgress: (() -> VideoProgress)? = null

    override var playerStatusWrapper: PlayerStatusWrapper? = null

    override var viewModel: LiveItemViewModel? = null

    override var onUIRefresh: (() -> Unit)? = null

    override var controlWrapper: (() -> ControlWrapper)? = null

    override lateinit var panel_place_holder_img: NBAImageView2
    /**
     * While true, clicks on btnPlay do nothing.
     */
    override var currentIsPlaceHolder = false
    override var completeState = PlayerCompleteState()

    var playerBottomBar: View
    var playerTopBar: View
    var playerRightBar: View
    var mCurrentDuration: TextView
    var tvTitle: TextView
    var tvStartTime: TextView
    var btnPlay: ImageView
    val btnMute: Button
    val player_bottom_bar_panel: View
    val placeHolderOfError: View
    val fullScreen: LinearLayout

    init {
        // Inflating with this view as parent attaches the layout to it, so every lookup below
        // searches the same tree.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_dys_live_panel, this)
        btnMute = root.findViewById<Button>(R.id.btn_mute)
        btnPlay = root.findViewById(R.id.btnPlay)
        btnPlay.setOnClickListener {
            // In placeholder mode the click is ignored. Otherwise the controller is fetched from
            // the supplier at click time, and a null supplier makes the click a no-op.
            if(currentIsPlaceHolder){
                return@setOnClickListener
            }
            controlWrapper?.invoke()?.togglePlay()
        }
        tvTitle = root.findViewById(R.id.video_title)
        tvStartTime = root.findViewById(R.id.tv_start_time)
        playerBottomBar = root.findViewById<ConstraintLayout>(R.id.player_bottom_bar)
        player_bottom_bar_panel = root.findViewById<ConstraintLayout>(R.id.player_bottom_bar_panel)
        playerTopBar = root.findViewById<ConstraintLayout>(R.id.player_top_bar)
        mCurrentDuration = root.findViewById(R.id.tv_current_duration)
        playerRightBar = root.findViewById<LinearLayout>(R.id.player_right_bar)
        placeHolderOfError = findViewById<LinearLayout>(R.id.error_place_holder)
        panel_place_holder_img = root.findViewById<NBAImageView2>(R.id.panel_place_holder_img)
        fullScreen = root.findViewById<LinearLayout>(R.id.toggle_full_screen)

        // Tapping the error view asks the view model to load the stream address again; with no
        // view model set nothing happens.
        placeHolderOfError.setOnClickListener {
            viewModel?.loadUrl()
        }
    }

    /**
     * An empty formatted result hides the label, but the spans are still applied. Indices 0 to 7
     * cover the six-character heading plus its newline, drawn at 14 dp; the time after it is drawn
     * at 24 dp in the same color. Changing the heading text means changing the fixed index 7 as
     * well.
     */
    fun setStartTime(startTime: String) {
        val startTimeStr = formatDateTime(startTime)
        tvStartTime.visibility = if (startTimeStr.isEmpty()) View.GONE else View.VISIBLE
        val text = "直播开始时间\n$startTimeStr"
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.dn_alpha_dna2)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.dn_alpha_dna2)), 7, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(24, true), 7, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvStartTime.text = spannableString
    }

    /**
     * Returns the first successful parse rewritten in the output pattern. A failed parse throws
     * and moves on to the next pattern, and if none matches the input comes back unchanged. An
     * empty input returns empty, which setStartTime uses to hide the label.
     */
    private fun formatDateTime(originalTime: String): String {
        if (originalTime.isEmpty()) return ""

        val formats = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss",
            "yyyyMMdd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
        val outputFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)

        // Order matters because SimpleDateFormat only needs to match a prefix: a dash-separated
        // value with seconds is already taken by the first pattern. A value with T between date
        // and time fails every space or slash pattern and only matches the last one.
        for (format in formats) {
            try {
                val inputFormat = SimpleDateFormat(format, Locale.CHINA)
                val date: Date? = inputFormat.parse(originalTime)
                if (date != null) {
                    return outputFormat.format(date)
                }
            } catch (e: Exception) {
                continue
            }
        }
        return originalTime
    }

    /**
     * Leaving placeholder mode restores the bottom bar panel and hides the start-time label,
     * whatever setStartTime decided.
     */
    override fun hidePlaceHolder() {
        super.hidePlaceHolder()
        player_bottom_bar_panel.visibility = View.VISIBLE
        tvStartTime.visibility = View.GONE
    }
    /**
     * Hiding the bottom bar panel here also stops setPlayerState from revealing the error view
     * while a placeholder is up.
     */
    override fun showPlaceHolder(url: String, text: String) {
        super.showPlaceHolder(url, text)
        player_bottom_bar_panel.visibility = View.GONE
    }

    override fun getView(): View {
        return this
    }

    override fun topControl(): View {
        return playerTopBar
    }

    override fun rightControl(): View {
        return playerRightBar
    }

    override fun bottomControl(): View? {
        return playerBottomBar
    }

    /**
     * This panel has no back view, so null is returned, as it also is for the play button view,
     * progress bar, seek bar and total-duration view below.
     */
    override fun back(): View? {
        return null
    }

    override fun btnMute(): Button {
        return btnMute
    }

    override fun playBtnView(): View? {
        return null
    }

    override fun progressBar(): ProgressBar? {
        return null
    }

    override fun seekBar(): DysSeekBarDelegate? {
        return null
    }

    override fun currentDuration(): TextView? {
        return mCurrentDuration
    }

    override fun totalDuration(): TextView? {
        return null
    }

    override fun share() {
    }

    override fun toggleFullScreen(): View {
        return fullScreen
    }

    /**
     * Only the current position is written, using the audio-time formatter, since this panel has
     * no total-duration view.
     */
    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        super.onProgress(currentDuration, totalDuration)
        currentDuration()?.text = PlayerUtils.getInstance().stringForAudioTime(currentDuration)
    }

    override fun setPlayerState(playerState: PlayerState?, message: String?, fromePlayer: Boolean) {
        super.setPlayerState(playerState, message, fromePlayer)
        // The error view is reset on every state, so it disappears as soon as any later state
        // arrives.
        placeHolderOfError.visibility = View.GONE
        when (playerState) {
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_START,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE -> {
                // Preparing and buffering count as playing here, so the button is unselected for
                // them too.
                btnPlay.isSelected = false
                tvStartTime.visibility = View.GONE
            }

            PlayerState.STATE_ERROR -> {
                // The error view and selected button appear only while the bottom panel is
                // visible, that is, outside placeholder mode. The start-time label is hidden in
                // both cases.
                if(player_bottom_bar_panel.visibility == View.VISIBLE) {
                    placeHolderOfError.visibility = View.VISIBLE
                    btnPlay.isSelected = true
                }
                tvStartTime.visibility = View.GONE
            }

            PlayerState.STATE_PAUSE,
            PlayerState.STATE_STOP,
            PlayerState.STATE_ON_PAUSE -> {
                // Pause and stop select the button but leave the start-time label as it was.
                btnPlay.isSelected = true
            }

            else -> {}
        }
    }
}
