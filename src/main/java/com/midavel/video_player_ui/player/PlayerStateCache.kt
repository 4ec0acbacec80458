package com.midavel.video_player_ui.player

import android.content.Context
import android.view.ViewGroup
import com.android.iplayer.base.BaseController

/**
 * Plain holder for a player's previous state. Every field starts null.
 */
class PlayerStateCache : IPLayerStateCache {

    /**
     * Adds nothing; the behaviour is the interface default.
     */
    override fun resumeCachePlayer(delegate: IPlayerDelegate?, update: Boolean): Boolean {
        return super.resumeCachePlayer(delegate, update)
    }


    private var stateListener: PlayerStateChange? = null

    override fun getStateListener(): PlayerStateChange? = stateListener

    override fun setStateListener(value: PlayerStateChange?) {
        stateListener = value
    }

    private var preBaseController: BaseController? = null

    override fun getPreBaseController(): BaseController? = preBaseController

    override fun setPreBaseController(value: BaseController?) {
        preBaseController = value
    }

    /**
     * Holds a strong reference, so the context and root view stay reachable for as long as this
     * cache is kept.
     */
    private var preContext: Context? = null

    override fun getPreContext(): Context? = preContext

    override fun setPreContext(value: Context?) {
        preContext = value
    }

    private var prePlayerRoot: ViewGroup? = null

    override fun getPrePlayerRoot(): ViewGroup? = prePlayerRoot

    override fun setPrePlayerRoot(value: ViewGroup?) {
        prePlayerRoot = value
    }

}
