/*
 * Markers for the start and end of buffering, sent through playInfoListener; toString gives their
 * names for logging.
 */
package com.midavel.player.playhendler

sealed class PlayInfo {
    object BufferStart : PlayInfo()
    object BufferEnd : PlayInfo()

    override fun toString(): String {
        return when (this) {
            is BufferStart -> "BufferStart"
            is BufferEnd -> "BufferEnd"
        }
    }
}
