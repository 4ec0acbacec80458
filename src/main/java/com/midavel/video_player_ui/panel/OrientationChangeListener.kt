/*
 * Callback receiving the new orientation, true for landscape, and the player's state, which may be
 * null.
 */
package com.midavel.video_player_ui.panel

import com.android.iplayer.model.PlayerState

interface OrientationChangeListener {
    fun onOrientationChange(isLandSpace:Boolean, playerState: PlayerState?)
}
