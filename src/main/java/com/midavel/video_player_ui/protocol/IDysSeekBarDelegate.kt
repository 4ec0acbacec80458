/*
 * Wraps a SeekBar so callers can add or clear listeners, seek, and set progress and max.
 */
package com.midavel.video_player_ui.protocol

import android.widget.SeekBar

/**
 *seekbar代理
 */
interface IDysSeekBarDelegate {
    fun addSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener)
    fun clearSeekBarChangeListeners()
    fun seekTo()
    var progress: Int
    var max: Int
    fun getSeekBar(): SeekBar
}
