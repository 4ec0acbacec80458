/*
 * Buffers a media source ahead of time with an ExoPlayer that is prepared but never told to play.
 * preLoad builds the source through ExoMediaSourceHelper, registers the listener and prepares the
 * player. When the player reports that it has stopped loading, the listener calls release, which
 * frees the player and resets the URL and flags. A later preLoad creates a new player if the
 * previous one was released, and isCanUse tells callers whether the preloader is idle.
 */
package com.midavel.video_player_ui.utils

import android.content.Context
import android.util.Log
import com.android.iplayer.media.ExoMediaSourceHelper
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

//预加载播放器
class ExoPreLoader(context: Context) {
    val logTag = "ExoPreLoader#"
    private var mIsLoading = false
    private var mIsReleased = false
    var loadUrl = ""

    private var mediaPlayer: ExoPlayer

    init {
        //exoplayer 初始化
        mediaPlayer = newPlayer(context)
    }

    private fun newPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(
        context,
        DefaultRenderersFactory(context),
        DefaultMediaSourceFactory(context)
    ).build()

    /**
     * True once released, or when neither the player nor this preloader reports loading. A player
     * released mid-load keeps reporting isLoading.
     */
    val isCanUse: Boolean
        get() = mIsReleased || !mediaPlayer.isLoading && !mIsLoading

    fun release() {
        mIsLoading = false
        loadUrl = ""
        mIsReleased = true
        mediaPlayer.release()
        mediaPlayer.removeListener(listener)
    }

    val listener: Player.Listener = object : Player.Listener {
        // Any change to not loading releases the player, so each preLoad gives one buffering pass.
        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            if (isLoading) {
                //true
                Log.i(logTag, "$isLoading    ")
            } else {
                Log.i(logTag, "$isLoading  ")
                release()
            }
        }
    }

    /**
     * 预加载M3U8 文件
     */
    fun preLoad(context: Context, url: String) {
        Log.i(logTag, "m3u8 预加载 :$url")
        // release resets loadUrl to an empty string.
        loadUrl = url
        if (mIsReleased) {
            mediaPlayer = newPlayer(context)
            mIsReleased = false
        }
        mediaPlayer.addListener(listener)
        mIsLoading = true
        val mediaSource = ExoMediaSourceHelper.getInstance(context).getMediaSource(url, emptyMap(), true)
        mediaPlayer.setMediaSource(mediaSource)
        // With playWhenReady set to false, prepare only buffers and never starts playback.
        mediaPlayer.playWhenReady = false
        mediaPlayer.seekTo(10)
        mediaPlayer.prepare()//持续加载
    }
}
