/*
 * Hosts one short-video player inside a card frame that can be moved between feed containers.
 * attachToContainer resets the player, puts the player view into the inner card, moves this frame
 * into the target container and installs a new flow panel as the only controller widget.
 * catchAttach and resumeAttach let a caller detach the frame from a container and later put it
 * back, but only into that same container with the same tag, pausing and resuming playback around
 * it. When playback completes, the player leaves landscape full screen and starts playing again.
 */
package com.midavel.video_player_ui.binder

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSFlowPanel
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.isLandSpace
import com.midavel.video_player_ui.utils.removeFromParent

/**
 * 首页赛程流播放
 */
class GameCardFlowPlayBinder : FrameLayout {
    private val playerContainer: CardView
    /**
     * Created once per frame. Looping is off, so the state listener below handles restarting after
     * completion.
     */
    val player: IPlayerDelegate = ShortVideoPlayerDelegate(context, DysPlayer(context))
        .configPlayer(context).apply {
            setLoop(false)
            setFitWithClip(true)
            setPlayStateListener(object : PlayerStateChange {
                override fun onPlayerState(state: PlayerState, message: String) {
                    if (state == PlayerState.STATE_COMPLETION) {
                        exitFullScreenIf()
                        play()
                    }
                }
            })
        }

    constructor(context: Context) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.home_card_flow_player_container, this, true
        )
        // The inflated layout must provide a CardView under this id, or the cast throws.
        playerContainer = rootView.findViewById<FrameLayout>(R.id.player_container) as CardView
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.home_card_flow_player_container, this, true
        )
        playerContainer = rootView.findViewById<FrameLayout>(R.id.player_container) as CardView
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.home_card_flow_player_container, this, true
        )
        playerContainer = rootView.findViewById<FrameLayout>(R.id.player_container) as CardView
    }

    var preContainer: CardView? = null
    var preContainerTag: String? = null
    /**
     * Toggles full screen only when the context is an Activity that is in landscape. Any other
     * context does nothing.
     */
    private fun exitFullScreenIf() {
        (this.context as? Activity)?.let {
            if (it.isLandSpace()) {
                player.toggleFullScreen()
            }
        }
    }

    /**
     * Acts only when this frame is the direct child of container. Clearing the container removes
     * the frame, and the container and tag are saved so resumeAttach can restore it.
     */
    fun catchAttach(tag: String, container: CardView) {
        if (container == parent) {
            container.removeAllViews()
            this.preContainer = container
            preContainerTag = tag
            player.pause()
        }
    }

    /**
     * Both must match what catchAttach saved. For example, catching with tag "a" and resuming with
     * "b" leaves the frame detached and paused. The saved values are kept after a successful
     * resume.
     */
    fun resumeAttach(tag: String, container: FrameLayout) {
        if (tag == preContainerTag && container == preContainer) {
            container.addForMatchParent(this)
            player.play()
        }
    }

    private fun panelBinder(
        context: Context
    ): DYSFlowPanel {
        // The first callback plays a new source. The second stops, reloads and then seeks to
        // playPosition. The third returns whatever view model is current when it is called.
        val view = DYSFlowPanel(context, { url, coverUrl ->
            player.setDataSource(url)
            player.play()
        }, { url, playPosition ->
            player.stop()
            player.setDataSource(url)
            player.play()
            player.seekTo(playPosition)
        }, { playViewModel }, player)
        // Clearing first leaves the new panel as the only controller widget.
        player.getController()?.removeAllControllerWidget()
        player.getController()?.addControllerWidget(view, "flowPlayer")
        return view
    }

    /**
     * Drops the saved catch/resume target, so a container from a previous binding cannot be
     * reattached.
     */
    private fun resetPlayer() {
        preContainerTag = null
        preContainer = null
        playViewModel = null
        player.stop()
        player.onReset()
    }

    private var playViewModel: PlayItemViewModel? = null
    fun attachToContainer(container: FrameLayout, viewModel: PlayItemViewModel) {
        // Resetting runs before the new view model is stored, so stop and reset act on the
        // previous source.
        resetPlayer()
        playViewModel = viewModel
        this.removeFromParent()
        playerContainer.removeAllViews()
        // A view can have only one parent, so the player view is detached before it is added to
        // the card.
        player.playerView()?.removeFromParent()
        player.playerView()?.let { playerContainer.addForMatchParent(it) }
        container.removeAllViews()
        container.addForMatchParent(this)
        // The panel is built after playViewModel is set, so its provider returns the new model.
        panelBinder(container.context).bindViewModel()
    }
}
