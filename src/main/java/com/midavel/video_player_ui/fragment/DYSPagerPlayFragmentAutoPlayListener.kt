/*
 * Player state listener that moves the fragment on to the next item when playback completes. It
 * does nothing if the delegate reports loop playback, and it ignores every other state.
 */
package com.midavel.video_player_ui.fragment

import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerStateChange

class DYSPagerPlayFragmentAutoPlayListener(
    private val delegate: IPlayerDelegate,
    private val fragment: DYSPagerPlayFragment,
) : PlayerStateChange {
    override fun onPlayerState(state: PlayerState, message: String) {
        if (state == PlayerState.STATE_COMPLETION && !delegate.isPlayLoop()) {
            fragment.autoPlayNext()
        }
    }

}
