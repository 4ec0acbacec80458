/*
 * Wraps an ijkplayer IMediaPlayer behind the MediaPlayer base class and owns a SurfaceView,
 * created on first use, for video output. prepareAsync builds that view if needed, then
 * resetPlayer throws away any earlier native player and builds a freshly configured
 * IjkMediaPlayer. It then sets the URL from getUrl and the display, and starts asynchronous
 * preparation. setupListener forwards native callbacks to the IPlayerListener, and the prepared
 * callback starts playback only when ready() allows. Playback controls act on the current player
 * and do nothing while none exists; release drops it, so the next prepareAsync has to build a new
 * one.
 */
package com.midavel.player.ijkplayer

import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.midavel.player.playhendler.IPlayerListener
import com.midavel.player.utils.PlayerLogger
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IJKMediaPlayer protected constructor(context: Context) : MediaPlayer(null) {

    private var mediaPlayer: IMediaPlayer? = null

    private var surfaceView: SurfaceView? = null

    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Only used to build the SurfaceView in createSurfaceView.
     */
    private var context : Context? = context

    private var playerListener: IPlayerListener? = null

    /**
     * Prefers the local field and falls back to the base class's listener when it is null.
     */
    override fun getPlayerListener(): IPlayerListener? {
        return playerListener ?: super.getPlayerListener()
    }

    override fun getView(): View? {
        return surfaceView
    }

    override fun getDuration(): Long {

        // Returns 0 while no native player exists, that is before the first prepareAsync or after
        // release.
        return mediaPlayer?.duration?: 0L
    }

    override fun getCurrentPosition(): Long {
        return mediaPlayer?.currentPosition?: 0L
    }

    /**
     * A holder set here wins over the SurfaceView's own holder, both in surfaceCreated and in
     * prepareAsync.
     */
    fun setSurfaceHolder(surfaceHolder: SurfaceHolder?){
        this.surfaceHolder = surfaceHolder
    }

    fun getSurfaceHolder(): SurfaceHolder? {
        return this.surfaceHolder
    }

    private fun createSurfaceView(){
        surfaceView = SurfaceView(context)
        surfaceView!!.holder.addCallback(object : SurfaceHolder.Callback{
            override fun surfaceCreated(holder: SurfaceHolder) {
                // On first creation the view's own holder is adopted, so later prepareAsync calls
                // reuse it. Both branches reattach the display because the player may have been
                // built before the surface existed.
                if(surfaceHolder == null){
                    surfaceHolder = surfaceView!!.holder
                    mediaPlayer?.setDisplay(surfaceHolder)
                }
                else{
                    mediaPlayer?.setDisplay(surfaceHolder)
                }
                PlayerLogger.debug("IJKMediaPlayerLog","surfaceCreated")
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                PlayerLogger.debug("IJKMediaPlayerLog","surfaceChanged")

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                PlayerLogger.debug("IJKMediaPlayerLog","surfaceDestroyed")

            }

        })
    }

    override fun prepareAsync() {
        PlayerLogger.debug("IJKMediaPlayerLog","prepareAsync")

        if (surfaceView == null){
            createSurfaceView()
        }

        // Returns without telling the listener, so the caller gets no error for this case.
        if (surfaceView?.holder == null){
            return
        }

        //每次播放都重新创建一个player
        resetPlayer()

        try {
            // On IOException the error goes to the listener and preparation is abandoned, leaving
            // the new player created but unprepared.
            mediaPlayer?.dataSource = getUrl()
        } catch (e: IOException) {
            e.printStackTrace()
            getPlayerListener()?.onError(this, "setDataSource failed: ${e.message}")
            return
        }

        // Uses the external holder if one was set, otherwise the holder of the internally created
        // view.
        mediaPlayer?.setDisplay(surfaceHolder ?: surfaceView!!.holder)
        mediaPlayer?.prepareAsync()
    }

    /**
     * Stops, detaches and releases the previous instance before replacing it, so only one native
     * player is held at a time. Options are set on the new instance before prepareAsync assigns
     * its data source.
     */
    private fun resetPlayer() {
        mediaPlayer?.let {
           it.stop()
            it.setDisplay(null)
            it.release()
        }

        val ijkMediaPlayer = IjkMediaPlayer()

        IjkMediaPlayer.native_setLogLevel(4)

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "enable-accurate-seek",
            1
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "mediacodec",
            0
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "opensles",
            0
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "overlay-format",
            IjkMediaPlayer.SDL_FCC_RV32.toLong()
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "framedrop",
            1
        )

        // With 0, preparation does not start playback by itself; the prepared listener decides
        // through ready().
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "start-on-prepared",
            0
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "http-detect-range-support",
            0
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "skip_loop_filter",
            -16
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "skip_idct",
            -16
        )

        // 1024 * 1024 = 1,048,576.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "probesize",
            1024 * 1024
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "packet-buffering",
            0
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "dns_cache_clear",
            1
        )

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "soundtouch",
            1
        )

        // Must be assigned before setupListener, which registers its callbacks on this field.
        this.mediaPlayer = ijkMediaPlayer

        setupListener()
    }

    override fun start() {
        mediaPlayer?.let {
            it.start()
        }
    }

    override fun pause() {
        mediaPlayer?.let {
            it.pause()
        }
    }

    override fun stop() {
        // The base class's stop runs first, then the native player is stopped.
        super.stop()
        mediaPlayer?.let {
            it.stop()
        }
    }

    override fun release() {
        super.release()
        mediaPlayer?.let {
            it.release()
        }
        // Once nulled, getDuration and getCurrentPosition return 0 and start, pause and seekTo do
        // nothing until prepareAsync builds a new player.
        mediaPlayer = null
    }

    override fun seekTo(msec: Long) {
        mediaPlayer?.let {
            it.seekTo(msec)
        }
    }

    private fun setupListener() {
        mediaPlayer?.setOnPreparedListener { iMediaPlayer ->
           PlayerLogger.info("IJKMediaPlayerLog","onPrepared")
           // Marks the base class prepared before asking ready(), so the check sees the new state.
           setPrapred(true)
           if(ready()){
               start()
           }
        }

        mediaPlayer?.setOnCompletionListener { iMediaPlayer ->
            PlayerLogger.info("IJKMediaPlayerLog","OnCompletion")
            getPlayerListener()?.onCompletion(this)
        }

        mediaPlayer?.setOnInfoListener { iMediaPlayer, p1, p2 ->
            Log.i("IJKMediaPlayerLog","ijkplayer info , ${getInfoName(p1)} p2:$p2")
            // Only buffering start and end (701, 702), video rendering start (3) and accurate seek
            // complete (10100) reach the listener; every other code is only logged.
            when(p1){
                // buffering start
                701 -> {
                    getPlayerListener()?.onBufferingStart()
                }

                // buffering end
                702 ->{
                    getPlayerListener()?.onBufferingEnd()
                }

                // video rendering start
                3->{
                    getPlayerListener()?.onRenderingStart(this)
                }

                // accurate seek complete
                10100 ->{
                    getPlayerListener()?.onSeekComplete(this)
                }
            }

            // Returns true, reporting the info event as handled.
            true
        }

        mediaPlayer?.setOnBufferingUpdateListener { iMediaPlayer, p1 ->
            PlayerLogger.debug("IJKMediaPlayerLog","$iMediaPlayer onBufferingUpdate p1:$p1")
            getPlayerListener()?.onBufferingUpdate(this,p1)
        }

        mediaPlayer?.setOnErrorListener { iMediaPlayer, p1, p2 ->
            PlayerLogger.info("IJKMediaPlayerLog","onError p1:$p1, p2: $p2")
            getPlayerListener()?.onError(this, "onErrorListener p1: $p1, p2:$p2 ")
            // Returns true, reporting the error as handled by this callback.
            true
        }

        mediaPlayer?.setOnVideoSizeChangedListener { iMediaPlayer, p1, p2, p3, p4 ->
            PlayerLogger.debug("IJKMediaPlayerLog","onVideoSizeChanged p0:$iMediaPlayer p1:$p1 p2:$p2 p3:$p3, p4:$p4")
        }
    }

