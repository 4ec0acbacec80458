/*
 * Adapts ExoPlayer to the MediaPlayer base so callers drive it through the same interface. The
 * init block builds the ExoPlayer, registers a listener that turns playback state changes into
 * IPlayerListener callbacks, and binds the player to the StyledPlayerView returned by getView.
 * Callers set dataSource and call prepareAsync; the first READY after that marks the player
 * prepared and, with auto-play on, starts it. After release the ExoPlayer reference is null, so
 * later calls through safe calls do nothing and the getters return 0 or false.
 */
package com.midavel.player.exoplayer

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.midavel.player.ijkplayer.MediaPlayer
import com.midavel.player.playhendler.IPlayerListener

class ExoMeidaPlayer(val context: Context, override var listener: IPlayerListener?) : MediaPlayer(listener) {

    private var playerView: StyledPlayerView? = null

    companion object {
        val TAG = "ExoPlayer"
    }

    /**
     * Null once release has run; every method below uses safe calls on it, so they silently do
     * nothing afterwards.
     */
    var exoPlayer: ExoPlayer? = null

    // Set by prepareAsync so auto-play starts only on the first READY of a prepared source.
    private var autoStartPending = false

    init {
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)
        val defaultLoadControl = DefaultLoadControl()

        Log.e(TAG, "init")
        exoPlayer = ExoPlayer.Builder(context, renderersFactory).setLoadControl(defaultLoadControl)
                .setTrackSelector(trackSelector).setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT).build()
        exoPlayer?.addListener(object : Player.Listener {
            // 上一次回调的播放状态，用于避免重复回调播放完成
            var currentState: Int? = null

            override fun onPlayerError(error: PlaybackException) {
                Log.e(TAG, "onPlayerError")
                super.onPlayerError(error)
                // The error is forwarded with ExoPlayer's message appended; the player is not
                // stopped or reset here.
                listener?.onError(this@ExoMeidaPlayer, "exoplayer error ${error.message}")
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)

            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        //播放终止状态
                        Log.i(TAG, "STATE_IDLE")
                    }
                    // READY also ends buffering or a seek, so both callbacks fire on every READY.
                    // With auto-play on, start() is called on the first READY after prepareAsync.
                    Player.STATE_READY -> {
                        listener?.onBufferEnd()
                        listener?.onSeekFinish(this@ExoMeidaPlayer)
                        // isPrepare comes from the base class and is set on every READY, not only
                        // the first.
                        isPrepare = true
                        if (isAutoPlay && autoStartPending) {
                            // Cleared before start so that a later READY after a seek or rebuffer
                            // does not resume a stream the user paused.
                            autoStartPending = false
                            start()

                        }

                        //播放准备好状态
                        Log.i(TAG, "STATE_READY")
                    }
                    Player.STATE_BUFFERING -> {
                        listener?.onBufferStart()
                        Log.i(TAG, "STATE_BUFFERING")//播放过程中缓冲状态
                    }
                    Player.STATE_ENDED -> {
                        Log.i(TAG, "STATE_ENDED")
                        // Completion fires only when the previous state differs. For example,
                        // READY followed by ENDED calls onComplete, but a repeated ENDED does not.
                        if (currentState != Player.STATE_ENDED) {
                            Log.i(TAG, System.currentTimeMillis().toString())
                            listener?.onComplete(this@ExoMeidaPlayer)
                        }
                    }
                    else -> {

                    }
                }
                // Updated after the when block so that the check above compares against the
                // previous state.
                currentState = playbackState

            }

        })

        buildPlayerView(exoPlayer)

    }


    /**
     *  获取对应类型RenderersFactory的工厂类实例
     * */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        // Determine which extensions to use.
        val extensionRendererMode =
                if (preferExtensionRenderer
                ) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON

        // Uses the application context. Decoder fallback lets ExoPlayer try another decoder if the
        // preferred one fails to initialise.
        return DefaultRenderersFactory(context.applicationContext)
                .setExtensionRendererMode(extensionRendererMode)
                .setEnableDecoderFallback(true)

    }

    private fun buildPlayerView(exoPlayer: ExoPlayer?) {
        playerView = StyledPlayerView(context)
        // 自动等比拉抻视频尺寸
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        // 不保持屏幕常亮
        playerView?.keepScreenOn = false
//        隐藏播放控制面板
        playerView?.useController = false
        //控制面板显示超时时间
        playerView?.controllerShowTimeoutMs = 10000

        // 播放器重置时不保留视频画面
        playerView?.setKeepContentOnPlayerReset(false)

        // Attaching the player here is what makes video render into the view returned by getView.
        playerView?.player = exoPlayer

    }

    override fun getView(): View = playerView!!

    override fun getDuration(): Long {
        // While the duration is still unknown, contentDuration passes through C.TIME_UNSET. This
        // method returns 0 only after release.
        return exoPlayer?.contentDuration ?: 0

    }

    override fun getCurrentPosition(): Long {
        return exoPlayer?.contentPosition ?: 0

    }

    override fun prepareAsync() {
        Log.i(TAG, "play url = ${dataSource}")
        // Set first so that the READY following prepare() triggers auto-play exactly once.
        autoStartPending = true

        val mediaItem: MediaItem? =
                MediaItem.fromUri(dataSource).buildUpon().build()
        try {
            // URLs starting with rtmp are read through RtmpDataSource inside a progressive source.
            // For any other URL, DefaultMediaSourceFactory picks the source type from the
            // MediaItem.
            if (dataSource.startsWith("rtmp")) {
                val dataSourceFactory = RtmpDataSource.Factory()
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem!!)
                exoPlayer?.setMediaSource(mediaSource)
            } else {
                val mediaSource = DefaultMediaSourceFactory(context).createMediaSource(mediaItem!!)

                exoPlayer?.setMediaSource(mediaSource)

            }
        } catch (e: Exception) {
            e.printStackTrace()

            // A setup failure is reported here, and prepare() below is skipped.
            listener?.onError(this, e.message ?: "播放失败")
            return
        }

        // prepare() moves ExoPlayer through BUFFERING to READY, which drives the callbacks
        // registered in init.
        exoPlayer?.prepare()

    }

    override fun start() {
        Log.i(TAG, "start")

        exoPlayer?.play()
        // Reported as soon as play() is requested, not when the first frame is actually drawn.
        listener?.onVideoRenderingStart(this)

    }

    override fun pause() {
        Log.i(TAG, "pause")

        exoPlayer?.pause()

    }

    override fun stop() {
        Log.i(TAG, "pause")
        super.stop()
        exoPlayer?.stop()

    }

    override fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }

    override fun reset() {
        super.reset()

    }

    override fun release() {
        // Guarded so that a second release skips the ExoPlayer teardown but still reaches
        // super.release.
        if (exoPlayer != null) {
            // Teardown runs in this order: disable auto-play, stop, drop media items, release,
            // then null the reference so that later calls do nothing.
            exoPlayer?.playWhenReady = false
            exoPlayer?.stop()
            exoPlayer?.clearMediaItems()
            exoPlayer?.release()
            exoPlayer = null
            playerView?.removeAllViews()

        }

        super.release()

    }

    override fun seekTo(position: Long) {
        // Position is in milliseconds; the READY that follows a seek fires onSeekFinish.
        exoPlayer?.seekTo(position)

    }

    override fun setSpeed(speed: Float) {
        // Pitch stays at 1.0 so only the speed changes; for example, 2.0f plays twice as fast
        // without raising the pitch.
        val playbackParameters = PlaybackParameters(speed, 1.0f)
        exoPlayer?.setPlaybackParameters(playbackParameters)

    }

    override fun setStreamMute(isMute: Boolean) {
        // Mutes the device volume through ExoPlayer rather than the player's own volume.
        exoPlayer?.setDeviceMuted(isMute)

    }


}
