/*
 * A full-screen landscape panel for live playback. It inflates its layout into itself, keeps the
 * child views in fields, and hands them to the shared provider logic through the override
 * accessors. The panel reacts to player state by toggling the play button's selected state and an
 * error overlay. It shows the current position on each progress tick. Showing the control panel
 * starts a five-second timer, held in disposible, that slides the top and bottom bars away; each
 * new show restarts that timer.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.android.iplayer.utils.AnimationUtils
import com.android.iplayer.utils.PlayerUtils
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.protocol.LiveItemViewModel
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DYSLivePanelFullScreenView : ConstraintLayout, PlayStateReportBusinessProvider<LiveItemViewModel>,LiveStatusDisplay {
    override var completeState: PlayerCompleteState = PlayerCompleteState()
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var viewModel: LiveItemViewModel? = null
    /**
     * A lambda rather than a stored ControlWrapper, so the wrapper is looked up at the moment a
     * click needs it.
     */
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var onUIRefresh: (() -> Unit)? = null

    override fun getView(): View = this



    var topBack: View
    val btnMute : Button
    var btnPlay: ImageView

    val bottom_bar_panel: View
    var tvLivingText: TextView
    var tvLivingTextLine: TextView
    var tvTitle: TextView
    var playerBottomBar: View
    var playerTopBar: View
    var mCurrentDuration: TextView
    var playerRightBar: View
    val placeHolderOfError:View
    override var panel_place_holder_img: NBAImageView2
    override var getProgress: (() -> VideoProgress)? = null
    /**
     * While true, taps on btnPlay are ignored (see the click listener in the constructor).
     */
    override var currentIsPlaceHolder: Boolean = false
    /**
     * Returns null even though btnPlay exists; play and pause are wired directly by this class's
     * own click listener.
     */
    override fun playBtnView(): View? {
        return null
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

    override fun currentDuration(): TextView {
        return mCurrentDuration
    }

    /**
     * The live panel has no total duration, progress bar or seek bar, so only currentDuration()
     * returns a real view.
     */
    override fun totalDuration(): TextView? {
        return null
    }

    override fun progressBar(): ProgressBar? {
        return null
    }

    override fun seekBar(): DysSeekBarDelegate? {
        return null
    }

    override fun refreshUI() {
        // The provider's refresh runs first, then the title is set from viewModel; a null
        // viewModel leaves the title text empty.
        super<PlayStateReportBusinessProvider>.refreshUI()
        tvTitle.text = viewModel?.getVideoTitle()
    }

    override fun btnMute(): Button? {
        return btnMute
    }
    val share_btn:View
    override fun nba_handle_share_view(): View {
        return share_btn
    }

    /**
     * Left empty; the share button's click goes straight to viewModel.handleShare in the
     * constructor instead.
     */
    override fun share() {

    }

    override fun toggleFullScreen(): View? {
        return null
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every view field is non-null with no initializer, so each must be assigned here before the
     * constructor returns.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)  {

        // Passing this as root attaches the layout and returns this, so inflate.findViewById and
        // plain findViewById search the same tree.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_dys_live_horizontal_panel, this)

        topBack = inflate.findViewById<FrameLayout>(R.id.fullscreen_back)
        btnMute = inflate.findViewById<Button>(R.id.btn_mute)
        btnPlay = inflate.findViewById(R.id.btnPlay)
        bottom_bar_panel = inflate.findViewById<ConstraintLayout>(R.id.bottom_bar_panel)
        tvLivingText = inflate.findViewById(R.id.text_living)
        tvLivingTextLine = inflate.findViewById(R.id.center_line)
        tvTitle = inflate.findViewById(R.id.video_title)
        playerBottomBar = inflate.findViewById<ConstraintLayout>(R.id.player_bottom_bar)
        playerTopBar = inflate.findViewById<ConstraintLayout>(R.id.player_top_bar)
        panel_place_holder_img = inflate.findViewById(R.id.panel_place_holder_img)
        mCurrentDuration = inflate.findViewById(R.id.tv_current_duration)
        playerRightBar = inflate.findViewById<LinearLayout>(R.id.player_right_bar)
        placeHolderOfError = findViewById(R.id.error_place_holder)
        share_btn = inflate.findViewById(R.id.share_btn)
        btnPlay .setOnClickListener {
            // A placeholder covers the player, so toggling playback underneath it is suppressed.
            if (currentIsPlaceHolder ) {
                return@setOnClickListener
            }
            controlWrapper?.invoke()?.togglePlay()

        }

        placeHolderOfError.setOnClickListener {
            // This assumes the live view model is also a PlayItemViewModel; any other type makes
            // the cast throw. Reloading the URL is the retry action for the error overlay.
            viewModel?.let {
                (it as PlayItemViewModel).loadUrl()
            }
        }

        share_btn.setOnClickListener {
            viewModel?.handleShare{

            }
        }
        
    }

    override fun onProgress(currentPosition: Long, totalDuration: Long) {
        super.onProgress(currentPosition, totalDuration)

        // Only the current position is shown, formatted from milliseconds by PlayerUtils;
        // totalDuration is passed to super but not displayed here.
        currentDuration()?.let {
            it.text =  PlayerUtils.getInstance().stringForAudioTime(currentPosition)
        }

    }
    
    override fun setPlayerState(
        playerState: PlayerState?,
        reason: String?,
        isFromePlayer: Boolean,
    ) {
        super.setPlayerState(playerState, reason, isFromePlayer)
        // The error overlay is cleared on every state change, and only STATE_ERROR shows it again.
        // A later buffer or play state therefore removes it.
        placeHolderOfError.visibility = View.GONE
        // Preparing, buffering and playing states clear btnPlay's selected flag. Error, pause and
        // stop states set it. Any other state, including null, leaves it unchanged.
        when (playerState) {
            //准备中
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER,
            PlayerState.STATE_START, PlayerState.STATE_PLAY,
            //播放
            PlayerState.STATE_ON_PLAY, PlayerState.STATE_MOBILE -> {
                //注意播放状态的变化
                this.btnPlay.isSelected = false
            }
            //播放错误
            PlayerState.STATE_ERROR -> {
                placeHolderOfError.visibility = View.VISIBLE
                this.btnPlay.isSelected = true

            }
            //暂停状态
            PlayerState.STATE_PAUSE, PlayerState.STATE_STOP,
            PlayerState.STATE_ON_PAUSE -> {

                this.btnPlay.isSelected = true
            }
            else -> {
            }
        }
    }
    /**
     * Duration in milliseconds for each bar's slide-in and slide-out.
     */
    val animationDuration: Long = 400L

    /**
     * Gates both the scheduling of the auto-hide and the hide itself when the timer fires.
     */
    var isPanelShow: Boolean = true

    var disposible: Disposable? = null
    /**
     * Any pending timer is disposed first, so at most one auto-hide is outstanding. For example,
     * shows at t=0s and t=3s cancel the first timer and hide the bars at t=8s.
     */
    private fun delayHidControl() {
        Log.d("DYSPanelHorizontal", "延迟隐藏控制面板")
        if (isPanelShow){
            if (null != disposible) {
                disposible?.dispose()
                disposible = null
            }
            disposible =
                Observable.just(Unit).delay(5, TimeUnit.SECONDS).ioToMain().subscribe({
                    // Re-checked when the timer fires, since the flag may have changed during the
                    // five seconds.
                    if (isPanelShow) {
                        showControlPanel(false)
                    }
                },
                    {
                    })
        }
    }

    override fun showControlPanel(isShow: Boolean) {
        Log.d("DYSPanelHorizontal", "显示控制面板: $isShow")
        // Exceptions from the animations are caught so that super.showControlPanel still runs
        // afterwards.
        try {
            if (isShow) {
                showPanel(true)
                //5秒后隐藏面板
                delayHidControl()
            } else {
                hidePanel(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.showControlPanel(isShow)
    }



    /**
     * Views already GONE are skipped, so repeated hides start no new animation; each bar becomes
     * GONE only in the end callback, after sliding off its edge.
     */
    private fun hidePanel(isAnimation:Boolean){
        Log.d("DYSPanelHorizontal", "隐藏面板，是否使用动画: $isAnimation")

        bottomControl()?.let {
            if (it.visibility != View.GONE)
                if (isAnimation){
                    AnimationUtils.getInstance().startTranslateLocatToBottom(it, animationDuration) { _ -> it.visibility = View.GONE }
                }else it.visibility = View.GONE
        }
        topControl()?.let {
            if (it.visibility != View.GONE)
                if(isAnimation){
                    AnimationUtils.getInstance().startTranslateLocatToTop(it, animationDuration) { _ -> it.visibility = View.GONE }

                }else it.visibility = View.GONE
        }

    }

    /**
     * Mirrors hidePanel, starting a slide only for bars not already VISIBLE and marking each
     * VISIBLE in the animation's end callback.
     */
    private fun showPanel(isAnimation: Boolean){
        Log.d("DYSPanelHorizontal", "显示面板，是否使用动画: $isAnimation")

        bottomControl()?.let {
            if (it.visibility != View.VISIBLE)
                if (isAnimation){
                    AnimationUtils.getInstance().startTranslateBottomToLocat(it, animationDuration) { _ -> it.visibility = View.VISIBLE }
                }else{
                    it.visibility = View.VISIBLE
                }

        }
        topControl()?.let {
            if (it.visibility != View.VISIBLE)
                if (isAnimation){
                    AnimationUtils.getInstance().startTranslateTopToLocat(it, animationDuration) { _ -> it.visibility = View.VISIBLE }
                }else{
                    it.visibility = View.VISIBLE
                }

        }

    }
    override fun showPlaceHolder(url: String, text: String) {
        super<LiveStatusDisplay>.showPlaceHolder(url, text)
        // The bottom bar panel is hidden along with showing the placeholder, so its controls are
        // not shown over the placeholder image.
        bottom_bar_panel.visibility = View.GONE
    }

    /**
     * 隐藏占位图
     */
    override fun hidePlaceHolder() {
        super<LiveStatusDisplay>.hidePlaceHolder()
        // Restores the bottom bar panel that showPlaceHolder hid.
        bottom_bar_panel.visibility = View.VISIBLE
    }
}
