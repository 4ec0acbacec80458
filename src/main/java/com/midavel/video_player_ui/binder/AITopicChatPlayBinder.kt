/*
 * Hosts one looping short-video player inside whichever list-item container it is attached to, and
 * pairs it with an AI topic chat panel installed as the player's only controller widget.
 * attachToContainer resets state, moves the player view into the inflated player_container, places
 * this layout in the target container and builds a new panel whose URL callback sets the data
 * source and starts playback. A state listener registered in every constructor switches the
 * network-error overlay and the background colour of player_container_bg. deattachFromContainer
 * undoes the attachment, and reLoad asks the current view model to load its URL again.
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
import com.midavel.video_player_ui.panel.DYSAITopicChatController
import com.midavel.video_player_ui.panel.DYSAITopicChatPanel
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible

/**
 * 视频流中（AI主题、聊天）
 */
class AITopicChatPlayBinder : FrameLayout {
    private var playErrorPlaceHolder: FrameLayout? = null
    private var playerContainerBg: FrameLayout? = null
    private val playerContainer: FrameLayout
    private var preContainerTag: String? = null
    private var preContainer: FrameLayout? = null
    /**
     * Set on each attach and read lazily by the panel through getViewModel, so the panel sees null
     * once resetPlayer has run.
     */
    private var playViewModel: PlayItemViewModel? = null
    /**
     * Stays null from resetPlayer until the end of attachToContainer, so overlay clicks and
     * full-screen requests in that window do nothing.
     */
    private var placeHolderClick: PlayerPlaceHolderListener? = null

    /**
     * Created before player because property initializers run in declaration order and the
     * player's controller lambda returns this instance; deattachFromContainer clears its
     * onSingleClickListener.
     */
    internal val aiChatController = DYSAITopicChatController(context)

    /**
     * Property initializers run before any constructor body, so player already exists when the
     * constructors call setLoop and register the state listener.
     */
    val player: IPlayerDelegate = ShortVideoPlayerDelegate(
        context, DysPlayer(context)
    ) {
        aiChatController
    }.configPlayer(context)

    /**
     * Only onErrorPlaceHolder must be implemented; goFullScreen defaults to doing nothing.
     */
    interface PlayerPlaceHolderListener {

        fun onErrorPlaceHolder()
        fun goFullScreen() {}
    }


    constructor(context: Context) : super(context) {
        // The three constructors repeat the same setup, so a change here has to be copied to the
        // other two.
        player.setLoop(true)
        player.setMute(false)
        player.setFitWithClip(false) //不裁切

        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                when (state) {
                    PlayerState.STATE_START -> {
                        // Playback started: hide the error overlay and paint the container
                        // background black behind the video.
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.colorBlack)
                        )
                    }

                    // Finished or stopped: hide the overlay and make the background transparent
                    // again.
                    PlayerState.STATE_COMPLETION, PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.trans)
                        )
                    }
                    // An error shows the overlay; every state not listed above hides it.
                    PlayerState.STATE_ERROR -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }
                    else -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }


                }
            }
        })
        // Inflating with attachToRoot true adds the layout to this view, so the following lookups
        // find children of this binder; playerContainer is a val and has to be assigned in each
        // constructor.
        val root = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = root.findViewById(R.id.player_container)
        playerContainerBg = root.findViewById(R.id.player_container_bg)
        playErrorPlaceHolder = root.findViewById(R.id.play_error_placeHolder)
        // A tap on the error overlay is passed to the current listener, or ignored when none is
        // set.
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        player.setLoop(true)
        player.setMute(false)
        player.setFitWithClip(false) //不裁切
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                when (state) {

                    PlayerState.STATE_START -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.colorBlack)
                        )
                    }

                    PlayerState.STATE_COMPLETION, PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.trans)
                        )
                    }


                    PlayerState.STATE_ERROR -> {

                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }

                    else -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }


                }
            }
        })
        val root = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = root.findViewById(R.id.player_container)
        playerContainerBg = root.findViewById(R.id.player_container_bg)
        playErrorPlaceHolder = root.findViewById(R.id.play_error_placeHolder)
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }

    /**
     * Same setup again, for XML inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        player.setLoop(true)
        player.setMute(false)
        player.setFitWithClip(false) //不裁切
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                when (state) {
                    PlayerState.STATE_START -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE

                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.colorBlack)
                        )
                    }
                    PlayerState.STATE_COMPLETION, PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(
                            ContextCompat.getColor(this@AITopicChatPlayBinder.context, R.color.trans)
                        )

                    }
                    PlayerState.STATE_ERROR -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }

                    else -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }


                }
            }
        })
        val root = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = root.findViewById(R.id.player_container)
        playerContainerBg = root.findViewById(R.id.player_container_bg)
        playErrorPlaceHolder = root.findViewById(R.id.play_error_placeHolder)
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }


    /**
     * The first lambda forwards full-screen requests; onUrlGet ignores the cover, sets the URL as
     * the data source and starts playing. Existing controller widgets are removed first so
     * repeated attaches leave only the newest panel under the "AIChat_player" tag.
     */
    private fun panelBinder(context: Context): DYSAITopicChatPanel {
        val panel = DYSAITopicChatPanel(
            context, {
                placeHolderClick?.goFullScreen()
            }, onUrlGet = { videoUrl, cover ->
                player.setDataSource(videoUrl)
                player.play()
            }, getViewModel = { playViewModel }, player = player
        )
        player.getController()?.removeAllControllerWidget()
        player.getController()?.addControllerWidget(panel, "AIChat_player")

        return panel
    }

    /**
     * 重置播放
     */
    private fun resetPlayer() {
        // Clears the listener and view model too, so any caller must set them again afterwards, as
        // attachToContainer does.
        preContainerTag = null
        preContainer = null
        playViewModel = null
        placeHolderClick = null
        player.onReset()
    }

    /**
     * Does nothing while no view model is attached.
     */
    fun reLoad() {
        playViewModel?.loadUrl()
    }

    /**
     * 添加
     */
    fun attachToContainer(
        container: FrameLayout,
        viewModel: PlayItemViewModel,
        onClickListener: PlayerPlaceHolderListener? = null
    ) {

        // Reset comes first so the previous item's view model and listener are dropped before the
        // new ones are stored.
        resetPlayer()
        player.setLoop(true)
        playViewModel = viewModel
        // Detaches this binder from the item it was shown in before, because a view can have only
        // one parent.
        removeFromParent()
        playerContainer.removeAllViews()


        // The player view is pulled out of any parent and refilled into the emptied
        // playerContainer.
        val playerView = player.playerView()
        playerView?.removeFromParent()


        playerView?.let { playerContainer.addForMatchParent(it) }

        // The target container is cleared, so this binder becomes its only child.
        container.removeAllViews()
        container.addForMatchParent(this)
        // The panel is built before the listener is assigned and bound last, so its callbacks can
        // already read playViewModel.
        val pv = panelBinder(container.context)
        placeHolderClick = onClickListener
        pv.bindViewModel()
    }

    /**
     * 移除
     */
    fun deattachFromContainer(container: FrameLayout) {
        // Mirrors the attach steps: state is reset, this binder leaves its parent and both the
        // player area and the given container are emptied.
        resetPlayer()
        removeFromParent()
        playerContainer.removeAllViews()
        container.removeAllViews()
        aiChatController.onSingleClickListener = null
        // The player view is also detached from its parent so a later attach can add it again.
        player.playerView()?.removeFromParent()
    }
}
