/*
 * Listener for page state changes; currentPage defaults to the implementing object itself.
 */
package com.midavel.video_player_ui.protocol

interface DysPageStateChange {
    fun currentPage(): Any? {
        return this
    }

    fun onStateChange()
}
