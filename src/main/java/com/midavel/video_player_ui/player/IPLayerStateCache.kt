/*
 * Interface whose default resumeCachePlayer re-binds a player delegate to a saved context, root
 * view and controller. If any of the three is null, it logs the problem and returns false.
 * Otherwise it configures the player, reattaches the state listener, optionally re-adds the view
 * to the saved root, sets the controller and then replays the current state to that controller.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.android.iplayer.base.BaseController
import com.midavel.video_player_ui.utils.addForMatchParent

interface IPLayerStateCache {


    companion object {
        const val Tag = "PStateCache"
    }

    var stateListener: PlayerStateChange?

    var prePlayerRoot: ViewGroup?
    var preBaseController: BaseController?
    var preContext: Context?

    fun resumeCachePlayer(player: IPlayerDelegate, attacheRoot: Boolean = false): Boolean {
        // The null checks throw inside the try, so a missing piece or a failure in any player call
        // is logged and gives false, not a crash.
        return try {
            preContext ?: throw Exception(" preContext = null")
            prePlayerRoot ?: throw Exception(" prePlayerRoot = null")
            preBaseController ?: throw Exception(" preBaseController = null")

            player.apply {
                configPlayer(preContext!!)
                setPlayStateListener(stateListener)

                // The view is detached first so that adding it to the saved root does not hit a
                // view that still has a parent.
                removeFromParent()
                if (attacheRoot) {
                    prePlayerRoot!!.addForMatchParent(playerView()!!)
                }
                setController(preBaseController!!)
                // The state is replayed only when the player reports a non-null one.
                getPlayerState()?.let {
                    preBaseController!!.onPlayerState(
                        it,
                        HandlePlayerStateEvent.HandlePlayerStateMessage
                    )
                }
            }

            true
        } catch (e: Exception) {
            Log.e(Tag, "绑定Player失败", e)
            e.printStackTrace()
            false
        }

    }

}
