/*
 * Declares whether a page lets the user swipe the pager.
 */
package com.midavel.video_player_ui.fragment

interface PagerUserHandleAblePage {
    /**
     * 用户滑动事件开关
     */
    val userHandleAble: Boolean
}
