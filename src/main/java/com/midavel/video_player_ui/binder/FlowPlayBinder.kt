/*
 * Keeps one short-video player that moves between list item containers. attachToContainer resets
 * the player, moves this view and the player view into the new container, and binds a fresh panel
 * to the item's view model. pauseAndStash detaches and pauses while remembering the container and
 * tag. restoreFromContainer re-adds and resumes only when both match. On playback completion the
 * binder resets, detaches itself, and releases the player if its Activity is no longer alive.
 */
package com.midavel.video_player_ui.binder

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSFlowPanel
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.isActivityAlive
import com.midavel.video_player_ui.utils.removeFromParent

class FlowPlayBinder : FrameLayout {

    private val playerContainer: FrameLayout

    private var viewModel: PlayItemViewModel? = null

    /**
     * Only pauseAndStash sets these fields, and restoreFromContainer compares against them. reset
     * clears both, so a container that was stashed earlier cannot be restored after a new attach
     * or a completion.
     */
    var preContainer: FrameLayout? = null
    var preContainerTag: String? = null


    /**
     * The player is built once per binder and reused for every item. The completion listener is
     * attached here, so the cleanup applies to whatever item is playing.
     */
    val player: IPlayerDelegate = ShortVideoPlayerDelegate(
        context, DysPlayer(context)
    ).configPlayer(context).apply {
        setPlayStateListener(object : PlayerStateChange{
            override fun onPlayerState(state: PlayerState, message: String) {
                if (state == PlayerState.STATE_COMPLETION){
                    this@FlowPlayBinder.reset()
                    this@FlowPlayBinder.removeFromParent()
                    this@FlowPlayBinder.releaseIfActivityDead()
                }
            }
        })
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.flow_player_container, this, true)
        playerContainer = root.findViewById(R.id.player_container)
    }

    private fun releaseIfActivityDead() {
        val activity = context as? Activity
        // Release happens only when the context is an Activity that is no longer alive; in any
        // other case the player is kept for reuse.
        if (activity != null && !isActivityAlive(activity)) {
            player.onRelease()
        }
    }

    /**
     * 创建播放面板，可用于数据的UI填充、播放器状态处理
     * */
    private fun createPanel(context: Context): DYSFlowPanel {
        // onUrlGet starts playback of the resolved URL. onSwitchQuality stops, loads the new URL,
        // plays, and then seeks to the passed position, so playback continues where the old
        // quality left off.
        val panel = DYSFlowPanel(
            context,
            onUrlGet = { url, source ->
                player.setDataSource(url)
                player.play()
            },
            onSwitchQuality = { url, pos ->
                player.stop()
                player.setDataSource(url)
                player.play()
                player.seekTo(pos)
            },
            getViewModel = { viewModel },
            player = player
        )

        // createPanel runs on every attach, so removing all existing widgets first leaves exactly
        // one panel on the controller.
        player.getController()?.removeAllControllerWidget()
        player.getController()?.addControllerWidget(panel, "flowPlayer")

        return panel
    }

    /**
     * Reset the flow player data sources
     * */
    private fun reset() {
        preContainerTag = null
        preContainer = null
        player.stop()
        player.onReset()
    }

    /**
     * Attach a container view, and update [PlayItemViewModel]
     * */
    fun attachToContainer(container: FrameLayout, viewModel: PlayItemViewModel) {
        // Reset before update container
        reset()

        this.viewModel = viewModel

        // Remove old player container from current parent
        this.removeFromParent()

        // Update view frame
        playerContainer.removeAllViews()
        val playerView = player.playerView()
        // The player view is detached from its previous parent before it is added, because an
        // Android view cannot be added while it still has a parent.
        playerView?.removeFromParent()
        playerView?.let { playerContainer.addForMatchParent(it) }

        // Update item container
        container.removeAllViews()
        container.addForMatchParent(this)

        // The panel reads the view model lazily through getViewModel, which returns the field
        // assigned just above.
        createPanel(container.context).bindViewModel()
    }

    fun pauseAndStash(tag: String, container: FrameLayout) {
        // Match current item container
        if (container == this.parent) {
            // Removing the container's views takes this binder out of it. If the container is not
            // the current parent, nothing is stashed or paused.
            container.removeAllViews()
            preContainer = container
            preContainerTag = tag

            player.pause()
        }
    }

    fun restoreFromContainer(tag: String, container: FrameLayout) {
        // Both the tag and the container must match the stashed values; otherwise the call does
        // nothing.
        if (tag != this.preContainerTag) {
            return
        }

        if (container != this.preContainer) {
            return
        }

        container.addForMatchParent(this)
        player.play()
    }

}
