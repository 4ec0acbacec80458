package com.midavel.video_player_ui.listent

/**
 * Where background listening stands: whether the app is in front, and whether the listen service has taken the
 * player over.
 */
object NBAPlayBackControl {
    @JvmStatic
    var isAppForeground: Boolean = true

    @JvmStatic
    var currentInPlayBack: Boolean = false
}
