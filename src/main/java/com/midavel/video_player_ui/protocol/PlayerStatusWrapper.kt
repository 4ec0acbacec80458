/*
 * Exposes the previous player state, a real-time recorder, and a last-reported state that report
 * code reads and updates across state changes.
 */
package com.midavel.video_player_ui.protocol

import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.utils.PlayRealTimeRecorder

interface PlayerStatusWrapper {
    fun preState(): PlayerState?
    fun playRealTimeRecorder(): PlayRealTimeRecorder?
    var preReportState: DysPlayReportState?
}
