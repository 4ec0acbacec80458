/*
 * A FrameLayout that hosts a live player and moves it into a caller's container, with a
 * DYSLivePanel as the controller's only widget. attachToContainer resets the player, moves its
 * view into the inner playerContainer, adds this view to the host and then builds the panel.
 * bindViewModel stores the view model that the panel reads back through getViewModel. The panel's
 * onUrlGet callback starts playback. Calls on playerPanel do nothing until attachToContainer has
 * created the panel. When playback completes, the state listener resets the player, detaches this
 * view and leaves landscape fullscreen.
 */
package com.midavel.video_player_ui.binder

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSLiveController
import com.midavel.video_player_ui.panel.DYSLivePanel
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.isLandSpace
import com.midavel.video_player_ui.utils.removeFromParent

class LivePlayBinder : FrameLayout {

    /**
     * Each constructor builds and configures this delegate the same way, with looping off and the
     * same completion listener.
     */
    val player: IPlayerDelegate
    private var playerViewModel: PlayItemViewModel? = null

    private val playerContainer: FrameLayout

    constructor(context: Context) : super(context) {
        player = ShortVideoPlayerDelegate(
            context = context,
            player = DysPlayer(context),
            controllerBuilder = {
                DYSLiveController(context)
            },
        ).configPlayer(context)

        player.setLoop(false)
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                // Only completion is handled here; every other state is ignored.
                if (state == PlayerState.STATE_COMPLETION) {
                    resetPlayer()
                    removeFromParent()

                    exitFullScreenIf()
                }
            }
        })

        // With attachToRoot true, inflate returns this view, so findViewById searches the layout
        // that was just inflated under it.
        playerContainer = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_dys_live_player_container,
                this,
                true
            )
            .findViewById(R.id.player_container)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        player = ShortVideoPlayerDelegate(
            context = context,
            player = DysPlayer(context),
            controllerBuilder = {
                DYSLiveController(context)
            },
        ).configPlayer(context)

        player.setLoop(false)
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                if (state == PlayerState.STATE_COMPLETION) {
                    resetPlayer()
                    removeFromParent()

                    exitFullScreenIf()
                }
            }
        })

        playerContainer =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_dys_live_player_container, this, true)
                .findViewById(R.id.player_container)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        player = ShortVideoPlayerDelegate(
            context = context,
            player = DysPlayer(context),
            controllerBuilder = {
                DYSLiveController(context)
            },
        ).configPlayer(context)

        player.setLoop(false)
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                if (state == PlayerState.STATE_COMPLETION) {
                    resetPlayer()
                    removeFromParent()

                    exitFullScreenIf()
                }
            }
        })

        playerContainer =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_dys_live_player_container, this, true)
                .findViewById(R.id.player_container)
    }

    /**
     * toggleFullScreen flips the state, so it runs only when the context is an Activity that
     * isLandSpace reports as landscape; without the guard a portrait view would switch into
     * fullscreen.
     */
    private fun exitFullScreenIf() {
        (context as? Activity)?.takeIf { it.isLandSpace() }?.let {
            player.toggleFullScreen()
        }
    }

    /**
     * Does nothing until attachToContainer has created the panel.
     */
    fun showPlaceHolder(url: String, text: String, startTime: String) {
        playerPanel?.showPlaceHolder(url, text, startTime)
    }

    fun hidePlaceHolder() {
        playerPanel?.hidePlaceHolder()
    }

    fun attachToContainer(container: FrameLayout) {
        // Stops and resets the player and clears the bound view model, so a view model from an
        // earlier container is not reused.
        resetPlayer()

        //先移除container中缓存的 view
        container.removeAllViews()

        //移除自己的contiansView
        removeFromParent()

        //把当前的jkPlayerView从当前的ijkPlayView中脱离
        playerContainer.removeAllViews()
        val playerView = this.player.playerView()
        // The player view is removed from any earlier parent first, because a view can have only
        // one parent. If playerView() returns null, playerContainer stays empty.
        playerView?.removeFromParent()
        playerView?.let { playerContainer.addForMatchParent(it) }

        // 1.add ijkPlayer to tempView
        // 2.add tempView to container
        container.addForMatchParent(this)

        // The panel is built last, after the views are in place. Each attach makes a new panel
        // that replaces the previous one in the controller.
        createPanel()
    }

    fun bindViewModel(viewModel: PlayItemViewModel) {
        this.playerViewModel = viewModel
        // The catch setting follows whether the view model reports a live stream.
        player.setCatchAble(viewModel.isLive())
        // Has no effect if the view model is bound before attachToContainer, because playerPanel
        // is still null then.
        playerPanel?.bindViewModel(true)
        viewModel.loadUrl()
    }

    var playerPanel: DYSLivePanel? = null
    private fun createPanel() {
        playerPanel = createPanel(context)
    }

    private var preContainer: FrameLayout? = null

    /**
     * After this, the panel's getViewModel returns null until bindViewModel runs again.
     */
    private fun resetPlayer() {
        preContainer = null
        playerViewModel = null
        this.player.stop()
        this.player.onReset()
    }

    /**
     * For a quality switch, the player stops, takes the new URL, starts playing and then seeks to
     * the given position, so playback resumes where it was instead of at the start.
     */
    private fun createPanel(context: Context): DYSLivePanel {
        val panel = DYSLivePanel(
            mContext = context,
            onUrlGet = { url, playId ->
                this.player.setDataSource(url)
                this.player.play()
            },
            onSwitchQuality = { url: String, seekTo: Long ->
                this.player.stop()
                this.player.setDataSource(url)
                this.player.play()
                this.player.seekTo(seekTo)
            },
            getViewModel = {
                playerViewModel
            },
            player = this.player
        )

        // the panel replaces every widget the controller held before
        player.getController()?.removeAllControllerWidget()
        // The panel is registered under the tag "flowPlayer".
        player.getController()?.addControllerWidget(panel, "flowPlayer")
        return panel
    }
}
