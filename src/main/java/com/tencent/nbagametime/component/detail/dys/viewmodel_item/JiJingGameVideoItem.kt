/*
 * Represents a feed video on the pager for the JiJing item type. It builds a VidPlayItemModel for
 * playback and reports the feed's newsId and vid as its identifiers.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import com.midavel.video_player_ui.model.IJiJingVideoItem
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel

/**
 * feed 流的视频item
 */
class JiJingGameVideoItem(data: FeedBean, val handle: FeedHandel? = null) : FeedVideoItem(data),
    IJiJingVideoItem {
    /**
     * Each call builds a new view model from this item's feed and its handle, which may be null.
     */
    override fun createViewModel(context: Context): IDYSPagerItemViewModel {
        return VidPlayItemModel(feed, handle)
    }

    override fun contentMarginBottom(context: Context): Int {
        // 74 dp, converted to pixels with the context's screen density.
        return DensityUtil.dp2px(context, 74)
    }

    override fun videoItemId(): String {
        return feed.newsId ?: ""
    }

    override fun videoVid(): String {
        return feed.vid
    }
}
