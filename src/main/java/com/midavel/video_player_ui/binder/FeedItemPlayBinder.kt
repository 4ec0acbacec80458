/*
 * Hosts a single short-video player in a reusable FrameLayout and moves it from one feed item
 * container to another. attachToContainer resets state, moves the player view into the inflated
 * player_container, puts this view inside the target container, then builds a new panel and danmu
 * widget on the controller and binds the view model. deattachFromContainer undoes this. The player
 * state listener switches the error placeholder and the background colour. placeHolderClick is
 * used by the state listener, the error placeholder click and the controller's single click, and
 * every reset clears it.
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
import com.midavel.video_player_ui.panel.DYSFeedItemController
import com.midavel.video_player_ui.panel.DYSFeedItemPanel
import com.midavel.video_player_ui.panel.FeedDanmuWidgetView
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.PlayerStateChange
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent

class FeedItemPlayBinder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var preContainerTag: String? = null
    private var preContainer: FrameLayout? = null
    private var playViewModel: PlayItemViewModel? = null
    /**
     * Built before the player so the delegate's provider lambda can return it. Each attach
     * replaces its single-click listener, and detach clears it.
     */
    internal val feedItemController = DYSFeedItemController(context)
    /**
     * The player is configured once at construction: muted, not looping and clipped to fit. Each
     * attach sets looping to false again after the reset.
     */
    val player = ShortVideoPlayerDelegate(context, DysPlayer(context), {feedItemController})
            .configPlayer(context).apply {
                setLoop(false)
                setMute(true)
                setFitWithClip(true)
                setPlayStateListener(object : PlayerStateChange {
                    override fun onPlayerState(state: PlayerState, message: String) {
                        when (state) {
                            // Completion and stop hide the error placeholder and set the trans
                            // colour as background. Start sets it to black. Error shows the
                            // placeholder but leaves the background unchanged.
                            PlayerState.STATE_COMPLETION,
                            PlayerState.STATE_STOP -> {
                                findViewById<FrameLayout>(R.id.play_error_placeHolder)?.visibility = View.GONE
                                findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(ContextCompat.getColor(this@FeedItemPlayBinder.context, R.color.trans))

                            }
                            PlayerState.STATE_START -> {
                                findViewById<FrameLayout>(R.id.play_error_placeHolder)?.visibility = View.GONE
                                findViewById<FrameLayout>(R.id.player_container_bg)?.setBackgroundColor(ContextCompat.getColor(this@FeedItemPlayBinder.context, R.color.colorBlack))
                            }
                            PlayerState.STATE_ERROR -> {
                                findViewById<FrameLayout>(R.id.play_error_placeHolder)?.visibility = View.VISIBLE
                            }
                            else -> {

                            }
                        }
                    }

                    // Progress is forwarded only while a listener is bound. After a reset it is
                    // dropped until the next attach assigns one.
                    override fun onProgressChange(currentDuration: Long, totalDuration: Long) {
                        placeHolderClick?.onProgress(currentDuration, totalDuration)
                    }
                })
            }
    private val playerContainer: FrameLayout
    private var playerContainerBg: FrameLayout? = null
    private var playErrorPlaceHolder: FrameLayout? = null
    interface FeedPlayerPlaceHolderListener {
        fun onClick()
        fun onErrorPlaceHolder()
        /**
         * onProgress has a default no-op body, so implementers only have to supply the two click
         * callbacks.
         */
        fun onProgress(currentDuration: Long, totalDuration: Long) {}
    }

    private var placeHolderClick: FeedPlayerPlaceHolderListener? = null

    private var danmuWidgetView: FeedDanmuWidgetView? = null

    /**
     * The field is replaced on every panel build, so seekTo always reaches the widget from the
     * latest attach.
     */
    private fun createDanmuWidgetView(): FeedDanmuWidgetView {
        danmuWidgetView = FeedDanmuWidgetView(context)
        return danmuWidgetView!!
    }

    /**
     * Builds the panel that loads the URL and danmu for the bound view model. A new URL sets the
     * data source and starts playback right away.
     */
    private fun panelBinder(context: Context): DYSFeedItemPanel {
        val view = createDanmuWidgetView()
        val panel = DYSFeedItemPanel(context,
                onUrlGet = { newUrl, _ ->
                    player.setDataSource(newUrl)
                    player.play()
                },
                onDanmuGet = { newDanmuList ->
                    view?.setDanmuData(newDanmuList)
                    when (VideoDanmuRepository.obtainDanmu().value) {
                        // A null repository value is treated like true, so danmu are shown unless
                        // the repository holds false.
                        null -> view?.setDanmuVisible(true)
                        true -> view?.setDanmuVisible(true)
                        false -> view?.setDanmuVisible(false)
                    }
                },
                onDanmuSwitch = { newVisible ->
                    view?.setDanmuVisible(newVisible)
                }, getViewModel = { playViewModel }, player = player)

        // Widgets from the previous attach are removed first so they do not stack up. The danmu
        // widget is added before the panel.
        player.getController()?.removeAllControllerWidget()

        view?.let { player.getController()?.addControllerWidget(it, "danmuBinder") }

        player.getController()?.addControllerWidget(panel, "feed_player")

        return panel
    }

    /**
     * Clearing the view model and the listener turns reLoad and the forwarded callbacks into
     * no-ops until the next attach.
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

    /**
     * Moves only the danmu widget's position, not the player's position.
     */
    fun seekTo(position: Long) {
        danmuWidgetView?.seekTo(position)
    }

    /**
     * Resets first and then detaches this view, the player view and the container's children. The
     * binder can be attached again later.
     */
    fun deattachFromContainer(container: FrameLayout) {
        resetPlayer()
        this.removeFromParent()
        playerContainer.removeAllViews()
        container?.removeAllViews()
        feedItemController.onSingleClickListener = null
        player.playerView()?.removeFromParent()

    }

    fun attachToContainer(
            container: FrameLayout,
            viewModel: PlayItemViewModel,
            onClickListener: FeedPlayerPlaceHolderListener? = null) {
        resetPlayer()
        player.setLoop(false)
        // Stored before panelBinder runs, because the panel's getViewModel lambda reads this
        // field.
        playViewModel = viewModel

        //回收当前播放视频容器并移除所有子View
        this.removeFromParent()
        playerContainer.removeAllViews()

        val playerView = player.playerView()
        //从父View里移除播放器View
        playerView?.removeFromParent()
        //新的播放器视图添加到播放容器中
        playerView?.let { playerContainer.addForMatchParent(it) }

        //将当前的FeedItemBinder自生添加到容器中
        container.removeAllViews()
        // Every child of the target container is removed first, so this binder becomes its only
        // child.
        container.addForMatchParent(this)
        //绑定播放面板的相关数据
        panelBinder(container.context).apply {
            // The listener is assigned before bindViewModel, and the controller click reads it
            // through the field, not a captured copy.
            this@FeedItemPlayBinder.placeHolderClick = onClickListener
            feedItemController.onSingleClickListener = View.OnClickListener {
                this@FeedItemPlayBinder.placeHolderClick?.onClick()
            }
            bindViewModel()
        }
    }

    /**
     * Runs after the player property is initialized. It inflates the layout into this view and
     * sends error placeholder clicks to the current listener, if one is set.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.flow_player_container, this, true)
        playerContainer = view.findViewById(R.id.player_container)
        playerContainerBg = view.findViewById(R.id.player_container_bg)
        playErrorPlaceHolder = view.findViewById(R.id.play_error_placeHolder)
        findViewById<FrameLayout>(R.id.play_error_placeHolder)?.setOnClickListener {
            placeHolderClick?.onErrorPlaceHolder()
        }
    }
}