companion object
}

/**
 * Gives readable names to info codes for the log line in the info listener; unmapped codes fall
 * through with their number, so 999 yields "unknow event: 999".
 */
private fun getInfoName(info: Int): String {
    return when (info) {
        10100 -> "MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE"
        10002 -> "MEDIA_INFO_AUDIO_RENDERING_START"
        3 -> "MEDIA_INFO_VIDEO_RENDERING_START"
        10003 -> "MEDIA_INFO_AUDIO_DECODED_START"
        10004 -> "MEDIA_INFO_VIDEO_DECODED_START"
        800 -> "MEDIA_INFO_BAD_INTERLEAVING"
        802 -> "MEDIA_INFO_METADATA_UPDATE"
        801 -> "MEDIA_INFO_NOT_SEEKABLE"
        701 -> "MEDIA_INFO_BUFFERING_START"
        702 -> "MEDIA_INFO_BUFFERING_END"
        700 -> "MEDIA_INFO_VIDEO_TRACK_LAGGING"
        10001 -> "MEDIA_INFO_VIDEO_ROTATION_CHANGED"
        703 -> "MEDIA_INFO_NETWORK_BANDWIDTH"
        902 -> "MEDIA_INFO_SUBTITLE_TIMED_OUT"
        10008 -> "MEDIA_INFO_VIDEO_SEEK_RENDERING_START"
        10009 -> "MEDIA_INFO_AUDIO_SEEK_RENDERING_START"
        901 -> "MEDIA_INFO_UNSUPPORTED_SUBTITLE"
        else -> "unknow event: $info"


    }

}
