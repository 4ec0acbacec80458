/*
 * Wraps a DysPlayer, a PagerPlayer unless one is passed in, behind IPlayerDelegate and forwards
 * playback, seek, speed, zoom and mute calls to it. configPlayer builds the controller and
 * installs the one event listener. Each reported state is stored and then passed to both state
 * listeners, progress goes to the state listener and video size goes to the size listener. mUser
 * keeps the last URL for replay on completion, and ignorePause swallows a single pause request.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.android.iplayer.base.AbstractMediaPlayer
import com.android.iplayer.base.BaseController
import com.android.iplayer.controller.GestureController
import com.android.iplayer.listener.OnPlayerEventListener
import com.android.iplayer.model.PlayerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.midavel.video_player_ui.panel.DYSPagerController
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.protocol.DysPlayReportState
import com.midavel.video_player_ui.utils.PlayRealTimeRecorder
import com.midavel.video_player_ui.utils.removeFromParent

/**
 * desc: 播放的事件封装类
 **/
@Suppress("INAPPLICABLE_JVM_NAME")
open class ShortVideoPlayerDelegate(
        context: Context,
        player: DysPlayer? = null,
        controllerBuilder: (() -> GestureController)? = null
) : IPlayerDelegate {

    /**
     * Optional controller factory; when it is null, configPlayer falls back to a
     * DYSPagerController.
     */
    private val controllerBuilder: (() -> GestureController)? = controllerBuilder




    /**
     * callBack
     */
    private var playStateListener: PlayerStateChange? = null

    /**
     * Looked up at callback time, so it can be set before or after configPlayer.
     */
    private var playVideoListener: PlayerVideoSize? = null

    /**
     * Gets the same onPlayerState calls as playStateListener, notified first, but no progress
     * updates.
     */
    private var playBackStateListener: PlayerStateChange? = null

    /**
     * Passed to CacheAbleExoplayer whenever the library asks the listener for a media player, so a
     * change only affects players created after it.
     */
    var cacheAble = true

    /**
     * 内部 用的播放的承载控件
     */
    private var mPlayer: DysPlayer = player ?: PagerPlayer(context)

    /**
     * 播放状态暂存
     */
    private var playerState: PlayerState? = null


    /**
     * Backing store for preReportState.
     */
    private var catchReportPlayerState: DysPlayReportState? = null

    override fun getPlayBackStateListener(): PlayerStateChange? = playBackStateListener

    override fun setPlayBackStateListener(value: PlayerStateChange?) {
        playBackStateListener = value
    }


    private var pysPanel: DYSPanel? = null


    override fun getPysPanel(): DYSPanel? = pysPanel

    override fun setPysPanel(value: DYSPanel?) {
        pysPanel = value
    }


    override fun setController(controller: BaseController) {
        mPlayer.setController(controller)
    }


    private val playRealTimeRecorder = PlayRealTimeRecorder()

    /**
     * Builds a new cache on every call as a snapshot of the current state listener, controller,
     * parent context and parent view; prePlayerRoot is null when there is no parent or the parent
     * is not a ViewGroup.
     */
    override fun getStateCache(): IPLayerStateCache? {
        return PlayerStateCache().apply {
            // 缓存播放状态
            stateListener = getPlayStateListener()
            preBaseController = mPlayer.getController()
            preContext = mPlayer.getParentContext()
            prePlayerRoot = mPlayer.getParent() as? ViewGroup
        }
    }


    override var preReportState: DysPlayReportState?
        get() = catchReportPlayerState
        set(state) {
            catchReportPlayerState = state
        }


    /**
     * Last state recorded by the event listener, or null before anything has been reported.
     */
    override fun preState(): PlayerState? {
        return getPlayerState()
    }

    override fun playRealTimeRecorder(): PlayRealTimeRecorder? {
        return playRealTimeRecorder
    }


    /**
     * State, progress and size callbacks reach this delegate only after this runs, because the
     * event listener and videoSize hook are installed only here; it returns this for chaining.
     */
    override fun configPlayer(context: Context): IPlayerDelegate {

        val controller = controllerBuilder?.invoke() ?: DYSPagerController(context)

        // Gestures, portrait touch and position touch are all disabled before the controller is
        // attached.
        controller.setGestureEnabled(false)
        controller.setCanTouchInPortrait(false)
        controller.setCanTouchPosition(false)

        mPlayer.run {
            // 设置 网络判断
            setMobileNetwork(true)
            setParentContext(context)
            // 设置控制器
            setController(controller)

            setLoop(false)
            // This interval is overwritten with 200 ms after the listener is set, so 200 ms is the
            // value in effect.
            setProgressCallBackSpaceMilliss(300)
            // 默认缩放模式
            setZoomModel(0)

            // The size listener is read on each call, so replacing it later needs no rewiring.
            videoSize = { width, height ->
                getPlayVideoListener()?.onVideoSize(width, height)
            }

            setOnPlayerActionListener(object : OnPlayerEventListener() {

                override fun createMediaPlayer(): AbstractMediaPlayer {
                    return CacheAbleExoplayer(context, cacheAble)
                }


                override fun onPlayerState(state: PlayerState, message: String) {
                    // The state is stored before listeners run, so a listener calling
                    // getPlayerState or isPause sees the new state.
                    this@ShortVideoPlayerDelegate.setPlayerState(state)
                    // 播放器回调
                    getPlayBackStateListener()?.onPlayerState(state, message)
                    getPlayStateListener()?.onPlayerState(state, message)

                    // 循环播放时 播放完成后重新播放
                    if (this@ShortVideoPlayerDelegate.isPlayLoop && state == PlayerState.STATE_COMPLETION) {
                        this@ShortVideoPlayerDelegate.setDataSource(mUser ?: "")
                        this@ShortVideoPlayerDelegate.play()
                    }
                }


                // Progress goes only to the state listener, not to the playback listener.
                override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
                    super.onProgress(currentDurtion, totalDurtion)
                    getPlayStateListener()?.onProgressChange(currentDurtion, totalDurtion)
                }
            })

            setProgressCallBackSpaceMilliss(200)

        }
        return this
    }

    override fun bindPlayStateListener(listener: PlayerStateChange) {
        setPlayStateListener(listener)
    }

    override fun bindPlayVideoListener(listener: PlayerVideoSize) {
        setPlayVideoListener(listener)
    }


    override fun getVideoWidth(): Int {
        return mPlayer.getVideoWidth()
    }


    override fun getVideoHeight(): Int {
        return mPlayer.getVideoHeight()
    }

    override fun toggleFullScreen() {
        mPlayer.toggleFullScreen()
    }


    /**
     * Last URL handed to setDataSource, kept for replay on completion.
     */
    var mUser: String? = null


    override fun getPlayerState(): PlayerState? {
        return playerState
    }

    override fun setPlayerState(playerState: PlayerState?) {
        this.playerState = playerState
    }

    override fun setCatchAble(cacheAble: Boolean) {
        this.cacheAble = cacheAble
    }


    override fun getPlayStateListener(): PlayerStateChange? {
        return playStateListener
    }

    override fun setPlayStateListener(value: PlayerStateChange?) {
        playStateListener = value
    }


    override fun getPlayVideoListener(): PlayerVideoSize? {
        return playVideoListener
    }

    override fun setPlayVideoListener(value: PlayerVideoSize?) {
        playVideoListener = value
    }




    override fun onReset() {
        mPlayer.onReset()
    }

    /**
     * The player follows the owner's lifecycle: it pauses when the owner pauses and is released
     * when the owner is destroyed.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Each call adds another observer, so binding the same owner twice pauses and releases
        // twice.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> pause()
                Lifecycle.Event.ON_DESTROY -> onRelease()
                else -> {}
            }
        })
    }


    override fun isPause(): Boolean {
        // Only STATE_PAUSE counts; STATE_ON_PAUSE and every other state return false.
        return getPlayerState() == PlayerState.STATE_PAUSE
    }


    override fun onRelease() {
        mPlayer.onRelease()
    }


    override fun removeFromParent() {
        mPlayer.removeFromParent()
    }


    override fun setDataSource(url: String) {
        mUser = url
        mPlayer.setDataSource(url)
    }

    override fun playerView(): View? {
        return mPlayer
    }

    /**
     * One-shot flag: set it to true to make the next pause() call return without pausing.
     */
    var ignorePause: Boolean = false


    override fun isIgnorePlayerEvent(event: Any?): Boolean {

        // Reads and clears the flag, so true is returned at most once per setting; the event
        // argument is not used.
        var isIt = ignorePause

        // 只忽略一次 随后复位
        if (isIt) {
            ignorePause = false
            isIt = true
        }
        return isIt
    }


    override fun play() {
        // Does nothing when the player is already playing.
        if (!mPlayer.isPlaying) {
            mPlayer.play()
        }
    }


    override fun isPlaying(): Boolean {
        return mPlayer.isPlaying
    }


    override fun pause() {
        // A pending ignorePause is consumed here even when the player is not playing.
        if(isIgnorePlayerEvent()) return
        if (mPlayer.isPlaying) {
            mPlayer.pause()
        }
    }

    override fun position(): Long {
        return mPlayer.currentPosition
    }


    override fun duration(): Long {
        return mPlayer.duration
    }


    override fun stop() {
        mPlayer.onStop()
    }


    override fun seekTo(duration: Long) {
        mPlayer.seekTo(duration)
    }


    override fun speed(speed: Double) {
        mPlayer.setSpeed(speed.toFloat())
    }

    override fun getController(): BaseController? {
        return mPlayer.getController()
    }

    override fun getParentContext(): Context {
        return mPlayer.parentContext
    }


    /**
     * This delegate's own loop flag, which drives the reload on STATE_COMPLETION in configPlayer's
     * listener.
     */
    private var isPlayLoop: Boolean = true

    override fun isPlayLoop(): Boolean {
        return isPlayLoop
    }


    override fun setFitWithClip(fitWithClip: Boolean) {
        mPlayer.run {
            // 1: 裁剪铺满 0: 默认
            if (fitWithClip) {
                setZoomModel(1)
            } else {
                setZoomModel(0)
            }
        }

    }


    override fun setLoop(isPlayLoop: Boolean) {

        this.isPlayLoop = isPlayLoop
    }

    override fun setMute(mute: Boolean) {

        mPlayer.setSoundMute(mute)
    }
}
