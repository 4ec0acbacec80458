/*
 * Play item view model that also handles share requests through an onShare callback.
 */
package com.midavel.video_player_ui.protocol

interface LiveItemViewModel : PlayItemViewModel {
    fun handleShare(onShare : () -> Unit)
}
