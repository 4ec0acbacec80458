/*
 * Hosts one reusable video player and moves it from one list container to another, together with
 * an AI chat overlay panel and a danmu (bullet comment) layer. Each constructor builds the chat
 * controller and the player delegate, registers a state listener that drives the network-error
 * overlay and the background colour, and then inflates the container layout. attachToContainer
 * clears the previous binding, moves this view and the player surface into the given container,
 * and builds a fresh panel bound to the new view model. deattachFromContainer reverses those
 * steps. Host callbacks go through PlayerPlaceHolderListener, which resetPlayer clears so that
 * events arriving between bindings are dropped.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.interfaces.IControllerView
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSAI24hChatController
import com.midavel.video_player_ui.panel.DYSAI24hChatPanel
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

/**
 * All three constructors repeat the same setup, so any change to the player or listener
 * configuration must be made in every one of them.
 */
class AI24hChatPlayBinder : FrameLayout {


    private var preContainerTag: String? = null
    private var preContainer: FrameLayout? = null
    /**
     * Holds the player's render view while this binder is attached; it is emptied on every attach
     * and detach.
     */
    private val playerContainer: FrameLayout

    /**
     * Read lazily by the panel's getViewModel callback and by reLoad. It is null after
     * resetPlayer, so reLoad does nothing until the next attach.
     */
    private var playViewModel: PlayItemViewModel? = null
    private var playErrorPlaceHolder: FrameLayout? = null
    private var playerContainerBg: FrameLayout? = null
    /**
     * Created once per binder and reused across every container it is attached to; only onReset is
     * called between bindings.
     */
    val player: IPlayerDelegate
    /**
     * Host callbacks for the current binding. Every use goes through a null-safe call, so events
     * are dropped while it is null.
     */
    private var placeHolderClick: PlayerPlaceHolderListener? = null
    /**
     * Passed to the player delegate through a lambda rather than directly, and visible to the rest
     * of the module.
     */
    internal val aiChatController: DYSAI24hChatController

