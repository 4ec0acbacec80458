/*
 * Plain holder for the listener, controller, context and parent view that
 * ShortVideoPlayerDelegate.getStateCache captures.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.view.ViewGroup
import com.android.iplayer.base.BaseController

class PlayerStateCache : IPLayerStateCache {

    /**
     * Only calls the interface's default resumeCachePlayer.
     */
    override fun resumeCachePlayer(player: IPlayerDelegate, attacheRoot: Boolean): Boolean {
        return super.resumeCachePlayer(player, attacheRoot)
    }


    override var stateListener: PlayerStateChange? = null

    override var preBaseController: BaseController? = null

    override var preContext: Context? = null

    override var prePlayerRoot: ViewGroup? = null

}
