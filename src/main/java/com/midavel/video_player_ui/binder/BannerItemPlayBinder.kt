/*
 * A FrameLayout that owns one muted short-video player and moves it between banner item
 * containers. attachToContainer clears the old state, puts the player view inside the inflated
 * layout and this view inside the given container, then builds a fresh danmu widget and panel on
 * the player's controller and has the panel bind the view model. Player state callbacks switch the
 * error placeholder and the background color, while progress and clicks go to the listener passed
 * at attach time. deattachFromContainer clears the same state and removes the views again.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.model.PlayerState
import com.midavel.bus.VideoDanmuRepository
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSBannerItemController
import com.midavel.video_player_ui.panel.DYSBannerItemPanel
import com.midavel.video_player_ui.panel.FeedDanmuWidgetView
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent

class BannerItemPlayBinder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val bannerItemController = DYSBannerItemController(context)

    private val playerContainer: FrameLayout
    private var preContainer: FrameLayout? = null
    private var preContainerTag: String? = null
    private var placeHolderClick: BannerPlayerPlaceHolderListener? = null
    private var playViewModel: PlayItemViewModel? = null
    private var player_container_bg: FrameLayout? = null
    private var play_error_placeHolder: FrameLayout? = null
    private var danmuWidgetView: FeedDanmuWidgetView? = null

    private fun createDanmuWidgetView(): FeedDanmuWidgetView? {
        val widgetView = FeedDanmuWidgetView(this.context)
        this.danmuWidgetView = widgetView
        return widgetView
    }

    /**
     * The player is built once per binder, and its controller lambda returns bannerItemController.
     * Loop starts off, but each attachToContainer turns it on.
     */
    val player: IPlayerDelegate = run {
        val delegatePlayer =
            ShortVideoPlayerDelegate(context, DysPlayer(context)) { bannerItemController }
        val player = delegatePlayer.configPlayer(context)
        player.setLoop(false)
        player.setMute(true)
        player.setFitWithClip(true)
        player.setPlayStateListener(object : PlayerStateChange {
            override fun onPlayerState(state: PlayerState, message: String) {
                when (state) {
                    // Stop and completion hide the error placeholder and make the background
                    // transparent. Start makes it black. Error shows the placeholder. Any other
                    // state leaves the views unchanged.
                    PlayerState.STATE_STOP, PlayerState.STATE_COMPLETION -> {
                        play_error_placeHolder?.visibility = View.GONE
                        //已经播放完了
                        val color = ContextCompat.getColor(context, R.color.trans)
                        player_container_bg?.setBackgroundColor(color)
                    }
                    PlayerState.STATE_START -> {
                        play_error_placeHolder?.visibility = View.GONE
                        val color = ContextCompat.getColor(context, R.color.colorBlack)
                        player_container_bg?.setBackgroundColor(color)
                    }
                    PlayerState.STATE_ERROR -> {
                        play_error_placeHolder?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            // Progress goes to whichever listener is stored at that moment. After resetPlayer and
            // before a new attach it is null, so updates are dropped.
            override fun onProgressChange(currentDuration: Long, totalDuration: Long) {
                placeHolderClick?.onProgress(currentDuration, totalDuration)
            }
        })
        player
    }

    /**
     * Each call makes a new danmu widget and panel and clears all controller widgets first, so
     * repeated attaches do not stack widgets. The panel's lambdas start playback for a given url,
     * receive danmu data, and supply the current view model.
     */
    private fun panelBinder(context: Context): DYSBannerItemPanel {
        val widgetView = createDanmuWidgetView()
        val panel = DYSBannerItemPanel(
            context, { url, _ ->
                player.setDataSource(url)
                player.play()
            },
            { danmus ->
                widgetView?.setDanmuData(danmus)
                // A missing value (null) is treated like true, so danmu stays visible until it is
                // explicitly turned off.
                val danmuShow = VideoDanmuRepository.obtainDanmu().value
                when (danmuShow) {
                    true -> {
                        widgetView?.setDanmuVisible(true)
                    }
                    false -> {
                        widgetView?.setDanmuVisible(false)
                    }
                    else -> {
                        widgetView?.setDanmuVisible(true)
                    }
                }
            },
            {
                playViewModel
            },
            player
        )
        val controllerView = player.getController()
        controllerView?.removeAllControllerWidget()

        widgetView?.let {
            controllerView?.addControllerWidget(it, "danmuBinder")
        }
        controllerView?.addControllerWidget(panel, "banner_player")
        return panel
    }

    /**
     * This clears everything tied to the previous container before the player itself is reset.
     */
    private fun resetPlayer() {
        preContainerTag = null
        preContainer = null
        playViewModel = null
        placeHolderClick = null
        player.onReset()
    }

    /**
     * This has no effect when no view model is attached.
     */
    fun reLoad() {
        playViewModel?.loadUrl()
    }

    fun  attachToContainer(
        container: FrameLayout,
        viewModel: PlayItemViewModel,
        onClickListener: BannerPlayerPlaceHolderListener? = null
    ) {
        // The reset must run before the new view model and listener are stored, because
        // resetPlayer sets both to null.
        resetPlayer()
        this.player.setLoop(true)
        // Caching is enabled only for content that is not live.
        this.player.setCatchAble(!viewModel.isLive())
        this.playViewModel = viewModel
        // A view can have only one parent, so this view and the player view are detached before
        // they are added again.
        this.removeFromParent()
        playerContainer.removeAllViews() //内容
        val playerView = player.playerView()
        playerView?.removeFromParent()
        playerView?.let { playerContainer.addForMatchParent(it) }
        container.removeAllViews() //父容器
        container.addForMatchParent(this)
        // The panel is built after this view is in the container, using the container's context.
        val panel = panelBinder(container.context)
        this.placeHolderClick = onClickListener
        bannerItemController.onSingleClickListener = View.OnClickListener {
            placeHolderClick?.onClick()
        }
        // Binding runs last, after the listener and the click handler are in place.
        panel.bindViewModel()
    }


    /**
     * This reverses attachToContainer: it resets state, removes both view levels and drops the
     * click handler.
     */
    fun deattachFromContainer(container: FrameLayout) {
        resetPlayer()

        this.removeFromParent()
        playerContainer.removeAllViews()
        container.removeAllViews()
        bannerItemController.onSingleClickListener = null
        // The player view is removed again in case it was not held by playerContainer.
        this.player.playerView()?.removeFromParent() //再次执行，确保内容不存在
    }

    interface BannerPlayerPlaceHolderListener {
        fun onClick()
        /**
         * onProgress has an empty default, so implementers may leave it out.
         */
        fun onProgress(currentDuration: Long, totalDuration: Long) {}
        fun onErrorPlaceHolder()
    }

    /**
     * This runs after the property initializers above, so the player exists before the layout
     * views are looked up. The state callbacks use ?. on those views.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = root.findViewById(R.id.player_container)
        player_container_bg = root.findViewById(R.id.player_container_bg)
        play_error_placeHolder = root.findViewById(R.id.play_error_placeHolder)
        play_error_placeHolder?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }


}
