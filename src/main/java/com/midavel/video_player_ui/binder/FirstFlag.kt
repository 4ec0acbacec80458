/*
 * Holds one process-wide nullable Boolean flag, starting false, that any code may set.
 */
package com.midavel.video_player_ui.binder

object FirstFlag {
    var isFromMyMessageCommentList: Boolean? = false
}
