package com.midavel.video_player_ui.panel

/**
 * Seconds as the player shows them, minutes:seconds (125 gives "2:05"; minutes do not wrap into
 * hours).
 */
fun Long.formatTimePlayer(): String = String.format("%01d:%02d", this / 60, this % 60)
