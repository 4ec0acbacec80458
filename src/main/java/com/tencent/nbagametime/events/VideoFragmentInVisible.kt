package com.tencent.nbagametime.events

/**
 * Data class holding one mutable Boolean flag, so equality and copy both use that flag.
 */
data class VideoFragmentInVisible(var VideoFragmentInvisiable: Boolean)
