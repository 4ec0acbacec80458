/*
 * Hosts one shared short-video player inside a FrameLayout that moves itself into whichever
 * container is passed to attachToContainer. On attach it clears the previous view model and
 * listener, moves the player's view into its inner container and adds itself to the target. It
 * then rebuilds the controller's widgets as a danmu layer plus a collect panel, and the panel's
 * URL callback sets the data source and starts playback. A player-state listener shows or hides
 * the network-error layout and switches the background colour. On completion it asks the current
 * PlayerPlaceHolderListener to play the next item.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSHomeCollectPanel
import com.midavel.video_player_ui.panel.DYSHomeCollectVideoController
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible

class HomeCollectVideoPlayBinder : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned in init from the inflated layout; it receives the player's own view on every
     * attach.
     */
    private val playerContainer: FrameLayout
    private var playerContainerBg: FrameLayout? = null
    private var playErrorPlaceHolder: FrameLayout? = null
    private var preContainerTag: String? = null
    private var preContainer: FrameLayout? = null
    private var playViewModel: PlayItemViewModel? = null
    /**
     * Handed to the player delegate through a lambda; panelBinder replaces all of its widgets on
     * each attach.
     */
    internal val homeCollectController: DYSHomeCollectVideoController =
        DYSHomeCollectVideoController(getContext())
    private var placeHolderClick: PlayerPlaceHolderListener? = null
    /**
     * Built once per binder and reused for every container, so settings and the state listener
     * apply to each item it plays.
     */
    val player: IPlayerDelegate =
        ShortVideoPlayerDelegate(getContext(), DysPlayer(context)) {
            homeCollectController
        }.configPlayer(getContext()).apply {
            setLoop(false)
            setMute(false)
            setFitWithClip(false)
            setPlayStateListener(object : PlayerStateChange {
                override fun onPlayerState(state: PlayerState, message: String) {
                    when (state) {
                        // The background turns transparent before autoPlayNext. If resetPlayer has
                        // just cleared placeHolderClick, completion only hides the error view.
                        PlayerState.STATE_COMPLETION -> {
                            findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility =
                                View.GONE
                            findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.trans
                                )
                            )
                            placeHolderClick?.autoPlayNext()
                        }
                        PlayerState.STATE_STOP -> {
                            findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility =
                                View.GONE
                            findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.trans
                                )
                            )

                        }
                        // A black background is used only while a video is playing. Stop and
                        // completion both revert it to transparent.
                        PlayerState.STATE_START -> {
                            findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility =
                                View.GONE
                            findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.colorBlack
                                )
                            )
                        }
                        PlayerState.STATE_ERROR -> {
                            //显示错误占位
                            findViewById<ConstraintLayout>(R.id.cl_net_error)?.visible()
                        }
                        else -> {
                            findViewById<ConstraintLayout>(R.id.cl_net_error)?.gone()
                        }
                    }
                }

            })
        }

    /**
     * The danmu widget and the panel share this call's scope, so danmu data and seek positions
     * from the panel reach the widget added alongside it.
     */
    private fun panelBinder(context: Context): DYSHomeCollectPanel {
        val danmuWidget = DanmuWidgetView(context)
        val homeCardPanel = DYSHomeCollectPanel(context,
            fullScreenInvoke = { placeHolderClick?.goFullScreen() },
            backInvoke = { placeHolderClick?.goBack() },
            onUrlGet = { url, disableDanmu ->
                player.setDataSource(url)
                player.play()
            },
            onDanmuGet = { danmuWidget.setDanmuData(it) }, onSeekGet = { danmuWidget.seekTo(it) },
            getViewModel = { playViewModel },
            player = player)
        // All widgets are cleared first, so repeated attaches leave exactly these two tagged
        // widgets instead of stacking copies.
        player.getController()?.removeAllControllerWidget()
        player.getController()?.addControllerWidget(danmuWidget, "danmuBinder")
        player.getController()?.addControllerWidget(homeCardPanel, "home_collect_player")
        return homeCardPanel
    }

    /**
     * This also clears placeHolderClick, so callers must supply the listener again on every
     * attach.
     */
    private fun resetPlayer() {
        preContainerTag = null
        preContainer = null
        playViewModel = null
        placeHolderClick = null
        player.onReset()
    }

    fun reLoad() {
        playViewModel?.loadUrl()
    }

    fun attachToContainer(
        container: FrameLayout,
        viewModel: PlayItemViewModel,
        onClickListener: PlayerPlaceHolderListener? = null
    ) {
        // Resetting first keeps the previous item's view model and listener from receiving events
        // for the new one.
        resetPlayer()
        player.setLoop(false)
        playViewModel = viewModel

        // A view can have only one parent, so the binder and the player view each leave their old
        // parent before being added again.
        this.removeFromParent()
        playerContainer.removeAllViews()
        player.playerView()?.let {
            it.removeFromParent()
            playerContainer.addForMatchParent(it)
        }
        container.removeAllViews()
        container.addForMatchParent(this)
        // The panel is built only after the binder is inside the new container, using that
        // container's context.
        val homeCardPanel = panelBinder(container.context)
        // Assigned after resetPlayer cleared it, so the panel's full-screen and back callbacks and
        // the state listener reach the new listener.
        placeHolderClick = onClickListener
        homeCardPanel.bindViewModel()

    }

    /**
     * This reverses attachToContainer and also drops the controller's single-click listener so it
     * no longer points at the old item.
     */
    fun deattachFromContainer(container: FrameLayout) {
        resetPlayer()
        this.removeFromParent()
        playerContainer.removeAllViews()
        container.removeAllViews()
        homeCollectController.onSingleClickListener = null
        player.playerView()?.removeFromParent()
    }

    /**
     * Kotlin runs this after the property initializers above, so the player already exists; the
     * layout is attached directly to this view.
     */
    init {
        val contentView =
            LayoutInflater.from(getContext()).inflate(R.layout.flow_player_container, this, true)
        playerContainer = contentView.findViewById(R.id.player_container)
        playerContainerBg = contentView.findViewById(R.id.player_container_bg)
        playErrorPlaceHolder = contentView.findViewById(R.id.play_error_placeHolder)
        // A tap on the error layout is forwarded to whichever listener is attached at that moment.
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }


    /**
     * Only onErrorPlaceHolder must be implemented; the other callbacks default to doing nothing.
     */
    interface PlayerPlaceHolderListener {
        fun autoPlayNext() {}
        fun goFullScreen() {}
        fun goBack() {}
        fun onErrorPlaceHolder()
    }


}
