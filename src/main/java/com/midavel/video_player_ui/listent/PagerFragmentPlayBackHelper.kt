/*
 * Links a ViewPager2 feed to ListenVideManager's background-listening handle. bindToPlayBack
 * builds a VideoPlayBackPlayerHandle for the item at a position, registers it with
 * ListenVideManager and sets the player's state listener, so player events update the
 * notification. Commands that come back to the handle act on the player or move the pager. The
 * player, the items and the pager are read through lambdas on every use, so the latest values are
 * taken. currentPlayBackHandle keeps the handle this helper registered, so onPageDestroy removes
 * only that handle.
 */
package com.midavel.video_player_ui.listent

import android.annotation.SuppressLint

import androidx.viewpager2.widget.ViewPager2

import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange

import me.drakeet.multitype.Items

class PagerFragmentPlayBackHelper(
    val getPlayer: () -> IPlayerDelegate?,
    val pageItems: () -> Items,
    val pagerView: () -> ViewPager2,
) {

    /**
     * The handle this helper registered most recently. VideoPlayBackPlayerHandle does not override
     * equals, so the check in onPageDestroy compares references.
     */
    var currentPlayBackHandle: VideoPlayBackPlayerHandle? = null

    fun onPageDestroy() {
        // Another page may have registered its own handle since this one; that handle is left in
        // place.
        if (ListenVideManager.playBackHandle == currentPlayBackHandle) {
            ListenVideManager.removePlayerHandle()
        }
    }

    fun canPlayBack() = ListenVideManager.canPlayBack()

    @SuppressLint("CheckResult")
    fun bindToPlayBack(position: Int) {
        // When the manager refuses playback, nothing changes, including any handle already
        // registered.
        if (!ListenVideManager.acceptPlayBack()) {
            return
        }
        val player = getPlayer()
        // position must be a valid index into pageItems(). A non-video entry casts to null and
        // leads to the else branch.
        val videoItem = pageItems()[position] as? VideoItem

        if (player != null && videoItem != null) {

            val handle = object : VideoPlayBackPlayerHandle(player) {
                override fun onPlayBackStateChange(state: PlayBackVideoState) {
                    if (state == PlayBackVideoState.pause) {
                        player.pause()
                    } else if (state == PlayBackVideoState.play) {
                        // The play command toggles: a player that is already playing is paused
                        // instead.
                        if (player.isPlaying())
                            player.pause()
                        else
                            player.play()
                    } else if (state == PlayBackVideoState.next) {
                        // Navigation starts from the pager's current item, not from the bound
                        // position. For example, with items [video, ad, video] and current item 0,
                        // the result is 2.
                        val currentItemIndex = pagerView().currentItem
                        val nextVideoAbleIndex = findNextPlayableIndex(currentItemIndex)
                        // -1 means no video lies in that direction, so the pager stays where it
                        // is.
                        if (nextVideoAbleIndex != -1) {
                            pagerView().setCurrentItem(nextVideoAbleIndex, true)
                        }
                    } else if (state == PlayBackVideoState.pre) {
                        val currentItemIndex = pagerView().currentItem
                        val preVideoAbleIndex = findPrePlayableIndex(currentItemIndex)
                        if (preVideoAbleIndex != -1) {
                            pagerView().setCurrentItem(preVideoAbleIndex, true)
                        }
                    } else if (state == PlayBackVideoState.stop) {
                        // Close ends listening: playback pauses and the service takes its notification away.
                        player.pause()
                        ListenVideoService.stop(pagerView().context)
                    }
                }

                override fun isPlaying(): Boolean {
                    return player.isPlaying()
                }

                override fun getLogo(): String {
                    // Missing fields become empty strings, because the abstract getters return
                    // non-null String.
                    return videoItem.videoImage() ?: ""
                }

                override fun getName(): String {
                    return videoItem.videoTitle() ?: ""
                }

                override fun getAuthor(): String {
                    return videoItem.communityUser()?.authorNickname ?: ""
                }

            }
            // The handle is registered first. tagIsPlaying then samples the playing state one
            // second later, and only after that do player events start feeding the notification.
            ListenVideManager.setListenVideoPlayerHandle(handle)
            handle.tagIsPlaying()
            currentPlayBackHandle = handle
            player.setPlayBackStateListener(object : PlayerStateChange {
                override fun onPlayerState(state: PlayerState, message: String) {
                    when (state) {
                        // Completion and stop both show as pause on the notification. Start and
                        // on-play show as play, and all other states are ignored.
                        PlayerState.STATE_COMPLETION, PlayerState.STATE_STOP -> handle.onPlayerStateChange(
                            PlayBackVideoState.pause
                        )

                        PlayerState.STATE_ON_PLAY, PlayerState.STATE_START -> handle.onPlayerStateChange(
                            PlayBackVideoState.play
                        )

                        PlayerState.STATE_PAUSE -> handle.onPlayerStateChange(PlayBackVideoState.pause)
                        else -> {
                        }
                    }
                }

                override fun onProgressChange(currentDuration: Long, totalDuration: Long) {
                }

            })
        } else {
            // With no player or a non-video item, the globally registered handle is cleared,
            // whoever set it.
            ListenVideManager.removePlayerHandle()
        }
    }

    /**
     * Scans forward and returns the first index after current that holds a VideoItem, or -1 once
     * it passes the last item.
     */
    private fun findNextPlayableIndex(current: Int): Int {
        var index = current
        while (true) {
            index++
            if (index >= pageItems().size) {
                return -1
            }
            val f = pageItems()[index]
            if (f is VideoItem) {
                return index
            }
        }
    }

    /**
     * Mirrors findNextPlayableIndex going backward; current 0 returns -1 at once.
     */
    private fun findPrePlayableIndex(current: Int): Int {
        var i = current - 1
        while (true) {
            if (i < 0) {
                return -1
            }
            val f = pageItems()[i]
            if (f is VideoItem) {
                return i
            }
            i--
        }
    }

}
