/*
 * Contract for supplying an AI pager view model of any type argument, plus a player delegate.
 */
package com.midavel.video_player_ui.fragment

import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IAIPagerViewModel

interface AIPagerViewModelProvider {
    fun getAIPagerViewModel(): IAIPagerViewModel<*>
    fun getPlayer(): IPlayerDelegate
}
