/*
 * Keeps one PlayerHandler per page tag in a static map and attaches NBAPlayerBinder views to it.
 * bindForFullScreen and bindForList first detach or reuse the handler's previous binder, then bind
 * through bindPlayer, then start or load video. bindPlayer records the new binder as preBinder,
 * and the next bindForList call compares against it.
 */
package com.jalmetec.function.flowmedia.newPlayer

import android.content.Context
import android.widget.FrameLayout
import com.midavel.player.playhendler.PlayerHandler
import com.midavel.player.playhendler.PlayerHandlerImpl
import com.midavel.player.playhendler.PlayerState
import com.jalmetec.function.flowmedia.newPlayer.panel.IPlayerPanel
import com.jalmetec.function.flowmedia.newPlayer.player.NBAPlayerBinder

/**
 * 播放器管理类
 *
 */
class NbaPlayerManager {
    companion object{
        const val Player_Tag_Common = "page_tag_comment"
        private val PAGE_PLAYERS = HashMap<String, PlayerHandler>()


        /**
         * The same tag always returns the same cached handler, which keeps the context from the
         * first call.
         */
        fun getPlayerHandler(context: Context, pageTag : String) : PlayerHandler{
            var player = PAGE_PLAYERS[pageTag]
            if (player == null) {
                player = PlayerHandlerImpl(context)
                PAGE_PLAYERS[pageTag] = player
            }
            return player
        }


        /**
         * 全屏模式直接绑定新的 nbaPlayer
         */
        fun bindForFullScreen(playerHandler: PlayerHandler, nbaPlayer: NBAPlayerBinder, container: FrameLayout, getPanel: () -> IPlayerPanel) {
            // Unbinds the previous binder even when it is this same one, then starts playback
            // without loading.
            playerHandler.preBinder?.unbind()

            bindPlayer(nbaPlayer, playerHandler, container, getPanel)

            nbaPlayer.start()
        }


        /**
         * 通用列表绑定player
         */
        fun bindForList(playerHandler: PlayerHandler, nbaPlayer: NBAPlayerBinder, container: FrameLayout, getPanel: () -> IPlayerPanel) {
            // This is the same binder showing the same video, so it is bound again and a paused
            // handler resumes; any other state loads the video.
            if (playerHandler.preBinder == nbaPlayer && playerHandler.viewModel?.tag == nbaPlayer.mediaItem?.vid) {
                // Returns without binding when the binder reports it is not bound.
                if(!nbaPlayer.isBind) return

                bindPlayer(nbaPlayer, playerHandler, container, getPanel)

                if (playerHandler.state == PlayerState.Pause) {
                    nbaPlayer.start()
                } else {
                    nbaPlayer.loadVideo()
                }

            } else {
                // 播放的视频需要备切换,先解绑之前的绑定
                if (playerHandler.viewModel?.tag != nbaPlayer.mediaItem?.vid) {
                    playerHandler.preBinder?.unbind()

                    playerHandler.stop()

                    bindPlayer(nbaPlayer, playerHandler, container, getPanel)

                    nbaPlayer.loadVideo()
                } else {
                    // Same video on another binder: move the view without reloading, so playback
                    // continues. unbind pauses the old panel, so a playing video is started again.
                    val playing = playerHandler.state == PlayerState.Playing
                    playerHandler.preBinder?.unbind()

                    bindPlayer(nbaPlayer, playerHandler, container, getPanel)
                    if (playing) nbaPlayer.start()
                }
            }
        }


        private fun bindPlayer(nbaPlayer: NBAPlayerBinder, playerHandler: PlayerHandler,
                               container: FrameLayout, getPanel: () -> IPlayerPanel) {
            nbaPlayer.bind(playerHandler, getPanel(), container)
            // This is recorded after binding so that later bindForList calls can tell which binder
            // is attached.
            playerHandler.preBinder = nbaPlayer
        }
    }
}
