package com.midavel.video_player_ui.listent

import android.annotation.SuppressLint

import com.midavel.video_player_ui.player.IPlayerDelegate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the notification text and react to commands, while this class tracks whether
 * the player was playing before the app went to the background.
 */
abstract class VideoPlayBackPlayerHandle(val player: IPlayerDelegate) {

    @SuppressLint("CheckResult")
    fun tagIsPlaying() {
        // Sampled one second later on the main thread (the player answers only there) and only
        // while the app is in the foreground, so once in the background the value keeps the last
        // foreground state.
        Observable.just(Unit).delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (NBAPlayBackControl.isAppForeground) {
                    this.isPlayingWhenEnterBackGround = player.isPlaying()
                }
            }
    }

    abstract fun getLogo(): String

    abstract fun getName(): String

    abstract fun getAuthor(): String

    abstract fun onPlayBackStateChange(state: PlayBackVideoState)

    abstract fun isPlaying(): Boolean

    /**
     * Null until the first foreground sample completes.
     */
    var isPlayingWhenEnterBackGround: Boolean? = null

    fun onPlayerStateChange(state: PlayBackVideoState) {
        tagIsPlaying()
        ListenVideManager.updateNotification(state)
    }


}
