/*
 * Receives the quality a panel picks from the list passed to setQuality.
 */
package com.midavel.video_player_ui.protocol

import com.midavel.video_player_ui.model.VideoQuality

interface IQualitySwitcher {
    fun switchQuality(quality: VideoQuality)
}
