/*
 * Adapts ExoPlayer to the AbstractMediaPlayer interface. Control calls map onto ExoPlayer
 * properties, and Player.Listener callbacks are turned into MediaPlayer-style callbacks on
 * mListener. The private isPlaying flag tells the first READY after a prepare, which reports
 * prepared and rendering start, apart from later READY states, which report buffering end. URLs
 * ending in ".mp4" are played through the VideoCache preload URL with the helper's cache flag off,
 * while all other URLs use the cacheAble constructor flag.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import com.android.iplayer.base.AbstractMediaPlayer
import com.android.iplayer.media.ExoMediaSourceHelper
import com.android.iplayer.video.cache.VideoCache
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoSize

class CacheAbleExoplayer(context: Context, private val cacheAble: Boolean = true) : AbstractMediaPlayer(context),
  Player.Listener {
  /**
   * A flag separate from isPlaying(); it becomes true at the first READY after a prepare call and
   * is reset by prepare() and prepareAsync().
   */
  private var isPlaying = false
  lateinit var mContext: Context
  var mediaPlayer: ExoPlayer

  init {
    mContext = context
    val renderersFactory: RenderersFactory = DefaultRenderersFactory(context)
    val mediaSourceFactory: MediaSource.Factory =
      DefaultMediaSourceFactory(context)
    mediaPlayer = ExoPlayer.Builder(
      context,
      renderersFactory,
      mediaSourceFactory
    )
      .build()
    // This object is registered as its own listener and is removed again in release().
    mediaPlayer.addListener(this)
  }

  override fun setDataSource(dataSource: AssetFileDescriptor) {

  }


  override fun setLooping(loop: Boolean) {
    mediaPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
  }

  override fun setVolume(leftVolume: Float, rightVolume: Float) {
    // Both channels are averaged into ExoPlayer's single volume, so 0.2 and 0.6 give 0.4.
    mediaPlayer.volume = (leftVolume + rightVolume) / 2
  }

  override fun setSurface(surface: Surface?) {
    // A null surface is ignored here; only reset() detaches the surface.
    surface?.let {
      mediaPlayer.setVideoSurface(it)
    }
  }

  override fun setDisplay(surfaceHolder: SurfaceHolder) {
    setSurface(surfaceHolder.surface)
  }

  override fun setDataSource(dataSource: String) {
    setDataSource(dataSource, emptyMap())
  }

  override fun setDataSource(dataSource: String, headers: Map<String, String>) {
    // The suffix check is case-sensitive, so ".MP4" takes the else branch; matching URLs are
    // swapped for the cache's preload URL and passed with caching off.
    if (dataSource.endsWith(".mp4")) {
      val newDataSource = VideoCache.getInstance().getPlayPreloadUrl(dataSource)
      mediaPlayer.setMediaSource(
        ExoMediaSourceHelper.getInstance(context).getMediaSource(newDataSource, headers, false)
      )

    } else {
      mediaPlayer.setMediaSource(
        ExoMediaSourceHelper.getInstance(context).getMediaSource(dataSource, headers, cacheAble)
      )
    }
  }


  override fun setTimeout(prepareTimeout: Long, readTimeout: Long) {

  }

  override fun setSpeed(speed: Float) {
    val playbackParameters = PlaybackParameters(speed)
    mediaPlayer.playbackParameters = playbackParameters
  }

  override fun seekTo(msec: Long) {
    seekTo(msec, true)
  }

  override fun seekTo(msec: Long, accurate: Boolean) {
    mediaPlayer.seekTo(msec)
  }

  override fun isPlaying(): Boolean {
    // Counts as playing only while buffering or ready with playWhenReady set; idle, ended and any
    // other state give false.
    val state = mediaPlayer.playbackState
    return when (state) {
      Player.STATE_IDLE -> {
        false
      }
      Player.STATE_BUFFERING, Player.STATE_READY -> {
        mediaPlayer.playWhenReady
      }
      Player.STATE_ENDED -> {
        false
      }
      else -> false
    }
  }

  override fun getCurrentPosition(): Long {
    // Each position query also pushes the buffered percentage to the listener, so callers that
    // poll the position get buffer updates too.
    if (mListener != null) {
      mListener.onBufferUpdate(this, mediaPlayer.bufferedPercentage)
    }
    return mediaPlayer.currentPosition
  }

  override fun getDuration(): Long {
    return mediaPlayer.duration
  }

  override fun getBuffer(): Int {
    // Any throwable is printed and reported as 0% buffered.
    return try {
      mediaPlayer.bufferedPercentage
    } catch (e: Throwable) {
      e.printStackTrace()
      0
    }
  }

  override fun prepare() {
    // Clearing the flag makes the next READY report onPrepared again.
    isPlaying = false
    mediaPlayer.prepare()
  }

  override fun prepareAsync() {
    isPlaying = false
    mediaPlayer.prepare()
  }

  override fun start() {
    // start() and pause() only toggle playWhenReady; the actual playback change follows
    // ExoPlayer's state.
    mediaPlayer.playWhenReady = true
  }

  override fun pause() {
    mediaPlayer.playWhenReady = false
  }

  override fun stop() {
    mediaPlayer.stop()
  }

  override fun reset() {
    // Stops playback, drops the media items and detaches the surface, so setDataSource and prepare
    // must be called again before replaying.
    mediaPlayer.stop()
    mediaPlayer.clearMediaItems()
    mediaPlayer.setVideoSurface(null)
  }

  override fun setBufferTimeMax(timeSecond: Float) {
  }

  override fun release() {
    // The listener is removed before release so no callbacks reach mListener afterwards.
    mediaPlayer.removeListener(this)
    mediaPlayer.release()
    super.release()
  }


  override fun onPlaybackStateChanged(playbackState: Int) {
    when (playbackState) {
      Player.STATE_BUFFERING -> if (mListener != null) {
        mListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
      }
      Player.STATE_READY -> {
        // Every READY sets playWhenReady, so playback begins without a separate start() call.
        mediaPlayer.playWhenReady = true
        if (mListener != null) {
          // Example: prepare, then READY gives onPrepared plus rendering start; a later BUFFERING
          // followed by READY gives buffering start and then buffering end.
          if (isPlaying) {
            mListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
          } else {
            mListener.onPrepared(this)
            mListener.onInfo(this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
          }
        }
        isPlaying = true
      }
      Player.STATE_ENDED -> if (mListener != null) {
        mListener.onCompletion(this)
      }
      else -> if (mListener != null) {
        // Any other state (such as idle) is passed on with the raw ExoPlayer state value as the
        // info code.
        mListener.onInfo(this, playbackState, 0)
      }
    }
  }


  override fun onPlayerError(error: PlaybackException) {
    if (mListener != null) {
      // ExoPlayer's error code is forwarded as the "what" value, with 0 as the extra.
      mListener.onError(this, error.errorCode, 0)
    }
  }


  override fun onVideoSizeChanged(videoSize: VideoSize) {
    if (mListener != null) {
      // Only width and height are forwarded; both sample-aspect values are sent as 0.
      mListener.onVideoSizeChanged(this, videoSize.width, videoSize.height, 0, 0)
    }
  }

}
