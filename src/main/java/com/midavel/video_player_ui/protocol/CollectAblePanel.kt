/*
 * Binds the collect button to a video item: it sets the news id and, only when the item reports a
 * collect status, shows that status and forwards changes into the item.
 */
package com.midavel.video_player_ui.protocol

import com.midavel.account.ui.view.FeedCollectView
import com.midavel.video_player_ui.model.VideoItem

interface CollectAblePanel {

    /**
     * 收藏组件
     */
    val handle_collection: FeedCollectView

    /**
     * 处理收藏的具体状态
     */
    fun bindCollectStatus(
        videoItem: VideoItem,
        handle: IDYSPagerItemHandle?
    ) {
        handle_collection.bindNewsId(videoItem.videoItemId())
        val collectStatus = videoItem.collectStatus()
        // With a null status, neither setStatus nor onChange is called here.
        if (collectStatus != null) {
            handle_collection.setStatus(collectStatus.first, collectStatus.second)
            handle_collection.onChange = { status, sync, force ->
                videoItem.changeCollectStatus(status, sync)
                if (force) {
                    handle?.handleItemCollect(status) {
                        //视频业务不需要处理
                    }
                }
            }
        }
    }
}
