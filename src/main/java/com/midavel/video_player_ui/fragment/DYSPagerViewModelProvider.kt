/*
 * Contract for a player delegate plus a view model lookup by pager type that may return null.
 */
package com.midavel.video_player_ui.fragment

import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel

interface DYSPagerViewModelProvider {
    fun getPlayer(): IPlayerDelegate
    fun getDysPagerViewModel(type: DYSPagerViewModelType):IDYSPagerViewModel<*>?
}
