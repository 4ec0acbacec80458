/*
 * Kinds of list data load. Merge and Initial also count as refresh, so isRefresh is true for three
 * of the four states, and isAppend only for Append.
 */
package com.midavel.video_player_ui.protocol

sealed class DysDataLoadState {
    object Refresh : DysDataLoadState()
    object Append : DysDataLoadState()
    object Merge : DysDataLoadState()
    object Initial : DysDataLoadState()

    val isRefresh: Boolean
        get() = this is Refresh || this.isMerge || this.isInitial
    val isAppend: Boolean
        get() = this is Append
    val isMerge: Boolean
        get() = this is Merge

    val isInitial: Boolean
        get() = this is Initial
}
