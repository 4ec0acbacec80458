package com.midavel.player.utils

import com.midavel.player.bean.MediaPlayParams
import com.midavel.player.playdataprovider.MediaDataProvider
import com.midavel.player.playdataprovider.VidPlayDataProvider

/**
 * Picks where a player's data comes from: an item with a vid loads its play data by vid; without one there is
 * nothing to load and the answer is null.
 */
object PlayerDataProviderFactory {
    @JvmStatic
    fun getPlayerDataProvider(params: MediaPlayParams): MediaDataProvider? =
        if (params.vid.isNullOrEmpty()) null else VidPlayDataProvider(params)
}
