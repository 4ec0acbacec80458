/*
 * Gives a panel a default way to bind its like view to a video item. It shows the item's stored
 * like status, and on each change it writes the new state back to the item and may report it
 * through the pager item handle.
 */
package com.midavel.video_player_ui.protocol

import com.midavel.account.ui.view.FeedLikeView
import com.midavel.video_player_ui.model.VideoItem

/**
 * 赞扬功能
 */
interface LikeAblePanel {
    val handle_like: FeedLikeView
    fun bindLikeStatus(videoItem: VideoItem, handle: IDYSPagerItemHandle?) {
        handle_like.bindNewsId(videoItem.videoItemId())
        val status = videoItem.likeStatus()
        // With no status, only the id is bound, and any earlier onChange listener stays in place.
        if (status != null) {
            handle_like.setStatus(status.first, status.second)
            handle_like.onChange = { isLike, content, isNeedChange ->
                videoItem.changeLikeStatus(isLike, content)
                if (isNeedChange) {
                    // Called only when isNeedChange is true; the result callback is ignored.
                    handle?.handleItemLike(isLike) { _, _ ->
                    }
                }
            }
        }
    }
}