    constructor(context: Context) : super(context) {
        aiChatController = DYSAI24hChatController(context)
        val player = DysPlayer(context)
        // configPlayer returns the delegate that is stored and used everywhere else; the lambda
        // hands the delegate this binder's chat controller.
        this.player = ShortVideoPlayerDelegate(
            context,
            player
        ) { aiChatController }
            .configPlayer(context)
        // Looping is off so that playback reaches STATE_COMPLETION, which triggers autoPlayNext
        // below; attachToContainer turns looping off again on each bind.
        this.player.setLoop(false)
        this.player.setMute(false)

        this.player.setFitWithClip(false)
        // Maps player states to UI. START hides the error overlay and paints a black background.
        // COMPLETION and STOP hide the overlay and make the background transparent. ERROR shows
        // the overlay and leaves the background unchanged. Any other state only hides the overlay.
        this.player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(
                state: PlayerState,
                message: String
            ) {
                when (state) {
                    PlayerState.STATE_COMPLETION -> {
                        // Views are looked up on every callback instead of being cached, because
                        // this listener is registered before the layout is inflated further down.
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                        // The overlay and background are reset first, so the host moves to the
                        // next item from a clean visual state.
                        placeHolderClick?.autoPlayNext()
                    }
                    PlayerState.STATE_START -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorBlack
                                )
                            )
                        }
                    }
                    PlayerState.STATE_ERROR -> {
                        // The error overlay's click listener, set below, lets the user ask the
                        // host to retry through onErrorPlaceHolder.
                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }
                    PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                    }
                    else -> {
                        // Buffering and other intermediate states clear a stale error overlay but
                        // keep whatever background the last START or STOP set.
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }
                }
            }
        })


        // With attachToRoot set to true, the layout's children are added directly to this binder,
        // so findViewById on the binder finds them too.
        val view = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = view.findViewById<FrameLayout>(R.id.player_container)


        playerContainerBg = view.findViewById<FrameLayout>(R.id.player_container_bg)
        playErrorPlaceHolder = view.findViewById<FrameLayout>(R.id.play_error_placeHolder)
        // A tap reaches the host only while a listener is attached; before attach and after detach
        // it is ignored.
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }

    }

    /**
     * Used when the binder is inflated from XML; the setup is the same as in the constructor
     * above.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        aiChatController = DYSAI24hChatController(context)
        val player = DysPlayer(context)
        this.player = ShortVideoPlayerDelegate(
            context,
            player
        ) { aiChatController }
            .configPlayer(context)
        this.player.setLoop(false)
        this.player.setMute(false)
        this.player.setFitWithClip(false)
        this.player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(
                state: PlayerState,
                message: String
            ) {
                when (state) {
                    PlayerState.STATE_COMPLETION -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                        placeHolderClick?.autoPlayNext()
                    }
                    PlayerState.STATE_START -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorBlack
                                )
                            )
                        }
                    }
                    PlayerState.STATE_ERROR -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }
                    PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                    }
                    else -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }
                }
            }
        })

        val view = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = view.findViewById<FrameLayout>(R.id.player_container)


        playerContainerBg = view.findViewById<FrameLayout>(R.id.player_container_bg)
        playErrorPlaceHolder = view.findViewById<FrameLayout>(R.id.play_error_placeHolder)
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }

    }

    /**
     * Used when inflated with a default style attribute; the setup is the same as in the other
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        aiChatController = DYSAI24hChatController(context)
        val player = DysPlayer(context)
        this.player = ShortVideoPlayerDelegate(
            context,
            player
        ) { aiChatController }
            .configPlayer(context)
        this.player.setLoop(false)
        this.player.setMute(false)
        this.player.setFitWithClip(false)
        this.player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(
                state: PlayerState,
                message: String
            ) {
                when (state) {
                    PlayerState.STATE_COMPLETION -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                        placeHolderClick?.autoPlayNext()

                    }
                    PlayerState.STATE_START -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorBlack
                                )
                            )
                        }
                    }
                    PlayerState.STATE_ERROR -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).visible()
                    }
                    PlayerState.STATE_STOP -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.player_container_bg)?.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.trans
                                )
                            )
                        }
                    }
                    else -> {
                        findViewById<ConstraintLayout>(R.id.cl_net_error).gone()
                    }
                }
            }

        })

        val view = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
        playerContainerBg = view.findViewById<FrameLayout>(R.id.player_container_bg)
        playErrorPlaceHolder = view.findViewById<FrameLayout>(R.id.play_error_placeHolder)
        findViewById<ConstraintLayout>(R.id.cl_net_error)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()

        }

    }

    /**
     * Builds a new danmu widget and chat panel on every attach. The panel's callbacks forward
     * received URLs to the player (set the data source, then play) and send danmu data and seek
     * positions to the widget. getViewModel reads playViewModel at call time, so the panel always
     * sees the current binding.
     */
    private fun panelBinder(context: Context): DYSAI24hChatPanel {
        val danmuWidget = DanmuWidgetView(context)
        val panelView = DYSAI24hChatPanel(
            context,
            fullScreenInvoke = {
                placeHolderClick?.goFullScreen()
            },
            backInvoke = {
                placeHolderClick?.goBack()
            },
            onUrlGet = { url: String, _: String ->
                player.setDataSource(url)
                player.play()
            },
            onDanmuGet = {
                danmuWidget.setDanmuData(it)
            },
            onSeekGet = {
                danmuWidget.seekTo(it)
            },
            getViewModel = {
                return@DYSAI24hChatPanel playViewModel
            },
            player = player
        )
        //弹幕模块
        player.getController()?.removeAllControllerWidget()
        // Every existing widget is removed first so that repeated attaches do not stack panels.
        // The danmu widget is added before the chat panel, each under a fixed tag.
        player.getController()?.addControllerWidget(danmuWidget as IControllerView, "danmuBinder")
        player.getController()?.addControllerWidget(panelView,"AIChat_player")

        return panelView
    }

    /**
     * Called at the start of both attach and detach. It drops the previous view model and host
     * listener before the player is reset, so late callbacks from the old item reach no one.
     */
    private fun resetPlayer() {
        this.preContainerTag = null
        this.preContainer = null
        playViewModel = null
        placeHolderClick = null

        player.onReset()
    }

    /**
     * Asks the bound view model to load its URL again; this has no effect when nothing is bound.
     */
    fun reLoad() {
        playViewModel?.loadUrl()
    }

    /**
     * The order matters. resetPlayer runs first so the old listener is cleared. The view model is
     * stored before the panel is built. The listener is assigned before bindViewModel, so
     * callbacks fired while binding reach the new host.
     */
    fun attachToContainer(
        container: FrameLayout,
        viewModel: PlayItemViewModel,
        onClickListener: PlayerPlaceHolderListener? = null
    ) {
        resetPlayer()
        player.setLoop(false)
        playViewModel = viewModel
        // This binder may still sit in the previous container, and the player view may still sit
        // in an old parent. Both are detached before being re-added, since a view can have only
        // one parent.
        this.removeFromParent()
        playerContainer.removeAllViews()
        val playView = player.playerView()
        playView?.removeFromParent()
        playView?.let { playerContainer.addForMatchParent(it) }
        // The target container is emptied, so the binder becomes its only child, filling it to
        // match the parent size.
        container.removeAllViews()
        container.addForMatchParent(this)
        val viewDataBinding = panelBinder(container.context)
        placeHolderClick = onClickListener
        viewDataBinding.bindViewModel()

    }

    /**
     * Undoes attachToContainer and also clears the controller's single-click listener. The player
     * view is only detached from its parent, so the same player can be attached again later.
     */
    fun deattachFromContainer(container: FrameLayout) {
        resetPlayer()
        this.removeFromParent()
        playerContainer.removeAllViews()
        container.removeAllViews()
        aiChatController.onSingleClickListener = null
        val playView = player.playerView()
        playView?.removeFromParent()
    }

    /**
     * Only onErrorPlaceHolder must be implemented; the other callbacks default to doing nothing.
     */
    interface PlayerPlaceHolderListener {
        fun onErrorPlaceHolder()
        fun autoPlayNext() {}
        fun goFullScreen() {}
        fun goBack() {}
    }
}
