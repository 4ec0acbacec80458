package com.midavel.video_player_ui.panel

/**
 * Joins the AI video pager and the chat lists in its pages: the pager puts here what a list calls
 * with true while it handles a swipe itself, and false when it lets go.
 */
object AIPanelPortraitHelper {
    var aiPlayerViewPager: ((Boolean) -> Unit)? = null
}
