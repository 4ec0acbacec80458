/*
 * Keeps one process-wide cache of wrapped players, keyed by the position that a
 * SmoothSwitchingPlayControl reports, with each entry also holding its target tag so that another
 * screen can find the player by tag. setCatchPlayer wraps the player in
 * SmoothSwitchingPlayerDelegate, getCachePlayer looks it up by tag, and removeCatchPlayer drops it
 * by position.
 */
package com.midavel.video_player_ui.player

import android.content.Context

object SmoothSwitchingPlayManager {

    /**
     * 缓存播放器播放到那个列表tag
     */
    private val cachePlayerMappings = HashMap<Int, Pair<String, SmoothSwitchingPlayerDelegate>>()

    /**
     * 移除
     */
    fun removeCatchPlayer(control: SmoothSwitchingPlayControl) {
        val catchPosition = control.getPlayerCreatedPosition()
        if (cachePlayerMappings.containsKey(catchPosition)) {
            cachePlayerMappings.remove(catchPosition)
        }
    }

    /**
     * 根据播放Tag获取缓存的播放器，没有则返回null
     */
    fun getCachePlayer(playTag: String): IPlayerDelegate? {
        // Linear scan by tag; if two positions hold the same tag, the result depends on HashMap
        // iteration order.
        return cachePlayerMappings.entries.firstOrNull {
            it.value.first == playTag
        }?.value?.second
    }


    /**
     * 缓存播放器
     */
    fun setCatchPlayer(
        control: SmoothSwitchingPlayControl,
        player: IPlayerDelegate,
        playVideoTag: SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData
    ) {
        val catchPosition = control.getPlayerCreatedPosition()
        val delegate = SmoothSwitchingPlayerDelegate(player, playVideoTag)
        // A second call for the same position replaces the earlier entry.
        cachePlayerMappings[catchPosition] = Pair(playVideoTag.videoPlayerTag, delegate)
    }


    /**
     * 创建播放器
     */
    fun createPlayer(context: Context): IPlayerDelegate {
        return ShortVideoPlayerDelegate(context).configPlayer(context)
    }


}
