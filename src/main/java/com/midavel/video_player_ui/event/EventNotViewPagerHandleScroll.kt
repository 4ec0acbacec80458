/*
 * Event object carrying a single scroll flag.
 */
package com.midavel.video_player_ui.event

class EventNotViewPagerHandleScroll(
    val scroll: Boolean
)
