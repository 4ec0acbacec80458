/*
 * Mutable pair of current playback position and total duration.
 */
package com.midavel.video_player_ui.protocol

data class VideoProgress(var currentDuration: Long, var totalDuration: Long)
