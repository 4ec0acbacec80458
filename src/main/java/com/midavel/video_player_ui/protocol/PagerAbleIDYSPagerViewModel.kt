/*
 * Combines the pager view model contract with the paging capability.
 */
package com.midavel.video_player_ui.protocol

interface PagerAbleIDYSPagerViewModel<T> : IDYSPagerViewModel<T>, PageAble {
}
