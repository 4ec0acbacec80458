package com.midavel.base.baseui

/**
 * Items that can start playback by themselves; canAutoPlay defaults to true.
 */
interface AutoPlayAble {
    companion object

    fun autoPlay()

    fun canAutoPlay() = true
}
